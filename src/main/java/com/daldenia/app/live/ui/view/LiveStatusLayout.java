/*
 * Status strip of a streaming screen that shows watch, like, follow and online counts and a live
 * clock. setLiveStatus switches between notice and live modes. Going live records the start time
 * and posts timerRunnable, which rewrites the elapsed time every second on the view's Handler
 * until the status turns false or the view is detached. Counters are set from the strings passed
 * in; fragment-manager and config setup are handed to LiveStreamingHelper.
 */
package com.daldenia.app.live.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import live.view.LiveStreamingHelper;
import live.view.LiveStreamingView;

import com.daldenia.app.live.ui.module.LiveStreamingCmsConfig;
import com.daldenia.component.live.R;

import java.text.DecimalFormat;

public class LiveStatusLayout extends LinearLayout implements LiveStreamingView {

    public TextView watchNum;   //观看人数
    public TextView zanNum;     //点赞数
    public TextView followNum;  //关注数
    public TextView onlineNum;  //在线人数
    public TextView liveTime;   //直播时间
    public TextView liveTimeName;
    public LinearLayout streamerLayout; // 直播时间区域
    public Context context;
    /**
     * setLoading copies its argument here, so setLoading(false) makes setLiveStatus ignore every
     * call until it is set true again.
     */
    public boolean updatesEnabled = true;
    /**
     * Prevents restarting the clock: a repeated true status keeps the first startTime.
     */
    public boolean live;
    public long startTime;

    public Handler handler;

    public long previousTime;

    public LiveStatusLayout(Context context) {
        this(context, null);
    }

    public LiveStatusLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStatusLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @Override
    public void setLoading(boolean isLoading) {
        updatesEnabled = isLoading;
    }

    @Override
    public void setManager(FragmentManager manager) {
        LiveStreamingHelper.setupFragmentManager(this, manager);
    }

    @Override
    public void setWatchNum(String string) {
        watchNum.setText(string);
    }

    @Override
    public void setZanNum(String string) {
        zanNum.setText(string);
    }

    @Override
    public void setFollowNum(String string) {
        followNum.setText(string);
    }

    @Override
    public void setOnlineNum(String string) {
        onlineNum.setText(string);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setLiveStatus(boolean status) {
        if (!updatesEnabled) {
            return;
        }

        if (!status) {
            live = false;
            liveTimeName.setText("·预告");
            liveTime.setText("00:00:00");
            // Resets the text and stops the ticking; startTime is left as it was until the next
            // switch to live.
            handler.removeCallbacks(timerRunnable);
        } else {
            // Already live: returns before posting a second timer copy or touching the background.
            if (live) return;
            live = true;
            this.startTime = System.currentTimeMillis();
            liveTimeName.setText("·直播中");
            handler.post(timerRunnable);
        }

        // Reached whenever the status is false, but for true only on the first switch to live.
        streamerLayout.setBackgroundResource(status ? R.drawable.live_status_streaming : R.drawable.live_status_notice);
    }

    @Override
    public void setStreamingInfo(LiveStreamingCmsConfig config) {
        LiveStreamingHelper.applyStreamingConfig(this, config);
    }

    @Override
    public void setFollowNumVisible(boolean isShow) {
        findViewById(R.id.follow_num_layout).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnlineNumVisible(boolean isShow) {
        findViewById(R.id.online_num_layout).setVisibility(isShow ? View.VISIBLE : View.GONE);

    }

    @Override
    public void setStreamer(boolean isShow) {
        streamerLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public final void initView() {
        // Created first because setLiveStatus(false) at the end of initView calls
        // handler.removeCallbacks; the Handler binds to the looper of the thread that builds the
        // view.
        handler = new Handler();
        inflate(context, R.layout.live_view_status_layout, this);
        watchNum = findViewById(R.id.tv_watch_num);
        zanNum = findViewById(R.id.tv_zan_num);
        followNum = findViewById(R.id.tv_follow);
        onlineNum = findViewById(R.id.tv_online_num);
        streamerLayout = findViewById(R.id.ll_live_time);
        liveTimeName = findViewById(R.id.tv_live_time_name);
        liveTime = findViewById(R.id.tv_live_time);
        setLiveStatus(false); // 设置直播中或直播预告， 界面样式可能不一样
    }

    /**
     * Field initializers run before the constructor body, so this exists by the time initView
     * calls setLiveStatus.
     */
    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Whole elapsed seconds; for example, 3725 s shows as 01:02:05, and past 99 hours the
            // hour field grows to three digits.
            long diff = (System.currentTimeMillis() - startTime) / 1000;
            DecimalFormat df = new DecimalFormat("00");

            String hour = df.format(diff / 3600);
            String minute = df.format(diff % 3600 / 60);
            String second = df.format(diff % 60);

            if (liveTime != null) {

                liveTime.setText(String.format("%s:%s:%s", hour, minute, second));

            }


            // Reposts itself, so one post keeps the clock ticking every second until
            // removeCallbacks.
            handler.postDelayed(this, 1000);
        }
    };


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting timer once the view leaves the window.
        handler.removeCallbacks(timerRunnable);
    }


}
