/*
 * Shows a refreshable list of boost records for one activity, whose id a subclass supplies through
 * getActivityId. The same id goes to the presenter when it is created and to the adapter, and
 * update asks RefreshHelper to reload the list. Each row shows the record title, winner count,
 * start time and a tag whose text and colours depend on whether effect equals 1. Tapping the count
 * opens an invite-list page.
 */
package com.daldenia.app.live.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config4.AppConfig;

import statusbar.StatusBarUtils;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.daldenia.app.live.ui.module.LiveBoostRecord;
import com.daldenia.app.live.ui.mvp.LiveBoostRecordContract;
import com.daldenia.app.live.ui.mvp.LiveBoostRecordPresenter;

import navigation.Navigator;

import util.DateUtils;

import app.common.TitleBarHelper;

import support.RefreshHelper;

/**
 * 助力达记录
 */
public abstract class LKLiveBoostListRecordActivity extends BaseRecyclerRefreshActivity<LiveBoostRecordContract.View, LiveBoostRecordPresenter, LiveBoostRecord> implements LiveBoostRecordContract.View {


	@Override
	public LiveBoostRecordPresenter createPresenter() {
		// The id is read when the presenter is built, so getActivityId must already return its
		// value whenever the base class calls createPresenter.
		return new LiveBoostRecordPresenter(getActivityId());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Puts the gradient drawable behind the status bar and title bar at full opacity (alpha
		// 255).
		StatusBarUtils.setBackgroundWithAlpha(this, getTitleBarLayout(), com.daldenia.component.live.R.drawable.titlebar_gradient_bg, 255, true);
        TitleBarHelper.initTitleBarWithActionNav(getTitleBarLayout(), this, "助力榜记录", null, true);
	}

	@Override
	public RecyclerView.Adapter createRecyclerAdapter() {
		// The adapter keeps its own copy of the id and hands it to every holder; holders use it
		// only as the navigation "scene" parameter.
		return new RecordAdapter(mContext, getActivityId());
	}

	@Override
	public int getLayoutId() {
        return com.daldenia.component.live.R.layout.live_boostlist_record;
	}

	/**
	 * Subclasses supply this id. It is used three times: for the presenter, for the adapter, and
	 * as the "scene" value when a row's count is tapped.
	 */
	public abstract String getActivityId();

	@Override
	public void update() {
		RefreshHelper.refresh(this);
	}

	public static class RecordAdapter extends AbsAdapter<LiveBoostRecord> {
        public Context context;
        public String activityId;

        public RecordAdapter(Context context, String activityId) {
            this.context = context;
            this.activityId = activityId;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each position its own view type. RecyclerView never
            // reuses a holder across view types, so every new position inflates a fresh row.
            return position;
        }

        /**
         * The cast holds because onCreateViewHolder creates only RecordViewHolder instances.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((RecordViewHolder) holder).bind(context, getItem(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // and leaves attaching to RecyclerView.
            return new RecordViewHolder(activityId, LayoutInflater.from(context).inflate(com.daldenia.component.live.R.layout.live_boostlist_record_item, parent, false));
        }

        public static class RecordViewHolder extends RecyclerView.ViewHolder {
            public String activityId;
            public TextView nameView;
            public TextView timeView;
            public TextView awardCountView;
            public TextView effectTagView;//是否生效标签

            public RecordViewHolder(String activityId, @NonNull View itemView) {
                super(itemView);
                this.activityId = activityId;
                awardCountView = itemView.findViewById(com.daldenia.component.live.R.id.tv_live_boost_award_count);
                nameView = itemView.findViewById(com.daldenia.component.live.R.id.tv_live_boost_name);
                timeView = itemView.findViewById(com.daldenia.component.live.R.id.tv_live_boost_time);
                effectTagView = itemView.findViewById(com.daldenia.component.live.R.id.tv_effect_tag);
            }

            /**
             * An effect of exactly 1 gets the preview tag with hard-coded colours. Any other
             * value, including 0, gets the live tag with colours from resources. Both branches
             * reset the background first, so a reused row never keeps the other style.
             */
            public void bind(Context context, LiveBoostRecord record) {
                if (record.getEffect() == 1) {
                    effectTagView.setText("预告助力榜");
                    effectTagView.setBackgroundResource(com.daldenia.component.live.R.drawable.live_rectangle_leftbottom_righttop_6dp_bg);
                    // SRC_IN keeps the drawable's shape and alpha but replaces its colour with the
                    // tint.
                    effectTagView.getBackground().setColorFilter(new PorterDuffColorFilter(0xFFFFECD1, PorterDuff.Mode.SRC_IN));
                    effectTagView.setTextColor(0xFFFF892C);
                } else {
                    effectTagView.setText("直播助力榜");
                    effectTagView.setBackgroundResource(com.daldenia.component.live.R.drawable.live_rectangle_leftbottom_righttop_6dp_bg);
                    effectTagView.getBackground().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, com.daldenia.component.live.R.color.live_bootstlist_record_tag_background), PorterDuff.Mode.SRC_IN));
                    effectTagView.setTextColor(ContextCompat.getColor(context, com.daldenia.component.live.R.color.live_bootstlist_record_tag_textcolor));
                }

                nameView.setText(record.getAct_title());
                awardCountView.setText(context.getResources().getString(com.daldenia.component.live.R.string.live_boost_record_count,record.getWinner_count()));
                // start_time is in seconds and is scaled to milliseconds for DateUtils
                // (1,700,000,000 becomes 1,700,000,000,000). The 1000L literal keeps the product
                // in long arithmetic.
                String timeText = DateUtils.formatTime(record.getStart_time() * 1000L);
                timeView.setText(context.getResources().getString(com.daldenia.component.live.R.string.live_boost_record_time, timeText));
                // The listener captures the record bound this time and replaces the one from any
                // earlier bind.
                awardCountView.setOnClickListener(view -> jumpToInviteList(record, context, view));
            }

            private void jumpToInviteList(LiveBoostRecord record, Context context, View v) {
				// The record's uuid is sent under the key "activityId", and the holder's activity
				// id is sent as "scene".
				Navigator.INSTANCE.build(AppConfig.getUpgradePageUrl())
						.withPageKey("live_b2c_b_invitelist_award")
						.withParam("activityId", record.getUuid()).withParam("scene", activityId)
						.navigate(context);
            }
        }

    }
}
