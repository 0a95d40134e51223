/*
 * Implements a video control overlay that stacks a play/pause button, seek bar, top bar, lock
 * button and gesture feedback panels over a player. Taps on the control panel go through
 * ClickTouchListener, which counts them and then toggles either the controls or playback. Drags
 * are taken over by onInterceptTouchEvent and handled in onTouchEvent as horizontal seeks or as
 * vertical volume and brightness changes. setProgressbarVisibility is the hub for showing and
 * hiding controls: it restarts an auto-hide timer, checks the lock state and an optional
 * interceptor, and switches the host window's system UI flags in full screen. configure sets the
 * player and feature flags, while setMaxProgress and setProgress supply the duration and position
 * used by the seek bar and by swipe seeking.
 */
package com.daldenia.app.live.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.quarinex.album.widget.AlbumRegulateView;
import com.daldenia.component.live.R;

import app.media3.ToastHelper;
import app.media3.NavigationBarUtils;

import player.PlayerControl;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import util.ScreenUtil;

/**
 * Inflates its layout into itself in initViews. Nearly every field is public and is read or
 * written by the touch handlers, the visibility logic and the full-screen methods alike.
 */
public class LiveVideoProgressBar extends RelativeLayout {
    /**
     * Scales the vertical drag, measured as a fraction of the view height, before it becomes a
     * volume or brightness change; a drag over the full height changes 0.9 of the range.
     */
    public static final float SCROLL_SENSITIVITY = 0.9f;
    /**
     * Seek range in milliseconds for horizontal drags while maxProgress is still 0; 240000 ms is
     * shown as 04:00.
     */
    public static final int DEFAULT_MAX_PROGRESS = 240000;
    public static final int DEFAULT_AUTO_HIDE_DELAY = 5000;
    /**
     * Milliseconds the controls stay visible before hideRunnable hides them; setShowMaxTime
     * changes it.
     */
    public int autoHideDelay = DEFAULT_AUTO_HIDE_DELAY;
    public static final int VOLUME_STEPS = 15; // 音量和亮度调节的格数。
    public static final int DEFAULT_STEP_DELAY = 150;

    /**
     * Kept apart from getContext(); the window, brightness, status bar and system UI code run only
     * when it is an Activity.
     */
    public Context context;
    public View progressbarLayout;
    public PlayerControl playerManager;
    public ImageView fullScreenButton;
    public TextView progressTimeText;
    public TextView maxTimeText;
    public ImageView playControlButton;
    public View controlPanel;
    public ImageView lockButton;
    public View topBar;
    public View backButton;
    public TextView titleText;
    public View speedPanel;
    public SeekBar progressSeekBar;
    public SeekBar speedSeekBar;
    public TextView speedProgressText;
    public TextView speedMaxText;
    public View navigationBarSpace;
    public TextView leftActionText;
    public View contentView; //contentView为状态栏下方的内容试图，可用于控制状态栏的显示，隐藏
    public Drawable playDrawable;
    public Drawable pauseDrawable;
    /**
     * Whether the seek bar row is part of the controls. When true, configure forces pausing on,
     * and the play button's visibility follows the controls instead of the play state.
     */
    public boolean progressAble;
    public boolean pauseAble;
    public boolean speedAble;
    public boolean audioAdjustEnabled;
    public boolean lightAdjustEnabled;
    public boolean fullScreen;
    public PlayState playState;
    public SeekListener seekListener;
    public VisibilityListener visibilityListener;
    public VisibilityInterceptor visibilityInterceptor;
    public FullScreenListener fullScreenListener;
    public GestureListener gestureListener;
    public LockListener lockListener;
    public PanelTouchListener panelTouchListener;
    /**
     * Duration in milliseconds stored by setMaxProgress; 0 means unset, and gestures then fall
     * back to DEFAULT_MAX_PROGRESS.
     */
    public int maxProgress;
    public View audioRegulateLayout;
    public View lightingRegulateLayout;
    public AlbumRegulateView audioRegulateView;
    public AlbumRegulateView lightingRegulateView;
    /**
     * When true, full screen shows the top bar together with the other controls; it is hidden with
     * them either way.
     */
    public boolean showTopBarOnFull;

    public int touchSlop;
    public boolean touchMoved; // 标记touch事件是否处于移动状态。 false时则不分配该事件（不触发后续手势处理）。
    public int gestureDirection; // 标记当前滑动手势的方向，0表示水平，1表示垂直。一次手势未结束时会一直使用此值。
    /**
     * Last value passed to setProgress; horizontal drags compute their target from this, not from
     * the seek bar's own position.
     */
    public int progress;
    /**
     * Target of the current horizontal drag in milliseconds, or -1 when none has happened since
     * ACTION_DOWN; ACTION_UP reports a seek only when it is not -1.
     */
    public int seekTargetProgress;
    public AdjustMode adjustMode = AdjustMode.NONE; // 记录一次手势中的行为。
    /**
     * Volume and window brightness read on ACTION_DOWN. Vertical drags are applied as offsets from
     * these, so moving the finger back returns to the starting value.
     */
    public int startVolume;
    public float startBrightness;
    /**
     * Touch-down position, which is the origin for the slop check, the direction choice and the
     * drag distance.
     */
    public float touchStartY;
    public float touchStartX;

