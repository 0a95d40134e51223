/*
 * Wraps a PLVideoView in a layout with a cover image, buffering and failure views and a
 * LiveVideoProgressBar, wiring the bar's gestures to the player and the player's callbacks back to
 * the bar. Playback starts through playWithCover or startPlayback, and the cover stays up until
 * the player reports info code 3 or 10002. Full-screen switching swaps between two LayoutParams
 * captured after construction, one kept from the portrait state and one built to fill the parent,
 * and requests the matching Activity orientation. Pausing from outside records a flag so that
 * resumePlayback only restarts what pausePlayback stopped.
 */
package com.daldenia.app.live.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldenia.component.live.R;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoView;

import java.lang.reflect.Constructor;

import image.listener.ImageLoader2;
import player.PlayerControl;

public class LiveVideoPlayView extends ConstraintLayout {
    public static final int CONTROL_HIDE_DELAY_MS = 5000;

    public static final int PROGRESS_INTERVAL_MS = 200;

    public final Context context;

    public PLVideoView player;

    public ImageView coverView;

    public View loadingView;

    public View failView;

    public View retryView;

    public LiveVideoProgressBar progressBar;

    /**
     * Set by enterFullScreen and cleared by exitFullScreen; while it is true, captureLayoutParams
     * keeps the saved portrait params.
     */
    public boolean fullScreen;

    public ConstraintLayout.LayoutParams portraitParams; // 记录非全屏时的 LayoutParams

    public ConstraintLayout.LayoutParams landscapeParams; // 记录横屏时的 LayoutParams

    /**
     * Only pausePlayback sets this and only resumePlayback clears it; togglePlayPause leaves it
     * alone.
     */
    public boolean resumeOnShow; // 标记视频暂停后能否恢复播放

    public String videoUrl;

    public OnControlPanelVisibilityListener controlPanelListener;

    public OnChangeScreenListener screenChangeListener;

    public OnVideoSizeChangeListener videoSizeListener;

    /**
     * True from the start of a drag until 500 ms after it ends; while it is set, player progress
     * reports do not move the bar.
     */
    public boolean seeking;

    public LiveVideoPlayView(Context context) {
        this(context, null);
    }

    public LiveVideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public final void init() {
        inflate(getContext(), R.layout.live_view_video_play, this);
        setBackgroundColor(Color.parseColor("#201F25"));
        player = findViewById(R.id.VideoView);
        coverView = findViewById(R.id.iv_cover);
        loadingView = findViewById(R.id.loadingLayout);
        failView = findViewById(R.id.fl_fail);
        retryView = findViewById(R.id.ll_retry);
        progressBar = findViewById(R.id.video_progressbar);
        // Order matters: the bar and player listeners need the views found above, and
        // captureLayoutParams defers its reading of the LayoutParams by posting it.
        setupProgressBar();
        configurePlayer();
        captureLayoutParams();
    }

