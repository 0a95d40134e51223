/*
 * Screen for managing live-room coupons, shown as one list whose rows are rebuilt by buildSendList
 * each time handleRequestResult runs. The rows are a hint, the coupons the presenter holds, an
 * add-coupon row, a more-settings switch and a before-live row. initData reads the activity
 * parameters from intent string extras. bindData posts a task on MainHandler that moves
 * activityStatus to 11 at the start time, then asks the presenter to load coupons. Row taps call
 * the presenter to load, cancel, send or refresh coupons, and results come back through
 * handleRequestResult or setTicketStatus, which replace the list data. Subclasses supply the
 * presenter type through getPresenterType.
 */
package com.daldenia.app.live.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album.RecyclerSpacingDecoration;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.daldenia.app.live.ui.api.LiveActivityApi;
import com.daldenia.app.live.ui.dialog.LiveSendCouponSelectCouponDialog;
import com.daldenia.app.live.ui.module.LiveSendModels;
import com.daldenia.app.live.ui.mvp.LiveSendCouponContract;
import com.daldenia.app.live.ui.mvp.LiveSendCouponPresenter;
import com.daldenia.component.live.R;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import app.common.TitleBarHelper;

import app.common2.DensityUtil;

import statusbar.StatusBarUtils;

import handler.MainHandler;

import popup.CommonPopupWindow;

/**
 * 发优惠券页面
 */
