/*
 * Abstract settings screen that shows two boost-board entry cards, one for the live broadcast
 * (effect 2) and one for the preview (effect 1). The presenter is built with the subclass's scene
 * and is handed the launching intent's extras on bind and on every pull-to-refresh. It answers
 * through setRoomInfo, which matches each returned model to a card by its effect, and through
 * requestFinished, which stops the refresh spinner. Card callbacks route to the setting, details
 * or board-details pages, each carrying the same extras, the scene and the card's effect. A
 * RESULT_OK coming back to onActivityResult starts a fresh load, so the cards pick up changes made
 * on those pages.
 */
package com.daldenia.app.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import statusbar.StatusBarUtils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.mvp.BoostLisEntryDialogHelper;
import com.daldenia.app.live.ui.mvp.IBoostLisEntryContract;
import com.daldenia.app.live.ui.mvp.LiveBoostListEntryPresenter;
import com.daldenia.component.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.live.workbench.BaseItemView;
import app.live.workbench.EntrySwitchView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import app.common.TitleBarHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import dialog.ActionListener;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @description: 直播助力看板入口开关页面入口页面
 */
public abstract class LKLiveBoostListSettingEntryActivity extends LKLiveBaseActivity<IBoostLisEntryContract.View, LiveBoostListEntryPresenter> implements IBoostLisEntryContract.View {

    public TitleBarLayout titleBar;
    public SmartRefreshLayout refreshLayout;

    /**
     * This class never reassigns it, so both cards are bound with this same default instance on
     * every update.
     */
    public LiveRoomInfo roomInfo = new LiveRoomInfo();
    public EntrySwitchView previewBoostCard;
    public EntrySwitchView liveBoostCard;
    /**
     * initView adds the live card before the preview card and creates views in list order, so this
     * order is the on-screen order; findEntryByType also searches it.
     */
    public List<BaseItemView> entryViews = new ArrayList<>();

