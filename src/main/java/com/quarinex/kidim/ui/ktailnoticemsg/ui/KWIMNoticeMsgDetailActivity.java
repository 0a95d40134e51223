/*
 * Shows one type of notice message in a paged list, taking the type and the title from the
 * launching Intent. initData reads the extras, and initView sets up the title bar before the base
 * class builds the list. loadData and loadMore ask a BiretaiNoticePresenter for pages keyed by the
 * current uid. The presenter's success or failure callback feeds results into renderData or
 * handleLoadFailure and then ends the loading state.
 */
package com.quarinex.kidim.ui.ktailnoticemsg.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.kidim.ui.NoticeMsgAdapter;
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

public class KWIMNoticeMsgDetailActivity extends RecyclerBaseActivity<ChatMessage> implements BiretaiNoticeView {
    public String msgType;

    public String typeName;


    /**
     * The first page always asks for offset "0" and count "15". In loadMore the offset is
     * pageIndex * 15, and the scroll listener has already incremented pageIndex, so the first
     * load-more asks for offset "15" and the second for "30".
     */
    @Override
    public void loadData() {
        ((BiretaiNoticePresenter) presenter).loadSessionNotices(getCurrentUid(), AppConfig.getAppCode(),
                msgType, "0", "15");
    }

    /**
     * 加载更多数据
     */
    @Override
    public void loadMore() {
        ((BiretaiNoticePresenter) presenter).loadSessionNotices(getCurrentUid(), AppConfig.getAppCode(),
                msgType, pageIndex * 15 + "", 15 + "");
    }

    @Override
    public boolean isLoggedIn() {
        // Checks the login model directly, since getCurrentUid falls back to "-1".
        return UserSession.getInstance().getLsLoginInfoModel() != null
                && !TextUtils.isEmpty(UserSession.getInstance().getLsLoginInfoModel().getMUid());
    }

    /**
     * Returns "-1" when there is no login model or its uid is empty, so requests still carry a uid
     * string.
     */
    public final String getCurrentUid(){
        return UserSession.getInstance().getLsLoginInfoModel() != null && !TextUtils.isEmpty(UserSession.getInstance().getLsLoginInfoModel().getMUid()) ?
                UserSession.getInstance().getLsLoginInfoModel().getMUid():"-1";
    }

    /**
     * showTitleBar must run first, because it finds the TitleBar by id and hooks back navigation;
     * only then can the right-side views be hidden. The title falls back to "消息" when no typeName
     * extra was passed.
     */
    public void setupTitleBar(View topView) {
        showTitleBar(R.id.layout_titlebar);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setRightActionVisibility(View.GONE);
        titleBar.setRightTvVisibility(View.GONE);
        titleBar.setTitleStr(TextUtils.isEmpty(typeName) ? "消息" : typeName);
    }

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle bundle1) {
        typeName = getIntent().getStringExtra("typeName");
        msgType = getIntent().getStringExtra("msgType");
    }


    @Override
    public void initView(View topView) {
        // Runs before super.initView so that titleBar is set before the base class finds the list
        // views. The padding is applied afterwards because recyclerView is only assigned inside
        // super.initView.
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
        // renderData replaces the rows when pageIndex is 0 and appends them otherwise.
        // finishLoading then stops the spinner and resets mState, so a later refresh or load-more
        // can start.
        renderData(result);
        finishLoading();
    }

    @Override
    public void onSendRequestFailCallback(String errormsg) {
        // After the toast, handleLoadFailure either shows the error view for a first-page failure
        // or steps pageIndex back after a failed load-more, so the same page is requested next
        // time.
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
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter, skipping the call when no presenter was created.
        if (presenter!=null) {
            presenter.detachView();
        }
    }
}
