/*
 * Wraps a Media3 ExoPlayer in a ConstraintLayout with a cover image, loading, retry and failure
 * views and an AlbumVideoProgressBar that drives playback back through the PlayerControl methods.
 * The constructor reads XML attributes, then inflates the layout, builds the player and starts a
 * 300 ms polling loop. startPlayback hands the current URI to the player, and player callbacks
 * route to onBuffering, onPlayerReady, onPlaybackEnded and showError. Each poll tick feeds
 * updateProgress, which throttles writes to the bar. The player exists from construction or attach
 * until detach or destroyPlay, and most playback calls do nothing while it is null.
 */
package com.quarinex.universalmedia.video.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.SeekBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quarinex.album.widget.AlbumVideoProgressBar;
import com.quarinex.universalmedia.R;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;

import player.PlayerControl;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URLDecoder;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import com.bumptech.glide.request.transition.Transition;

/**
 * 视频播放控件
 * <p>
 * 封装了ExoPlayer（Android Media3），支持自定义封面、进度条、控制器等功能，
 * 并整合了PlayerControl接口提供统一的播放控制能力。
 * <p>
 * 主要功能：
 * - 视频播放（自定义URI/本地URI）
 * - 可自定义封面图
 * - 进度条控制（支持拖动、显示/隐藏）
 * - 循环播放/重播
 * - 全屏模式适配
 * - 速度调节（可选）
 * - 音频/亮度调节（可选）
 * - 播放状态回调
 * <p>
 * 主要方法：
 * - loadVideo(): 加载视频资源
 * - setVideoUri(): 设置视频URI
 * - startPlayback(): 开始播放
 * - stopPlay(): 停止播放
 * - replay(): 重播
 * <p>
 * 注意：销毁时会自动释放ExoPlayer资源
 */
public class KWVideoPlayerView extends ConstraintLayout implements PlayerControl, LifecycleObserver {

    /**
     * Read from the kw_cache_count attribute when none is given.
     */
    public static final int DEFAULT_CACHE_COUNT = 2;
    /**
     * Minimum gap between two bar updates. With steady 300 ms poll ticks, the bar moves on every
     * second tick: ticks at 0, 300 and 600 ms write at 0 and 600 ms.
     */
    public static final int PROGRESS_THROTTLE_MS = 500;

    public PlayerView playerView;

    public View loadingLayout;
    public ImageView coverView;
    public AlbumVideoProgressBar progressBar;
    public View retryView;
    public ExoPlayer exoPlayer;

    /**
     * Kept only when non-empty, so an empty argument never clears a URI that was set earlier.
     */
    public String videoUri;
    public String videoTitle;
    public ImageView.ScaleType coverScaleType;
    public Drawable playIcon;
    public Drawable pauseIcon;
    public Drawable placeholderIcon;
    /**
     * Captured on the first posted run after construction. showControls restores it, and release
     * swaps it out for fullScreenLayoutParams.
     */
    public ViewGroup.LayoutParams savedLayoutParams;
    public ViewGroup.LayoutParams fullScreenLayoutParams;

    public CoverLoadListener coverListener;
    public PlayerStateListener stateListener;

    public boolean showLoading;
    public boolean autoPlay;
    public boolean recyclePlay;
    public boolean progressBarEnabled;
    public boolean firstShowProgress;
    public boolean autoHideProgressBar = true;
    public final boolean fullScreen;
    public boolean videoFill;
    public boolean pauseable;
    public boolean paused;
    public boolean changeAudioEnabled;
    public boolean changeLightEnabled;
    public boolean speedEnabled;
    public int cacheCount;

    /**
     * Last reported position in ms from updateProgress. Reset to 0 by onPrepared and to -1 at
     * completion.
     */
    public int currentProgress;
    /**
     * Position in ms to seek to on the next STATE_READY. Zero means no seek.
     */
    public int pendingSeekPosition;
    /**
     * Position saved by showError so that the retry button can resume from it.
     */
    public int lastPosition;

    /**
     * Indexed by the value of the kw_cover_scaleType attribute.
     */
    public final static ScaleType[] SCALE_TYPES = {ScaleType.MATRIX, ScaleType.FIT_XY, ScaleType.FIT_START,
            ScaleType.FIT_CENTER, ScaleType.FIT_END, ScaleType.CENTER, ScaleType.CENTER_CROP,
            ScaleType.CENTER_INSIDE};