    /**
     * True only while the user drags progressSeekBar's thumb, so progress changes made through
     * setProgress are not forwarded to seekListener.
     */
    public boolean seeking;
    /**
     * lockable enables the lock feature and locked holds its current state; every lock check in
     * the class requires both to be true.
     */
    public boolean lockable;
    public boolean locked;
    /**
     * Set by removeTopPadding. It is still false when initViews runs from the constructor, so the
     * status bar padding is applied first and removed later.
     */
    public boolean topPaddingRemoved;
    public int statusBarColor; // 原状态栏颜色，退出全屏时恢复。
    public ClickTouchListener touchListener;

    /**
     * Posted with autoHideDelay by setProgressbarVisibility. It goes back through that same
     * method, so a visibility interceptor is asked again each time it fires.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setProgressbarVisibility(GONE);
        }
    };

    /**
     * Returns early when the view already has the requested visibility, so repeated show or hide
     * calls leave it untouched.
     */
    public static void applyViewVisibility(View progressbarLayout, final int visibility, float translateXFrom, float translateYFrom
            , float translateXTo, float translateYTo) {
        if (progressbarLayout.getVisibility() == visibility) { return; }

        progressbarLayout.setVisibility(visibility);
    }

    /**
     * The bottom, right, left and top variants differ only in the offset pairs they pass to
     * applyViewVisibility for showing and for hiding.
     */
    public static void setViewVisibilityFromBottom(View progressbarLayout, final int visibility) {
        if (visibility == View.VISIBLE) {
            applyViewVisibility(progressbarLayout, visibility, 0, 0, 1, 0);
        } else {
            applyViewVisibility(progressbarLayout, visibility, 0, 0, 0, 1);
        }
    }

    public static void setViewVisibilityFromRight(View progressbarLayout, final int visibility) {
        if (visibility == View.VISIBLE) {
            applyViewVisibility(progressbarLayout, visibility, 1, 0, 0, 0);
        } else {
            applyViewVisibility(progressbarLayout, visibility, 0, 1, 0, 0);
        }
    }

    public static void setViewVisibilityFromLeft(View progressbarLayout, final int visibility) {
        if (visibility == View.VISIBLE) {
            applyViewVisibility(progressbarLayout, visibility, -1, 0, 0, 0);
        } else {
            applyViewVisibility(progressbarLayout, visibility, 0, -1, 0, 0);
        }
    }

    public static void setViewVisibilityFromTop(View progressbarLayout, final int visibility) {
        if (visibility == View.VISIBLE) {
            applyViewVisibility(progressbarLayout, visibility, 0, 0, -1, 0);
        } else {
            applyViewVisibility(progressbarLayout, visibility, 0, 0, 0, -1);
        }
    }

    /**
     * Builder-style holder that configure reads once. Each setter returns the same Config so calls
     * can be chained, and null drawables leave the view's defaults in place.
     */
    public static class Config {
        public PlayerControl playerManager;
        public boolean pauseAble;
        public boolean progressAble;
        public boolean speedAble;
        public boolean changeAudioAble;
        public boolean changeLightAble;
        public boolean fullScreen;
        public Drawable pauseDrawable;
        public Drawable playDrawable;

        public PlayerControl getPlayerManager() {
            return playerManager;
        }

        public Config setPlayerManager(PlayerControl playerManager) {
            this.playerManager = playerManager;
            return this;
        }

        public boolean isPauseAble() {
            return pauseAble;
        }

        public Config setPauseAble(boolean pauseAble) {
            this.pauseAble = pauseAble;
            return this;
        }

        public boolean isProgressAble() {
            return progressAble;
        }

        public Config setProgressAble(boolean progressAble) {
            this.progressAble = progressAble;
            return this;
        }

        public boolean isSpeedAble() {
            return speedAble;
        }

        public Config setSpeedAble(boolean speedAble) {
            this.speedAble = speedAble;
            return this;
        }

        public boolean isChangeAudioAble() {
            return changeAudioAble;
        }

        public Config setChangeAudioAble(boolean changeAudioAble) {
            this.changeAudioAble = changeAudioAble;
            return this;
        }

        public boolean isChangeLightAble() {
            return changeLightAble;
        }

        public Config setChangeLightAble(boolean changeLightAble) {
            this.changeLightAble = changeLightAble;
            return this;
        }

        public boolean isFullScreen() {
            return fullScreen;
        }

        public Config setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Drawable getPauseDrawble() {
            return pauseDrawable;
        }

        public Config setPauseDrawable(Drawable pauseDrawable) {
            this.pauseDrawable = pauseDrawable;
            return this;
        }

        public Drawable getPlayDrawable() {
            return playDrawable;
        }

        public Config setPlayDrawable(Drawable playDrawable) {
            this.playDrawable = playDrawable;
            return this;
        }
    }

    /**
     * Selects the icon in setPlayState: PAUSE shows playDrawable and PLAYING shows pauseDrawable.
     */
    public enum PlayState {
        PLAYING, PAUSE
    }

    /**
     * Changes only the full-screen button icon in setScreenMode; the actual mode is the fullScreen
     * flag.
     */
    public enum ScreenMode {
        NORMAL, FULL
    }

    /**
     * Picks the lock button icon and toast text in setLockStatus; the state itself is kept in the
     * locked flag.
     */
    public enum LockState {
        UNLOCKED, LOCKED
    }

    public interface FullScreenListener {
        void onEnterFullScreen();

        void onExitFullScreen();
    }

