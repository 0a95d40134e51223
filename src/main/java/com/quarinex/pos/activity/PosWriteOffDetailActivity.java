/*
 * Lets the user choose which goods of one usable write-off package to consume, set per-item counts
 * and salespeople, and send the edited package back to the write-off screen. The package arrives
 * as the "userList" extra and is handed to the presenter in onCreate. On submit the presenter
 * validates the package and calls setResultInfo, which returns it with the original position under
 * RESULT_OK. Tapping an item either toggles its selection in place or, for valid items when
 * sysParams is "1", opens a single-select screen. That screen's result replaces the item at its
 * index in the adapter's list.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosWriteOffDetailAdapter;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.PosWriteOffDetailContract;
import com.quarinex.pos.presenter.PosWriteOffDetailPresenter;
import com.quarinex.router.Router;

import router.Route;

import app.common.TitleBarHelper;

import ui.callback.TextInputListener;

@Route(path = "verificationdetail")
public class PosWriteOffDetailActivity extends BaseRecyclerRefreshActivity<PosWriteOffDetailContract.View, PosWriteOffDetailPresenter, PosWriteOffModel.UsableListBean.ItemListBean>
        implements PosWriteOffDetailContract.View, PosWriteOffDetailContract.ItemClickListener, View.OnClickListener {

    public TextView nameView;
    public TextView submitButton;

    /**
     * A static, mutable request code; onActivityResult compares against this same field, so both
     * sides always agree.
     */
    public static int requestCode = 10;

    /**
     * Set by the presenter through setSysParams; only the value "1" turns on the single-select
     * screen.
     */
    public String sysParams;

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosWriteOffDetailAdapter(mContext, this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        nameView = findViewById(R.id.tv_name);
        submitButton = findViewById(R.id.tv_submit);

    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_write_off_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarDefault(getTitleBarLayout(), this, "核销项目选择", null, true);
        getPresenter().setBundle((PosWriteOffModel.UsableListBean) getIntent().getSerializableExtra("userList"));
        // The name is read after setBundle, so the presenter already holds the package.
        nameView.setText("产品名称：" + getPresenter().getName());
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            getPresenter().validateAndSubmit();
        }
    }

    @Override
    public void selectCurrentGoods(PosWriteOffModel.UsableListBean.ItemListBean itemListBean) {
        // Example: an unselected item with validFlag 1 and sysParams "1" opens the single-select
        // screen. The same item, once selected, is simply deselected in place. A null sysParams
        // never equals "1".
        if (itemListBean.getValidFlag() == 1 && TextUtils.equals("1", this.sysParams) && !itemListBean.isSelect()) {
            Router.getInstance().build("goodwriteoffsinglesselect").withSerializable("products", itemListBean).navigation(mContext, requestCode);
        } else {
            itemListBean.setSelect(!itemListBean.isSelect());
            // The item is changed in place, so every row is redrawn to show the new flag.
            getRecyclerAdapter().notifyDataSetChanged();
        }


    }

    @Override
    public void countClickListener(PosWriteOffModel.UsableListBean.ItemListBean item) {
        // The input dialog is prefilled with the item's current count.
        PosInputDialog.createWithType("消费次数", "请输入消费次数", "" + item.getCount(), "number", new TextInputListener() {
            @Override
            public void onConfirm(String input) {
                try {
                    // For useType "3" the count is capped by the remaining amount. With remaining
                    // "5", input 7 gets a toast and no change, while 4 is stored. For other use
                    // types any integer is accepted.
                    if (TextUtils.equals("3", item.getUseType()) && Integer.parseInt(input) > Integer.parseInt(item.getRemaining())) {
                        showToast("消费数量不可大于剩余数量");
                        return;
                    }

                    item.setCount(Integer.parseInt(input));

                } catch (NumberFormatException e) {
                    showToast("数字解析异常请检查");
                    return;
                }

                getRecyclerAdapter().notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), null);

    }

    @Override
    public String getPkgType() {
        return getPresenter().getPkgType();
    }


    @Override
    public void saleManClickListener(PosWriteOffModel.UsableListBean.ItemListBean item) {
        PosSaleManDialog.create("营业员登录",
                "请输入营业员工号", "text", this, this, new PosSaleManDialog.SaleManListener() {
                    @Override
                    public void onSalesManResult(SalesInfo result, String msg, PosSaleManDialog dialog) {
                        if (result != null) {
                            item.setSaleMan(result.getName());
                            // The salesperson code is stored as a string by concatenation.
                            item.setSaleManId(result.getCode() + "");
                            getRecyclerAdapter().notifyDataSetChanged();
                            dialog.dismiss();
                        } else {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onCancel(PosSaleManDialog dialog) {
                        dialog.dismiss();
                    }
                }).show(getSupportFragmentManager(), null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the single-select result with non-null data is handled; other results are passed to
        // super and otherwise ignored.
        if (requestCode == PosWriteOffDetailActivity.requestCode && resultCode == RESULT_OK && data != null) {
            PosWriteOffModel.UsableListBean.ItemListBean select = (PosWriteOffModel.UsableListBean.ItemListBean) data.getSerializableExtra("products");
            // The returned item is a deserialized copy, so it is toggled and then put in place of
            // the old entry at its own index, not merged into it.
            select.setSelect(!select.isSelect());
            ((PosWriteOffDetailAdapter) getRecyclerAdapter()).getDataList().remove(select.getIndex());
            ((PosWriteOffDetailAdapter) getRecyclerAdapter()).getDataList().add(select.getIndex(), select);
            getRecyclerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setResultInfo(PosWriteOffModel.UsableListBean itemListBean) {
        Intent intent = new Intent();
        intent.putExtra("userList", itemListBean);
        // The position from the launching intent is echoed back so the write-off screen updates
        // the right row; it defaults to 0.
        intent.putExtra("position", getIntent().getIntExtra("position", 0));
        setResult(RESULT_OK, intent);
        // The result is set before the screen finishes, so the caller receives it in
        // onActivityResult.
        finishActivity();

    }

    @Override
    public void setSysParams(String sysParams) {
        this.sysParams = sysParams;
    }

    @Override
    public PosWriteOffDetailPresenter createPresenter() {
        return new PosWriteOffDetailPresenter();
    }
}