    /**
     * The value goes to the presenter constructor, every route and every card bind, so it should
     * stay the same for the activity's lifetime to keep them all on one scene.
     */
    public abstract String getScene();

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // The first load sends the same extras that a pull-to-refresh later resends; the models
        // come back through setRoomInfo.
        mPresenter.handleArguments(getIntent().getExtras());
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_boostlist_setting_entry;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        titleBar = findViewById(R.id.title_bar);
        StatusBarUtils.setupTitleBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "助力榜", null, true);

        refreshLayout = findViewById(R.id.srl_layout);
        // A refresh adds no new arguments and simply repeats the original request; requestFinished
        // ends the spinner once the presenter is done.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.handleArguments(getIntent().getExtras());
            }
        });

        liveBoostCard = new EntrySwitchView(mContext)
                .setTitle("直播助力榜")
                .setTips("直播过程中，客户转发分享直播间，成功邀请好友进入直播间的人数排行榜");
        entryViews.add(liveBoostCard);
        // onExpand and onCollapse pass the effect again as navigation's second argument, while
        // onDetailsClick does not; onActivityResult refreshes on RESULT_OK whatever the code.
        liveBoostCard.setHomeViewCallback(new EntrySwitchView.HomeViewCallback() {
            @Override
            public void onExpand() {
                Router.getInstance().build("live_invite_setting")
                        .with(getIntent().getExtras())
                        .withBoolean("gotoDetails", true)
                        .withString("scene", getScene())
                        .withInt("effect", 2)
                        .navigation(mContext, 2);
            }

            @Override
            public void onCollapse() {
                Router.getInstance().build("live_invite_details")
                        .with(getIntent().getExtras())
                        .withString("scene", getScene())
                        .withInt("effect", 2)
                        .navigation(mContext, 2);
            }

            @Override
            public void onDetailsClick() {
                Router.getInstance().build("live_invite_boarddetails")
                        .with(getIntent().getExtras())
                        .withString("scene", getScene())
                        .withInt("effect", 2)
                        .navigation(mContext);
            }
        });


        previewBoostCard = new EntrySwitchView(mContext)
                .setTitle("预告助力榜")
                .setTips("直播开始之前，客户转发分享直播预告，成功邀请好友打开链接的人数排行榜");
        entryViews.add(previewBoostCard);
        // Mirrors the live card's callbacks, with effect 1 in every route.
        previewBoostCard.setHomeViewCallback(new EntrySwitchView.HomeViewCallback() {
            @Override
            public void onExpand() {
                Router.getInstance().build("live_invite_setting")
                        .with(getIntent().getExtras())
                        .withBoolean("gotoDetails", true)
                        .withString("scene", getScene())
                        .withInt("effect", 1)
                        .navigation(mContext, 1);
            }

            @Override
            public void onCollapse() {
                Router.getInstance().build("live_invite_details")
                        .with(getIntent().getExtras())
                        .withString("scene", getScene())
                        .withInt("effect", 1)
                        .navigation(mContext, 1);
            }

            @Override
            public void onDetailsClick() {
                Router.getInstance().build("live_invite_boarddetails")
                        .with(getIntent().getExtras())
                        .withString("scene", getScene())
                        .withInt("effect", 1)
                        .navigation(mContext);
            }
        });

        LinearLayout mLlContent = findViewById(R.id.ll_content);
        // Runs only after both cards are configured and listed, so each one is attached to
        // ll_content with its title, tips and callback already set.
        for (BaseItemView itemView : entryViews) {
            itemView.createView(mContext, mLlContent);
        }
    }

    @Override
    public LiveBoostListEntryPresenter createPresenter() {
        return new LiveBoostListEntryPresenter(getScene());
    }

    @Override
    public void setRoomInfo(List<InviteUserDetailsModel> detailsModel) {
        updateView(detailsModel);
    }

    /**
     * The list must not be null. An effect of 1 selects the preview model and 2 the live model;
     * other values are ignored, and a later duplicate overwrites an earlier one. For example,
     * [effect 2 A, effect 1 B, effect 2 C] binds B to the preview card and C to the live card. An
     * empty list binds null to both cards.
     */
    public final void updateView(List<InviteUserDetailsModel> detailsModel) {
        InviteUserDetailsModel previewDetails = null, liveDetails = null;
        for (InviteUserDetailsModel itemModel : detailsModel) {
            if (itemModel.getEffect() == 1)
                previewDetails = itemModel;

            if (itemModel.getEffect() == 2)
                liveDetails = itemModel;
        }
        previewBoostCard.bindData(getScene(), roomInfo, previewDetails);
        liveBoostCard.bindData(getScene(), roomInfo, liveDetails);
    }

    @Override
    public void onOpenInviteUser() {

    }

    @Override
    public void onCloseInviteUser() {

    }

    /**
     * 根据class获取的entry view
     */
    public final <T extends BaseItemView> T findEntryByType(Class<T> targetCls) {
        // Class names are compared exactly, so a subclass of targetCls does not match and the
        // first hit wins; because both cards are EntrySwitchView, asking for that class returns
        // the live card. Null means no match.
        for (BaseItemView itemView : entryViews) {
            if (targetCls.getName().equals(itemView.getClass().getName())) {
                return (T) itemView;
            }
        }
        return null;
    }

    @Override
    public void requestFinished() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts, so a RESULT_OK from any of the four routed pages that report
        // back reloads both cards.
        if (resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void showConfirmDialog(String title, String limitInfo, ActionListener callback, boolean forceCancel) {
        // Both dialog methods hand off to BoostLisEntryDialogHelper with this activity as host and
        // pass the callback and forceCancel flag through unchanged.
        BoostLisEntryDialogHelper.showErrorOrToast(this, title, limitInfo, callback, forceCancel);
    }

    @Override
    public void showSimpleDialog(String title, ActionListener callback, boolean forceCancel) {
        BoostLisEntryDialogHelper.showRetryDialog(this, title, callback, forceCancel);
    }
}