    public AlbumVideoProgressBar.ProgressChangeListener progressListener;
    /**
     * True while the user holds the seek bar. Poll-driven bar updates and the buffering spinner
     * are suppressed during that time.
     */
    public boolean progressDragging = false;
    public Context context;
    public long lastProgressUpdateTime = 0;
    /**
     * Set nowhere in the shown code.
     */
    public int pendingRetryCount;

    public KWVideoPlayerView(Context context) {
        this(context, null);
    }

    public View failView;

    public KWVideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KWVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.kw_video_player);
        // A missing attribute reads as -1 and falls back to CENTER_CROP. A positive value picks
        // the matching entry of SCALE_TYPES.
        int scaleIndex = typedArray.getInt(R.styleable.kw_video_player_kw_cover_scaleType, -1);
        coverScaleType = scaleIndex > 0 ? SCALE_TYPES[scaleIndex] : ScaleType.CENTER_CROP;
        autoPlay = typedArray.getBoolean(R.styleable.kw_video_player_kw_auto_play, true);
        recyclePlay = typedArray.getBoolean(R.styleable.kw_video_player_kw_recycle_play, false);
        fullScreen = typedArray.getBoolean(R.styleable.kw_video_player_kw_is_full_screen, false);
        showLoading = typedArray.getBoolean(R.styleable.kw_video_player_kw_show_loading, true);
        progressBarEnabled = typedArray.getBoolean(R.styleable.kw_video_player_kw_progressbar_able, false);
        firstShowProgress = typedArray.getBoolean(R.styleable.kw_video_player_kw_first_show_progress, true);
        pauseable = typedArray.getBoolean(R.styleable.kw_video_player_kw_pauseable, true);
        videoFill = typedArray.getBoolean(R.styleable.kw_video_player_kw_video_fill, true);
        changeLightEnabled = typedArray.getBoolean(R.styleable.kw_video_player_kw_change_Light_able, false);
        changeAudioEnabled = typedArray.getBoolean(R.styleable.kw_video_player_kw_change_Audio_able, false);
        speedEnabled = typedArray.getBoolean(R.styleable.kw_video_player_kw_speed_able, false);
        autoHideProgressBar = typedArray.getBoolean(R.styleable.kw_video_player_kw_auto_hide_progressbar, true);
        cacheCount = typedArray.getInt(R.styleable.kw_video_player_kw_cache_count, DEFAULT_CACHE_COUNT);
        playIcon = typedArray.getDrawable(R.styleable.kw_video_player_kw_play_icon_src);
        pauseIcon = typedArray.getDrawable(R.styleable.kw_video_player_kw_pase_icon_src);
        placeholderIcon = typedArray.getDrawable(R.styleable.kw_video_player_kw_placeholder_src);
        // A visible progress bar needs pause support, so pauseable is forced on whatever the XML
        // says. Without the bar, the overlay icons fall back to a bundled play icon, and the pause
        // icon reuses the play icon.
        if (progressBarEnabled) {
            pauseable = true;
        } else {
            if (playIcon == null) {
                playIcon = ContextCompat.getDrawable(getContext(), R.drawable.bbs_vidoe_play_icon);
            }
            if (pauseIcon == null) {
                pauseIcon = playIcon;
            }
        }
        if (placeholderIcon == null) {
            placeholderIcon = ContextCompat.getDrawable(getContext(), R.drawable.ls_default_icon);
        }
        // Recycled only after every attribute has been read. Reading from the array after this
        // point is not allowed.
        typedArray.recycle();
        init(context);
    }

    @LayoutRes
    public int getLayout() {
        return R.layout.kw_universal_view_video_player;
    }

    @OptIn(markerClass = UnstableApi.class)
    public void init(Context context) {
        // initView must run first, because the retry listener and the layout-param capture both
        // use views it inflates.
        initView(context);
        setRetryListener();
        initLayoutParams();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching from the window stops and releases the player. It is rebuilt when the view
        // is attached again.
        destroyPlay();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A player released by an earlier detach is rebuilt here.
        if (exoPlayer == null) {
            // On the first attach the player built in the constructor already exists, so nothing
            // is rebuilt.
            initPlayer(context);
        }
    }

    public void replay() {
        // Stopping first resets the paused flag and bar state before the media item is set again
        // from the start.
        stopPlay();
        startPlayback();
    }

    public void loadVideo(String videoUri, String coverUrl, ImageView.ScaleType scaleType, CoverLoadListener coverLoadListener) {
        // The cover is always shown and loaded, even when videoUri is empty. In that case only the
        // cover changes and playback is left untouched.
        setCoverScaleType(scaleType);
        loadCover(coverUrl, coverLoadListener);
        if (!TextUtils.isEmpty(videoUri)) {
            this.videoUri = videoUri;
            stopPlay();
            startPlayback();
        }
    }

    /**
     * Only stores the URI. Playback does not start until startPlayback, replay or hideControls is
     * called.
     */
    public KWVideoPlayerView setVideoUri(String videoUri) {
        if (!TextUtils.isEmpty(videoUri)) {
            this.videoUri = videoUri;
        }
        return this;
    }

    public void startPlayback() {
        // Does nothing without a URI or a live player, for example after destroyPlay and before
        // the view is attached again.
        if (!TextUtils.isEmpty(videoUri) && exoPlayer != null) {
            showLoading();
            String uri;
            try {
                // An existing local file path is used as is. Otherwise the URL-decoded form is
                // used only if it names an existing local file, so "a%20b.mp4" can match
                // "a b.mp4". Anything else, or a failed decode, keeps the raw string.
                if (new File(videoUri).exists()) {
                    uri = videoUri;
                } else {
                    String decoded = URLDecoder.decode(videoUri, "utf-8");
                    uri = new File(decoded).exists() ? decoded : videoUri;
                }
            } catch (Exception e) {
                e.printStackTrace();
                uri = videoUri;
            }
            MediaItem mediaItem = MediaItem.fromUri(uri);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            // With autoPlay off, the player prepares and stays paused until play is called.
            exoPlayer.setPlayWhenReady(autoPlay);
            // Called straight after prepare, not on STATE_READY. The cover and failure views are
            // hidden before the first frame is ready.
            onPrepared();
        }
    }

    public void setProgress(int progress) {
        if (exoPlayer != null) {
            // ExoPlayer positions are in milliseconds, so progress is taken as ms.
            exoPlayer.seekTo(progress);
        }
    }

    public void showError() {
        // Saved before the failure view shows. The retry listener turns it into
        // pendingSeekPosition.
        lastPosition = getProgress();
        hideLoading();
        failView.setVisibility(VISIBLE);
    }

    public int getProgress() {
        return currentProgress;
    }

    public void updateProgress(int total, int current) {
        currentProgress = current;
        // currentProgress is stored on every call, even when the throttle skips the bar update.
        updateProgressThrottled(total, current);
        if (isPlaying()) {
            hideLoading();
            // Once frames are playing, the cover is dropped on the first tick that finds it shown.
            if (coverView.isShown()) {
                coverView.setVisibility(GONE);
            }
        }
    }

    public final void updateProgressThrottled(int total, int current) {
        if (!progressBarEnabled) return;

        if (progressDragging) return;

        long now = System.currentTimeMillis();
        // Math.abs lets an update through after the wall clock moves backwards by more than the
        // window, instead of blocking until the clock catches up.
        if (Math.abs(now - lastProgressUpdateTime) < PROGRESS_THROTTLE_MS) {
            return;
        }
        lastProgressUpdateTime = now;

        progressBar.setMaxProgress(total);
        progressBar.setProgress(current);
    }

    // ==================== PlayerControl 接口实现 ====================

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pausePlay() {
        // Acts only on a player that is actually playing. A second call, or a call while buffering
        // or stopped, changes nothing and fires no onPaused.
        if (exoPlayer != null && exoPlayer.isPlaying() && pauseable && !paused) {
            paused = true;
            progressBar.setPlayState(AlbumVideoProgressBar.PlayState.PAUSE);
            hideLoading();
            exoPlayer.pause();
            playerView.onPause();
            if (stateListener != null) {
                stateListener.onPaused();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resumePlay() {
        // Needs the paused flag set by pausePlay, so it only resumes playback this view paused
        // itself. A fresh or stopped player is not started here.
        if (exoPlayer != null && pauseable && paused) {
            paused = false;
            progressBar.setPlayState(AlbumVideoProgressBar.PlayState.PLAYING);
            exoPlayer.play();
            playerView.onResume();
            if (stateListener != null) {
                stateListener.onResumed();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroyPlay() {
        stopPlay();
        // Once the player is null, the polling loop ends on its next tick and isPlaying reports
        // false.
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    @Override
    public void stopPlay() {
        // The views and listener are reset even without a player, so onStopped fires on every
        // call, including the one from onDetachedFromWindow.
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
        hideLoading();
        paused = false;
        progressBar.setPlayState(AlbumVideoProgressBar.PlayState.PAUSE);
        if (stateListener != null) {
            stateListener.onStopped();
        }
    }

    @Override
    public void hideControls() {
        // Resumes a paused video. Otherwise it restarts the current URI from the beginning through
        // startPlayback.
        if (isPause()) {
            resumePlay();
        } else {
            startPlayback();
        }
    }

    @Override
    public void release() {
        // Does nothing until initLayoutParams has built the full-screen params, or when that build
        // failed.
        if (fullScreenLayoutParams == null) return;
        setLayoutParams(fullScreenLayoutParams);
        // Orientation is requested only when the view was created with an Activity context. With
        // any other context, only the size changes.
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void showControls() {
        // Does nothing until the posted capture in initLayoutParams has run.
        if (savedLayoutParams == null) return;
        setLayoutParams(savedLayoutParams);
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean isFullScreen() {
        return progressBar.isFullScreen();
    }

    public boolean isPause() {
        // Reports false whenever pausing is disabled, even if paused was left set.
        return pauseable ? paused : false;
    }

    @Override
    public boolean isPlaying() {
        return exoPlayer != null ? exoPlayer.isPlaying() : false;
    }

    // ==================== 初始化方法 ====================

    public final void initView(Context context) {
        setBackgroundColor(Color.BLACK);
        // Inflates into this view as the root. The progress bar can therefore be found on this
        // view rather than on rootView, since both give the same tree.
        View rootView = inflate(getContext(), getLayout(), this);
        playerView = rootView.findViewById(R.id.player_view);
        loadingLayout = rootView.findViewById(R.id.loadingLayout);
        coverView = rootView.findViewById(R.id.iv_cover);
        progressBar = findViewById(R.id.album_video_progress_bar);
        retryView = rootView.findViewById(R.id.ll_retry);
        failView = rootView.findViewById(R.id.fl_fail);
        // The bar must be configured before the player exists, because the player's first poll
        // tick writes to it.
        initProgressBar();
        coverView.setScaleType(coverScaleType);
        initPlayer(context);
    }

    public final void initLayoutParams() {
        // Posted so that the params the parent assigned when adding the view are available. In the
        // constructor they are not set yet.
        post(new Runnable() {
            @Override
            public void run() {
                savedLayoutParams = getLayoutParams();
                try {
                    // full-screen params of the same type as the parent's, built via its (width, height) constructor
                    Class clz = getLayoutParams().getClass();
                    Constructor constructor = clz.getDeclaredConstructor(int.class, int.class);
                    fullScreenLayoutParams = (ViewGroup.LayoutParams) constructor.newInstance(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setRetryListener() {
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the saved failure position into the pending seek, which onPlayerReady then
                // applies. For example, an error at 42000 ms leads, after retry and ready, to
                // seekTo(42000).
                pendingSeekPosition = lastPosition;
                lastPosition = 0;
                replay();
            }
        });
    }

    public final void initPlayer(Context context) {
        // A new player is built on every call, from the constructor and after each re-attach. It
        // is bound to playerView and then receives its listener.
        exoPlayer = new ExoPlayer.Builder(context).build();
        playerView.setPlayer(exoPlayer);
        // FILL stretches the video to the view's bounds, and FIT letterboxes it to keep the aspect
        // ratio.
        if (videoFill) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        } else {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }

        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        onBuffering();
                        break;
                    case Player.STATE_READY:
                        onPlayerReady();
                        break;
                    case Player.STATE_ENDED:
                        long position = exoPlayer.getCurrentPosition();
                        long duration = exoPlayer.getDuration();
                        // onPlaybackEnded runs only when the reported position has reached the
                        // duration.
                        if (position >= duration) {
                            onPlaybackEnded();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
                // Seeks and other jumps update the stored position right away, without waiting for
                // the next poll tick.
                updateProgress((int) exoPlayer.getDuration(), (int) exoPlayer.getCurrentPosition());
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                showError();
            }

            @Override
            public void onEvents(@NonNull Player player, @NonNull Player.Events events) {

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {

            }
        });
        // Starts the polling loop for this player.
        getCurrentPosition();
    }

    /**
     * Kept as one instance so that removeCallbacks can match an earlier post. Field initializers
     * run before the constructor body, so it is set before init first uses it.
     */
    private final Runnable positionPoll = this::getCurrentPosition;

    private void getCurrentPosition() {
        if (exoPlayer == null) return;
        // Duration and position are longs in ms, narrowed to int for the bar and for
        // currentProgress.
        updateProgress((int) exoPlayer.getDuration(), (int) exoPlayer.getCurrentPosition());
        // This polling loop runs every 300 ms while a player exists and reschedules itself on
        // playerView. Each tick feeds updateProgress, which also hides the loading view and the
        // cover while playing. A tick still pending from an earlier player is replaced, so one
        // loop runs at a time.
        playerView.removeCallbacks(positionPoll);
        playerView.postDelayed(positionPoll, 300);
    }

    public void onPlayerReady() {
        // Consumes the retry seek once, so later READY transitions after buffering or seeking do
        // not jump back.
        if (pendingSeekPosition != 0) {
            setProgress(pendingSeekPosition);
            pendingSeekPosition = 0;
        }
        // Shows the bar on the first ready state only. Later calls skip this because
        // firstShowProgress is cleared.
        if (progressBarEnabled && firstShowProgress) {
            firstShowProgress = false;
            progressBar.setProgressbarVisibility(VISIBLE);
        }
        hideLoading();
        // STATE_READY is reported again after each buffering or seek, so onPlaying can fire
        // several times in one playback.
        if (stateListener != null) {
            stateListener.onPlaying();
        }
    }

    public void onPlaybackEnded() {
        hideLoading();
        progressBar.setProgress(0);
        progressBar.setPlayState(AlbumVideoProgressBar.PlayState.PLAYING);
        // stopPlay also fires onStopped, so listeners see onStopped before onCompleted.
        stopPlay();
        // With recyclePlay the same URI restarts from the beginning. Otherwise the cover and bar
        // come back over the final frame.
        if (recyclePlay) {
            startPlayback();
        } else {
            coverView.setVisibility(VISIBLE);
            progressBar.setProgressbarVisibility(VISIBLE);
        }
        // Marks completion for getProgress. The value holds until the next updateProgress call
        // overwrites it.
        currentProgress = -1;
        if (stateListener != null) {
            stateListener.onCompleted();
        }
    }

    public void onBuffering() {
        // A seek during a drag can buffer, but the spinner stays hidden until the finger lifts.
        if (!progressDragging) {
            showLoading();
        }
    }

    public void onPrepared() {
        coverView.setVisibility(GONE);
        failView.setVisibility(GONE);
        progressBar.setPlayState(AlbumVideoProgressBar.PlayState.PLAYING);
        paused = false;
        // onReset tells the listener the position is back at 0 and the view is not paused.
        currentProgress = 0;
        if (stateListener != null) {
            stateListener.onReset();
        }
    }

    public final void initProgressBar() {
        // Passing this as the player manager lets the bar call back into the PlayerControl methods
        // of this view.
        progressBar.applyOptions(new AlbumVideoProgressBar.Options()
                .setProgressAble(progressBarEnabled)
                .setAutoHide(autoHideProgressBar)
                .setFullScreen(fullScreen)
                .setChangeAudioAble(changeAudioEnabled)
                .setChangeLightAble(changeLightEnabled)
                .setSpeedAble(speedEnabled)
                .setPauseDrawable(pauseIcon)
                .setPlayDrawable(playIcon)
                .setPlayerManager(this)
        ).setProgressChangeListener(new AlbumVideoProgressBar.ProgressChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seeks on every change the bar reports, then forwards the event to any external
                // listener.
                setProgress(progress);
                if (progressListener != null) {
                    progressListener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (progressListener != null) {
                    progressListener.onStartTrackingTouch(seekBar);
                }
                progressDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (progressListener != null) {
                    progressListener.onStopTrackingTouch(seekBar);
                }
                // The final seek uses the bar's position at release. The timestamp restarts the
                // throttle window, so a poll tick arriving within 500 ms cannot snap the thumb
                // back to the pre-seek position.
                setProgress(seekBar.getProgress());
                lastProgressUpdateTime = System.currentTimeMillis();
                progressDragging = false;
            }
        }).setVisibilityFilter(new AlbumVideoProgressBar.VisibilityFilter() {
            @Override
            public boolean shouldShow(int visibility) {
                // Returns true only for a visibility other than VISIBLE while nothing is playing.
                return visibility != View.VISIBLE && !isPlaying();
            }
        });
    }

    public final void loadCover(String coverUrl, final CoverLoadListener coverLoadListener) {
        coverView.setVisibility(VISIBLE);
        ViewGroup.LayoutParams params = getLayoutParams();
        RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext())
                .asBitmap().load(coverUrl);
        // A decode size is forced only for explicit positive sizes. MATCH_PARENT and WRAP_CONTENT
        // are negative and keep Glide's own sizing. For example, a 720x405 view requests a 720x405
        // bitmap.
        if (params != null) {
            int width = params.width;
            int height = params.height;
            if (width > 0 && height > 0) {
                requestBuilder.override(width, height);
            }
        }
        requestBuilder.placeholder(placeholderIcon)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(new BitmapImageViewTarget(coverView) {
                    @Override
                    public void onResourceReady(@Nullable Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        super.onResourceReady(resource, transition);
                        if (resource != null) {
                            // Uses the listener passed to this call, not the coverListener field.
                            // A null bitmap notifies nobody.
                            if (coverLoadListener != null) {
                                coverLoadListener.onCoverLoaded(coverView, resource);
                            }
                            coverView.setImageBitmap(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (coverLoadListener != null) {
                            // Failure reports an empty message, and the placeholder stays in
                            // coverView.
                            coverLoadListener.onCoverLoadFailed(coverView, "");
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (coverLoadListener != null) {
                            coverLoadListener.onCoverLoadStarted(coverView);
                        }
                    }
                });
    }

    public final void showLoading() {
        // Does nothing when the kw_show_loading attribute turned loading off.
        if (showLoading && loadingLayout != null) {
            loadingLayout.setVisibility(VISIBLE);
        }
    }

    public void hideLoading() {
        if (showLoading && loadingLayout != null) {
            loadingLayout.setVisibility(GONE);
        }
    }

    public KWVideoPlayerView setCoverResource(int resId) {
        // A resource id of 0 is ignored and leaves the current cover in place.
        if (resId != 0) {
            coverView.setImageResource(resId);
        }
        return this;
    }

    public KWVideoPlayerView setCoverDrawable(Drawable drawable) {
        if (drawable != null) {
            coverView.setImageDrawable(drawable);
        }
        return this;
    }

    public KWVideoPlayerView setVideoTitle(String title) {
        videoTitle = title;
        return this;
    }

    public String getVideoUri() {
        return videoUri;
    }

    /**
     * Changes only the cover view. coverScaleType keeps its attribute value, and a null argument
     * is ignored.
     */
    public KWVideoPlayerView setCoverScaleType(ScaleType scaleType) {
        if (scaleType != null) {
            coverView.setScaleType(scaleType);
        }
        return this;
    }

    public KWVideoPlayerView setCoverListener(CoverLoadListener listener) {
        this.coverListener = listener;
        return this;
    }

    public KWVideoPlayerView setPlayerStateListener(PlayerStateListener listener) {
        this.stateListener = listener;
        return this;
    }

    public AlbumVideoProgressBar getProgressBar() {
        return progressBar;
    }

    public void setOnProgressBarChangeListener(AlbumVideoProgressBar.ProgressChangeListener listener) {
        this.progressListener = listener;
    }

    /**
     * Turning pausing off makes pausePlay and resumePlay do nothing and makes isPause false. This
     * overrides the constructor forcing it on when the progress bar is enabled.
     */
    public void setPauseAble(boolean pauseAble) {
        this.pauseable = pauseAble;
    }

    /**
     * Callbacks for one cover load started by loadCover.
     */
    public interface CoverLoadListener {
        void onCoverLoadStarted(ImageView imageView);

        void onCoverLoadFailed(ImageView imageView, String errorMsg);

        void onCoverLoaded(ImageView imageView, Bitmap coverBitmap);
    }

    /**
     * onReset fires when a media item is prepared and onPlaying on each ready state. onStopped
     * fires on every stopPlay, and onCompleted after a natural end.
     */
    public interface PlayerStateListener {
        void onPlaying();

        void onResumed();

        void onPaused();

        void onStopped();

        void onReset();

        void onCompleted();
    }
}
