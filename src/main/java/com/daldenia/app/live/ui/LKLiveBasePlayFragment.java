/*
 * Plays a live room: once the activity is created it places a media fragment from
 * MediaFragmentFactory into fl_container and registers itself as that fragment's MediaCallback, so
 * player events come back here. Size reports decide whether the video is wider than tall, and in
 * portrait they place the rotate button near the video's bottom-right corner. Orientation switches
 * lock the activity and tell the media controller. A main-thread Handler drives the heart
 * animation, and its pending work is cleared in onDestroyView and onDestroy. Chat messages go
 * through the presenter, and first-frame, stream-error and playback-error events are reported.
 */
package com.daldenia.app.live.ui;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.NetworkUtils;
import com.daldenia.app.live.kibana.StreamingEvent;
import com.daldenia.app.live.stream.media.MediaBaseFragment;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.view.likeview.KsgLikeView;
import com.daldenia.component.live.R;

import ui.ToastUtils2;

import app.live.util.ArrayUtils;

import java.math.BigDecimal;

import ku.MediaController;
import ku.MediaFragmentFactory;

import player.MediaCallback;

import tools.error.ErrorType;

import util.ScreenUtil;

import app.live.ui.LiveRoomFragment;

import app.common2.DensityUtil;

public abstract class LKLiveBasePlayFragment extends LiveRoomFragment implements MediaCallback {

    public MediaController mediaFragment;
    public FrameLayout container;
    public ImageView rotateVerticalIcon;
    public ImageView rotateHorizontalIcon;
    public ImageView titleBackImage;
    public ImageView titleBackImageAlt;
    public KsgLikeView likeView;
    /**
     * True when the last portrait size report had width greater than height. onResume uses it to
     * restore the rotate button.
     */
    public boolean wideVideo = false;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Adds one heart and reposts itself every 80 ms until it is removed from mainHandler.
     */
    public Runnable likeRunnable = new Runnable() {
        @Override
        public void run() {
            likeView.addLike();
            mainHandler.postDelayed(likeRunnable, 80);
        }
    };


