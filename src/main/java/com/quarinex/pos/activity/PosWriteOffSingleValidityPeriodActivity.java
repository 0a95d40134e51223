/*
 * Shows the validity-period list for one write-off item and lets the user set a per-row count
 * through a number dialog. The base refresh activity drives the list: it calls
 * createRecyclerAdapter, createPresenter and initView, and the adapter is given this activity as
 * its click listener. onCreate reads the serialized item under "products" and gives it to the
 * presenter. A tap on a row value calls setValueOnClickListener, which validates the typed number
 * and writes it into that row's bean. The submit button hands control to the presenter's confirm.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import statusbar.StatusBarUtils;

import app.common.TitleBarHelper;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosWriteOffSingleValidityPeriodAdapter;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.model.PosWriteOffSingleValidityPeriodResponse;
import com.quarinex.pos.presenter.PosWriteOffSingleValidityPeriodContract;
import com.quarinex.pos.presenter.PosWriteOffSingleValidityPeriodPresenter;

import ui.ToastUtils2;

import ui.callback.TextInputListener;

import router.Route;

import pos.util.MoneyDecimal;

/**
 * 损益
 */
@Route(path = "goodwriteoffsinglesselect")
public class PosWriteOffSingleValidityPeriodActivity extends BaseRecyclerRefreshActivity<PosWriteOffSingleValidityPeriodContract.View, PosWriteOffSingleValidityPeriodPresenter, PosWriteOffSingleValidityPeriodResponse.ResultBean> implements PosWriteOffSingleValidityPeriodContract.View, PosWriteOffSingleValidityPeriodContract.ValueClickListener, View.OnClickListener {

    /**
     * Assigned in initView; onCreate then attaches the click listener to it.
     */
    public TextView submitButton;

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // Passing this activity as the listener routes the adapter's value taps back to
        // setValueOnClickListener.
        return new PosWriteOffSingleValidityPeriodAdapter(mContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_single_validity_period;
    }

    @Override
    public PosWriteOffSingleValidityPeriodPresenter createPresenter() {
        return new PosWriteOffSingleValidityPeriodPresenter();
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        submitButton = findViewById(R.id.submit);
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
        TitleBarHelper.setupTitleBarDefault(getTitleBarLayout(), this, "选择效期", null, true);
        Intent intent = getIntent();
        // The extra must be stored under the key "products" as an ItemListBean, or this cast
        // fails; a missing extra passes null on to the presenter.
        PosWriteOffModel.UsableListBean.ItemListBean itemListBean = (PosWriteOffModel.UsableListBean.ItemListBean) intent.getSerializableExtra("products");
        getPresenter().setItem(itemListBean);
        // This needs initView to have assigned submitButton during super.onCreate; otherwise the
        // call throws a NullPointerException.
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void setValueOnClickListener(PosWriteOffSingleValidityPeriodResponse.ResultBean bean) {
        // The input type is "number", and the initial value is empty.
        PosInputDialog.createWithType("提示", "请输入数量", "", "number", new TextInputListener() {
            @Override
            public void onConfirm(String newVal) {
                // A negative entry such as "-1" shows a toast and leaves the bean's count
                // unchanged.
                if (new MoneyDecimal(newVal).compareTo(new MoneyDecimal("0")) < 0) {
                    ToastUtils2.showToast(mContext, "销售数量不能小于0");
                    return;
                }

                // The upper bound is the bean's stock amount: with amount 5, an entry of 6 is
                // rejected and 5 is accepted.
                if (new MoneyDecimal(newVal).compareTo(new MoneyDecimal(bean.getAmount())) > 0) {
                    ToastUtils2.showToast(mContext, "销售数量不能大于库存数量");
                    return;
                }

                // The value is stored through intValue, and the whole list is redrawn so the new
                // count shows.
                bean.setCount(new MoneyDecimal(newVal).intValue());
                getRecyclerAdapter().notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), null);
    }
}
