/*
 * Plays a room's stream through a PLVideoView and reports playback events to the MediaCallback
 * held by the base class. The views are looked up in onViewCreated, then configured with AVOptions
 * and five player listeners in onActivityCreated, so startPlay and the other controls assume both
 * have already run. startPlay stores the URL, starts the player and marks the start time; the info
 * listener then reports first-frame latency, buffering end, rendering start and progress, and the
 * error listener turns player error codes into onPlayError calls. Size changes choose the aspect
 * mode, cover background and view height, and lifecycle callbacks resume, pause and stop the
 * player.
 */
package com.daldenia.app.live.stream.media.pili;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.daldenia.app.live.stream.media.MediaBaseFragment;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.component.live.R;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoView;

import tools.error.ErrorType;

import java.math.BigDecimal;

import util.ScreenUtil;

import app.live.util.ArrayUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 直播 七牛直播的实现
 */

public class LivePlayForQiNiuFragment extends MediaBaseFragment {

    public ViewGroup loadingLayout;//loading布局
    public LinearLayout errorLayout;//异常布局
    public PLVideoView videoView;
    public static final String TAG = "LivePlayForQiNiuFragment";

    /**
     * Wall-clock time of the latest startPlay or onResume, used to work out the first-frame
     * latency.
     */
    public long startTime;
    /**
     * Set true by recordPlayStart and cleared by the first case 3 info event after it, so each
     * start reports latency at most once.
     */
    public boolean awaitingFirstFrame;
    /**
     * Counts latency reports across the fragment's life and is never reset, so the callback
     * receives 1, 2, 3… for each start.
     */
    public int reportCount;
    /**
     * Counts consecutive -3 errors; a 702 info event resets it, so only three errors with no 702
     * between them reach the callback.
     */
    public int retryCount;
    /**
     * Set on info 701 so that onBufferingEnd fires only for a 702 that follows a 701, not for a
     * 702 on its own.
     */
    public boolean isBuffering = false;
    public Handler handler = new Handler();

    /**
     * Holds the pending delayed seek so that a newer seekTo can cancel it.
     */
    public Runnable seekRunnable;

    /**
     * Last non-zero video size from the size listener; stays 0 until the first size event, which
     * makes updateVideoViewHeight leave the layout alone.
     */
    public int videoWidth;
    public int videoHeight;
    public boolean isLandscape;

    public ImageView retryView;