    /**
     * onProgressChanged is called while the seek bar is dragged and once at the end of a
     * horizontal swipe. While speedAble is set, onStopTrackingTouch is also called on every move
     * of a horizontal swipe.
     */
    public interface SeekListener {
        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);

        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }

    public interface VisibilityListener {
        void onVisible();

        void onHidden();
    }

    /**
     * Consulted before showing or hiding unless the bar is locked. Returning true cancels the
     * change, and a cancelled hide is asked again after autoHideDelay.
     */
    public interface VisibilityInterceptor {
        boolean shouldInterceptVisibility(int visibility);
    }

    /**
     * Receives every counted tap sequence on the control panel, before the bar's own single-tap
     * and double-tap handling.
     */
    public interface PanelTouchListener {
        void onPanelTouch(View v, MotionEvent event, int clickCount);
    }

    /**
     * notifyGestureEnd calls these on ACTION_UP according to the adjustment the drag made; only
     * the back button calls onGestureFinished.
     */
    public interface GestureListener {
        void onAudioGesture();

        void onLightingGesture();

        void onProgressGesture();

        void onGestureFinished();
    }

    public interface LockListener {
        void onLocked();

        void onUnlocked();
    }

    /**
     * Stays NONE until a drag actually adjusts something; the last adjust method reached in a
     * gesture decides which GestureListener callback fires.
     */
    public enum AdjustMode {
        NONE, AUDIO, LIGHTING, PROGRESS
    }

    /**
     * Counts ACTION_UP events and reports the total once no further tap arrives within
     * getClickInterval. Its Runnables are posted and removed on the enclosing view.
     */
    public abstract class ClickTouchListener implements View.OnTouchListener {
        /**
         * Time of the latest ACTION_UP; each posted Runnable compares the time it captured with
         * this to tell whether it is still the newest.
         */
        public long lastTouchTime = 0;
        /**
         * Number of taps since the last report; it is set back to 0 after onClickCount runs.
         */
        public AtomicInteger clickCount = new AtomicInteger(0);
        public Runnable pendingClick = null;

        /**
         * 取消等待中的点击事件。
         */
        public void cancelPendingClick() {
            // Removing the posted Runnable prevents a stale report after a newer tap or after the
            // view is detached.
            if (pendingClick != null) {
                removeCallbacks(pendingClick);
                pendingClick = null;
            }
        }

        /**
         * 此方法读取连续点击次数。注意本方法有延迟，无法在双击完成时立即获取点击信息。
         */
        @Override
        public boolean onTouch(final View view, final MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Example: taps at 0 ms and 250 ms. The first Runnable is removed, and the
                    // second fires at 650 ms with a count of 2.
                    final long touchTime = lastTouchTime = System.currentTimeMillis();
                    clickCount.incrementAndGet();
                    cancelPendingClick();
                    pendingClick = new Runnable() {
                        @Override
                        public void run() {
                            // Guards against a Runnable that was already dequeued before it could
                            // be removed; only the one posted by the latest tap reports.
                            if (touchTime == lastTouchTime) {
                                onClickCount(view, event, clickCount.get());
                                clickCount.set(0);
                            }
                        }
                    };
                    postDelayed(pendingClick, getClickInterval());
                    break;

            }
            // Consumes every event, including ACTION_DOWN, so the panel receives the whole
            // sequence and taps do not reach views beneath it.
            return true;
        }

        public int getClickInterval() {
            // Milliseconds to wait after a tap for another one; a subclass can override this to
            // widen or narrow the multi-tap window.
            return 400;
        }

        public abstract void onClickCount(View v, MotionEvent event, int clickCount);
    }

    public LiveVideoProgressBar(Context context) {
        this(context, null);
    }

    public LiveVideoProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Default play and pause drawables are loaded before initViews, so setPlayState and configure
     * have something to show even without custom drawables.
     */
    public LiveVideoProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (playDrawable == null) {
          playDrawable = ContextCompat.getDrawable(getContext(), R.drawable.album_video_progress_bar_play_icon);
        }
        if (pauseDrawable == null) {
          pauseDrawable = ContextCompat.getDrawable(getContext(), R.drawable.album_video_progress_bar_pause_icon);
        }
        // A single tap without a seek bar toggles playback. With a seek bar it toggles the
        // controls, treating them as shown if either the play button or the lock button is
        // visible. A double tap toggles playback, and three or more taps only reach
        // panelTouchListener.
        touchListener = new ClickTouchListener() {
            @Override
            public void onClickCount(View v, MotionEvent event, int clickCount) {
                if (panelTouchListener != null) {
                    panelTouchListener.onPanelTouch(v, event, clickCount);
                }
                if (clickCount == 1) {
                    if (!progressAble) {
                        togglePlayPause();
                    } else {
                        if (playControlButton.getVisibility() == VISIBLE || lockButton.getVisibility() == VISIBLE) {
                            setProgressbarVisibility(GONE);
                        } else {
                            setProgressbarVisibility(VISIBLE);
                        }
                    }
                } else if (clickCount == 2) {
                    togglePlayPause();
                }
            }
        };
        // Minimum movement in pixels before onInterceptTouchEvent treats a touch as a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        initViews();
    }

    /**
     * Runs from the constructor, so a subclass's overrides of getLayout and onLayoutInflated
     * execute before that subclass's own field initializers.
     */
    public final void initViews() {
        setClickable(true); // 禁止穿透事件。
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so findViewById searches the inflated children.
        View view = LayoutInflater.from(getContext()).inflate(getLayout(), this);
        progressbarLayout = view.findViewById(R.id.ll_progressbar);
        fullScreenButton = view.findViewById(R.id.iv_change_full_screen);
        progressSeekBar = view.findViewById(R.id.seekbar);
        progressTimeText = view.findViewById(R.id.tv_progress_time);
        maxTimeText = view.findViewById(R.id.tv_max_time);
        playControlButton = view.findViewById(R.id.iv_progress_bar_control);
        controlPanel = view.findViewById(R.id.ll_panel);
        lockButton = view.findViewById(R.id.iv_lock);
        topBar = view.findViewById(R.id.ll_top);
        backButton = view.findViewById(R.id.iv_back);
        titleText = view.findViewById(R.id.tv_title);
        speedPanel = view.findViewById(R.id.cl_speed);
        speedSeekBar = view.findViewById(R.id.speed_seekbar);
        speedProgressText = view.findViewById(R.id.tv_speed_progress);
        speedMaxText = view.findViewById(R.id.tv_speed_max_progress);
        navigationBarSpace = view.findViewById(R.id.space_navigation_bar);
        leftActionText = view.findViewById(R.id.tv_left_action);
        audioRegulateLayout = view.findViewById(R.id.ll_regulate_audio);
        lightingRegulateLayout = view.findViewById(R.id.ll_regulate_lighting);
        audioRegulateView = view.findViewById(R.id.tv_regulate_audio);
        lightingRegulateView = view.findViewById(R.id.tv_regulate_lighting);
         // 获取状态栏高度。
        Resources res = Resources.getSystem();
        int result = 0;
        // Reads the platform dimension by name; if it is missing the id is 0 and the padding step
        // is skipped.
        @SuppressLint("InternalInsetResource") int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        // 获取虚拟按键高度。
        int navigationHeight = 0;
        // The navigation bar height is read only when NavigationBarUtils reports a navigation bar;
        // otherwise it stays 0.
        if (NavigationBarUtils.hasNavigationBar(context)) {
            @SuppressLint("InternalInsetResource") int resId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resId > 0) {
                navigationHeight = res.getDimensionPixelSize(resId);
            }
        }

        // Top padding moves the top bar's content below the status bar.
        if (result != 0 && !topPaddingRemoved) {
            topBar.setPadding(0, result, 0, 0);
        }
        // The navigation bar height becomes the spacer's width, not its height, which reserves
        // room beside the controls.
        if (navigationHeight != 0) {
            ViewGroup.LayoutParams layoutParams = navigationBarSpace.getLayoutParams();
            layoutParams.width = navigationHeight;
            navigationBarSpace.setLayoutParams(layoutParams);
        }

        // Order matters here. Subclasses see the views in onLayoutInflated before listeners are
        // bound, and initStatusBar needs fullScreenButton to have been found.
        onLayoutInflated(view);
        bindListeners();
        initStatusBar();
    }

    /**
     * Hook for subclasses to find extra views from a custom getLayout; the default does nothing.
     */
    public void onLayoutInflated(View view) {}

    public int getLayout() {
        return R.layout.live_video_progress_bar;
    }

    /**
     * The content view and status bar color are read in a posted Runnable that runs after the
     * constructor returns. Until it runs, contentView is null and every system UI method does
     * nothing.
     */
    public void initStatusBar() {
        setScreenMode(fullScreen ? ScreenMode.FULL : ScreenMode.NORMAL);
        post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    // The first child of android.R.id.content is the view that later receives
                    // setSystemUiVisibility flags.
                    contentView = ((ViewGroup)((Activity)context).findViewById(android.R.id.content)).getChildAt(0);
                    statusBarColor = ((Activity)context).getWindow().getStatusBarColor();
                }
            }
        });
    }

    /**
     * Wires the lock, panel, play, seek, full-screen and back views; it relies on every view found
     * in initViews being present in the layout.
     */
    public void bindListeners() {
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When locking, the controls are hidden after locked is already true, so the
                // interceptor is skipped. Unlocking shows the controls and restarts the auto-hide
                // timer.
                if (!locked) {
                    locked = true;
                    setLockStatus(LockState.LOCKED);
                    setProgressbarVisibility(GONE);
                    if (lockListener != null) {
                        lockListener.onLocked();
                    }
                } else {
                    locked = false;
                    setLockStatus(LockState.UNLOCKED);
                    setProgressbarVisibility(VISIBLE);
                    if (lockListener != null) {
                        lockListener.onUnlocked();
                    }
                }
            }
        });
        // Tap counting for the panel goes through touchListener; drags do not reach it once
        // onInterceptTouchEvent takes them over past touchSlop.
        controlPanel.setOnTouchListener(touchListener);
        playControlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayPause();
            }
        });
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Forwarded only during a user drag. Each change also updates the time text and
                // resumes playback if the player is not playing.
                if (seeking) {
                    if (seekListener != null) {
                        seekListener.onProgressChanged(seekBar, progress, fromUser);
                        setProgressTime(progress);
                        if (playerManager != null && !playerManager.isPlaying()) {
                            playerManager.startPlay();
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
                if (seekListener != null) {
                    seekListener.onStartTrackingTouch(seekBar);
                }
                // Stops the auto-hide timer so the controls stay up for the whole drag.
                removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                if (seekListener != null) {
                    seekListener.onStopTrackingTouch(seekBar);
                }
                // Showing the controls again restarts the auto-hide timer from the moment the drag
                // ends.
                setProgressbarVisibility(VISIBLE);
            }
        });
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The controls are shown before switching, so the timer restarts around the mode
                // change.
                setProgressbarVisibility(VISIBLE);
                if (fullScreen) {
                    exitFullScreen();
                } else {
                    enterFullScreen();
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button always goes through exitFullScreen, even when the bar is not in
                // full screen.
                exitFullScreen();
                if (gestureListener != null) {
                    gestureListener.onGestureFinished();
                }
            }
        });
    }
    /**
     * 控制栏显示后自动隐藏的延迟时间
     */
    public void setShowMaxTime(int time){
        // Only stores the value; an already posted hideRunnable keeps its old delay until the next
        // show.
        autoHideDelay = time;
    }
    
    /**
     * configure ProgressBar through Config.
     * @param config config
     * @return this
     */
    public LiveVideoProgressBar configure(Config config) {
        // playerManager may be null; togglePlayPause and the swipe seek then do nothing with the
        // player.
        playerManager = config.getPlayerManager();
        progressAble = config.isProgressAble();
        // With a seek bar, pause is forced on, so togglePlayPause never calls stopPlay.
        pauseAble = progressAble ? true : config.isPauseAble();
        speedAble = config.isSpeedAble();
        audioAdjustEnabled = config.isChangeAudioAble();
        lightAdjustEnabled = config.isChangeLightAble();
        fullScreen = config.isFullScreen();
        // Updates only the full-screen icon; it neither enters nor exits full screen and does not
        // change window flags.
        setScreenMode(fullScreen ? ScreenMode.FULL : ScreenMode.NORMAL);
        if (config.getPlayDrawable() != null) {
            playDrawable = config.getPlayDrawable();
        }
        if (config.getPauseDrawble() != null) {
            pauseDrawable = config.getPauseDrawble();
        }
        // Resets the icon to the play drawable, using any drawable just taken from config.
        setPlayState(PlayState.PAUSE);
        return this;
    }


    /**
     * Sets the same maximum on both seek bars and formats it as minutes and seconds; for example,
     * 245000 ms is 245 s and shows as 04:05. Minutes are not capped at 59, so 3600000 ms shows as
     * 60:00.
     */
    public void setMaxProgress(int maxProgress) {
        if (progressSeekBar != null) {
            progressSeekBar.setMax(maxProgress);
        }
        if (speedSeekBar != null) {
            speedSeekBar.setMax(maxProgress);
        }
        this.maxProgress = maxProgress;
        String maxTimeDisplay = String.format(Locale.CHINA, "%02d:%02d", (maxProgress / 1000) / 60, (maxProgress / 1000) % 60);
        if (maxTimeText != null) {
            maxTimeText.setText(maxTimeDisplay);
        }
        if (speedMaxText != null) {
            speedMaxText.setText(maxTimeDisplay);
        }
    }

    /**
     * Null arguments leave the current thumb or track unchanged.
     */
    public void setSeekBarDrawables(Drawable seekPoint, Drawable backgroundDrawable) {
        if (seekPoint != null) {
            progressSeekBar.setThumb(seekPoint);
        }
        if (backgroundDrawable != null) {
            progressSeekBar.setProgressDrawable(backgroundDrawable);
        }
    }


    /**
     * Sets the flag even when there is no padding, and clears all four paddings, not only the top
     * one.
     */
    public void removeTopPadding() {
        topPaddingRemoved = true;
        if (topBar.getPaddingTop() > 0) {
            topBar.setPadding(0, 0, 0, 0);
        }
    }

    public LiveVideoProgressBar setVisibilityInterceptor(VisibilityInterceptor visibilityInterceptor) {
        this.visibilityInterceptor = visibilityInterceptor;
        return this;
    }

    public LiveVideoProgressBar setSeekListener(SeekListener seekListener) {
        this.seekListener = seekListener;
        return this;
    }

    public LiveVideoProgressBar setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
        return this;
    }

    public LiveVideoProgressBar setFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
        // The full-screen button is shown only while a listener is set; passing null hides it.
        fullScreenButton.setVisibility(fullScreenListener == null ? GONE : VISIBLE);
        return this;
    }

    public void setLeftActionText(String leftActionText) {
        // Empty text is ignored and the previous label is kept; the resource-id overload below
        // does the same for 0.
        if (!TextUtils.isEmpty(leftActionText)) {
            this.leftActionText.setText(leftActionText);
        }
    }

    public void setLeftActionText(@StringRes int leftActionText) {
        if (leftActionText != 0) {
            this.leftActionText.setText(leftActionText);
        }
    }

    public void setLeftActionVisibility(int visibility) {
        leftActionText.setVisibility(visibility);
    }

    public void setLeftActionClickListener(OnClickListener onClickListener) {
        // Null is ignored, so an existing click listener cannot be cleared through this method.
        if (onClickListener != null) {
            leftActionText.setOnClickListener(onClickListener);
        }
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    public void setOnPanelMultiTouchListener(PanelTouchListener panelTouchListener) {
        this.panelTouchListener = panelTouchListener;
    }

    /**
     * Moves the play button by half of offsetY minus the app screen height; for offsetY 600 on a
     * 2000 px screen the translation is -700 px.
     */
    public void setPlayPosition(int offsetY) {
        //noinspection UnnecessaryLocalVariable
        int distance = offsetY;
        distance -= ScreenUtil.getAppScreenHeight();
        distance /= 2;

        playControlButton.setTranslationY(distance);
    }

    /**
     * Without a seek bar the play button appears only while paused. With one, only the icon
     * changes and visibility is left to setProgressbarVisibility.
     */
    public LiveVideoProgressBar setPlayState(PlayState playState) {
        this.playState = playState;
        if (playState == PlayState.PAUSE) {
            if (!progressAble) {
                playControlButton.setVisibility(VISIBLE);
            }
            playControlButton.setImageDrawable(playDrawable);
        } else {
            if (!progressAble) {
                playControlButton.setVisibility(GONE);
            }
            playControlButton.setImageDrawable(pauseDrawable);
        }
        return this;
    }

    /**
     * Changes only the full-screen button icon; callers keep the fullScreen flag in step
     * themselves.
     */
    public final LiveVideoProgressBar setScreenMode(ScreenMode screenMode) {
        fullScreenButton.setImageResource(screenMode == ScreenMode.NORMAL ? R.drawable.album_full_screen : R.drawable.album_normal_screen);
        return this;
    }

    /**
     * Stores the value as the base for horizontal drags and updates the seek bar and time text.
     * seekListener is not called unless a seek bar drag is in progress.
     */
    public void setProgress(int progress) {
        if (progressSeekBar != null) {
            progressSeekBar.setProgress(progress);
        }
        this.progress = progress;
        setProgressTime(progress);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public View getProgressbarLayout() {
        return progressbarLayout;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideRunnable);
        touchListener.cancelPendingClick();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Defers to super on DOWN, so children still get the tap; the gesture is taken from them
        // only once it moves.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts with no direction, no seek target and no adjust mode.
                resetGestureState();
                touchStartY = ev.getY();
                touchStartX = ev.getX();
                // The start brightness is the window override, which is -1 when there is none, and
                // the start volume comes from the music stream. Any failure is swallowed and the
                // previous values are kept.
                try {
                    if (context instanceof Activity) {
                        startBrightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
                        AudioManager audioManager = ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE));
                        startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                } catch (Exception e) {
                } finally {
                    touchMoved = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMoved
                        || Math.sqrt(Math.pow(ev.getX() - touchStartX, 2) + Math.pow(ev.getY() - touchStartY, 2)) > touchSlop) {
                    touchMoved = true;
                    return true; // 一旦切换到拖动状态，立即拦截触摸事件。
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            default:
                // Up, cancel and any other action end the moved state, and super decides
                // interception.
                touchMoved = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, every event only shows the lock button in full screen and restarts the
        // timer; no gesture is processed.
        if (lockable && locked) {
            setProgressbarVisibility(VISIBLE);
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // 判断当前手势方向，若Y方向变化超出设定，则视为垂直手势，否则为水平手势。
                if (gestureDirection == -1) {
                    // 设置一个系数增加x方向判断的宽容度， 防止斜45°被误判为左右。
                    if (Math.abs(x - touchStartX) > Math.abs(y - touchStartY) * 1.5f) {
                        // The direction is decided on the first move only. Example: 30 px sideways
                        // and 25 px vertical compares 30 with 37.5, so the gesture becomes
                        // vertical (1).
                        gestureDirection = 0;
                    } else {
                        gestureDirection = 1;
                    }
                }

                if (gestureDirection == 0) {
                    // 水平方向手势视为播放进度手势。
                    int maxProgress = getMaxProgress() == 0 ? DEFAULT_MAX_PROGRESS : getMaxProgress();
                    // The local maxProgress falls back to DEFAULT_MAX_PROGRESS when none was set,
                    // and the upper clamp uses it too. For example, a 1000 px wide view with a
                    // 240000 ms range and a 250 px drag to the right moves the target 60000 ms
                    // past the stored progress.
                    seekTargetProgress = (int) Math.min(Math.max((x - touchStartX) * maxProgress / getMeasuredWidth() + progress, 0.0f), maxProgress);
                    // The target is shown in the speed panel but is not sent until ACTION_UP.
                    showSpeedProgress(seekTargetProgress);
                } else if (gestureDirection == 1) {
                    // 垂直方向手势视为调节音量（右侧）或屏幕亮度（左侧）。
                    float deltaY = (touchStartY - y) / getMeasuredHeight() * SCROLL_SENSITIVITY;
                    // Example: on a 1000 px high view, dragging up 500 px gives 0.5 × 0.9 = 0.45.
                    // Starting on the right half raises the volume by 45% of its range; starting
                    // on the left half raises the brightness by 0.45.
                    int screenWidth = getMeasuredWidth();
                    if (touchStartX > (screenWidth / 2)) {
                        setAudio(deltaY);
                    } else {
                        setLightness(deltaY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Seeks only when speedAble is set, a horizontal target exists and a player is
                // set. It reports through seekListener instead of moving progressSeekBar, and
                // progress stays unchanged until setProgress is called again.
                if (speedAble && seekTargetProgress != -1 && playerManager != null) {
                    // 拖动结束，发送播放进度。
                    if (seekListener != null) {
                        seekListener.onProgressChanged(progressSeekBar, seekTargetProgress, true);
                        setProgressTime(seekTargetProgress);
                        if (!playerManager.isPlaying()) {
                            playerManager.startPlay();
                        }
                    }
                }
                // The feedback panels are hidden, and the listener is told which adjustment this
                // gesture made.
                hideControls();
                notifyGestureEnd();
                break;
            default:
                // Any other action that reaches here, including ACTION_DOWN and ACTION_CANCEL,
                // hides the feedback panels; a cancelled gesture does not notify gestureListener.
                hideControls();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * -1 marks both gestureDirection and seekTargetProgress as unset.
     */
    public final void resetGestureState() {
        seekTargetProgress = -1;
        gestureDirection = -1;
        adjustMode = AdjustMode.NONE;
    }

    /**
     * On the first call of a gesture, hides the bottom bar, lock button, top bar and play button
     * and shows the speed panel; later calls only update it. Nothing is shown when speedAble is
     * false, although onTouchEvent still computes the target.
     */
    public final void showSpeedProgress(int progress) {
        if (!speedAble) { return; }

        adjustMode = AdjustMode.PROGRESS;
        if (speedPanel.getVisibility() != VISIBLE) {
            setViewVisibilityFromBottom(progressbarLayout, GONE);
            setViewVisibilityFromLeft(lockButton, GONE);
            setViewVisibilityFromTop(topBar, GONE);
            playControlButton.setVisibility(GONE);
            speedPanel.setVisibility(VISIBLE);
        }
        speedSeekBar.setProgress(progress);
        // Formats milliseconds as mm:ss; for example, 95000 gives 01:35.
        speedProgressText.setText(String.format(Locale.CHINA, "%02d:%02d", (progress / 1000) / 60, (progress / 1000) % 60));
        if (seekListener != null) {
            seekListener.onStopTrackingTouch(progressSeekBar);
        }
    }

    /**
     * Uses the adjustMode left by the last setAudio, setLightness or showSpeedProgress call. NONE,
     * from a tap or a disabled adjustment, fires nothing.
     */
    public final void notifyGestureEnd() {
        if (gestureListener != null) {
            switch (adjustMode) {
                case AUDIO:
                    gestureListener.onAudioGesture();
                    break;
                case PROGRESS:
                    gestureListener.onProgressGesture();
                    break;
                case LIGHTING:
                    gestureListener.onLightingGesture();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides only the feedback panels; the controls themselves keep their visibility.
     */
    public final void hideControls() {
        audioRegulateLayout.setVisibility(GONE);
        lightingRegulateLayout.setVisibility(GONE);
        speedPanel.setVisibility(GONE);
    }

    /**
     * Adjusts the music volume relative to the volume at the start of the gesture.
     *
     * @param startVolumInc ratio of max volume. Possible values are from -1.0f (mute) to 1.0f (max volume)
     */
    private void setAudio(float startVolumInc) {
        // Needs both the flag and an Activity context, the same context check under which
        // startVolume was captured.
        if (audioAdjustEnabled && context instanceof Activity) {
            adjustMode = AdjustMode.AUDIO;
            AudioManager audioManager = ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE));
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Example: with a maximum of 15 the step is 1, so starting at 5 with startVolumInc 0.2
            // gives 5 + 3 = 8 and a volume of 8. With a maximum of 30 the step is 2, and targets
            // are rounded down to even values.
            int step = maxVolume / VOLUME_STEPS;
            // 限制在 0 到最大音量之间。
            float targetVolume = Math.max(0.0f, Math.min(maxVolume, startVolume + startVolumInc * maxVolume));
            // 根据格数来调整音量。
            int volume = (int) (targetVolume / step) * step;

            // Writes to the stream only when the stepped value changes, so small moves do not
            // repeat setStreamVolume.
            audioRegulateView.setCount(volume, maxVolume);
            audioRegulateLayout.setVisibility(VISIBLE);
            if (volume != currentVolume) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
            }
        }
    }

    private void setLightness(float startBrightnessInc) {
        if (lightAdjustEnabled && context instanceof Activity) {
            adjustMode = AdjustMode.LIGHTING;
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // -1 means the window has no brightness override, so the value is read from the
            // system brightness setting.
            if (startBrightness == -1.0f) {
                // The system setting is read on a 0–255 scale with a default of 255, so a setting
                // of 128 gives about 0.50. The result replaces startBrightness for the rest of the
                // gesture.
                startBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
            }
            layoutParams.screenBrightness = startBrightness + startBrightnessInc;
            // Clamped to the range 0.1–1.0 so the screen cannot be set fully dark; for example,
            // 0.50 + 0.45 gives 0.95.
            if (layoutParams.screenBrightness > 1.0f) {
                layoutParams.screenBrightness = 1.0f;
            } else if (layoutParams.screenBrightness < 0.1f) {
                layoutParams.screenBrightness = 0.1f;
            }
            // Shown on the same 15-step scale as the volume; 0.95 × 15 truncates to 14.
            int progress = (int) (layoutParams.screenBrightness * VOLUME_STEPS);
            lightingRegulateView.setCount(progress, VOLUME_STEPS);
            lightingRegulateLayout.setVisibility(View.VISIBLE);
            ((Activity) context).getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Always unlocks. Enabling shows the controls, which in full screen include the lock button;
     * disabling hides the lock button if it is showing.
     */
    public void setShowLockAble(boolean showLockAble) {
        lockable = showLockAble;
        locked = false;
        if (lockable) {
            // 显示锁定按钮前，确保锁定按钮可见。
            setProgressbarVisibility(VISIBLE);
        } else {
            if (lockButton.getVisibility() == VISIBLE) {
                setViewVisibilityFromLeft(lockButton, GONE);
            }
        }
    }

    /**
     * Hides the navigation bar in sticky immersive mode and leaves the status bar alone; it does
     * nothing before contentView is captured.
     */
    public void setSystemUiLowProfile() {
        if (contentView != null) {
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    /**
     * Sets progress bar visibility. Note this will not affect audio/lightness layout visibility.
     *
     * @param visibility should be android.view.View.VISIBLE, android.view.View.INVISIBLE, or android.view.View.GONE.
     */
    public void setProgressbarVisibility(int visibility) {
        // The interceptor is skipped while locked, so lock-driven shows and hides always apply.
        if (!(lockable && locked)) {
            if (visibilityInterceptor != null && visibilityInterceptor.shouldInterceptVisibility(visibility)) {
                if (visibility != View.VISIBLE) {
                    // A refused hide is tried again after autoHideDelay through hideRunnable; a
                    // refused show is dropped.
                    postDelayed(hideRunnable, autoHideDelay);
                }
                return;
            }
        }
        // Showing calls onVisible, applies full-screen flags that keep the system bars visible and
        // restarts the auto-hide timer. Hiding calls onHidden and switches to immersive flags.
        if (visibility == View.VISIBLE) {
            if (visibilityListener != null) {
                visibilityListener.onVisible();
            }
            if (fullScreen) {
                applyFullscreenUi();
            }
            // Removing the pending hide first keeps only one queued, so the delay counts from the
            // latest show.
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, autoHideDelay);
        } else {
            if (visibilityListener != null) {
                visibilityListener.onHidden();
            }
            if (fullScreen) {
                setSystemUiImmersive();
            }
        }
        // The lock button follows the controls only in full screen with locking enabled.
        if (fullScreen && lockable) {
            setViewVisibilityFromLeft(lockButton, visibility);
        }
        // While locked, a show request stops here and leaves just the lock button visible; a hide
        // still hides everything below.
        if (!(lockable && locked && visibility == VISIBLE)) {
            if (fullScreen) {
                // In full screen the top bar always hides with the controls but shows only when
                // showTopBarOnFull is set; outside full screen it is left alone.
                if (showTopBarOnFull || visibility == GONE) {
                    setViewVisibilityFromTop(topBar, visibility);
                }
            }
            if (progressAble) {
                setViewVisibilityFromBottom(progressbarLayout, visibility);
            }
            // The play button is toggled here in every case, including without a seek bar, where
            // setPlayState otherwise controls it.
            playControlButton.setVisibility(visibility);
        }
    }

    /**
     * When unlocked, content is laid out under visible system bars and the navigation spacer stays
     * INVISIBLE so it keeps its width. When locked, it falls back to immersive mode.
     */
    public void applyFullscreenUi() {
        if (contentView != null) {
            if (!locked) {
                navigationBarSpace.setVisibility(INVISIBLE);
                contentView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                setSystemUiImmersive();
            }
        }
    }

    /**
     * Hides both the status bar and the navigation bar while keeping the layout stable; a swipe
     * from the screen edge shows them for a short time.
     */
    public void setSystemUiImmersive() {
        if (contentView != null) {
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    /**
     * Clears every flag set by the system UI methods above and collapses the navigation spacer.
     */
    public void restoreSystemUi() {
        navigationBarSpace.setVisibility(GONE);
        if (contentView != null) {
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Changes flags, the icon, the status bar color and the top bar, but no view size;
     * fullScreenListener is called last.
     */
    public void enterFullScreen() {
        navigationBarSpace.setVisibility(View.INVISIBLE);
        if (playerManager != null) {
            playerManager.release();
        }
        fullScreen = true;
        setScreenMode(ScreenMode.FULL);

        // Makes the status bar transparent; exitFullScreen puts back the original color captured
        // in initStatusBar.
        clearStatusBarColor();
        if (showTopBarOnFull) {
            topBar.setVisibility(VISIBLE);
        }


        if (fullScreenListener != null) {
            fullScreenListener.onEnterFullScreen();
        }
    }

    public void clearStatusBarColor() {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void restoreStatusBarColor() {
        if (context instanceof Activity) {
            // A stored 0 is treated as not captured, so nothing is restored before initStatusBar's
            // Runnable has run.
            if (statusBarColor != 0) {
                ((Activity) context).getWindow().setStatusBarColor(statusBarColor);
            }
        }
    }

    /**
     * Unlocks first so a locked state does not carry into normal mode, then restores the status
     * bar color, clears system UI flags and hides the top bar.
     */
    public void exitFullScreen() {
        if (playerManager != null) {
            playerManager.showControls();
        }
        if (lockable && locked) {
            locked = false;
            setLockStatus(LockState.UNLOCKED);
        }
        fullScreen = false;
        setScreenMode(ScreenMode.NORMAL);

        // 重新著色状态栏。
        restoreStatusBarColor();
        restoreSystemUi();
        topBar.setVisibility(GONE);

        if (fullScreenListener != null) {
            fullScreenListener.onExitFullScreen();
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setOnGestureChangeListener(GestureListener listener) {
        this.gestureListener = listener;
    }

    public void setOnLockListener(LockListener lockListener) {
        this.lockListener = lockListener;
    }

    private void setProgressTime(int progress) {
        if (progressTimeText != null) {
            // Uses the same mm:ss format as the other time texts; for example, 65000 ms gives
            // 01:05.
            progressTimeText.setText(String.format(Locale.CHINA, "%02d:%02d", progress /60/1000,(progress/1000)%60));
        }
    }

    /**
     * Only updates the icon and shows a toast; the caller is responsible for changing locked.
     */
    private void setLockStatus(LockState lockStatus) {
        if (lockStatus == LockState.LOCKED) {
            lockButton.setImageResource(R.drawable.album_progress_locked);
            ToastHelper.showToast(context, "已锁定屏幕");
        } else {
            lockButton.setImageResource(R.drawable.album_progress_unlocked);
            ToastHelper.showToast(context, "已解锁屏幕");
        }
    }

    /**
     * 播放与暂停切换。
     */
    public final void togglePlayPause() {
        // Showing the controls first restarts the auto-hide timer; while locked this only shows
        // the lock button and then returns.
        setProgressbarVisibility(VISIBLE);
        if (lockable && locked) {
            return;
        }
        if (playerManager == null) {
            return;
        }
        if (playerManager.isPlaying()) {
            // Pauses when pause is enabled (always with progress); otherwise playback is stopped.
            if (pauseAble) {
                playerManager.pausePlay();
            } else {
                playerManager.stopPlay();
            }
            setPlayState(PlayState.PAUSE);
        } else {
            playerManager.startPlay();
            setPlayState(PlayState.PLAYING);
        }
    }
}
