/*
 * Shows a live-room status strip that switches between a clickable preview label and a live group
 * with popularity and online counts and an elapsed-time clock. setLiveStatus drives the switch:
 * going live records the start time and posts a runnable that redraws the clock every second on
 * the handler, while going offline removes it. The preview label is shown only when a streaming
 * config has been supplied and no timing is in progress. Tapping it opens a dialog with the
 * config's reminder text, using the manager passed to setManager. setLoading(false) freezes the
 * live/offline display by making setLiveStatus return early.
 */
package com.daldenia.app.live.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import live.view.LiveStreamingView;

import com.bumptech.glide.Glide;
import com.daldenia.app.live.ui.dialog.LiveCommonDialog;
import com.daldenia.app.live.ui.module.LiveStreamingCmsConfig;
import com.daldenia.component.live.R;

import java.text.DecimalFormat;

public class LiveStatusLayoutV2 extends LinearLayout implements LiveStreamingView {
    public Context context;
    public View previewView;
    public View liveGroup;
    public ImageView statusIcon;
    public TextView watchNum;
    public TextView onlineNum;
    public LinearLayout liveTimeLayout;
    public TextView liveTimeName;
    public TextView liveTime;
    public Handler handler;
    public long startTime;
    /**
     * True from going live until setLiveStatus(false); it stops the clock from restarting and
     * keeps the preview hidden in setStreamingInfo.
     */
    public boolean timing;
    public boolean enabled = true;//是否可用
    public long pendingStartTime;
    public LiveStreamingCmsConfig streamingConfig;

    public LiveStatusLayoutV2(Context context) {
        this(context, null);
    }

    public LiveStatusLayoutV2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStatusLayoutV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        handler = new Handler();
        inflate(context, R.layout.live_view_status_layout_v2, this);
        previewView = findViewById(R.id.tv_status_preview);
        liveGroup = findViewById(R.id.group_live);
        statusIcon = findViewById(R.id.iv_status);
        Glide.with(getContext()).load(R.drawable.live_rtc_live_icon).into(statusIcon);
        watchNum = findViewById(R.id.tv_watch_num);
        onlineNum = findViewById(R.id.tv_online_num);
        liveTimeLayout = findViewById(R.id.ll_live_time);
        liveTimeName = findViewById(R.id.tv_live_time_name);
        liveTime = findViewById(R.id.tv_live_time);
        // Starts in the offline state; streamingConfig is still null here, so the preview label is
        // hidden too.
        setLiveStatus(false);
        previewView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showReminderDialog();
            }
        });
    }

    public final void showReminderDialog() {
        String reminder = "";
        // Falls back to empty reminder text when no config or no Android section has been set.
        if (streamingConfig != null && streamingConfig.getAndroid() != null) {
            reminder = streamingConfig.getAndroid().getReminderInfo();
        }
        new LiveCommonDialog.Builder().setTitle("开播须知").setContent(reminder).build().show(fragmentManager, null);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setLiveStatus(boolean live) {
        if (!enabled) {
            return;
        }
        if (!live) {//未开播
            timing = false;
            handler.removeCallbacks(timerRunnable);
            liveGroup.setVisibility(GONE);
            if (streamingConfig != null) {
                previewView.setVisibility(VISIBLE);
            } else {
                previewView.setVisibility(GONE);
            }
        } else {
            // A repeated live signal is ignored so the start time, and thus the shown duration, is
            // not reset.
            if (timing) {
                return;
            }
            timing = true;
            startTime = System.currentTimeMillis();
            liveGroup.setVisibility(VISIBLE);
            previewView.setVisibility(GONE);
            // The first tick runs right away, so the clock shows 00:00:00 before the one-second
            // cycle begins.
            handler.post(timerRunnable);
        }
    }

    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Whole seconds since startTime are split into zero-padded fields; for example 3725
            // seconds gives 3725/3600 = 1, 3725%3600/60 = 2 and 3725%60 = 5, shown as 01:02:05.
            long pass = (System.currentTimeMillis() - startTime) / 1000;
            String hour = new DecimalFormat("00").format(pass / 3600);
            String minute = new DecimalFormat("00").format(pass % 3600 / 60);
            String second = new DecimalFormat("00").format(pass % 60);
            if (liveTime != null) liveTime.setText(String.format("%s:%s:%s", hour, minute, second));
            // Reschedules itself every second until setLiveStatus(false) or detaching removes the
            // pending callback.
            handler.postDelayed(timerRunnable, 1000);
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending tick so the runnable stops posting itself once the view leaves the
        // window.
        handler.removeCallbacks(timerRunnable);
    }

    @Override
    public void setFollowNum(String num) {
    }

    @Override
    public void setWatchNum(String num) {
        watchNum.setText(String.format(" 人气 %s", num));
    }

    @Override
    public void setOnlineNum(String num) {
        onlineNum.setText(String.format(" 在线 %s", num));
    }

    @Override
    public void setZanNum(String num) {

    }

    @Override
    public void setStreamer(boolean streamer) {
        liveTimeLayout.setVisibility(streamer ? VISIBLE : GONE);
    }

    @Override
    public void setFollowNumVisible(boolean visible) {

    }

    @Override
    public void setOnlineNumVisible(boolean visible) {
        // The dot and the online count are toggled together.
        findViewById(R.id.img_dot).setVisibility(visible ? VISIBLE : GONE);
        findViewById(R.id.tv_online_num).setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setStreamingInfo(LiveStreamingCmsConfig streamingConfig) {
        this.streamingConfig = streamingConfig;
        // The preview shows only when a config is present and the clock is not running; passing
        // null hides it.
        if (streamingConfig != null && !timing) {
            previewView.setVisibility(VISIBLE);
        } else {
            previewView.setVisibility(GONE);
        }
    }

    @Override
    public void setLoading(boolean enabled) {
        //是否可用 false表示显示时不改变显示状态
        this.enabled = enabled;
    }

    public FragmentManager fragmentManager;

    @Override
    public void setManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
