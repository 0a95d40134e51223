/*
 * Lists suspended (调单) orders for a POS and lets the cashier cancel the selected ones or carry one
 * forward. onCreate gives the presenter the pos id, the "source" extra and any DiaoDanResponse
 * passed in. The presenter then calls back either executeActivityResult, which returns a chosen
 * order to the caller, or executeActivityStart, which opens the sale or return screen with it.
 * posId is kept in a field because the second path forwards it.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.adapter.PosScheduleOrderAdapter;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.presenter.PosScheduleOrderContract;
import com.quarinex.pos.presenter.PosScheduleOrderPresenter;
import com.quarinex.router.Router;

import state.SourceState;

import router.Route;

import app.common.TitleBarHelper;

@Route(path = "scheduleorder")
public class PosScheduleOrderActivity extends BaseRecyclerRefreshActivity<PosScheduleOrderContract.View, PosScheduleOrderPresenter, DiaoDanResponse.SuspendListBean> implements PosScheduleOrderContract.View, PosScheduleOrderContract.Model {

    public String posId;


    @OnClick({R2.id.submit})
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            // cancelOrder is called once for each selected row, so three selected orders make
            // three separate presenter calls, and with none selected nothing happens. The uid is
            // turned into a string by concatenation.
            for (DiaoDanResponse.SuspendListBean suspendListBean : ((PosScheduleOrderAdapter) getRecyclerAdapter()).getDataList()) {
                if (suspendListBean.isSelect()) {
                    getPresenter().cancelOrder(suspendListBean.getUid() + "");
                }
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setupStatusBar(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarDefault(getTitleBarLayout(), this, "调单", null, true);
        posId = getIntent().getStringExtra("posid");
        getPresenter().loadSchedule(posId, getIntent().getStringExtra("source"), (DiaoDanResponse) getIntent().getSerializableExtra("diaoDanResponse"));
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosScheduleOrderAdapter(mContext, this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_select_goods;
    }

    @Override
    public PosScheduleOrderPresenter createPresenter() {
        return new PosScheduleOrderPresenter();
    }

    @Override
    public void executeActivityResult(String suspendListBean, String backForwardFrom) {
        Intent intent = new Intent();
        // The chosen order goes back to the calling screen as a string extra under
        // "suspendListBean", together with RESULT_OK.
        intent.putExtra("suspendListBean", suspendListBean);
        setResult(RESULT_OK, intent);
        finishActivity();
    }

    @Override
    public void executeActivityStart(String suspendListBean, String backForwardFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("suspendListBean", suspendListBean);
        bundle.putString("posid", posId);
        // "0" sets the global SourceState.state to 0 before opening "posproductsalev4". "1" sets
        // it to 1 before opening "posproductreturnv2". Any other value opens nothing, but this
        // screen still finishes below.
        if (TextUtils.equals(backForwardFrom, "0")) {
            SourceState.state = 0;
            Router.getInstance().build("posproductsalev4").with(bundle).navigation(mContext);
        } else if (TextUtils.equals(backForwardFrom, "1")) {
            SourceState.state = 1;
            Router.getInstance().build("posproductreturnv2").with(bundle).navigation(mContext);
        }
        finishActivity();
    }
}
