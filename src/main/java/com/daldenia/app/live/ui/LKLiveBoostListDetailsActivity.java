/*
 * Shows the boost list details: the presenter reads the launching extras and loads invite-user
 * details. Results arrive as a list of view-type items shown in a recycler. Rows of one view type
 * hold a nested list of reward items. The settings action opens the settings route for a result.
 * On return the screen either closes, passing that result back, or refreshes the list. setRoomInfo
 * decides whether the settings action is visible from the presenter's activity status and the
 * invite status. Loaded config opens a rules dialog.
 */
package com.daldenia.app.live.ui;

import dialog.ActionListener;
import com.daldenia.app.live.ui.mvp.BoostListDetailsDialogHelper;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actionbar.TextAction;
import app.common.TitleBarHelper;
import app.common2.DensityUtil;
import app.log.Logger;
import app.upload2.AwardType;

import com.blankj.utilcode.util.SpanUtils;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.daldenia.app.live.ui.dialog.BootstListSettingTipsDialog;
import com.daldenia.app.live.ui.dialog.LiveBoostListAwardTypeDialog;
import com.daldenia.app.live.ui.module.BoostListConfigModel;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.module.RewardListWrapper;
import com.daldenia.app.live.ui.mvp.IBoostListDetailsContract;
import com.daldenia.app.live.ui.mvp.LiveBoostListDetailsPresenter;
import com.daldenia.component.live.R;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import image.listener.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import router.Route;

import statusbar.StatusBarUtils;

import org.jetbrains.annotations.Nullable;