    public static LivePlayForQiNiuFragment newInstance(Bundle bundle) {
        LivePlayForQiNiuFragment fragment = new LivePlayForQiNiuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_pl_live;
    }


    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void startPlay(String videoUrl, LiveRoomInfo roomInfo) {
        // The base class stores the URL and room, and onResume restarts playback only once
        // videoUrl is non-null.
        super.startPlay(videoUrl, roomInfo);
        videoView.setVideoPath(videoUrl);
        videoView.start();
        // Restarts the latency timer so the next first-frame event measures from this call.
        recordPlayStart();
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void pausePlay() {
        // Acts as a toggle: a playing stream is paused, and a paused or stopped one is started
        // again.
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    @Override
    public boolean isPlay() {
        return videoView.isPlaying();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Landscape needs both orientation 1 and a video at least as wide as it is tall; before
        // any size event both dimensions are 0, so 0 >= 0 makes orientation 1 count as landscape.
        this.isLandscape = orientation == 1 && videoWidth >= videoHeight;
        updateVideoViewHeight(false);
    }

    @Override
    public void seekTo(final int duration) {
        // Debounces seeks: each call cancels the pending one and waits 200 ms, so seekTo(1000)
        // followed by seekTo(5000) 100 ms later seeks only to 5000, about 300 ms after the first
        // call.
        handler.removeCallbacks(seekRunnable);
        seekRunnable = new Runnable() {
            @Override
            public void run() {
                if (videoView != null) {
                    videoView.seekTo(duration);
                    mediaCallback.onRenderingStart();
                }
            }
        };
        handler.postDelayed(seekRunnable, 200);
    }

    public final void notifyError(final ErrorType errorType, final int code, final String message) {
        // The error is dropped when there is no activity, the activity is finishing, or no
        // callback is set; otherwise it is posted to the UI thread, because player errors can
        // arrive on another thread.
        if (getActivity() != null && !getActivity().isFinishing() && mediaCallback != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mediaCallback.onPlayError(errorType, code, message);
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingLayout = (ViewGroup) findViewById(R.id.ll_loading);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        retryView = (ImageView) findViewById(R.id.retry);
        videoView = (PLVideoView) view.findViewById(R.id.VideoView);
        // The player shows and hides the loading layout itself while it buffers.
        videoView.setBufferingIndicator(loadingLayout);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaCallback != null) {
                    mediaCallback.onRetryClick();
                }
            }
        });
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        // Fades the video view in from transparent to opaque over 500 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(videoView, "alpha", 0f, 1f);
        anim.setDuration(500);// 动画时长
        anim.start();
    }

    @Override
    public void showError() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AVOptions options = new AVOptions();
        // Player options are set before any startPlay so the first stream uses them; the timeout
        // is 10,000.
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("mediacodec", 2);
        // The chasingFrame argument sets live-streaming mode and falls back to 1 when it is absent
        // or the fragment has no arguments.
        int isLiveStreaming = getArguments() == null ? 1 : getArguments().getInt("chasingFrame", 1);
        options.setInteger("live-streaming", isLiveStreaming);
        options.setInteger("log-level", 0);
        options.setInteger("accurate-seek", 1);
        videoView.setAVOptions(options);
        videoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
        videoView.setOnInfoListener(onInfoListener);
        videoView.setOnErrorListener(onErrorListener);
        videoView.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
        videoView.setOnPreparedListener(onPreparedListener);
        videoView.setOnCompletionListener(onCompletionListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only resumes when a stream has been started; the timer is reset so a later first frame
        // is reported again with a higher reportCount.
        if (videoUrl != null) {
            videoView.start();
            recordPlayStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoUrl != null) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending seek so it cannot run after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }

    public final void recordPlayStart() {
        startTime = System.currentTimeMillis();
        awaitingFirstFrame = true;
    }

    //视频是否是横屏
    public final void updateCoverBackground(boolean isLandscape) {
        View view = getView();
        if (view == null || view.getContext() == null) {
            return;
        }
        ImageView coverBackground = (ImageView) view.findViewById(R.id.img_media_bg);
        if (isLandscape) {
            // A landscape video with a cover image shows that image, loaded through Glide with the
            // shown transform; a missing room, an empty cover or portrait video falls back to
            // black.
            String coverImage = roomInfo != null ? roomInfo.getCoverImage() : null;
            if (TextUtils.isEmpty(coverImage)) {
                coverBackground.setBackgroundColor(Color.parseColor("#000000"));
            } else {
                Glide.with(view.getContext())
                        .load(coverImage)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .transform(new d70.a_2(view.getContext(), 5, 5))
                        .into(coverBackground);
            }
        } else {
            coverBackground.setBackgroundColor(Color.parseColor("#000000"));
        }
    }

    //处理竖屏在小流下纵情显示出来
    public final void updateVideoViewHeight(boolean isPlaying) {
        // -1 is sent to the callback whenever no explicit height was computed: portrait video, no
        // view yet, or no size known.
        int height = -1;
        if (videoView != null && videoWidth != 0) {
            ViewGroup.LayoutParams params = videoView.getLayoutParams();
            if (isLandscape) {
                // The screen-to-video width ratio is rounded to 2 decimals before scaling; for a
                // 1080-wide screen and 1920x1080 video, 1080/1920 = 0.5625 becomes 0.56, times
                // 1080 gives 604.8, and intValue gives 604.
                int precalHeight = new BigDecimal(ScreenUtil.getAppScreenWidth())
                        .divide(new BigDecimal(videoWidth), 2, BigDecimal.ROUND_HALF_UP)
                        .multiply(new BigDecimal(videoHeight))
                        .intValue();
                // The larger of the scaled height and 65% of the screen height is used: with a
                // 2340-high screen the cap is 1521, which beats 604, so the view gets 1521.
                int maxHeight = (int) (ScreenUtil.getAppScreenHeight() * 0.65f);
                height = Math.max(precalHeight, maxHeight);
                params.height = height;
            } else {
                // -1 means the view fills its parent's height.
                params.height = -1;
            }
            videoView.invalidate();
        }
        Log.e("=onVideoSizeChanged=", "=updateVideoViewHeight=");
        // The callback is told even when the layout was left alone, using the stored size and the
        // chosen height.
        if (mediaCallback != null) {
            mediaCallback.onVideoSizeChanged(videoWidth, videoHeight, height, isPlaying);
        }
    }

    public PLOnInfoListener onInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            // what 为七牛播放器 MEDIA_INFO_* 的取值
            switch (what) {
                case 200:
                    ArrayUtils.log(TAG, "Connected !");
                    break;
                case 340:
                    ArrayUtils.log(TAG, videoView.getMetadata().toString());
                    break;
                case 10001:
                    ArrayUtils.log(TAG, "Rotation changed: " + extra);
                    break;
                case 10003:
                    ArrayUtils.log(TAG, "Gop Time: " + extra);
                    break;
                case 3:
                    // 首帧渲染，上报从开始播放到首帧的耗时
                    if (mediaCallback != null && awaitingFirstFrame) {
                        // Cleared before reporting so repeated case 3 events after the same start
                        // are ignored.
                        awaitingFirstFrame = false;
                        reportCount++;
                        long latency = System.currentTimeMillis() - startTime;
                        mediaCallback.onFirstFrameRendered(latency, true, reportCount);
                    }
                    ArrayUtils.log(TAG, "Response: " + videoView.getResponseInfo());
                    break;
                case 1345:
                    Log.e("=CACHED_COMPLETE=", "=MEDIA_INFO_CACHED_COMPLETE=");
                    break;
                case 10002:
                    if (mediaCallback != null) {
                        mediaCallback.onRenderingStart();
                    }
                    break;
                case 10004:
                case 10005:
                    if (mediaCallback != null) {
                        mediaCallback.onProgress(extra);
                    }
                    break;
                case 802:
                    ArrayUtils.log(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case 901:
                    ArrayUtils.log(TAG, "Cache done");
                    break;
                case 8088:
                    Log.e("=LOOP_DONE=", "=MEDIA_INFO_LOOP_DONE=");
                    break;
                case 565:
                    Log.e("=IS_SEEKING=", "=MEDIA_INFO_IS_SEEKING=");
                    break;
                // buffering 结束
                case 702:
                    // Any 702 ends the IO-error streak counted in onErrorListener.
                    retryCount = 0;
                    if (mediaCallback != null && isBuffering) {
                        isBuffering = false;
                        mediaCallback.onBufferingEnd();
                    }
                    break;
                case 701:
                    isBuffering = true;
                    break;
                case 30008:
                    ArrayUtils.log(TAG, "State paused");
                    break;
                case 30009:
                    ArrayUtils.log(TAG, "State released");
                    break;
                default:
                    break;
            }
        }
    };

    public PLOnErrorListener onErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            // Codes not matched below, and -5, are reported as UNKNOWN.
            ErrorType errorType = ErrorType.UNKNOWN;
            switch (errorCode) {
                case -2:
                    // 服务器连接失败
                    errorType = ErrorType.ERROR;
                    ArrayUtils.log(TAG, "failed to open player !");
                    break;
                case -5:
                    // 数据缓存失败
                    ArrayUtils.log(TAG, "failed to cache url !");
                    break;
                case -3:
                    //网络异常，连续三次后才通知
                    ArrayUtils.log(TAG, "IO Error!");
                    errorType = ErrorType.ERROR;
                    // Returns false for the first two consecutive -3 errors and reports only the
                    // third, resetting the count so the streak starts over.
                    retryCount++;
                    if (retryCount >= 3) {
                        retryCount = 0;
                        notifyError(errorType, errorCode, null);
                        return true;
                    }
                    return false;
                case -4:
                    // Seek failures are logged only and never reach the callback.
                    ArrayUtils.log(TAG, "failed to seek !");
                    return true;
                default:
                    ArrayUtils.log(TAG, "unknown error !");
                    break;
            }
            // -2, -5 and unmatched codes end up here and are always reported.
            notifyError(errorType, errorCode, null);
            return true;
        }
    };

    public PLOnVideoSizeChangedListener onVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            // Zero or negative sizes are ignored so the stored size and layout keep their last
            // valid values.
            if (width > 0 && height > 0) {
                isLandscape = width >= height;
                // Landscape video fits inside the parent; portrait video fills it.
                videoView.setDisplayAspectRatio(isLandscape ? PLVideoView.ASPECT_RATIO_FIT_PARENT : PLVideoView.ASPECT_RATIO_PAVED_PARENT);
                updateCoverBackground(isLandscape);
                // The size is stored before updateVideoViewHeight, which reads videoWidth and
                // videoHeight.
                videoWidth = width;
                videoHeight = height;
                updateVideoViewHeight(true);
            }
        }
    };

    public PLOnPreparedListener onPreparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int i) {
            if (mediaCallback != null) {
                // Passes the player's duration once the stream is prepared.
                mediaCallback.onDurationReady(videoView.getDuration());
            }
        }
    };

    public PLOnCompletionListener onCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            if (mediaCallback != null) {
                mediaCallback.onCompletion();
            }
        }
    };

}
