/*
 * Lets the cashier set sale and deposit (寄存) quantities for the validity-period batches of a
 * combination product. onCreate reads the product and its sale context from the launching Intent
 * and hands them to the presenter, which supplies the list rows. Tapping a row opens a number
 * dialog; its callback validates the entry, writes the counts straight into the row bean and
 * refreshes the whole adapter. Changing the main SKU's deposit also asks the presenter to
 * recompute the combination's deposit, and the submit button hands control to the presenter's
 * submit.
 */
package com.quarinex.pos.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.adapter.PosCombinationValidityPeriodAdapter;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SingleValidityPeriodResponse;
import com.quarinex.pos.presenter.PosSaleMultipleValidityPeriodContract;
import com.quarinex.pos.presenter.PosSaleMultipleValidityPeriodPresenter;

import config.ConfigStore;

import router.Route;

import app.actionbar.TextAction;

import app.common.TitleBarHelper;

import app.common2.DensityUtil;

import pos.util.MoneyDecimal;

import ui.ToastUtils2;

import ui.callback.TextInputListener;

@Route(path = "goodcombinationsselect")
public class PosSaleMultipleValidityPeriodActivity extends BaseRecyclerRefreshActivity<PosSaleMultipleValidityPeriodContract.View, PosSaleMultipleValidityPeriodPresenter, QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> implements PosSaleMultipleValidityPeriodContract.View, PosSaleMultipleValidityPeriodContract.ItemActionListener {

    public QueryGoodsResponse.ResultBean.RecordsBean product;

