/*
 * Abstract end-of-broadcast summary screen. onCreate reads the token and activity id from the
 * intent and asks the presenter for the boost award result. setBoostAwardResult then chooses
 * between two ViewStub layouts, binds the counter views, fills a five-row ranking table when
 * entries exist and calls initData. initData shows the elapsed broadcast time and requests room
 * statistics, which later replace the zero counters. Because the counter TextViews are only
 * assigned inside switchContentLayout, initData and setRoomFinishInfo depend on
 * setBoostAwardResult having run first. Clicks close the screen, open the room data page or open
 * the boost detail page.
 */
package com.daldenia.app.live.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import statusbar.StatusBarUtils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.daldenia.app.live.ui.module.LiveBoostAwardResult;
import com.daldenia.app.live.ui.module.LiveRoomStatisticsInfo;
import com.daldenia.app.live.ui.mvp.ILiveFinishContract;
import com.daldenia.app.live.ui.mvp.LiveFinishPresenter;
import com.daldenia.component.live.R;

import app.config3.ApiUrls;

import java.text.DecimalFormat;
import java.util.List;

import app.live.mode.BusinessModeParser;

import app.common.TitleBarHelper;

/**
 * 直播结束页面
 */
public abstract class LKLiveFinishActivity extends LKLiveBaseActivity<ILiveFinishContract.View, LiveFinishPresenter> implements ILiveFinishContract.View, View.OnClickListener {

    /**
     * These stay null until switchContentLayout looks them up in whichever stub was inflated.
     */
    public TextView liveTimeView;
    public TextView watchNumView;
    public TextView commentNumView;
    public RecyclerView boostRecyclerView;

    /**
     * Both are read once in onCreate. The token drives both presenter loads and the detail URL,
     * while activityId goes into both outgoing URLs.
     */
    public String token;
    public String activityId;

    @Override
    public LiveFinishPresenter createPresenter() {
        return new LiveFinishPresenter(getLiveRoomId());
    }

    public abstract String getLiveRoomId();

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_lk_live_finish;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityId = getIntent().getStringExtra("activityId");
        token = getIntent().getStringExtra("token");