    public final void setupProgressBar() {
        LiveVideoProgressBar.Config config = new LiveVideoProgressBar.Config();
        config.setSpeedAble(true);
        config.setChangeAudioAble(true); // 开启音量调节
        config.setChangeLightAble(true); // 开启亮度调节
        progressBar.configure(
                config
                        .setProgressAble(true)
                        .setPlayerManager(new PlayerControl() {
                            @Override
                            public void hideControls() {
                                togglePlayPause();
                            }

                            @Override
                            public void showControls() {
                                exitFullScreen();
                            }

                            @Override
                            public void pausePlay() {
                                pausePlayback();
                            }

                            @Override
                            public void stopPlay() {

                            }

                            @Override
                            public void startPlay() {
                                resumePlayback();
                            }

                            @Override
                            public void release() {
                                enterFullScreen();
                            }

                            @Override
                            public boolean isPlaying() {
                                return LiveVideoPlayView.this.isPlaying();
                            }

                            @Override
                            public boolean isFullScreen() {
                                return false;
                            }
                        })
        );
        // 设置进度条拖动风格监听
        progressBar.setSeekListener(new LiveVideoProgressBar.SeekListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress value the bar reports is passed straight to seekTo.
                player.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The delay keeps seeking set after release, so progress reports arriving in the
                // following 500 ms are still ignored; after that the bar is put into its playing
                // state.
                postDelayed(() -> {
                    seeking = false;
                    progressBar.setPlayState(LiveVideoProgressBar.PlayState.PLAYING);
                }, 500);
            }
        });
        // 设置显示事件
        progressBar.setVisibilityListener(new LiveVideoProgressBar.VisibilityListener() {
            @Override
            public void onVisible() {
                if (controlPanelListener != null) {
                    controlPanelListener.onVisible();
                }
            }

            @Override
            public void onHidden() {
                if (controlPanelListener != null) {
                    controlPanelListener.onHidden();
                }
            }
        });
        //搜索完成
        player.setOnSeekCompleteListener(new PLOnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });
        // 监听准备完成
        player.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int i) {
                // The bar's range is the stream duration cast to int, set once the player is
                // prepared.
                progressBar.setMaxProgress((int) player.getDuration());
            }
        });
        //错误
        player.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int i) {
                // Returns false after showing the failure view; startPlayback hides it again on
                // the next start.
                failView.setVisibility(VISIBLE);
                return false;
            }
        });
        //监听加载信息
        player.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // Info code 3 or 10002 hides the cover and marks the bar as playing; for code
                // 10004 the extra value is taken as the current progress unless the user is
                // dragging.
                if (what == 3 || what == 10002) {
                    Log.e("mylog", "video  start");
                    coverView.setVisibility(GONE);
                    progressBar.setPlayState(LiveVideoProgressBar.PlayState.PLAYING);
                } else if (what == 10004) {
                    if (!seeking) progressBar.setProgress(extra);
                }
            }
        });
        // 监听视频尺寸变化
        player.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                // LayoutParams are captured again only when a listener is set and returns true for
                // the new size.
                if (videoSizeListener != null && videoSizeListener.onSizeChanged(width, height)) {
                    captureLayoutParams();
                }
            }
        });
        //播放完成
        player.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
            }
        });
    }

    public void pausePlayback() {
        if (player != null && player.isPlaying()) {
            // Marks that this call paused a playing video, so a later resumePlayback restarts it;
            // a video that was already paused stays paused.
            resumeOnShow = true;
            player.pause();
        }
    }

    public void resumePlayback() {
        // Does nothing unless pausePlayback paused the video; clearing the flag first makes a
        // second call a no-op.
        if (player != null && resumeOnShow) {
            resumeOnShow = false;
            player.start();
        }
    }

    public void playWithCover(String url, String imageUrl) {
        // The cover is shown only for a non-empty image URL; otherwise the current cover state is
        // left as it is.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader2.load(imageUrl, coverView);
            coverView.setVisibility(VISIBLE);
        }
        videoUrl = url;
        startPlayback(url);
    }

    public void startPlayback(String url) {
        if (player != null) {
            player.setVideoPath(url);
            player.start();
            // Clears a failure view left over from an earlier error.
            failView.setVisibility(GONE);
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        // No-op until captureLayoutParams has produced the full-size params.
        if (landscapeParams != null) {
            setLayoutParams(landscapeParams);
            fullScreen = true;
            // Orientation is requested only when the view was built with an Activity context.
            if (context instanceof Activity) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            if (screenChangeListener != null) {
                screenChangeListener.onLandscape();
            }
        }
    }

    public void exitFullScreen() {
        // No-op until captureLayoutParams has stored the portrait params.
        if (portraitParams != null) {
            setLayoutParams(portraitParams);
            fullScreen = false;
            if (context instanceof Activity) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            if (screenChangeListener != null) {
                screenChangeListener.onPortrait();
            }
        }
    }

    public void onDestroy() {
        if (player == null) {
            return;
        }
        player.stopPlayback();
    }

    // 点击恢复或暂停
    public final void togglePlayPause() {
        if (player == null) {
            return;
        }

        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public final void configurePlayer() {
        player.setBufferingIndicator(loadingView);
        // Playback restarts from the beginning on reaching the end.
        player.setLooping(true);
        player.setDisplayAspectRatio(1);
        AVOptions options = new AVOptions();
        // Cache files go to the app-specific external Movies directory, passed to the player under
        // the cache-dir key.
        String cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath();
        options.setString("cache-dir", cacheDir);
        options.setInteger("timeout", 10000);

        player.setAVOptions(options);
    }

    public final void captureLayoutParams() {
        // Deferred with post so getLayoutParams is read from the message queue later, not during
        // construction, when the parent has not yet assigned them.
        post(() -> {
            // Portrait params are kept only outside full screen, so a capture triggered while in
            // landscape does not overwrite them with the full-size ones.
            if (!fullScreen) {
                portraitParams = (LayoutParams) getLayoutParams();
            }
            try {
                // Builds full-size params of whatever LayoutParams class the parent gave, through
                // its (int, int) constructor with -1 for width and height, the value of
                // MATCH_PARENT; any reflection or cast failure is printed and leaves
                // landscapeParams unchanged.
                Class<? extends ViewGroup.LayoutParams> aClass = getLayoutParams().getClass();
                Constructor<?> declaredConstructor = aClass.getDeclaredConstructor(new Class[]{int.class, int.class});
                landscapeParams = (LayoutParams) declaredConstructor.newInstance(-1, -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void setOnChangeScreenListener(OnChangeScreenListener listener) {
        this.screenChangeListener = listener;
    }

    public void setOnControlPanChangeVisibilityListener(OnControlPanelVisibilityListener listener) {
        this.controlPanelListener = listener;
    }

    public void setOnVideoSizeChangeListener(OnVideoSizeChangeListener listener) {
        this.videoSizeListener = listener;
    }

    /**
     * 控制面板可见性变化监听
     */
    public interface OnControlPanelVisibilityListener {
        void onHidden();

        void onVisible();
    }

    /**
     * 全屏切换事件
     */
    public interface OnChangeScreenListener {
        void onLandscape();
        void onPortrait();
    }

    /**
     * 视频大小变化监听器
     */
    public interface OnVideoSizeChangeListener {
        /**
         * @return 是否要更新LayoutParams
         */
        boolean onSizeChanged(int videoWidth, int videoHeight);
    }
}