    /**
     * The generated view binding connects this method to the submit view through a debouncing
     * listener.
     */
    @OnClick({R2.id.submit})
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            getPresenter().submit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setupStatusBar(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        // The title bar handles back presses and has a right-hand text action "寄存规则". That
        // action's width is fixed at 100dp, converted to pixels for the current screen density.
        TitleBarHelper.initTitleBarWithBackPress(getTitleBarLayout(), this, "组合校期", new TextAction("寄存规则") {
            @Override
            public void performAction(View view) {

            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(PosSaleMultipleValidityPeriodActivity.this.mContext, 100.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                return params;
            }
        }, true);
        // The presenter gets every launch argument in one call. A missing "index" becomes 0,
        // missing "isUpdate" and "isZenPin" become false, and absent string or product extras
        // arrive as null.
        product = (QueryGoodsResponse.ResultBean.RecordsBean) getIntent().getSerializableExtra("products");
        getPresenter().setRecordData(product, getIntent().getStringExtra("posid"), getIntent().getStringExtra("uid"), getIntent().getIntExtra("index", 0), getIntent().getBooleanExtra("isUpdate", false), getIntent().getBooleanExtra("isZenPin", false));
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosCombinationValidityPeriodAdapter(mContext, this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_combination_validity_period;
    }

    @Override
    public PosSaleMultipleValidityPeriodPresenter createPresenter() {
        return new PosSaleMultipleValidityPeriodPresenter();
    }

    /**
     * Sets the deposit for a batch row. A negative entry is refused with a toast. Otherwise the
     * deposit is added on top of the row's amount to give the count: entering 3 on a row with
     * amount 5 sets count 8 and keepNum 3.
     */
    @Override
    public void setValueKeepOnClickListener(final SingleValidityPeriodResponse.ResultBean.DetailBean detail) {
        PosInputDialog.createWithType("提示", "请输入寄存数量", "", "number", new TextInputListener() {
            @Override
            public void onConfirm(String editTableValue) {
                if (new MoneyDecimal(editTableValue).compareTo(new MoneyDecimal("0")) < 0) {
                    ToastUtils2.showToast(mContext, "寄存数量不能小于0");
                } else {
                    detail.setCount(new MoneyDecimal(editTableValue).add(new MoneyDecimal(detail.getAmount())).intValue());
                    detail.setKeepNum(new MoneyDecimal(editTableValue).intValue());
                    getRecyclerAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), null);
    }

// 设置主商品寄存数量（点击）

    @Override
    public void setValueMainOnClickListener(final QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean sku) {
        // Sets the main SKU's deposit. The entry must lie between 0 and getBindSkuNum inclusive:
        // with 4 bound, 5 is refused and 4 is accepted. An accepted value is stored on the SKU and
        // passed to updateKeepNum, so the presenter recalculates the combination deposit before
        // the list redraws.
        PosInputDialog.createWithType("提示", "请输入寄存数量", "", "number", new TextInputListener() {
            @Override
            public void onConfirm(String editTableValue) {
                if (new MoneyDecimal(editTableValue).compareTo(new MoneyDecimal("0")) < 0) {
                    ToastUtils2.showToast(mContext, "寄存数量不能小于0");
                } else {
                    if (new MoneyDecimal(editTableValue).compareTo(new MoneyDecimal(sku.getBindSkuNum())) > 0) {
                        ToastUtils2.showToast(mContext, "寄存数量不能大于销售数量");
                    } else {
                        sku.setKeepNum(new MoneyDecimal(editTableValue).intValue());
                        updateKeepNum(sku.getKeepNum());
                        getRecyclerAdapter().notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), null);
    }

// 设置主商品销售数量（点击）

    @Override
    public void setValueOnClickListener(final SingleValidityPeriodResponse.ResultBean.DetailBean detail) {
        // Sets the sale count for a batch row. A negative entry is refused. If config chkInventory
        // is not "1", any non-negative count is taken as entered. If stock checking is on and
        // ISKEEPDEPOSIT is "0", a count above the row's amount is refused.
        PosInputDialog
                .createWithType("提示", "请输入数量", "", "number", new TextInputListener() {
                    @Override
                    public void onConfirm(String editTableValue) {
                        if (new MoneyDecimal(editTableValue).compareTo(new MoneyDecimal("0")) < 0) {
                            ToastUtils2.showToast(mContext, "销售数量不能小于0");
                        } else {
                            if (TextUtils.equals(ConfigStore.getValue("chkInventory"), "1")) { //检查销售数量库存
                                if (!TextUtils.equals(ConfigStore.getValue("ISKEEPDEPOSIT"), "0")) { //允许超过库存售卖
                                    // With stock checking on and ISKEEPDEPOSIT other than "0", the
                                    // part of the sale above stock becomes deposit. Take amount 6
                                    // and keepNum 2. Entering 10 gives 10-2=8>6, so count becomes
                                    // 10 and keepNum becomes 10-6=4. Entering 5 gives 3≤6, so
                                    // count is 5 and keepNum stays 2. Entering 1 sets count 1 and
                                    // lowers keepNum to 1, so the deposit never exceeds the count.
                                    if (new MoneyDecimal(editTableValue).subtract(new MoneyDecimal(detail.getKeepNum())).compareTo(new MoneyDecimal(detail.getAmount())) > 0) { //售卖超出库存
                                        detail.setCount(new MoneyDecimal(editTableValue).intValue());
                                        detail.setKeepNum(detail.getCount() - detail.getAmount());
                                    } else {
                                        detail.setCount(new MoneyDecimal(editTableValue).intValue());
                                        if (detail.getCount() < detail.getKeepNum()) {
                                            detail.setKeepNum(detail.getCount());
                                        }

                                    }
                                    getRecyclerAdapter().notifyDataSetChanged();
                                } else {
                                    if (new MoneyDecimal(editTableValue).compareTo(new MoneyDecimal(detail.getAmount())) > 0) {
                                        ToastUtils2.showToast(mContext, "销售数量不能大于库存数量");
                                    } else {
                                        detail.setCount(new MoneyDecimal(editTableValue).intValue());
                                        getRecyclerAdapter().notifyDataSetChanged();
                                    }
                                }
                            } else {  //不用检查销售数量库存
                                detail.setCount(new MoneyDecimal(editTableValue).intValue());
                                getRecyclerAdapter().notifyDataSetChanged();

                            }

                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show(getSupportFragmentManager(), null);
    }

// 更新主商品寄存数量，并计算寄存组合数量

    @Override
    public void updateKeepNum(int num) {
        // Goes straight to the presenter. The main-SKU dialog calls this after storing keepNum on
        // the SKU.
        mPresenter.calcKeepNum(num);
    }
}