        // The boost award result (null on error) picks the layout, binds the views and runs initData.
        mPresenter.loadFinishInfo(token);
        // The title bar starts transparent; switchContentLayout later sets it fully opaque when
        // boost data exists, or transparent again otherwise.
        setTitleBarAlpha(0);
    }

    /**
     * Every call resets the counters to "0", recomputes the elapsed time and requests the room's
     * statistics: loadAwardResult, despite its name, answers through setRoomFinishInfo.
     */
    public final void initData() {
        // The extra holds the start time in epoch seconds. When it is missing, the default is now,
        // so the elapsed time shows 00:00:00.
        long time = getIntent().getLongExtra("time", System.currentTimeMillis() / 1000);
        String formatTime = formatElapsedTime(time);

        liveTimeView.setText(formatTime);
        watchNumView.setText("0");
        commentNumView.setText("0");

        mPresenter.loadAwardResult(token);
    }

    /**
     * The argument is in seconds, while currentTimeMillis is in milliseconds, hence the scaling.
     * For a start 3725 seconds ago: hours = 1, the remainder is 125, minutes = 2, seconds = 5,
     * giving "01:02:05". Hours are not wrapped, so 100 hours prints as "100".
     */
    public final String formatElapsedTime(long time) {
        long elapsedSeconds = (System.currentTimeMillis() - time * 1000) / 1000;
        long hours = elapsedSeconds / 3600;
        elapsedSeconds = elapsedSeconds % 3600;
        long minutes = elapsedSeconds / 60;
        long seconds = elapsedSeconds % 60;
        String timeElapsed = String.format("%s:%s:%s", new DecimalFormat("00").format(hours), new DecimalFormat("00").format(minutes), new DecimalFormat("00").format(seconds));
        return timeElapsed;
    }

    /**
     * Each call rereads the "name" extra and reruns the full title-bar setup, not just the alpha,
     * so it is safe to call repeatedly with a new alpha.
     */
    public final void setTitleBarAlpha(int alpha) {
        String title = getIntent().getStringExtra("name");
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        StatusBarUtils.setupTitleBarBackgroundAlpha(this, titleBar, R.drawable.titlebar_gradient_bg, alpha, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, title, null, true);
    }

    @Override
    public void setRoomFinishInfo(LiveRoomStatisticsInfo roomFinishInfo) {
        watchNumView.setText(roomFinishInfo.getEnter_user_num());
        commentNumView.setText(roomFinishInfo.getComment_num());
    }

    @Override
    public void setBoostAwardResult(LiveBoostAwardResult boostAwardResult) {
        // Boost mode needs a non-null result, a non-null list and at least one entry; anything
        // else falls back to the plain layout.
        boolean hasBoostData = boostAwardResult != null && boostAwardResult.getList() != null && boostAwardResult.getList().size() > 0;
        switchContentLayout(hasBoostData);
        if (hasBoostData) {
            showBoostList(boostAwardResult.getList());
        }
        // Runs after switchContentLayout because it writes to the views that method has just
        // looked up.
        initData();
    }

    /**
     * Making a ViewStub visible inflates its layout, so rv_content and the goto-detail button can
     * only be found after that call. Both layouts provide tv_live_time, tv_watch_num,
     * tv_comment_num, tv_finish and tv_live_data, which is why those are looked up after the
     * branch rather than inside it.
     */
    public final void switchContentLayout(boolean hasBoostData) {
        ViewStub normalViewStub = findViewById(R.id.viewStub_content);
        ViewStub boostViewStub = findViewById(R.id.viewStub_content_boost);
        if (hasBoostData) {
            setTitleBarAlpha(255);
            normalViewStub.setVisibility(View.GONE);
            boostViewStub.setVisibility(View.VISIBLE);
            findViewById(R.id.live_activity_lk_live_finish_data_layout).setBackgroundResource(R.drawable.live_finish_info_background_boost);

            boostRecyclerView = findViewById(R.id.rv_content);
            boostRecyclerView.setLayoutManager(new LinearLayoutManager(this));

            findViewById(R.id.live_finish_boost_goto_detail).setOnClickListener(this);
        } else {
            setTitleBarAlpha(0);
            boostViewStub.setVisibility(View.GONE);
            normalViewStub.setVisibility(View.VISIBLE);
            findViewById(R.id.live_activity_lk_live_finish_data_layout).setBackgroundResource(R.drawable.live_finish_info_background);
        }
        liveTimeView = findViewById(R.id.tv_live_time);
        watchNumView = findViewById(R.id.tv_watch_num);
        commentNumView = findViewById(R.id.tv_comment_num);
        findViewById(R.id.tv_finish).setOnClickListener(this);
        findViewById(R.id.tv_live_data).setOnClickListener(this);
    }

    public abstract String getCommand();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_finish) {
            finishActivity();
        } else if (id == R.id.tv_live_data) {
            // The URL template comes from the business mode parsed from the room id and is filled
            // with activityId; this screen then closes.
            String url = String.format(BusinessModeParser.parse(getLiveRoomId()).URL_ROOM_FINISH_INFO, activityId);
            Router.getInstance().build(url).navigation(mContext);
            finishActivity();
        } else if (id == R.id.live_finish_boost_goto_detail) {
            // Builds a query on the app base host from the subclass command, token, activityId and
            // a fixed status; unlike the data button, the screen stays open.
            String url = ApiUrls.HostUrls.APP_BASE + String.format("?cmd=%s&token=%s&activityId=%s&activityStatus=%s", getCommand(), token, activityId, "23");
            Router.getInstance().build(url).navigation(mContext);
        }
    }

    public final void showBoostList(List<LiveBoostAwardResult.ListBean> boostList) {
        if (boostList == null) return;

        // The table always reports five rows, and bindItem hides the rows with no entry. With
        // three entries, rows 3 and 4 become invisible; with more than five, only the first five
        // are shown.
        RecyclerView.Adapter boostAdapter = new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return 5;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.live_activity_lk_live_finish_boost_data_item, parent, false);
                return new BoostDataViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                BoostDataViewHolder boostHolder = (BoostDataViewHolder) holder;
                // Passes the fixed count of 5 as maxCount, which caps the rank icon and hides the
                // divider on the last row.
                boostHolder.bindItem(mContext, getItemCount(), boostList, position);
            }
        };

        boostRecyclerView.setAdapter(boostAdapter);
    }

    /**
     * Maps a row's four columns to the rank icon, nickname, invite count and reward name, plus a
     * divider below the row.
     */
    public static class BoostDataViewHolder extends RecyclerView.ViewHolder {
        public View dividerLine;
        public ImageView rankIcon;
        public TextView nickNameView;
        public TextView inviteCountView;
        public TextView rewardNameView;

        public BoostDataViewHolder(@NonNull View itemView) {
            super(itemView);

            dividerLine = itemView.findViewById(R.id.divider_line);
            rankIcon = itemView.findViewById(R.id.live_finish_boost_data_column_1);
            nickNameView = itemView.findViewById(R.id.live_finish_boost_data_column_2);
            inviteCountView = itemView.findViewById(R.id.live_finish_boost_data_column_3);
            rewardNameView = itemView.findViewById(R.id.live_finish_boost_data_column_4);
        }

        public void bindItem(Context mContext, int maxCount, List<LiveBoostAwardResult.ListBean> boostList, int position) {
            // 处理数据为空的
            LiveBoostAwardResult.ListBean itemEntity = null;
            if (position < boostList.size()) {
                itemEntity = boostList.get(position);
            }
            if (itemEntity == null) {
                // INVISIBLE rather than GONE keeps the row's height, so the table keeps its
                // five-row size.
                itemView.setVisibility(View.INVISIBLE);
                return;
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
            // 处理分割线
            dividerLine.setVisibility(position >= maxCount - 1 ? View.INVISIBLE : View.VISIBLE);
            // 处理排名
            LiveBoostAwardResult.ListBean.RewardBean rewardBean = itemEntity.getReward();
            // The reward must be non-null. Its level is clamped into 1..maxCount: level 0 shows
            // the first icon, and level 9 with maxCount 5 shows the fifth.
            int rank = Math.max(1, rewardBean.getLevel());
            rank = Math.min(maxCount, rank);
            int iconResID = rank == 1 ? R.drawable.live_boostlist_position1 :
                    rank == 2 ? R.drawable.live_boostlist_position2 :
                            rank == 3 ? R.drawable.live_boostlist_position3 :
                                    rank == 4 ? R.drawable.live_boostlist_position4 :
                                            R.drawable.live_boostlist_position5;

            rankIcon.setImageResource(iconResID);
            nickNameView.setText(itemEntity.getUser_info() != null ? itemEntity.getUser_info().getNick_name() : "");
            // Concatenating with an empty string turns the count into text before it is shown.
            inviteCountView.setText(itemEntity.getInvite_user_num() + "");
            rewardNameView.setText(rewardBean.getReward_name());
        }
    }
}
