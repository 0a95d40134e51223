/*
 * Lists the storage locations of an inventory plan and passes the chosen one back by posting a
 * LocationEvents on the event bus, not as an activity result. initData reads the plan number,
 * store code and preSelect from the intent. initView builds the adapter with preSelect. bindData
 * sends the first query to the presenter, and the list's request listener sends the same query.
 * queryLocationSuccess fills the list, and selectFinishClickListener posts the event and closes
 * the screen.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pandian.R;
import com.quarinex.pandian.R2;
import com.daldenia.app.pos.pandian.eventbus.LocationEvents;
import com.daldenia.app.pos.pandian.model.LocationResponse;
import com.daldenia.app.pos.pandian.ui.adapter.PosSelectLocationAdapter;
import com.daldenia.app.pos.pandian.ui.mvp.PosSelectLocationContract;
import com.daldenia.app.pos.pandian.ui.mvp.PosSelectLocationPresenter;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import app.common.TitleBarHelper;

import app.login.UserSession;

import java.util.List;

import router.Route;

import org.jetbrains.annotations.Nullable;

@Route(path = "pos_select_location")
public class PosSelectLocationActivity extends BSBaseActivity<PosSelectLocationContract.View, PosSelectLocationPresenter> implements PosSelectLocationContract.View {
    @BindView(R2.id.title_bar)
    TitleBarLayout titleBar;

    @BindView(R2.id.bbs_recyclerView)
    BBSRecyclerView2 mBBSRecyclerView;

    public PosSelectLocationAdapter adapter;

    /**
     * Read from the "planBillNum" and "deptCode" extras and sent, together with the session's
     * platform number, in every location query.
     */
    public String planBillNum;

    public String deptCode;
    /**
     * 登录信息
     */
    public UserSession platformInfo = UserSession.getInstance();

    /**
     * Read from the "preSelect" extra and passed unchanged to the adapter.
     */
    public String preSelect;

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // Sends the initial query once the view is bound; the reply arrives in
        // queryLocationSuccess.
        mPresenter.queryLocations(deptCode, platformInfo.getPlatformNum(), planBillNum);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning false without calling super swallows Enter key-down, so it never reaches the
        // views. Enter key-up and every other key still pass to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            //屏蔽enter按下事件
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle arguments) {
        super.initData(savedInstanceState, arguments);

        planBillNum = getIntent().getStringExtra("planBillNum");
        deptCode = getIntent().getStringExtra("deptCode");
        preSelect = getIntent().getStringExtra("preSelect");
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_select_localtion_layout;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        StatusBarUtils.setStatusBarDrawable(this, titleBar, com.daldenia.component.R.drawable.titlebar_gradient_bg, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "选择储位", null, true);
        adapter = new PosSelectLocationAdapter(mContext, this, preSelect);

        // Refresh and load-more are both off. Whenever the list does call sendRequestData, it
        // reruns the same full query and ignores isRefresh and page; the load-more callback does
        // nothing.
        mBBSRecyclerView.bindAdapter(adapter).setRefreshEnabled(false).setLoadMoreEnabled(false).setStartPage(1).setRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
            @Override
            public void sendRequestData(boolean isRefresh, int page) {
                mPresenter.queryLocations(deptCode, platformInfo.getPlatformNum(), planBillNum);
            }

            @Override
            public void sendRequestLoadMoreData(int page) {
            }
        }).build();
    }

    @Override
    public PosSelectLocationPresenter createPresenter() {
        return new PosSelectLocationPresenter();
    }

    /**
     * 获取储位列表
     *
     * @param list
     */
    @Override
    public void queryLocationSuccess(List<LocationResponse.LocationInfo> list) {
        mBBSRecyclerView.getBbsExecuteListener().executeOnLoadDataSuccess(list);
        mBBSRecyclerView.getBbsExecuteListener().executeOnLoadFinish();
    }

    /**
     * 选择储位
     *
     * @param locationInfo
     */
    @Override
    public void selectFinishClickListener(LocationResponse.LocationInfo locationInfo) {
        // The choice travels over the event bus, so whoever needs it must be subscribed to
        // LocationEvents; no setResult is called here.
        LocationEvents locationEvents = new LocationEvents(locationInfo);
        EventBusHelper.post(locationEvents);
        finishActivity();
    }
}
