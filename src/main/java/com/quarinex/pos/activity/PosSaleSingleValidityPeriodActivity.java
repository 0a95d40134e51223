/*
 * Edits sale counts and deposits for the validity-period batches of a single product. onCreate
 * passes the product and its sale context from the Intent to the presenter, which fills the list
 * of batch rows. Tapping a row opens a number dialog; its callback validates the entry, writes
 * count and keepNum into the row bean and refreshes the adapter. The submit button is looked up by
 * hand in initView rather than through a view binding, and it sends control to the presenter's
 * confirm.
 */
package com.quarinex.pos.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosSingleValidityPeriodAdapter;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SingleValidityPeriodResponse;
import com.quarinex.pos.presenter.PosSaleSingleValidityPeriodContract;
import com.quarinex.pos.presenter.PosSaleSingleValidityPeriodPresenter;

import config.ConfigStore;

import router.Route;

import app.common.TitleBarHelper;

import pos.util.MoneyDecimal;

import ui.ToastUtils2;

import ui.callback.TextInputListener;

@Route(path = "goodsinglesselect")
public class PosSaleSingleValidityPeriodActivity extends BaseRecyclerRefreshActivity<PosSaleSingleValidityPeriodContract.View, PosSaleSingleValidityPeriodPresenter, SingleValidityPeriodResponse.ResultBean.DetailBean> implements PosSaleSingleValidityPeriodContract.View, PosSaleSingleValidityPeriodContract.ValueClickListener, View.OnClickListener {

    public TextView submitButton;
    public QueryGoodsResponse.ResultBean.RecordsBean product;


    @Override
    public void initView(View root) {
        super.initView(root);
        // onCreate attaches the click listener to this field later. That works only if initView
        // has already run inside super.onCreate; otherwise the call finds a null field.
        submitButton = ((TextView) findViewById(R.id.submit));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            getPresenter().confirm();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setupStatusBar(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarDefault(getTitleBarLayout(), this, "选择校期", null, true);
        product = (QueryGoodsResponse.ResultBean.RecordsBean) getIntent().getSerializableExtra("products");
        // Every launch argument goes over in one call, including isGzZenPin. Missing booleans
        // default to false, "index" defaults to 0, and absent strings or product arrive as null.
        getPresenter().setArgs(product, getIntent().getStringExtra("posid"), getIntent().getStringExtra("uid"), getIntent().getIntExtra("index", 0), getIntent().getBooleanExtra("isUpdate", false), getIntent().getBooleanExtra("isZenPin", false),getIntent().getBooleanExtra("isGzZenPin",false));
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setLightMode(this);
    }


    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosSingleValidityPeriodAdapter(mContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_single_validity_period;
    }

    @Override
    public PosSaleSingleValidityPeriodPresenter createPresenter() {
        return new PosSaleSingleValidityPeriodPresenter();
    }


    /**
     * A negative deposit entry is refused. Otherwise count becomes the entry plus the row's
     * amount: entry 2 with amount 7 gives count 9 and keepNum 2. Any earlier count is overwritten.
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

    // 更改销售数量（点击）

    @Override
    public void setValueOnClickListener(final SingleValidityPeriodResponse.ResultBean.DetailBean detail) {
        // Sets the sale count for a batch row. A negative entry is refused. If chkInventory is not
        // "1", any non-negative entry is taken as the count.
        PosInputDialog
                .createWithType("提示", "请输入销售数量", "", "number", new TextInputListener() {
                    @Override
                    public void onConfirm(String editTableValue) {
                        if (new MoneyDecimal(editTableValue).compareTo(new MoneyDecimal("0")) < 0) {
                            ToastUtils2.showToast(mContext, "销售数量不能小于0");
                        } else {
                            if (TextUtils.equals(ConfigStore.getValue("chkInventory"), "1")) { //检查销售数量库存
                                if (!TextUtils.equals(ConfigStore.getValue("ISKEEPDEPOSIT"), "0")) { //允许超过库存售卖
                                    // When the deposit may absorb overflow, take amount 3 and
                                    // keepNum 0. Entering 5 gives 5>3, so count becomes 5 and
                                    // keepNum becomes 2. Entering 2 sets count 2 and leaves
                                    // keepNum at 0. If keepNum were 4, entering 3 gives 3-4=-1≤3,
                                    // so count becomes 3 and keepNum is lowered to 3.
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
                                    // If ISKEEPDEPOSIT is "0", stock is a hard cap. With amount 3,
                                    // an entry of 4 is refused and 3 is accepted, and keepNum is
                                    // left unchanged.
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
}