    /**
     * Passed to MediaFragmentFactory.create in initLayout.
     */
    public int getChasingFrame() {
        return 1;
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int heightPixels, boolean refreshContainer) {
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            wideVideo = width > height;
            rotateVerticalIcon.setVisibility(wideVideo? View.VISIBLE : View.GONE);
            // ViewGroup.LayoutParams.MATCH_PARENT (-1) stands for full height here and is replaced
            // with the screen height before onVideoHeightChanged sees it.
            if (heightPixels == ViewGroup.LayoutParams.MATCH_PARENT) {
                heightPixels = ScreenUtil.getScreenHeight();
            }
            onVideoHeightChanged(heightPixels);
            if (rotateVerticalIcon.getVisibility() == View.VISIBLE && refreshContainer) {

                // Height of the video when scaled to the full app width, using the width ratio
                // rounded to two decimals. Example: screen width 1080 and a 1920x1080 video give
                // 1080/1920 = 0.5625, rounded to 0.56, times 1080 = 604.8, truncated to 604.
                int videoHeight = new BigDecimal(ScreenUtil.getAppScreenWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(height)).intValue();
                int distanceX = ScreenUtil.getAppScreenWidth() - DensityUtil.dp2px(getContext(),45);
                // Bottom edge of a vertically centred video, less 45 dp. Example: heightPixels
                // 2000 and videoHeight 604 give (2000 - 604) / 2 + 604 = 1302, minus 45 dp.
                int distanceY = ((heightPixels - videoHeight) / 2 + videoHeight) - DensityUtil.dp2px(getContext(),45);
                rotateVerticalIcon.setTranslationX(distanceX);
                rotateVerticalIcon.setTranslationY(distanceY);
            }
        }
        // In landscape only the height is reported; the rotate button is not touched.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (heightPixels == ViewGroup.LayoutParams.MATCH_PARENT) {
                heightPixels = ScreenUtil.getScreenHeight();
            }
            onVideoHeightChanged(heightPixels);
        }
    }

    public void onVideoHeightChanged(int height) {

    }

    @Override
    public void showLiveError(final String url) {
        // The failing URL is kept in liveTitle, which onError later includes in its error
        // description.
        liveTitle = url;
        if (mediaFragment != null) {
            mediaFragment.showError(url, roomInfo);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void setLandscape() {
        // Requesting landscape and then LOCKED rotates the activity and holds that rotation. The
        // controller gets 0 here and 1 in setPortrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        mediaFragment.setOrientation(0);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void setPortrait() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        mediaFragment.setOrientation(1);
        showTitleBar();
    }

    public final void showTitleBar() {
        // The chat layout is shown only when isChatVisible allows it.
        if (isChatVisible()) {
            chatLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initLayout() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The controller is also kept in the field, because the error, orientation and retry paths
        // reach the player through it.
        MediaBaseFragment mediaFragment = MediaFragmentFactory.create(null, getChasingFrame());
        mediaFragment.setMediaCallback(this);
        this.mediaFragment = mediaFragment;
        transaction.replace(R.id.fl_container, mediaFragment);
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
        // state has been saved, but the transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Places the like view 25 dp left of the tapped view's x. Hearts start at 50 ms and stop at
     * 600 ms, so about seven appear, at 50, 130, 210, 290, 370, 450 and 530 ms.
     */
    public void showLikeAnimation(View view) {
        likeView.setTranslationX(view.getX() - DensityUtil.dp2px(getContext(), 25));
        mainHandler.postDelayed(likeRunnable, 50);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainHandler.removeCallbacks(likeRunnable);
            }
        }, 600);
    }

    @Override
    public void bindTitleBar() {
        super.bindTitleBar();
        // Both title bars contain a view with the same id, so each lookup is scoped to its own
        // bar.
        titleBackImage = titleBarS2b.findViewById(R.id.img_title_back);
        titleBackImageAlt = titleBarRtmp.findViewById(R.id.img_title_back);
    }

    @Override
    public void initContentViews() {
        super.initContentViews();
        this.inputEdit.setHint(getInputHint());
        this.bottomLayout.setInputHint(getInputHint());
        container = findViewById(R.id.fl_container);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTitleBar();
            }
        });
        likeView = findViewById(R.id.live_view);
        rotateVerticalIcon = findViewById(R.id.iv_rotation_v);
        rotateHorizontalIcon = findViewById(R.id.iv_rotation_h);

        likeView.addImageResource(R.drawable.live_icon_heart);
    }

    public String getInputHint() {
        return "我想问主播…";
    }

    /**
     * In portrait the chat layout is always shown. In landscape each tap on the container flips it
     * between visible and gone.
     */
    public final void toggleTitleBar() {
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            chatLayout.setVisibility(View.VISIBLE);
        } else if (chatLayout.getVisibility() == View.VISIBLE) {
            chatLayout.setVisibility(View.GONE);
        } else {
            chatLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns early on empty input, or with a toast when there is no network. After sending, the
     * field is cleared, and a comment report is made unless the scene name is exactly "b2c" or
     * "S2b2c", compared case-sensitively.
     */
    public void sendMessage() {
        if (TextUtils.isEmpty(inputEdit.getText().toString())) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.show(mContext, "网络出错了,请检查网络设置!");
            return;
        }
        mPresenter.sendIMMessage(inputEdit.getText().toString(),role);

        inputEdit.setText("");
        if (!"b2c".equals(getSceneName()) && !"S2b2c".equals(getSceneName())) {
            mPresenter.reportComment(token);
        }
    }

    @Override
    public void setRoomInfo(LiveRoomInfo info) {
        super.setRoomInfo(info);
        // Only activities that implement PlaySceneCallback receive the scene derived from the
        // room's activity status.
        if (getActivity() instanceof PlaySceneHelper.PlaySceneCallback) {
            ((PlaySceneHelper.PlaySceneCallback) getActivity())
                    .onPlaySceneCallback(PlaySceneHelper.toPlayScene(info.getActivity_status()));
        }
    }



    @Override
    public void onStreamError() {
        sendStreamingEvent("playStream_ErrorType", null, 1, null);
    }

    @Override
    public void onFirstFrame(final long timeMs, final boolean isVideo, final int reportTimes) {
        // The message records media kind, time and report count, for example "video:
        // 820;firstFrameReportTimes: 1". Activity status falls back to 11 when roomInfo is null.
        StreamingEvent streamingEvent = new StreamingEvent.StreamingEventBuilder()
                .success(true)
                .token(token)
                .eventName("mediaStreamingSession_play_firstFrameTime")
                .message((isVideo ? "video: " : "audio: ") + timeMs + ";firstFrameReportTimes: " + reportTimes)
                .streamer(isStreamer())
                .role(role)
                .speed(speedStats.getTotalSpeedDesc())
                .duration(timeMs)
                .activityStatus(roomInfo != null ? roomInfo.getActivity_status() : 11).build();
        ArrayUtils.report(streamingEvent);
    }

    @Override
    public boolean isStreamer() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The media fragment is added only once the activity exists, so the child transaction runs
        // after the view hierarchy is ready.
        initLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting like loop in case onDestroyView has not already cleared it.
        mainHandler.removeCallbacks(likeRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending callback and message, including the 600 ms stopper
        // and the like loop.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onBuffering(long timeMs) {

    }

    @Override
    public void onProgress(int time) {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // On return in portrait, the horizontal button is hidden and the vertical one is shown
        // only for wide video.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (rotateHorizontalIcon != null && rotateVerticalIcon != null) {
                rotateHorizontalIcon.setVisibility(View.GONE);
                Log.e("=onResume=",wideVideo+"");
                rotateVerticalIcon.setVisibility(wideVideo ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onError(ErrorType errorType, int errorCode, String errorMsg) {
        // Errors that arrive before initLayout has set mediaFragment are ignored. Only
        // ErrorType.ERROR stops playback and sends a report; other types do nothing.
        if (mediaFragment == null) {
            return;
        }
        if (errorType == ErrorType.ERROR) {
            mediaFragment.stopPlayback();
            String desc = "errorCode: " + errorCode + "; errorMsg: " + errorMsg + "; playUrl: " + liveTitle;
            sendEvent("mediaStreamingSession_play_error", desc, null);
        }
    }

    @Override
    public void onRetry() {
        // Retrying asks the presenter to reload the room info with the current token and platform
        // number.
        mPresenter.updateRoomInfo(token, platformNum);
    }
}
