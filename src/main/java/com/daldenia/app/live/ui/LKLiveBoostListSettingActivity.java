/*
 * Lets a host switch a live room's boost list (invite leaderboard) on or off and set its prize
 * tiers, then checks and submits them through the presenter. onCreate copies intent extras into a
 * local roomInfo and adds a switch module and an award module to ll_content. It then passes the
 * extras to the presenter, and the setRoomInfo contract callback binds every module to the loaded
 * details. Switch toggles are first screened against the activity status and the presenter's
 * effect flag. Opening asks for confirmation and resets three blank tiers, while closing goes
 * through the presenter. Award pickers edit inviteUserDetails' reward beans in place, and Save
 * builds a request from the valid tiers, checks it, and submits it.
 */
package com.daldenia.app.live.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.actionbar.TextAction;
import app.common.MoneyFormatUtils;
import app.common.TitleBarHelper;
import app.common2.DensityUtil;
import app.config4.AppConfig;
import app.live.util.ChineseNumberUtils;
import app.log.Logger;
import app.live.workbench.BaseItemView;
import app.live.workbench.SwitchItemView;

import statusbar.StatusBarUtils;

import com.google.gson.Gson;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.daldenia.app.live.ui.api.LiveActivityApi;
import com.daldenia.app.live.ui.boostlist.LiveWorkbenchBoostListAwardView;
import com.daldenia.app.live.ui.dialog.BootstListSettingTipsDialog;
import com.daldenia.app.live.ui.dialog.LiveBoostListAwardTypeDialog;
import com.daldenia.app.live.ui.dialog.LiveBoostListAwardTypeDialog.AwardType;
import com.daldenia.app.live.ui.module.BoostListConfigModel;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.module.InviteUserDetailsRequestModel;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.RedPacketItem;
import com.daldenia.app.live.ui.mvp.BoostListDialogHelper;
import com.daldenia.app.live.ui.mvp.IBoostListContract;
import com.daldenia.app.live.ui.mvp.LiveBoostListPresenter;
import com.daldenia.component.live.R;
import com.daldenia.component.ui.view.KeyboardLinearLayout;

import router.Route;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ConfirmCallback;

import dialog.ActionListener;

/**
 * 设置助力榜
 */
@Route(path = "live_invite_setting")
public class LKLiveBoostListSettingActivity extends LKLiveBaseActivity<IBoostListContract.View, LiveBoostListPresenter> implements IBoostListContract.View {
    /**
     * Views looked up or created in initView; homeView and awardView are also entries of
     * viewModules.
     */
    public TitleBarLayout titleBar;
    public RelativeLayout saveLayout;
    public SwitchItemView homeView;
    public LiveWorkbenchBoostListAwardView awardView;

    public String scene;//sence
    public String token;
    public String activityId;
    /**
     * Defaults to 11 when the extra is absent; interceptSwitchChange compares it against 11 and
     * 23.
     */
    public int activityStatus;
    public long startTime;
    /**
     * Built only from intent extras in initData, then passed to every module's bindData and read
     * by the switch guard.
     */
    public LiveRoomInfo roomInfo = new LiveRoomInfo();
    /**
     * Stays null until setRoomInfo runs; the award pickers mutate its reward beans in place, and
     * buildRequestData reads them back on save.
     */
    public InviteUserDetailsModel inviteUserDetails;
    /**
     * List order decides the order the modules are added to ll_content and the order
     * findViewModule searches them.
     */
    public List<BaseItemView> viewModules = new ArrayList<>();
    public BoostListConfigModel configModel;
    /**
     * Last keyboard height reported, so repeated callbacks with the same height do not relayout
     * the root.
     */
    public int keyboardHeight = 0;

    @Override
    public LiveBoostListPresenter createPresenter() {
        return new LiveBoostListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_boostlist_setting;
    }

    @Override
    public void setTitle(String title) {
        // For example, a title of "X" becomes "X奖品设置".
        titleBar.setTitle(String.format("%s奖品设置", title));
    }

    @Override
    public void getConfigInfoFailed(String error) {
        showToast(error);
    }

