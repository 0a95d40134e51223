/*
 * Shows a refreshable list of award groups, where each row gives an award's tier badge and name
 * and nests a list of users' reward records under it. The base class drives loading and
 * refreshing. The presenter is built in createPresenter from three intent extras and fills the
 * adapter's data, and update redraws the whole list. AwardRecordAdapter makes one
 * AwardGroupViewHolder per group, whose AwardGroupItemAdapter turns each record into a row through
 * a short-lived AwardRecordViewHolder. Taps on a row's action button go back to the presenter,
 * which is why it is handed down through every adapter and holder.
 */
package com.daldenia.app.live.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.upload2.AwardRecordItem;
import app.upload2.AwardType;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.component.view.xlinearlayout.ItemAdapter2;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.daldenia.app.live.ui.module.LiveBoostAwardResult;
import com.daldenia.app.live.ui.mvp.LiveBoostAwardRecordPresenter;
import com.daldenia.app.live.ui.mvp.LiveBoostRecordContract;
import com.daldenia.component.live.R;

import app.config4.AppConfig;

import image.listener.ImageLoader2;

import org.jetbrains.annotations.NotNull;

import router.Route;

import statusbar.StatusBarUtils;

import app.common.TitleBarHelper;

/**
 * Acts both as the list screen and as the contract View the presenter calls back into; it declares
 * no fields of its own, so all list state lives in the base class and the presenter.
 */
@Route(path = "live_b2c_b_invitelist_award")
public class LKLiveBoostListAwardRecordActivity extends BaseRecyclerRefreshActivity<LiveBoostRecordContract.View, LiveBoostAwardRecordPresenter, AwardRecordItem> implements LiveBoostRecordContract.View {

    /**
     * Each extra is read as a String; getStringExtra gives null for a missing key, and that null
     * is passed on to the presenter as is.
     */
    @Override
    public LiveBoostAwardRecordPresenter createPresenter() {
        String leaders = getIntent().getStringExtra("token");
        String activityId = getIntent().getStringExtra("activityId");
        String scene = getIntent().getStringExtra("scene");
        return new LiveBoostAwardRecordPresenter(leaders, activityId, scene);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list's adapter is made with the content view, before the presenter: it gets it here.
        ((AwardRecordAdapter) getRecyclerAdapter()).presenter = mPresenter;
        // 0xFF is full alpha, so the gradient title background is drawn fully opaque.
        StatusBarUtils.setTitleBarBackgroundWithAlpha(this, getTitleBarLayout(), R.drawable.titlebar_gradient_bg, 0xFF, true);
        TitleBarHelper.initTitleBarWithBackPress(getTitleBarLayout(), this, "奖品发放记录", null, true);
    }