@Route(path = "live_invite_details")
public class LKLiveBoostListDetailsActivity extends BSBaseActivity<IBoostListDetailsContract.View, LiveBoostListDetailsPresenter>
        implements IBoostListDetailsContract.View {
    /**
     * Passed to the router in openSetting and matched in onActivityResult, so both must use this
     * same constant.
     */
    public static final int REQUEST_CODE_OPEN_SETTING = 1;
    public TitleBarLayout titleBar;

    public BBSRecyclerView2<InviteUserDetailsModel.ViewTypeProvider> recyclerView;
    public AwardListAdapter awardAdapter;
    public InviteUserDetailsModel details;
    public BoostListConfigModel configModel;
    public View settingButton;
    /**
     * Starts as CUSTOM and is not changed by anything in this class.
     */
    public LiveBoostListAwardTypeDialog.AwardType awardType = LiveBoostListAwardTypeDialog.AwardType.CUSTOM;

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_boostlist_details;
    }

    @Override
    public void bindData(@Nullable Bundle bundle) {
        super.bindData(bundle);
        // Arguments reach the presenter before the first details request, so the request can use
        // them.
        mPresenter.handleArguments(getIntent().getExtras());
        mPresenter.getInviteUserDetails();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        titleBar = findViewById(R.id.title_bar);
        StatusBarUtils.setStatusBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "助力榜", null, true);
        // The action's returned view is kept so setRoomInfo can show or hide it later.
        settingButton = titleBar.addAction(new TextAction("修改设置") {
            @Override
            public void performAction(View view) {
                openSetting();
            }

            @Override
            public View getActionView(ViewGroup parent) {
                View view = super.getActionView(parent);
                view.setPadding(DensityUtil.dp2px(15.0F), 0, DensityUtil.dp2px(15.0F), 0);
                return view;
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        // Hidden until setRoomInfo has seen the loaded details and decided whether editing is
        // allowed.
        settingButton.setVisibility(View.INVISIBLE);

        recyclerView = findViewById(R.id.bbs_recyclerView);
        // Refresh and load-more are both turned off. Only sendRequestData does work, and it
        // reloads the details through the presenter.
        recyclerView.setRecyclerAdapter(awardAdapter = new AwardListAdapter(mContext))
                .setRefreshEnabled(false)
                .setLoadMoreEnabled(false)
                .setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean bool, int currentPage) {
                        mPresenter.getInviteUserDetails();
                    }

                    @Override
                    public void sendRequestLoadMoreData(int currentPage) {
                    }
                })
                .build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_OPEN_SETTING && resultCode == RESULT_OK) {
            // When the settings screen returns with the boolean extra close set to true, this
            // screen passes the same result code and data back to its own caller and finishes. Any
            // other OK result refreshes the list in place.
            if (data != null && data.getBooleanExtra("close", false)) {
                Logger.debug("开关已关闭，返回上一页面");
                setResult(resultCode, data);
                finish();
            } else {
                recyclerView.onRefresh();
            }
        }
    }

    public void openSetting() {
        // The activity's own extras are forwarded unchanged, so the settings screen gets the same
        // arguments this screen was opened with.
        Router.getInstance()
                .build("live_invite_setting")
                .with(getIntent().getExtras())
                .navigation(mContext, REQUEST_CODE_OPEN_SETTING);
    }

    @Override
    public String getSettingCmd() {
        // Returns the same route string that openSetting navigates to.
        return "live_invite_setting";
    }

    @Override
    public LiveBoostListDetailsPresenter createPresenter() {
        return new LiveBoostListDetailsPresenter();
    }

    @Override
    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    @Override
    public void setRoomInfo(InviteUserDetailsModel model) {
        details = model;
        // The first check wins: an activity status of 23 or more hides the action before the model
        // is looked at. For example, status 22 with an invite status of 4 is still hidden by the
        // second check. Status 22 with any other invite status, or with no invite info, shows the
        // action.
        if (mPresenter.getActivityStatus() >= 23) {
            settingButton.setVisibility(View.INVISIBLE);
            return;
        }
        if (model != null && model.getInvite_info() != null
                && model.getInvite_info().getStatus() == 4) {
            settingButton.setVisibility(View.INVISIBLE);
        } else {
            settingButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getMyListSuccess(List<InviteUserDetailsModel.ViewTypeProvider> list) {
        // The success and finish calls are both made, so the list both shows its data and leaves
        // its loading state.
        recyclerView.getBbsExecuteListener().executeOnLoadDataSuccess(list);
        recyclerView.getBbsExecuteListener().executeOnLoadFinish();
    }

    @Override
    public void getMyListFailed(String msg) {
        showToast(msg);
        // A failed load still reports success with null data and then finishes loading, so the
        // list leaves its loading state after the toast.
        recyclerView.getBbsExecuteListener().executeOnLoadDataSuccess(null);
        recyclerView.getBbsExecuteListener().executeOnLoadFinish();
    }

    @Override
    public void getConfigInfoSuccess(BoostListConfigModel model) {
        configModel = model;
        BootstListSettingTipsDialog.Builder builder = new BootstListSettingTipsDialog.Builder();
        // The cast needs mContext to be an AppCompatActivity, or it throws ClassCastException. The
        // tips come from the loaded config model.
        builder.setTitle("使用须知").setRules(model.getTips())
                .build().show(((AppCompatActivity) mContext).getSupportFragmentManager(), null);
    }

    @Override
    public void getConfigInfoFailed(String msg) {
        showToast(msg);
    }

    public class AwardListAdapter extends KWRecyclerLoadMoreAdapter<InviteUserDetailsModel.ViewTypeProvider> {

        public AwardListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getRealItemViewType(int position) {
            // Each item reports its own view type, so the list can mix row kinds.
            return getData().get(position).getViewType();
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindRealViewHolder(holder, position);

            // Only reward-list holders get data here. Other holders are left to the superclass
            // bind, which runs first.
            if (holder instanceof RewardListViewHolder) {
                RewardListViewHolder rlvh = (RewardListViewHolder) holder;
                rlvh.setData((RewardListWrapper) getData().get(position));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            // view type of the reward list rows
            if (viewType == 131103) {
                return new RewardListViewHolder(LayoutInflater.from(context).inflate(R.layout.live_view_workbench_boostlist_details_award_list, parent, false));
            }
            return super.onCreateRealViewHolder(parent, viewType);
        }

        @Override
        public boolean needLoadMore() {
            // Load-more and the footer are both turned off, matching the recycler settings in
            // initView.
            return false;
        }

        @Override
        public boolean isFooterEnabled() {
            return false;
        }
    }

    public class RewardListViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView listView;
        public RewardItemAdapter adapter;
        public RewardListWrapper wrapper;

        public RewardListViewHolder(View itemView) {
            super(itemView);
            listView = itemView.findViewById(R.id.rv_content);
            // Nested scrolling is turned off so the inner reward list scrolls with the outer list
            // instead of on its own. It starts with an empty list until setData supplies the
            // wrapper's items.
            listView.setNestedScrollingEnabled(false);
            listView.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new RewardItemAdapter(mContext);
            adapter.setData(new ArrayList<InviteUserDetailsModel.RewardListBean>());
            listView.setAdapter(adapter);
        }

        /**
         * The inner adapter's list is replaced and fully redrawn on each bind. The wrapper is kept
         * on the holder.
         */
        public void setData(RewardListWrapper wrapper) {
            this.wrapper = wrapper;
            adapter.setData(wrapper.getList());
            adapter.notifyDataSetChanged();
        }

        public class RewardItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            public LayoutInflater inflater;
            public List<InviteUserDetailsModel.RewardListBean> items;

            public RewardItemAdapter(Context context) {
                inflater = LayoutInflater.from(context);
            }

            @Override
            @NonNull
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RewardItemViewHolder(inflater.inflate(R.layout.live_view_workbench_boostlistdetails_award_item, parent, false));
            }

            @Override
            public int getItemCount() {
                // A null list counts as zero items, so the adapter is usable before setData is
                // called.
                return items == null ? 0 : items.size();
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((RewardItemViewHolder) holder).bind(items.get(position), getItemCount(), position);
            }

            /**
             * Only stores the list; the caller must notify the adapter, as setData on the holder
             * does.
             */
            public void setData(List<InviteUserDetailsModel.RewardListBean> items) {
                this.items = items;
            }
        }

        public class RewardItemViewHolder extends RecyclerView.ViewHolder {

            public View typeLayout;
            public ImageView awardImage, awardIcon;
            public TextView typeText, titleText, minInviteText;
            public View divider;
            public InviteUserDetailsModel.RewardListBean rewardBean;

            public RewardItemViewHolder(View itemView) {
                super(itemView);
                typeLayout = itemView.findViewById(R.id.ll_award_type);
                awardImage = itemView.findViewById(R.id.iv_award_img);
                awardIcon = itemView.findViewById(R.id.iv_award_icon);
                typeText = itemView.findViewById(R.id.tv_award_type);
                titleText = itemView.findViewById(R.id.tv_award_title);
                minInviteText = itemView.findViewById(R.id.tv_min_invite_num);
                divider = itemView.findViewById(R.id.v_line);
            }

            public void bind(InviteUserDetailsModel.RewardListBean rewardBean, int count, int position) {
                this.rewardBean = rewardBean;
                // The type label, icon and colors come from the row's position, not from the
                // reward's own type. The reward type only chooses the image placeholder below.
                AwardType type = AwardType.getAwardType(position);

                int placeholder = R.drawable.ls_default_icon;
                // Only custom rewards pass their image URL to the loader. Red packet and coupon
                // rewards pass an empty string with their own placeholder. Any other type uses the
                // default icon.
                String url = "";
                if (rewardBean.getReward_type() == LiveBoostListAwardTypeDialog.AwardType.CUSTOM.getType()) {
                    placeholder = R.drawable.live_boostlist_award_type_custom_placeholder;
                    url = rewardBean.getImg();
                }
                if (rewardBean.getReward_type() == LiveBoostListAwardTypeDialog.AwardType.REDPACKET.getType()) {
                    placeholder = R.drawable.live_boostlist_award_type_redpackage_placeholder;
                }
                if (rewardBean.getReward_type() == LiveBoostListAwardTypeDialog.AwardType.COUPON.getType()) {
                    placeholder = R.drawable.live_boostlist_award_type_coupon_placeholder;
                }
                ImageLoader2.display(url, awardImage, placeholder, null);

                Drawable background = mContext.getResources().getDrawable(R.drawable.live_boostlist_award_type_background);
                // The shared background drawable is tinted with the position type's color in
                // SRC_IN mode, so the shape keeps its outline and takes that color.
                background.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(type.typeBackgroudColor), PorterDuff.Mode.SRC_IN));
                typeLayout.setBackground(background);
                awardIcon.setImageResource(type.icon);
                typeText.setText(type.value);
                typeText.setTextColor(mContext.getResources().getColor(type.typeTextColor));

                titleText.setText(rewardBean.getReward_name());
                // The invite line appears only when the minimum invite count is above zero. For
                // example, a minimum of 3 and 2 winners gives the two numbers in red and the other
                // text in grey. Otherwise the line is cleared, because holders are reused and
                // could show stale text.
                if (rewardBean.getExtend().getMin_invite_num() > 0) {
                    SpanUtils.with(minInviteText).append("最少邀请")
                            .append(String.format("%d", rewardBean.getExtend().getMin_invite_num())).setForegroundColor(Color.parseColor("#FFFF5747"))
                            .append("人").append("·").setForegroundColor(Color.parseColor("#FF666666"))
                            .append(String.format("%d", rewardBean.getExtend().getWinner_num())).setForegroundColor(Color.parseColor("#FFFF5747"))
                            .append("人可中奖").setForegroundColor(Color.parseColor("#FF666666"))
                            .create();
                } else {
                    minInviteText.setText("");
                }

                // The divider is hidden only under the last row. With 3 items, position 2 gives 3
                // == 3, so the divider is gone; positions 0 and 1 show it.
                if (count == position + 1) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void showSimpleDialog(String message, ActionListener listener, boolean cancelable) {
        // Simple messages from the presenter are shown as a retry dialog through this screen's
        // helper.
        BoostListDetailsDialogHelper.showRetryDialog(this, message, listener, cancelable);
    }

    @Override
    public void showConfirmDialog(String title, String content, ActionListener listener, boolean cancelable) {
        // Confirm requests go to this screen's helper's error-or-toast path.
        BoostListDetailsDialogHelper.showErrorOrToast(this, title, content, listener, cancelable);
    }
}
