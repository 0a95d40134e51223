/*
 * A notice detail screen that keys every request by the logged-in employee id instead of the uid,
 * and sends an empty string when no login model exists. Besides paging, it calls
 * updateSessionStatus for the message type as soon as the base class adds the presenter, and it
 * creates that presenter itself in initData. The title bar is restyled with a transparent
 * background, white back icon and white text over a gradient status bar. onResume and onPause
 * report enter and exit events to Monitor, with the title as the field value.
 */
package com.quarinex.kidim.ui.ktailnoticemsg.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import statusbar.StatusBarUtils;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.kidim.ui.NoticeMsgAdapter;
import com.quarinex.monitor.Monitor;
import com.daldenia.im.R;

import app.config4.AppConfig;
import app.login.UserSession;
import mvp.BasePresenter;
import session.notice.BiretaiNoticePresenter;
import session.notice.BiretaiNoticeView;
import message.ChatMessage;
import ui.ToastUtils2;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public class KWIMNoticeMsgDetailActivityWithLSGC extends RecyclerBaseActivity<ChatMessage> implements BiretaiNoticeView {
    public String msgType;

    public String msgTitle;


    /**
     * Both loadData and loadMore pass msgType with a page count of "15". The load-more offset is
     * pageIndex * 15, which the scroll listener has already incremented; for example, pageIndex 3
     * gives offset "45".
     */
    @Override
    public void loadData() {
        ((BiretaiNoticePresenter) presenter).loadSessionNotices(UserSession.getInstance().getLsLoginInfoModel() == null ? "" :
                        UserSession.getInstance().getLsLoginInfoModel().getEmpId(), AppConfig.getAppCode(),
                msgType, "0", "15");
    }

    /**
     * 加载更多数据
     */
    @Override
    public void loadMore() {
        ((BiretaiNoticePresenter) presenter).loadSessionNotices(UserSession.getInstance().getLsLoginInfoModel() == null ? "" :
                        UserSession.getInstance().getLsLoginInfoModel().getEmpId(), AppConfig.getAppCode(),
                msgType, pageIndex * 15 + "", 15 + "");
    }

    @Override
    public boolean isLoggedIn() {
        // The user counts as logged in only when an employee id is present, which is the same id
        // the requests send.
        return !TextUtils.isEmpty(UserSession.getInstance().getLsLoginInfoModel() == null ? "" : UserSession.getInstance().getLsLoginInfoModel().getEmpId());
    }

    /**
     * showTitleBar first locates the TitleBar and wires back navigation, so the styling calls
     * below have a view to act on. The title falls back to "消息" when no msgTitle extra was given.
     * StatusBarUtils then places the gradient drawable behind the status bar and title bar.
     */
    public void setupTitleBar(View topView) {
        showTitleBar(R.id.layout_titlebar);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setRightActionVisibility(View.GONE);
        titleBar.setRightTvVisibility(View.GONE);
        titleBar.setTitleStr(TextUtils.isEmpty(msgTitle) ? "消息" : msgTitle);
        titleBar.setBackgroudRes(android.R.color.transparent);//设置透明背景
        titleBar.setLeftActionRes(R.drawable.im_icon_white_left_arrow);//白色返回按钮
        titleBar.setTitleTextColor(android.R.color.white);//白色标题文字
        titleBar.setSubTextColor(android.R.color.white);//白色副标题文字
        StatusBarUtils.setupStatusBar(this, titleBar, R.drawable.titlebar_gradient_bg, 255, true);
    }

    @Override
    public void addPresenter() {
        // requestInitialData runs right after the base presenter setup, so the session status
        // update for msgType is sent as soon as the presenter is in place.
        super.addPresenter();
        requestInitialData();
    }

    /**
     * 请求初始化数据
     */
    public final void requestInitialData() {
        ((BiretaiNoticePresenter) presenter).updateSessionStatus(UserSession.getInstance().getLsLoginInfoModel() == null ? "" :
                        UserSession.getInstance().getLsLoginInfoModel().getEmpId(),
                AppConfig.getAppCode(), msgType);
    }


    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle bundle1) {
        msgTitle = getIntent().getStringExtra("msgTitle");
        msgType = getIntent().getStringExtra("msgType");
        // The presenter is assigned here so the casts in requestInitialData, loadData and loadMore
        // find a BiretaiNoticePresenter.
        presenter = createPresenter();
    }


    @Override
    public void initView(View topView) {
        setupTitleBar(topView);
        super.initView(topView);
        recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.chat_common_vertical_margin));
    }

    @Override
    public int bindLayoutId() {
        return R.layout.kidim_activity_notice_msg_detail;
    }

    @Override
    public void onSendRequestCallback(ArrayList<ChatMessage> result) {
        // renderData fills or appends rows depending on pageIndex; finishLoading stops the spinner
        // and sets mState back to idle.
        renderData(result);
        finishLoading();
    }

    @Override
    public void onSendRequestFailCallback(String errormsg) {
        // After the toast, handleLoadFailure shows the error view on a first-page failure, or
        // steps pageIndex back after a failed load-more.
        ToastUtils2.show(mContext,errormsg);
        handleLoadFailure(null);
        finishLoading();
    }

    @Override
    public BasePresenter createPresenter() {
        return new BiretaiNoticePresenter();
    }

    @Override
    public void bindData(Bundle bundle) {
        super.bindData(bundle);
    }

    @Override
    public KWRecyclerLoadMoreAdapter<ChatMessage> createAdapter() {
        return new NoticeMsgAdapter(mContext);
    }


    @Override
    public void onPause() {
        super.onPause();
        // String.valueOf turns a missing title into the text "null" rather than throwing, so the
        // exit event is sent even without a msgTitle extra.
        String[] fieldValues = {String.valueOf(msgTitle)};
        Monitor.onMonitorExit(this, "com.quarinex.kidim.ui.ktailnoticemsg.ui.KWIMNoticeMsgDetailActivityWithLSGC",
                "com.quarinex.kidim.ui.ktailnoticemsg.ui.KWIMNoticeMsgDetailActivityWithLSGC", "onPause", false,
                new Object[0], null, void.class, 0, "通知类消息二级页面", "123114",
                "123114", "0", new String[]{"param"}, fieldValues, new String[]{"this.mTypeName"});
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: it sends an enter event with the same page label and ids, and the title
        // as the single field value.
        String[] fieldValues = {String.valueOf(msgTitle)};
        Monitor.onMonitorEnter(this, "com.quarinex.kidim.ui.ktailnoticemsg.ui.KWIMNoticeMsgDetailActivityWithLSGC",
                "com.quarinex.kidim.ui.ktailnoticemsg.ui.KWIMNoticeMsgDetailActivityWithLSGC", "onResume", false,
                new Object[0], null, void.class, 0, "通知类消息二级页面", "123114",
                "123114", "0", new String[]{"param"}, fieldValues, new String[]{"this.mTypeName"});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches only when a presenter exists; this class creates one in initData.
        if (presenter!=null)
        presenter.detachView();
    }
}