    /**
     * Contract callback that redraws every group row rather than a range; it does nothing if the
     * adapter has not been made yet.
     */
    @Override
    public void update() {
        if (getRecyclerAdapter() != null) {
            getRecyclerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new AwardRecordAdapter(mContext, mPresenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_boostlist_record;
    }

    /**
     * Top-level adapter with one item per AwardRecordItem, each shown as a group header plus its
     * nested records.
     */
    public static class AwardRecordAdapter extends AbsAdapter<AwardRecordItem> {
        public Context context;
        public LiveBoostRecordContract.Actions presenter;

        public AwardRecordAdapter(Context context, LiveBoostRecordContract.Actions presenter) {
            this.context = context;
            this.presenter = presenter;
        }

        /**
         * Returning the position gives every row its own view type, so a holder is only reused for
         * the same position and each group keeps its own nested adapter.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * The cast holds because onCreateViewHolder only ever makes AwardGroupViewHolder.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((AwardGroupViewHolder) holder).bindData(context, getItem(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AwardGroupViewHolder(presenter, context, LayoutInflater.from(context).inflate(R.layout.live_boostlist_award_record_group_item, parent, false));
        }

        /**
         * The nested adapter is created once per holder here and refilled with the group's records
         * on each bind.
         */
        public static class AwardGroupViewHolder extends RecyclerView.ViewHolder {
            public XLinearLayout recordList;
            public LiveBoostRecordContract.Actions presenter;

            public TextView awardNameText;
            public View awardTypeLayout;
            public ImageView awardIcon;
            public TextView awardTypeText;

            public AwardGroupItemAdapter itemAdapter;

            public AwardGroupViewHolder(LiveBoostRecordContract.Actions presenter, Context context, @NonNull @NotNull View itemView) {
                super(itemView);
                recordList = itemView.findViewById(R.id.xll_records);
                awardNameText = itemView.findViewById(R.id.tv_live_boost_award_name);
                awardTypeLayout = itemView.findViewById(R.id.ll_award_type);
                awardIcon = itemView.findViewById(R.id.iv_award_icon);
                awardTypeText = itemView.findViewById(R.id.tv_award_type);
                // The nested adapter is given the presenter so that record rows can report button
                // taps.
                itemAdapter = new AwardGroupItemAdapter(presenter, context);
                recordList.setAdapter(itemAdapter);
            }

            public void bindData(Context context, AwardRecordItem awardItem) {
                // Reward levels count from 1 while AwardType is looked up from 0, so level 1 takes
                // index 0.
                AwardType awardType = AwardType.getAwardType(awardItem.getReward().getLevel() - 1);
                Drawable drawable = context.getResources().getDrawable(R.drawable.live_boostlist_award_type_background);
                // SRC_IN keeps the background drawable's shape and paints it entirely in this
                // award type's background color.
                drawable.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(awardType.typeBackgroudColor), PorterDuff.Mode.SRC_IN));
                awardTypeLayout.setBackground(drawable);
                awardIcon.setImageResource(awardType.icon);
                awardTypeText.setText(awardType.value);
                awardTypeText.setTextColor(context.getResources().getColor(awardType.typeTextColor));
                awardNameText.setText(awardItem.getReward().getReward_name());
                // The group's records replace the nested adapter's data, and notifyDataSetChanged
                // then rebuilds the nested rows.
                itemAdapter.setData(awardItem.getList());
                itemAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Binds one reward record row; AwardGroupItemAdapter.getView builds it anew for each row
         * rather than keeping it with the view.
         */
        public static class AwardRecordViewHolder extends RecyclerView.ViewHolder {
            public LiveBoostRecordContract.Actions presenter;

            public View divider;
            public ImageView avatarImage;
            public TextView nameText;
            public TextView phoneText;
            public TextView shopText;
            public TextView checkButton;
            public TextView checkStateText;

            public ViewGroup addressLayout;
            public TextView addressNameText;
            public TextView addressPhoneText;
            public TextView addressDetailText;

            public AwardRecordViewHolder(LiveBoostRecordContract.Actions presenter, @NonNull View itemView) {
                super(itemView);
                this.presenter = presenter;
                divider = itemView.findViewById(R.id.divider);
                avatarImage = itemView.findViewById(R.id.img_live_boost_avatar);
                nameText = itemView.findViewById(R.id.tv_live_boost_name);
                phoneText = itemView.findViewById(R.id.tv_live_boost_phone);
                shopText = itemView.findViewById(R.id.tv_live_boost_shop_name);
                checkButton = itemView.findViewById(R.id.tv_live_boost_award_check);
                checkStateText = itemView.findViewById(R.id.tv_live_boost_award_check_state);
                addressLayout = itemView.findViewById(R.id.live_lottery_history_item_address_info);
                addressNameText = itemView.findViewById(R.id.tv_address_name);
                addressPhoneText = itemView.findViewById(R.id.tv_address_phone);
                addressDetailText = itemView.findViewById(R.id.tv_address_text);
            }

            /**
             * Records with reward type 1 go to onAwardDetails and every other type goes to
             * onAwardClick; both receive the whole ListBean, not just the record.
             */
            private void onRewardButtonClick(LiveBoostAwardResult.ListBean.RecordBean recordBean, LiveBoostAwardResult.ListBean bean, View v) {
                if (recordBean.getReward_type() == 1) {
                    presenter.onAwardDetails(bean);
                } else {
                    presenter.onAwardClick(bean);
                }
            }

            /**
             * The position is the row's index inside its group, so only the first record of each
             * group shows the divider.
             */
            public void bindRecord(Context context, LiveBoostAwardResult.ListBean bean, int position) {
                if (position == 0) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }
                nameText.setText(bean.getUser_info().getNick_name());
                phoneText.setText(bean.getUser_info().getPhone());
                ImageLoader2.loadImageWithPlaceholder(bean.getUser_info().getAvatar(), avatarImage, R.drawable.def_avatar, null);
                // A null tenant gives an empty name, which hides the shop line below.
                String shopName = bean.getTenant_info() != null ? bean.getTenant_info().getTenant_name() : "";
                if (AppConfig.isTlrApp() && !TextUtils.isEmpty(shopName)) {
                    String textContent = String.format("来自 %s", shopName);
                    SpannableString fromShop = new SpannableString(textContent);
                    // Bolding starts at index 3, just past the two-character prefix and its space,
                    // so only the shop name is bold: for "Abc" the text "来自 Abc" has length 6 and
                    // indexes 3 to 6 are bold.
                    fromShop.setSpan(new StyleSpan(Typeface.BOLD), 3, textContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    shopText.setText(fromShop);
                    shopText.setVisibility(View.VISIBLE);
                } else {
                    shopText.setVisibility(View.GONE);
                }

                // Missing record or reward objects are swapped for empty beans, so the status
                // checks below run without null checks and the click handler always has a record.
                LiveBoostAwardResult.ListBean.RecordBean record = bean.getRecord() != null ? bean.getRecord() : new LiveBoostAwardResult.ListBean.RecordBean();
                LiveBoostAwardResult.ListBean.RewardBean reward = bean.getReward() != null ? bean.getReward() : new LiveBoostAwardResult.ListBean.RewardBean();
                // The listener is set on every bind, even when the button ends up hidden, and
                // captures this row's record and bean.
                checkButton.setOnClickListener((v) -> onRewardButtonClick(record, bean, v));
                // Reward type 1 with grant type 2 shows only the state label, "已发奖" for status 5
                // and "待发奖" for any other status, and hides the button.
                if (record.getReward_type() == 1 && reward.getGrant_reward_type() == 2) {
                    checkStateText.setVisibility(View.VISIBLE);
                    checkButton.setVisibility(View.GONE);
                    if (record.getStatus() == 5) {
                        checkStateText.setText("已发奖");
                    } else {
                        checkStateText.setText("待发奖");
                    }
                } else if (record.getReward_type() == 1 && reward.getGrant_reward_type() == 3 && record.getStatus() == 2) {
                    checkStateText.setVisibility(View.GONE);
                    checkButton.setVisibility(View.VISIBLE);
                    checkButton.setText("发奖核销");
                } else {
                    // In the general case, statuses 3 and 4 show "发奖核销", 6 shows "重新发放", and any
                    // other status hides the button. The label appears only for status 5, so a
                    // button and a label are never shown together here.
                    if (record.getStatus() == 3 || record.getStatus() == 4) {
                        checkButton.setVisibility(View.VISIBLE);
                        checkButton.setText("发奖核销");
                    } else if (record.getStatus() == 6) {
                        checkButton.setVisibility(View.VISIBLE);
                        checkButton.setText("重新发放");
                    } else {
                        checkButton.setVisibility(View.GONE);
                    }
                    if (record.getStatus() == 5) {
                        checkStateText.setVisibility(View.VISIBLE);
                        checkStateText.setText("已发奖");
                    } else {
                        checkStateText.setVisibility(View.GONE);
                    }
                }

                // 收货地址
                if (1 == record.getReward_type() && reward.getGrant_reward_type() == 3) {
                    // The address block appears only for reward type 1 with grant type 3, the same
                    // pair that can show the "发奖核销" button at status 2.
                    addressLayout.setVisibility(View.VISIBLE);
                    // All three receiver fields must be non-empty. If any is empty, the block
                    // shows the "待补充收货信息" placeholder, clears the phone and hides the detail line.
                    if (TextUtils.isEmpty(record.getReceiver()) ||
                            TextUtils.isEmpty(record.getReceiver_phone()) ||
                            TextUtils.isEmpty(record.getReceiver_addr_detail())) {
                        addressNameText.setText("待补充收货信息");
                        addressPhoneText.setText("");
                        addressDetailText.setVisibility(View.GONE);
                    } else {
                        addressNameText.setText(record.getReceiver());
                        addressPhoneText.setText(record.getReceiver_phone());
                        addressDetailText.setVisibility(View.VISIBLE);
                        addressDetailText.setText(record.getReceiver_addr_detail());
                    }
                } else {
                    addressLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Fills an XLinearLayout with one record row per ListBean, passing the row layout to its base
     * class.
     */
    public static class AwardGroupItemAdapter extends ItemAdapter2<LiveBoostAwardResult.ListBean> {
        public LiveBoostRecordContract.Actions presenter;

        public AwardGroupItemAdapter(LiveBoostRecordContract.Actions presenter, Context context) {
            super(context, R.layout.live_boostlist_award_record_item);
            this.presenter = presenter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent, boolean inflated) {
            // A new holder wraps convertView on every call and only finds and binds its child
            // views; the returned view is what the list shows.
            AwardRecordAdapter.AwardRecordViewHolder holder = new AwardRecordAdapter.AwardRecordViewHolder(presenter, convertView);
            holder.bindRecord(context, getItem(position), position);
            return holder.itemView;
        }
    }
}