    /**
     * Reached after the award view's help click calls loadRewardSettingTips; the cast requires
     * mContext to be an AppCompatActivity.
     */
    @Override
    public void getRewardSettingTipsSuccess(BoostListConfigModel configModel) {
        this.configModel = configModel;
        BootstListSettingTipsDialog dialog = new BootstListSettingTipsDialog.Builder().setTitle("规则说明").setRules(configModel.getReward_setting_tips()).build();
        dialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), null);
    }

    /**
     * Reached after the "使用须知" title action calls loadConfigInfo; the latest config replaces any
     * stored one.
     */
    @Override
    public void getConfigInfoSuccess(BoostListConfigModel configModel) {
        this.configModel = configModel;
        BootstListSettingTipsDialog.Builder builder = new BootstListSettingTipsDialog.Builder();
        BootstListSettingTipsDialog dialog = builder.setTitle("使用须知").setRules(configModel.getTips()).build();
        dialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), null);
    }

    @Override
    public void setRoomInfo(InviteUserDetailsModel inviteUserDetails) {
        this.inviteUserDetails = inviteUserDetails;
        // Replacing a null list with an empty one lets the award view and buildRequestData iterate
        // without null checks.
        if (inviteUserDetails.getReward_list() == null) {
            inviteUserDetails.setReward_list(new ArrayList<>());
        }
        refreshViewModules(inviteUserDetails);
    }

    @Override
    public void onBackPressed() {
        // Only when details have loaded and the board is off does the caller get RESULT_OK with
        // close=true; before loading, no result is set.
        if (inviteUserDetails != null && !inviteUserDetails.isEnable()) {
            Intent intent = new Intent();
            intent.putExtra("close", true);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before handleArguments, because homeView is used right after it and
        // the switch guard reads roomInfo.
        initData();
        initView();
        StatusBarUtils.setStatusBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "助力榜", null, true);
        // Routing the navigation icon through onBackPressed makes it set the same close result as
        // the system back key.
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mPresenter.handleArguments(getIntent().getExtras());
        homeView.setTitle(mPresenter.getTitle());
    }

    /**
     * Drops any existing tiers and enables the board with three placeholder tiers of type UN_KNOW.
     * It then shows the award view and rebinds, which also reveals the Save button.
     */
    public final void resetRewardList() {
        inviteUserDetails.setEnable(true);
        List<InviteUserDetailsModel.RewardListBean> rewardListBeans = new ArrayList<>();
        InviteUserDetailsModel.RewardListBean rewardListBean1 = new InviteUserDetailsModel.RewardListBean();
        rewardListBean1.setReward_type(LiveBoostListAwardTypeDialog.AwardType.UN_KNOW.getType());
        InviteUserDetailsModel.RewardListBean rewardListBean2 = new InviteUserDetailsModel.RewardListBean();
        rewardListBean2.setReward_type(LiveBoostListAwardTypeDialog.AwardType.UN_KNOW.getType());
        InviteUserDetailsModel.RewardListBean rewardListBean3 = new InviteUserDetailsModel.RewardListBean();
        rewardListBean3.setReward_type(LiveBoostListAwardTypeDialog.AwardType.UN_KNOW.getType());
        rewardListBeans.add(rewardListBean1);
        rewardListBeans.add(rewardListBean2);
        rewardListBeans.add(rewardListBean3);
        inviteUserDetails.setReward_list(rewardListBeans);
        setAwardViewVisible(inviteUserDetails.isEnable());
        refreshViewModules(inviteUserDetails);
    }

    public final void initData() {
        // The raw values are kept in fields, and only the status and start time are copied into
        // roomInfo.
        scene = getIntent().getStringExtra("scene");
        token = getIntent().getStringExtra("token");
        activityId = getIntent().getStringExtra("activityId");
        activityStatus = getIntent().getIntExtra("activityStatus", 11);
        startTime = getIntent().getLongExtra("startTime", 0);
        roomInfo.setActivity_status(activityStatus);
        roomInfo.setStart_time(startTime);
    }

    public final void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.addAction(new TextAction("使用须知") {
            @Override
            public View getActionView(ViewGroup parent) {
                View view = super.getActionView(parent);
                // Adds 15dp of horizontal padding on both sides of the text action.
                view.setPadding(DensityUtil.dp2px(15.0F), 0, DensityUtil.dp2px(15.0F), 0);
                return view;
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                refreshPresenterData();
            }
        });
        saveLayout = findViewById(R.id.rl_save);
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the full details as JSON before validating, so a rejected save still shows
                // what was entered.
                Logger.debug(new Gson().toJson(inviteUserDetails));
                submitRewardSettings();
            }
        });
        // Each module's createView appends it into ll_content in list order, so the switch sits
        // above the award list.
        homeView = new SwitchItemView(mContext);
        viewModules.add(homeView);
        awardView = new LiveWorkbenchBoostListAwardView(mContext);
        awardView.setOnHelpClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadRewardSettingTips();
            }
        });
        viewModules.add(awardView);
        LinearLayout linearLayout = findViewById(R.id.ll_content);
        for (BaseItemView viewModule : viewModules) {
            viewModule.createView(mContext, linearLayout);
        }
        // The award list stays hidden until the board is enabled by resetRewardList or
        // setAwardViewVisible.
        awardView.setVisibility(View.GONE);
        // This lookup returns the homeView instance created above.
        SwitchItemView switchItemView = findViewModule(SwitchItemView.class);
        switchItemView.setHomeViewCallback(new SwitchItemView.SwitchCallback() {
            @Override
            public void onSwitchChanged(Boolean isOpen) {
                // isOpen is handled as the switch's current state: true leads to closing, and
                // false leads to the open confirmation.
                if (isOpen) {
                    mPresenter.close();
                } else {
                    onOpenInviteUser();
                }
            }

            @Override
            public boolean interceptSwitchChange(Boolean isOpen) {
                // Returning true cancels the toggle. Any status above 11 is blocked, so the
                // default status of 11 gets through this check.
                if (roomInfo != null && roomInfo.getActivity_status() >= 23) {
                    showToast("直播已结束，无法使用助力榜功能");
                    return true;
                }
                if (roomInfo != null && roomInfo.getActivity_status() > 11) {
                    showToast("直播已结束，无法使用助力榜功能");
                    return true;
                }
                // With status 11 and effect 1, opening is blocked. With status 11, effect 0 and
                // isOpen false, the toggle is allowed and onOpenInviteUser runs.
                if (roomInfo != null && roomInfo.getActivity_status() == 11 && !isOpen && mPresenter.getEffect() == 1) {
                    showToast("直播已开始");
                    return true;
                }
                // With effect 1, closing is refused at any status once the board is open.
                if (roomInfo != null && isOpen && mPresenter.getEffect() == 1) {
                    showToast("预告助力榜开启后不可关闭");
                    return true;
                }
                return false;
            }
        });
        // This local shadows the field but finds the same instance, so either can be refreshed.
        LiveWorkbenchBoostListAwardView awardView = findViewModule(LiveWorkbenchBoostListAwardView.class);
        awardView.setHomeViewCallback(new LiveWorkbenchBoostListAwardView.AwardCallback() {
            @Override
            public void onAwardClick(InviteUserDetailsModel.RewardListBean rewardListBean) {
                // In these two app builds, only custom awards are offered, and the picker opens
                // directly; otherwise the type dialog gets the intent extras.
                if (AppConfig.isTlrApp() || AppConfig.isLkerApp()) {
                    applyCustomAward(AwardType.CUSTOM, rewardListBean);
                } else {
                    chooseAwardTypeDialog(rewardListBean, getIntent().getExtras());
                }
            }
        });
        final View rootView = findViewById(R.id.ll_root);
        // Root view and its params are captured once and reused for every keyboard callback.
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        KeyboardLinearLayout viewById = findViewById(R.id.ll_root);
        viewById.setKeyboardListener((show, totalHeight, height) -> onKeyboardHeightChanged(rootView, params, show, totalHeight, height));
    }

    public final boolean checkWinnerNum(int index, InviteUserDetailsModel.RewardListBean rewardListBean) {
        // Requires extend to be set. For example, index 0 with winner_num 0 shows "一等奖中奖人数必须大于0".
        if (new BigDecimal(rewardListBean.getExtend().getWinner_num()).compareTo(BigDecimal.ZERO) <= 0) {
            showToast(String.format("%1s等奖中奖人数必须大于0", ChineseNumberUtils.toChinese(index + 1)));
            return false;
        }
        return true;
    }

    public final boolean checkMinInviteNum(int index, int lastMinInviteNum, InviteUserDetailsModel.RewardListBean rewardListBean) {
        // The first tier only has to be above zero, and lastMinInviteNum is ignored for it.
        if (index == 0) {
            if (new BigDecimal(rewardListBean.getExtend().getMin_invite_num()).compareTo(BigDecimal.ZERO) <= 0) {
                showToast(String.format("%1s等奖最少邀请人数必须大于%2s", ChineseNumberUtils.toChinese(index + 1), 0));
                return false;
            }
        } else {
            if (new BigDecimal(rewardListBean.getExtend().getMin_invite_num()).compareTo(BigDecimal.ZERO) <= 0) {
                showToast(String.format("%1s等奖最少邀请人数必须大于%2s", ChineseNumberUtils.toChinese(index + 1), 0));
                return false;
            }
            // Later tiers may not need more invites than the tier above. For example, tier one at
            // 10 and tier two at 12 is rejected, while 10 then 10 passes.
            if (new BigDecimal(rewardListBean.getExtend().getMin_invite_num()).compareTo(new BigDecimal(lastMinInviteNum)) > 0) {
                showToast(String.format("%1s等奖最少邀请人数不可大于%2s等奖的最少邀请人数", ChineseNumberUtils.toChinese(index + 1), ChineseNumberUtils.toChinese(index)));
                return false;
            }
        }
        return true;
    }

    public final void applyCustomAward(AwardType awardType, InviteUserDetailsModel.RewardListBean rewardListBean) {
        // Only CUSTOM is handled; any other type does nothing.
        if (awardType == AwardType.CUSTOM) {
            LiveActivityApi.pickCustomAward(mContext, rewardListBean, new LiveActivityApi.ItemCallback<InviteUserDetailsModel.RewardListBean>() {
                @Override
                public void onItemResult(InviteUserDetailsModel.RewardListBean bean) {
                    // A null result leaves the tier untouched. Otherwise a fresh extend keeps only
                    // min invite and winner counts, dropping any red packet amount or coupon info.
                    if (bean != null) {
                        rewardListBean.setReward_name(bean.getReward_name());
                        rewardListBean.setReward_type(AwardType.CUSTOM.getType());
                        rewardListBean.setImg(bean.getImg());
                        rewardListBean.setGrant_reward_type(bean.getGrant_reward_type());
                        InviteUserDetailsModel.RewardListBean.ExtendBean extendBean = new InviteUserDetailsModel.RewardListBean.ExtendBean();
                        if (rewardListBean.getExtend() != null) {
                            extendBean.setMin_invite_num(rewardListBean.getExtend().getMin_invite_num());
                            extendBean.setWinner_num(rewardListBean.getExtend().getWinner_num());
                        }
                        rewardListBean.setExtend(extendBean);
                        awardView.refreshAdapter();
                    }
                }
            });
        }
    }

    private void onKeyboardHeightChanged(View rootView, ViewGroup.MarginLayoutParams params, boolean show, int totalHeight, int height) {
        // Same height means nothing changed, so the callback returns without touching the layout.
        if (height == keyboardHeight) {
            return;
        }
        keyboardHeight = height;
        // Posting with zero delay runs the resize after the current layout pass instead of inside
        // the listener.
        rootView.postDelayed(() -> applyLayoutHeight(totalHeight, height, params, rootView), 0);
    }

    // shrinks the root layout so the content stays above the keyboard
    public static void applyLayoutHeight(int totalHeight, int height, ViewGroup.MarginLayoutParams params, View rootView) {
        // For example, a total of 2000 with an 800 keyboard gives 1200, and a height of 0 restores
        // the full 2000.
        params.height = totalHeight - height;
        rootView.setLayoutParams(params);
    }

    public final void refreshPresenterData() {
        mPresenter.loadConfigInfo();
    }

    public final void setAwardViewVisible(boolean isOpen) {
        awardView.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    public final <T extends BaseItemView> T findViewModule(Class<T> clazz) {
        for (BaseItemView viewModule : viewModules) {
            // Compares exact class names, so a subclass instance does not match. Returns null when
            // no module matches, and the unchecked cast trusts the name match.
            if (clazz.getName().equals(viewModule.getClass().getName())) {
                return (T) viewModule;
            }
        }
        return null;
    }

    public final void refreshViewModules(InviteUserDetailsModel inviteUserDetails) {
        for (BaseItemView viewModule : viewModules) {
            viewModule.bindData(scene, roomInfo, inviteUserDetails);
        }
        // Save is shown only while the board is enabled.
        if (inviteUserDetails.isEnable()) {
            saveLayout.setVisibility(View.VISIBLE);
        } else {
            saveLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOpenInviteUser() {
        ConfirmCallback confirmCallback = new ConfirmCallback() {

            @Override
            public void onConfirm() {
                resetRewardList();
            }

            @Override
            public void onCancel() {

            }
        };
        // The message depends on the presenter's effect flag, and only confirming resets the
        // tiers; cancel does nothing.
        showErrorDialog(BaseConfirmDialog.newInstance("打开助力榜", mPresenter.getEffect() == 1 ? "用户将在直播间预告期间看到预告助力榜活动，且不可关闭，是否确认打开?" : "直播开始后，用户将在直播间看到助力榜活动，无法关闭。是否确认打开？", false, confirmCallback));
    }

    @Override
    public void onCloseInviteUser() {
        // Tiers stay in memory while disabled, but the award view and Save are hidden.
        inviteUserDetails.setEnable(false);
        setAwardViewVisible(inviteUserDetails.isEnable());
        refreshViewModules(inviteUserDetails);
    }

    public final void submitRewardSettings() {
        InviteUserDetailsRequestModel inviteUserDetailsRequestModel = buildRequestData();
        // This is the min invite count of the last valid tier. For valid tiers of 50, 20 and 5 it
        // is 5, and the 9999 bound is checked on that value.
        long minInviteNum = inviteUserDetailsRequestModel.getLimit_invite_num();
        if (inviteUserDetailsRequestModel.getReward_list().isEmpty()) {
            showToast("最少设置一个获奖名额");
            return;
        }
        if (minInviteNum > 9999) {
            showToast("请设置合理奖励条件，不得大于9999人");
            return;
        }
        // Checks stop at the first failing tier, so only one toast is shown per save.
        for (int i = 0; i < inviteUserDetailsRequestModel.getReward_list().size(); i++) {
            // Index 0 ignores the previous-value argument, so 1 is only a filler there.
            if (!checkMinInviteNum(i, i == 0 ? 1 : inviteUserDetailsRequestModel.getReward_list().get(i - 1).getExtend().getMin_invite_num(), inviteUserDetailsRequestModel.getReward_list().get(i))) {
                return;
            }
            if (!checkWinnerNum(i, inviteUserDetailsRequestModel.getReward_list().get(i))) {
                return;
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", inviteUserDetailsRequestModel.getId());
        // obj_id is sent only when non-empty, while id, limit and list are always sent.
        if (!TextUtils.isEmpty(inviteUserDetailsRequestModel.getObj_id())) {
            params.put("obj_id", inviteUserDetailsRequestModel.getObj_id());
        }
        params.put("limit_invite_num", inviteUserDetailsRequestModel.getLimit_invite_num());
        params.put("reward_list", inviteUserDetailsRequestModel.getReward_list());
        mPresenter.submitConfig(params);
    }

    @Override
    public InviteUserDetailsRequestModel buildRequestData() {
        // Parsing activityId fails with NumberFormatException unless it holds a numeric string.
        InviteUserDetailsRequestModel inviteUserDetailsRequestModel = new InviteUserDetailsRequestModel();
        inviteUserDetailsRequestModel.setObj_id(inviteUserDetails.getInvite_info().getUuid());
        inviteUserDetailsRequestModel.setId(Long.parseLong(activityId));
        List<InviteUserDetailsModel.RewardListBean> rewardListBeans = new ArrayList<>();
        long limitInviteNum = 0;
        int level = 0;
        if (inviteUserDetails != null && inviteUserDetails.getReward_list() != null) {
            for (int i = 0; i < inviteUserDetails.getReward_list().size(); i++) {
                InviteUserDetailsModel.RewardListBean rewardListBean = inviteUserDetails.getReward_list().get(i);
                // Invalid tiers are skipped and the levels of the valid ones are renumbered in
                // place. For example, valid, invalid, valid becomes levels 1 and 2, and the limit
                // ends as the last valid tier's min invite count.
                if (rewardListBean.isValid()) {
                    rewardListBean.setLevel(++level);
                    rewardListBeans.add(rewardListBean);
                    limitInviteNum = rewardListBean.getExtend().getMin_invite_num();
                }
            }
        }
        inviteUserDetailsRequestModel.setLimit_invite_num(limitInviteNum);
        inviteUserDetailsRequestModel.setReward_list(rewardListBeans);
        return inviteUserDetailsRequestModel;
    }

    public void chooseAwardTypeDialog(InviteUserDetailsModel.RewardListBean rewardListBean, Bundle data) {
        // The dialog preselects the tier's current type. Every branch rewrites the tier while
        // carrying over its min invite and winner counts, then redraws the list.
        LiveBoostListAwardTypeDialog.newInstance(data, LiveBoostListAwardTypeDialog.AwardType.getAwardType(rewardListBean.getReward_type()), rewardListBean, new LiveBoostListAwardTypeDialog.AwardSelectListener() {
            @Override
            public void onCustomAwardSelected(LiveBoostListAwardTypeDialog.AwardType awardType, InviteUserDetailsModel.RewardListBean bean) {
                rewardListBean.setReward_name(bean.getReward_name());
                rewardListBean.setReward_type(LiveBoostListAwardTypeDialog.AwardType.CUSTOM.getType());
                rewardListBean.setImg(bean.getImg());
                rewardListBean.setGrant_reward_type(bean.getGrant_reward_type());
                InviteUserDetailsModel.RewardListBean.ExtendBean extendBean = new InviteUserDetailsModel.RewardListBean.ExtendBean();
                if (rewardListBean.getExtend() != null) {
                    extendBean.setMin_invite_num(rewardListBean.getExtend().getMin_invite_num());
                    extendBean.setWinner_num(rewardListBean.getExtend().getWinner_num());
                }
                rewardListBean.setExtend(extendBean);
                awardView.refreshAdapter();
            }

            @Override
            public void onRedPacketSelected(LiveBoostListAwardTypeDialog.AwardType awardType, RedPacketItem redPacketItem) {
                // The amount is formatted by formatLongFen and inserted into "¥%s红包" as the tier's
                // name.
                String name = String.format("¥%s红包", MoneyFormatUtils.formatLongFen(redPacketItem.getReward_amount()));
                rewardListBean.setReward_name(name);
                rewardListBean.setReward_type(LiveBoostListAwardTypeDialog.AwardType.REDPACKET.getType());
                InviteUserDetailsModel.RewardListBean.ExtendBean extendBean = new InviteUserDetailsModel.RewardListBean.ExtendBean();
                if (rewardListBean.getExtend() != null) {
                    extendBean.setMin_invite_num(rewardListBean.getExtend().getMin_invite_num());
                    extendBean.setWinner_num(rewardListBean.getExtend().getWinner_num());
                }
                extendBean.setReward_amount(redPacketItem.getReward_amount());
                extendBean.setUse_end_time(redPacketItem.getUse_end_time());
                rewardListBean.setExtend(extendBean);
                awardView.refreshAdapter();
            }

            @Override
            public void onCouponSelected(AwardType awardType, CouponDetailsInfo couponDetailsInfo) {
                rewardListBean.setReward_name(couponDetailsInfo.getC_name());
                rewardListBean.setReward_type(LiveBoostListAwardTypeDialog.AwardType.COUPON.getType());
                InviteUserDetailsModel.RewardListBean.ExtendBean extendBean = new InviteUserDetailsModel.RewardListBean.ExtendBean();
                if (rewardListBean.getExtend() != null) {
                    extendBean.setMin_invite_num(rewardListBean.getExtend().getMin_invite_num());
                    extendBean.setWinner_num(rewardListBean.getExtend().getWinner_num());
                }
                InviteUserDetailsModel.RewardListBean.ExtendBean.CouponInfoBean couponInfoBean = new InviteUserDetailsModel.RewardListBean.ExtendBean.CouponInfoBean();
                couponInfoBean.setCoupon_code(couponDetailsInfo.getC_bid());
                couponInfoBean.setCoupon_name(couponDetailsInfo.getC_name());
                // c_type and c_state are parsed as longs, so both must be numeric strings.
                couponInfoBean.setCoupon_type(Long.parseLong(couponDetailsInfo.getC_type()));
                couponInfoBean.setResource_batch_md5(couponDetailsInfo.getC_bmd5());
                couponInfoBean.setStart_use_time(couponDetailsInfo.getC_starttime());
                couponInfoBean.setEnd_use_time(couponDetailsInfo.getC_endtime());
                couponInfoBean.setAvailable_time(couponDetailsInfo.getC_validtime());
                couponInfoBean.setState(Long.parseLong(couponDetailsInfo.getC_state()));
                extendBean.setCoupon_info(couponInfoBean);
                rewardListBean.setExtend(extendBean);
                // Clears the image so a picture left from an earlier award type is not shown for
                // the coupon.
                rewardListBean.setImg("");
                awardView.refreshAdapter();
            }
        }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void showSimpleDialog(String message, ActionListener actionListener, boolean cancelable) {
        // Dialog display is delegated to BoostListDialogHelper with this activity as host.
        BoostListDialogHelper.showRetryDialog(this, message, actionListener, cancelable);
    }

    @Override
    public void showConfirmDialog(String title, String message, ActionListener actionListener, boolean cancelable) {
        // Same delegation for title-and-message dialogs.
        BoostListDialogHelper.showErrorOrToast(this, title, message, actionListener, cancelable);
    }
}