public abstract class LiveSendCouponActivity
        extends LKLiveBaseActivity<LiveSendCouponContract.View, LiveSendCouponPresenter>
        implements LiveSendCouponContract.View, LiveSendCouponSelectCouponDialog.CouponSelectListener {

    public TitleBarLayout titleBar;
    /**
     * Holds the ViewTypeProvider rows produced by buildSendList; a pull-to-refresh triggers a new
     * coupon load.
     */
    public BBSRecyclerView2<LiveSendModels.ViewTypeProvider> recyclerView;
    public SendCouponAdapter adapter;

    // 用于区分是直播前还是直播后
    public int activityStatus;
    //活动ID
    public String activityId;
    //直播开始时间
    public long startTime;
    //创建 Presenter 时使用的 token
    public String token;
    //直播开始时切换状态的任务
    private Runnable startRunnable;

    @Override
    public int getLayoutId() {
        return R.layout.live_send_coupon_layout;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar = findViewById(com.daldenia.component.R.id.title_bar);
        StatusBarUtils.setStatusBarWithTitleBar(this, titleBar, com.daldenia.component.R.drawable.titlebar_gradient_bg, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "直播间发券", null, true);
        recyclerView = findViewById(R.id.bbs_recyclerView);
        adapter = new SendCouponAdapter(mContext);
        // Refresh is on and load-more is off. Each refresh reloads the whole coupon list for
        // activityId and ignores the page number.
        recyclerView.setBbsAdapter(adapter)
                .setRefreshEnabled(true)
                .setLoadMoreEnabled(false)
                .setItemDecoration(new RecyclerSpacingDecoration(DensityUtil.dip2px(mContext, 10.0F)))
                .setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean isRefresh, int pageNum) {
                        mPresenter.loadCoupons(activityId);
                    }

                    @Override
                    public void sendRequestLoadMoreData(int pageNum) {

                    }
                }).build();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle bundle) {
        super.initData(savedInstanceState, bundle);
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        // The three parses share one try block, so the first failure stops the rest. For example,
        // if activity_status is missing, new Integer(null) throws, activityStatus and startTime
        // keep 0, and activityId is already set. token is read before the try, so it is set in any
        // case.
        try {
            activityId = intent.getStringExtra("activity_id");
            activityStatus = new Integer(intent.getStringExtra("activity_status"));
            startTime = new Long(intent.getStringExtra("start_time"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // Only while activityStatus is below 11 is a task posted to switch it to 11 once the start
        // time is reached.
        if (activityStatus < 11) {
            // startTime is in seconds, so it is scaled to milliseconds before the current time is
            // subtracted. A start 60 s ahead gives about 60000 ms. A past start, or the default 0
            // left by a failed parse, clamps to 0, so the task runs on the next message loop.
            long toStart = Math.max(0L, startTime * 1000L - System.currentTimeMillis());
            if (toStart >= 0L) {
                startRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Setting the status to 11 and then rebuilding the list re-renders the
                        // add-coupon and before-live rows with the new status, and from then on
                        // checkEditable refuses changes.
                        activityStatus = 11;
                        handleRequestResult(false);
                    }
                };
                MainHandler.getInstance().postDelayed(startRunnable, toStart);
            }
        }
        // Builds the fixed rows at once from whatever the presenter already holds, before
        // loadCoupons returns any data.
        handleRequestResult(false);
        mPresenter.loadCoupons(activityId);
    }

    @Override
    public void onDestroy() {
        // Removes the pending start task so it cannot fire after the activity is gone and touch
        // recyclerView.
        if (startRunnable != null) {
            MainHandler.getInstance().removeCallbacks(startRunnable);
            startRunnable = null;
        }
        super.onDestroy();
    }

    /**
     * Replaces the whole list with a freshly built one. finishRequest is called only for a
     * load-more result; every call in this class passes false.
     */
    @Override
    public void handleRequestResult(boolean isLoadMore) {
        List<LiveSendModels.ViewTypeProvider> list = buildSendList();
        recyclerView.getBbsExecuteListener().setRequestData(list);
        if (isLoadMore) {
            recyclerView.getBbsExecuteListener().finishRequest();
        }
    }

    public abstract String getPresenterType();

    @Override
    public LiveSendCouponPresenter createPresenter() {
        // Uses the token read in initData; if this runs before initData, the presenter receives a
        // null token.
        return new LiveSendCouponPresenter(getPresenterType(), token);
    }

    @Override
    public void onLiveSendCouponSelectCouponDialogCallback(CouponDetailsInfo couponDetailsInfo) {
        mPresenter.showCouponDetails(couponDetailsInfo);
    }

    /**
     * The flag is not used; the list is rebuilt from the presenter's current state.
     */
    @Override
    public void setTicketStatus(boolean z) {
        handleRequestResult(false);
    }

    /**
     * Rows always come in this order: hint, coupons, add-coupon, more-settings, before-live. A
     * null or empty coupon list leaves four rows; two coupons give six, with the before-live row
     * at index 5.
     */
    public final List<LiveSendModels.ViewTypeProvider> buildSendList() {
        List<LiveSendModels.ViewTypeProvider> list = new ArrayList<>();
        list.add(new LiveSendModels.StatusHint("发到直播间后用户可直接领取，领完即止；券数量及使用规则可在优惠券管理菜单进行设置"));
        List<LiveSendModels.SendCoupon> couponList = mPresenter.getCouponList();
        if (couponList != null && !couponList.isEmpty()) {
            list.addAll(couponList);
        }
        // The add-coupon row carries whether activityStatus has reached 11.
        list.add(new LiveSendModels.AddCoupon(activityStatus >= 11));
        list.add(new LiveSendModels.MoreSetting(mPresenter.isCouponOn()));
        list.add(mPresenter.getBeforeLiveSendCoupon());
        return list;
    }

    /**
     * Maps each row model to its own layout and holder class, and binds taps to presenter calls or
     * coupon pickers.
     */
    public class SendCouponAdapter
            extends KWRecyclerLoadMoreAdapter<LiveSendModels.ViewTypeProvider> {

        public SendCouponAdapter(Context context) {
            super(context);
        }

        /**
         * The view type comes from each model's getViewType, so the constants in
         * onCreateRealViewHolder must equal those values.
         */
        @Override
        public int getRealItemViewType(int position) {
            return getData().get(position).getViewType();
        }

        /**
         * Each known view type inflates its own layout into a dedicated holder class. Any other
         * value falls through to the base adapter.
         */
        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 131103) {
                return new StatusHintViewHolder(context,
                        LayoutInflater.from(context).inflate(R.layout.live_send_coupon_status_hint,
                                parent, false));
            }
            if (viewType == 131119) {
                return new CouponViewHolder(context,
                        LayoutInflater.from(context).inflate(R.layout.live_send_coupon_coupon,
                                parent, false));
            }
            if (viewType == 131135) {
                return new AddCouponViewHolder(context,
                        LayoutInflater.from(context).inflate(R.layout.live_send_coupon_add_coupon,
                                parent, false));
            }
            if (viewType == 131151) {
                return new MoreSettingViewHolder(context,
                        LayoutInflater.from(context).inflate(R.layout.live_send_coupon_more_setting,
                                parent, false));
            }
            if (viewType == 131167) {
                return new BeforeLiveSendViewHolder(context,
                        LayoutInflater.from(context).inflate(R.layout.live_before_live_send_coupon,
                                parent, false));
            }
            return super.onCreateRealViewHolder(parent, viewType);
        }

        @Override
        public void onBindRealViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the holder class. Each branch casts the item at position to the
            // matching model, which holds because holder and model were both chosen from the same
            // view type.
            super.onBindRealViewHolder(holder, position);
            if (holder instanceof StatusHintViewHolder) {
                RecyclerViewHolder realHolder = (RecyclerViewHolder) holder;
                LiveSendModels.StatusHint hint = (LiveSendModels.StatusHint) getData().get(position);
                TextView text = (TextView) realHolder.getView(R.id.tv_send_coupon_status_hint);
                text.setText(hint.hint);
                return;
            }
            if (holder instanceof CouponViewHolder) {
                RecyclerViewHolder realHolder = (RecyclerViewHolder) holder;
                final LiveSendModels.SendCoupon coupon = (LiveSendModels.SendCoupon) getData().get(
                        position);
                TextView name = (TextView) realHolder.getView(R.id.tv_send_coupon_name);
                name.setText(coupon.getCoupon_name());
                TextView remain = (TextView) realHolder.getView(R.id.tv_send_coupon_remain_count);
                // Remaining count is issue_num minus issued_num; for example 100 and 30 show 70.
                remain.setText(String.format("%s",
                        coupon.getIssue_num() - coupon.getIssued_num()));
                TextView issueNum = (TextView) realHolder.getView(R.id.tv_send_coupon_count);
                issueNum.setText(String.format("%s", coupon.getIssue_num()));
                View delete = realHolder.getView(R.id.tv_send_coupon_delete);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancels this one coupon by its code; the row disappears only after the
                        // presenter reports back and the list is rebuilt.
                        mPresenter.cancelCoupon(coupon.getCoupon_code());
                    }
                });
                return;
            }
            if (holder instanceof AddCouponViewHolder) {
                RecyclerViewHolder realHolder = (RecyclerViewHolder) holder;
                // Tapping opens the coupon picker. A null result shows nothing; otherwise a
                // confirmation dialog opens, titled with the coupon name.
                realHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveActivityApi.pickCoupon(SendCouponAdapter.this.context
                            , new LiveActivityApi.ItemCallback<CouponDetailsInfo>() {
                                @Override
                                public void onItemResult(CouponDetailsInfo couponDetailsInfo) {
                                    if(null != couponDetailsInfo){
                                        LiveSendCouponSelectCouponDialog.Builder builder = new LiveSendCouponSelectCouponDialog.Builder();
                                        builder.setTitle(couponDetailsInfo.getC_name());
                                        builder.setCoupon(couponDetailsInfo);
                                        LiveSendCouponSelectCouponDialog dialog = builder.build();
                                        dialog.show(LiveSendCouponActivity.this.getSupportFragmentManager(), null);
                                    }
                                }
                            });
                    }
                });
                return;
            }
            if (holder instanceof MoreSettingViewHolder) {
                RecyclerViewHolder realHolder = (RecyclerViewHolder) holder;
                final LiveSendModels.MoreSetting setting = (LiveSendModels.MoreSetting) getData().get(
                        position);
                final ImageView ticketSwitch = (ImageView) realHolder.getView(R.id.img_send_coupon_decoration_ticket_switch);
                ticketSwitch.setImageResource(setting.switchOn ? R.drawable.live_workbench_home_ticket_big_on : R.drawable.live_workbench_home_ticket_big_off);
                // The icon only mirrors setting.switchOn; a tap asks the presenter to refresh
                // coupons instead of flipping local state.
                ticketSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.refreshCoupons();
                    }
                });
                return;
            }
            if (holder instanceof BeforeLiveSendViewHolder) {
                final BeforeLiveSendViewHolder realHolder = (BeforeLiveSendViewHolder) holder;
                final LiveSendModels.BeforeLiveSendCoupon beforeLiveSendCoupon = (LiveSendModels.BeforeLiveSendCoupon) getData().get(
                        position);
                final ImageView switchIcon = (ImageView) realHolder.getView(R.id.img_before_live_send_coupon_switch);
                View subscribeView = realHolder.getView(R.id.cl_subscribe);
                View shareView = realHolder.getView(R.id.cl_share);
                // switchOn shows or hides the subscribe row, the share row and both divider lines
                // together.
                if (beforeLiveSendCoupon.switchOn) {
                    switchIcon.setImageResource(R.drawable.live_workbench_home_ticket_big_on);
                    subscribeView.setVisibility(View.VISIBLE);
                    shareView.setVisibility(View.VISIBLE);
                    realHolder.getView(R.id.view_line2).setVisibility(View.VISIBLE);
                    realHolder.getView(R.id.view_line1).setVisibility(View.VISIBLE);
                } else {
                    switchIcon.setImageResource(R.drawable.live_workbench_home_ticket_big_off);
                    shareView.setVisibility(View.GONE);
                    subscribeView.setVisibility(View.GONE);
                    realHolder.getView(R.id.view_line2).setVisibility(View.GONE);
                    realHolder.getView(R.id.view_line1).setVisibility(View.GONE);
                }
                // After the start the switch is dimmed to 0.6 alpha. It still takes taps, but
                // checkEditable rejects them with a toast.
                if (activityStatus >= 11) {
                    switchIcon.setAlpha(0.6f);
                } else {
                    switchIcon.setAlpha(1.0f);
                }
                switchIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkEditable()) {
                            return;
                        }
                        // The model is toggled in place. Turning it off collects the codes of
                        // whichever of the two coupons are set and cancels them in one presenter
                        // call, joined with commas (for example "A,B"). Turning it on, or turning
                        // it off with nothing set, only redraws the list locally.
                        beforeLiveSendCoupon.switchOn = !beforeLiveSendCoupon.switchOn;
                        if (!beforeLiveSendCoupon.switchOn) {
                            List<String> couponCodeList = new ArrayList<>();
                            if (beforeLiveSendCoupon.subscribeCoupon != null) {
                                couponCodeList.add(beforeLiveSendCoupon.subscribeCoupon.getCoupon_code());
                            }
                            if (beforeLiveSendCoupon.shareCoupon != null) {
                                couponCodeList.add(beforeLiveSendCoupon.shareCoupon.getCoupon_code());
                            }
                            if (!couponCodeList.isEmpty()) {
                                mPresenter.cancelCoupon(TextUtils.join(",", couponCodeList));
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                TextView subscribeCouponName = (TextView) realHolder.getView(R.id.tv_subscribe_coupon);
                TextView shareCouponName = (TextView) realHolder.getView(R.id.tv_share_coupon);
                // An unset coupon shows the placeholder text with the view unselected; a set one
                // shows its name with the view selected, which lets the layout style the two
                // states differently.
                if (beforeLiveSendCoupon.subscribeCoupon == null) {
                    subscribeCouponName.setText("去设置");
                    subscribeCouponName.setSelected(false);
                } else {
                    subscribeCouponName.setText(beforeLiveSendCoupon.subscribeCoupon.getCoupon_name());
                    subscribeCouponName.setSelected(true);
                }
                if (beforeLiveSendCoupon.shareCoupon == null) {
                    shareCouponName.setText("去设置");
                    shareCouponName.setSelected(false);
                } else {
                    shareCouponName.setText(beforeLiveSendCoupon.shareCoupon.getCoupon_name());
                    shareCouponName.setSelected(true);
                }
                final View subscribeMark = realHolder.getView(R.id.iv_subscribe_mark);
                View markSubscribe = realHolder.getView(R.id.view_subscribe_mark);
                // The tap target is view_subscribe_mark, but the popup is anchored on
                // iv_subscribe_mark; the share pair below works the same way.
                markSubscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMarkPopup(subscribeMark, "直播预告期间，订阅提醒后送券");
                    }
                });

                final View shareMark = realHolder.getView(R.id.iv_mark_share);
                View markShare = realHolder.getView(R.id.view_share_mark);
                markShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMarkPopup(shareMark, "直播预告期间，分享后送券");
                    }
                });

                // Type 1 for the subscribe row and 2 for the share row is passed on unchanged to
                // sendCouponToUser.
                subscribeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCoupon(1);
                    }
                });
                shareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCoupon(2);
                    }
                });
                return;
            }
        }

        /**
         * 弹出提示
         */
        public void showMarkPopup(View anchor, String msg) {
            // Shows a one-line tip above anchor. x centres the popup horizontally on the anchor: a
            // 300 px popup over a 40 px anchor gives x = -(300 - 40) / 2 = -130. y moves it up by
            // the anchor's height plus the popup's own height.
            LayoutInflater inflater =
                    LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.live_send_coupon_mark_pop_window,
                    null);
            TextView tvContent = layout.findViewById(R.id.tv_title);
            tvContent.setText(msg);
            CommonPopupWindow popupWindow = new CommonPopupWindow.Builder(LiveSendCouponActivity.this)
                    .setView(layout).create();
            int x = - (popupWindow.getWidth() - anchor.getWidth()) / 2;
            int y = -(anchor.getHeight() + popupWindow.getHeight());
            popupWindow.showAtAnchor(anchor, x, y);
        }

        private void onCouponSelected(int type, CouponDetailsInfo couponDetailsInfo) {
            // A null result from the picker sends nothing.
            if (couponDetailsInfo != null) {
                mPresenter.sendCouponToUser(couponDetailsInfo,type);
            }
        }


        //指定优惠券，手动选择发送不同的优惠券
        public void selectCoupon(final int selectCouponType) {
            // Refuses after the start before opening the picker; the lambda keeps selectCouponType
            // for the callback.
            if (!checkEditable()) {
                return;
            }
            LiveActivityApi.pickCoupon(LiveSendCouponActivity.this, (CouponDetailsInfo couponDetailsInfo) -> onCouponSelected(selectCouponType,couponDetailsInfo));
        }

        /**
         * Uses the same threshold of 11 that the task posted in bindData sets, and shows a toast
         * when it refuses.
         */
        public boolean checkEditable() {
            if (activityStatus >= 11) {
                showToast("直播开始后不可修改");
                return false;
            } else {
                return true;
            }
        }

        // 是否需要加载更多，默认不需要
        @Override
        public boolean needLoadMore() {
            return false;
        }

        @Override
        public boolean isFooterEnabled() {
            return false;
        }
    }

    /**
     * Empty subclasses of RecyclerViewHolder. onBindRealViewHolder checks which of these classes a
     * holder is to decide how to bind its row.
     */
    public static class StatusHintViewHolder extends RecyclerViewHolder {

        public StatusHintViewHolder(Context context, View view) {
            super(context, view);
        }
    }

    public static class CouponViewHolder extends RecyclerViewHolder {

        public CouponViewHolder(Context context, View view) {
            super(context, view);
        }
    }

    public static class AddCouponViewHolder extends RecyclerViewHolder {

        public AddCouponViewHolder(Context context, View view) {
            super(context, view);
        }
    }

    public static class MoreSettingViewHolder extends RecyclerViewHolder {

        public MoreSettingViewHolder(Context context, View view) {
            super(context, view);
        }
    }

    public static class BeforeLiveSendViewHolder extends RecyclerViewHolder {

        public BeforeLiveSendViewHolder(Context context, View view) {
            super(context, view);
        }
    }
}
