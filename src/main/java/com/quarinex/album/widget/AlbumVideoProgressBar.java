/*
 * Renders a video control overlay and drives a PlayerControl from it through a play/pause button,
 * a seek bar, a lock button, a full-screen toggle, a back button and swipe gestures. On
 * touch-down, onInterceptTouchEvent records the start point and the current brightness and volume.
 * Once the finger moves past the touch slop, it takes the stream, and onTouchEvent turns
 * horizontal swipes into a seek preview and vertical swipes into volume (right half) or brightness
 * (left half) changes. Taps on the panel are counted over a short delay: one tap toggles the
 * controls or playback, and two taps toggle playback. setProgressbarVisibility is the central
 * show/hide path and posts hideRunnable to auto-hide after showDuration. Callers configure the
 * view through applyOptions and then feed setMaxProgress and setProgress in milliseconds.
 */
package com.quarinex.album.widget;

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
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.quarinex.album.R;

import app.media3.NavigationBarUtils;
import app.media3.ToastHelper;

import player.PlayerControl;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * All progress values in this class are milliseconds, as the mm:ss formatting divides by 60000 and
 * 1000.
 */
public class AlbumVideoProgressBar extends RelativeLayout {

    // 控制面板在关闭前保持显示多久（毫秒）。
    public static final int DEFAULT_SHOW_DURATION = 5000;
    // 默认进度条最大上限
    public final static int DEFAULT_MAX_PROGRESS = 240000;
    // 动画持续时间（毫秒）。
    public static final int ANIMATION_DURATION = 150;
    // 调节条调节最大步数
    public static final int VOLUME_STEPS = 15;
    // 竖向滑动距离换算为音量/亮度变化的系数
    public static final float GESTURE_SENSITIVITY = 0.9F;

    /**
     * Kept as given to the constructor; brightness, status-bar and system-UI features run only
     * when it is an Activity, which is checked with instanceof each time.
     */
    public Context context;
    public ImageView playPauseButton;
    public ImageView lockButton;
    public Drawable pauseIcon;
    public Drawable playIcon;
    /**
     * Flipped by the lock button; touch handling and togglePlayback honour it only when
     * showLockAble is also true, while hideSystemUi checks it on its own.
     */
    public boolean locked;
    public ProgressChangeListener progressChangeListener;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so seek-bar changes made by
     * setProgress are not echoed back to the ProgressChangeListener.
     */
    public boolean seekTracking;
    /**
     * Last value passed to setMaxProgress; it stays 0 until then and is the upper clamp for swipe
     * seeking.
     */
    public int maxProgress;
    public ScreenModeListener screenModeListener;
    public boolean fullScreen;
    public ImageView screenToggleButton;
    /**
     * When false, the seek-bar container takes no part in show/hide, the play button is visible
     * only while paused, and a single tap toggles playback.
     */
    public boolean progressAble;
    /**
     * When false, setProgressbarContainerVisibility ignores every request other than VISIBLE, so
     * the seek bar stays on screen.
     */
    public boolean autoHideControls = true;
    public View progressbarContainer;
    public SeekBar progressSeekBar;
    public TextView progressTimeText;
    public TextView maxTimeText;
    public View panelLayout;
    public PlayerControl playerManager;
    /**
     * When false, togglePlayback stops instead of pausing; applyOptions forces it true whenever
     * progressAble is set.
     */
    public boolean pauseAllowed;
    public View topBar;
    public View backButton;
    public TextView titleText;
    public LockListener lockListener;
    /**
     * 是否显示锁屏按钮。
     */
    public boolean showLockAble;
    public PanelMultiTouchListener panelListener;

    /**
     * Recorded by setPlayState; nothing in this class reads it back.
     */
    public PlayState playState;
    /**
     * 适用: {@link AlbumVideoProgressBar#applyOptions(Options ops)}
     */
    public boolean changeLightAble;
    /**
     * 适用: {@link AlbumVideoProgressBar#applyOptions(Options ops)}
     */
    public boolean changeAudioAble;

    /**
     * 是否启用横向滑动调整进度
     */
    public boolean speedAble;

    public View speedLayout;
    public SeekBar speedSeekBar;
    public TextView speedProgressText;
    public TextView speedMaxText;

    /**
     * Scaled system touch slop in pixels: the distance a finger must travel before this view
     * intercepts the gesture from its children.
     */
    public int touchSlop;

    /**
     * Captured one frame after construction; restoreStatusBarColor treats 0 as "never captured"
     * and skips it.
     */
    public int savedStatusBarColor;
    /**
     * First child of the Activity's content frame, which receives the system UI visibility flags;
     * it stays null until the posted capture runs or when the context is not an Activity.
     */
    public View contentView;
    /**
     * A spacer whose width is set to the navigation bar height; it is made INVISIBLE to reserve
     * space in full screen and GONE when leaving it.
     */
    public View navigationBarSpace;
    public TextView leftActionText;

    /**
     * Start coordinates of the current gesture, set on ACTION_DOWN in onInterceptTouchEvent and
     * used as the origin for every move.
     */
    public float touchStartY;
    public float touchStartX;
    /**
     * Last position given to setProgress; it is the base that a horizontal swipe adds its offset
     * to.
     */
    public int progress;
    /**
     * -1 means no swipe seek happened in the current gesture; resetGesture sets it on every
     * ACTION_DOWN, and ACTION_UP reports it only when it is not -1.
     */
    public int seekProgress;
    /**
     * Window brightness at touch-down, from 0 to 1, or -1 when the window follows the system
     * setting; setLightness replaces -1 with the system value on first use.
     */
    public float initialBrightness;
    /**
     * Music stream volume at touch-down; setAudio adds the swipe offset to it rather than to the
     * live volume, so repeated moves do not accumulate.
     */
    public int initialVolume;
    public boolean scrolling;
    /**
     * Which adjustment last ran in the current gesture; notifyGestureEnd reports it on ACTION_UP.
     */
    public GestureType gestureType = GestureType.NONE;
    /**
     * -1 未确定
     * 0  进度滑动
     * 1  音量,屏幕明亮度
     */
    public int gestureDirection;

    public GestureChangeListener gestureListener;

    /**
     * Read only in initViews, which runs from the constructor; after that, removeTopPadding clears
     * the padding directly.
     */
    public boolean topPaddingDisabled;

    public VisibilityListener visibilityListener;

    public VisibilityFilter visibilityFilter;

    /**
     * Milliseconds the controls stay visible before hideRunnable hides them; a change applies to
     * the next timer posted.
     */
    public int showDuration = DEFAULT_SHOW_DURATION;

    public View audioLayout;
    public View lightingLayout;
    public AlbumRegulateView audioRegulateView;
    public AlbumRegulateView lightingRegulateView;
    public View maskView;

    public AlbumVideoProgressBar(Context context) {
        this(context, null);
    }

    public AlbumVideoProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Icons and touch slop are set before initViews because inflation, listener binding and the
     * status-bar capture all run from here; applyOptions may later replace the icons.
     */
    public AlbumVideoProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (playIcon == null) {
            playIcon = ContextCompat.getDrawable(getContext(), R.drawable.album_video_progress_bar_play_icon);
        }
        if (pauseIcon == null) {
            pauseIcon = ContextCompat.getDrawable(getContext(), R.drawable.album_video_progress_bar_pause_icon);
        }
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        initViews();
    }

    /**
     * Offsets are fractions of the view's own size. The call returns early when the view already
     * has the target visibility; otherwise the new visibility is applied only when the 150 ms
     * animation ends, and fillAfter holds the final offset until then.
     */
    public static void animateVisibility(final View v, final int visibility, float fromX, float toX, float fromY, float toY) {
        if (v.getVisibility() == visibility) return;
        Animation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                fromX,
                TranslateAnimation.RELATIVE_TO_SELF,
                toX,
                TranslateAnimation.RELATIVE_TO_SELF,
                fromY,
                TranslateAnimation.RELATIVE_TO_SELF,
                toY
        );
        animation.setDuration(ANIMATION_DURATION);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.clearAnimation();
                // Clearing the animation first drops the fill-after transform, so the view is not
                // left displaced once its visibility changes.
                v.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(animation);
    }

    /**
     * Showing slides in from one full height below (Y from 1 to 0); hiding slides down by its own
     * height (0 to 1). The other three helpers follow the same pattern along their own axis.
     */
    public static void slideFromBottom(View v, int visibility) {
        if (visibility == VISIBLE) {
            animateVisibility(v, visibility, 0, 0, 1, 0);
        } else {
            animateVisibility(v, visibility, 0, 0, 0, 1);
        }
    }

    public static void slideFromTop(View v, int visibility) {
        if (visibility == VISIBLE) {
            animateVisibility(v, visibility, 0, 0, -1, 0);
        } else {
            animateVisibility(v, visibility, 0, 0, 0, -1);
        }
    }

    public static void slideFromLeft(View v, int visibility) {
        if (visibility == VISIBLE) {
            animateVisibility(v, visibility, -1, 0, 0, 0);
        } else {
            animateVisibility(v, visibility, 0, -1, 0, 0);
        }
    }

    public static void slideFromRight(View v, int visibility) {
        if (visibility == VISIBLE) {
            animateVisibility(v, visibility, 1, 0, 0, 0);
        } else {
            animateVisibility(v, visibility, 0, 1, 0, 0);
        }
    }

    /**
     * change is the signed fraction of the view height swiped upward, already scaled. Example:
     * volumeMax 30 gives an increment of 2; with initialVolume 10 and change 0.25, 10 + 7.5 =
     * 17.5, then 17.5 / 2 = 8.75, truncated to 8, times 2 is 16. The result is rounded down to a
     * multiple of the increment and clamped to 0..volumeMax.
     */
    private void setAudio(float change) {
        if (!changeAudioAble || !(context instanceof Activity)) return;
        gestureType = GestureType.AUDIO;
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int volumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int increment = volumeMax / VOLUME_STEPS;
        int targetVolume = (int) (Math.max(0, Math.min(volumeMax, initialVolume + change * volumeMax)) / increment) * increment;
        audioRegulateView.setCount(targetVolume, volumeMax);
        audioLayout.setVisibility(VISIBLE);
        // The volume is written only when the step actually changes, so small moves within one
        // step produce no repeated system sound.
        if (targetVolume != curVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    /**
     * Hides the volume, brightness and seek-preview overlays; it runs on lift and on any action
     * other than move.
     */
    public final void hideOverlays() {
        audioLayout.setVisibility(GONE);
        lightingLayout.setVisibility(GONE);
        speedLayout.setVisibility(GONE);
    }

    /**
     * Changes only this window's brightness, not the system setting. Example: initial 0.5 and
     * change 0.3 give 0.8, shown as (int)(0.8 × 15) = 12 of 15 steps. The value is clamped to
     * 0.1..1.0, so a swipe never blacks out the screen.
     */
    private void setLightness(float change) {
        if (!changeLightAble || !(context instanceof Activity)) return;
        gestureType = GestureType.LIGHTING;
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 is the window's value for following the system brightness, so the system setting is read.
        if (initialBrightness == -1) {
            // Storing the converted value means later moves in the same gesture add to a real
            // level; an unset system value falls back to 255, which gives full brightness.
            initialBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
        }
        attributes.screenBrightness = initialBrightness + change;
        if (attributes.screenBrightness > 1.0f) {
            attributes.screenBrightness = 1.0f;
        } else if (attributes.screenBrightness < 0.1f) {
            attributes.screenBrightness = 0.1f;
        }
        lightingRegulateView.setCount((int) (attributes.screenBrightness * VOLUME_STEPS), VOLUME_STEPS);
        lightingLayout.setVisibility(VISIBLE);
        ((Activity) context).getWindow().setAttributes(attributes);
    }

    /**
     * Inflates getLayout() into this view, so an overriding layout must contain every id looked up
     * below. Subclasses see the views in onViewInflated, which runs before the listeners are
     * bound.
     */
    public final void initViews() {
        setClickable(true);
        View root = LayoutInflater.from(getContext()).inflate(getLayout(), this);
        progressbarContainer = root.findViewById(R.id.ll_progressbar);
        screenToggleButton = root.findViewById(R.id.iv_change_full_screen);
        progressSeekBar = root.findViewById(R.id.seekbar);
        progressTimeText = root.findViewById(R.id.tv_progress_time);
        maxTimeText = root.findViewById(R.id.tv_max_time);
        playPauseButton = root.findViewById(R.id.iv_progress_bar_control);
        panelLayout = root.findViewById(R.id.ll_panel);
        lockButton = root.findViewById(R.id.iv_lock);
        topBar = root.findViewById(R.id.ll_top);
        backButton = root.findViewById(R.id.iv_back);
        titleText = root.findViewById(R.id.tv_title);
        speedLayout = root.findViewById(R.id.cl_speed);
        speedSeekBar = root.findViewById(R.id.speed_seekbar);
        speedProgressText = root.findViewById(R.id.tv_speed_progress);
        speedMaxText = root.findViewById(R.id.tv_speed_max_progress);
        navigationBarSpace = root.findViewById(R.id.space_navigation_bar);
        leftActionText = root.findViewById(R.id.tv_left_action);
        audioLayout = root.findViewById(R.id.ll_regulate_audio);
        lightingLayout = root.findViewById(R.id.ll_regulate_lighting);
        audioRegulateView = root.findViewById(R.id.tv_regulate_audio);
        lightingRegulateView = root.findViewById(R.id.tv_regulate_lighting);
        maskView = root.findViewById(R.id.view_mask);
        // System-wide dimensions are looked up by resource name; a missing name yields id 0, which
        // is treated as a zero height.
        Resources res = Resources.getSystem();
        int statusBarId = res.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = statusBarId > 0 ? res.getDimensionPixelSize(statusBarId) : 0;
        int navigationBarId;
        int navigationBarHeight;
        // The navigation bar height counts only when NavigationBarUtils reports a bar; otherwise
        // it stays 0 and the spacer keeps its layout width.
        if (!NavigationBarUtils.hasNavigationBar(context) || (navigationBarId = res.getIdentifier("navigation_bar_height", "dimen", "android")) <= 0) {
            navigationBarHeight = 0;
        } else {
            navigationBarHeight = res.getDimensionPixelSize(navigationBarId);
        }
        // The status bar height becomes top padding on the top bar, so its content sits below the
        // status bar when drawn behind it.
        if (statusBarHeight != 0 && !topPaddingDisabled) {
            topBar.setPadding(0, statusBarHeight, 0, 0);
        }
        if (navigationBarHeight != 0) {
            ViewGroup.LayoutParams params = navigationBarSpace.getLayoutParams();
            params.width = navigationBarHeight;
            navigationBarSpace.setLayoutParams(params);
        }
        onViewInflated(root);
        bindListeners();
        captureStatusBar();
    }

    public void onViewInflated(View root) {
    }

    /**
     * Sets the toggle icon immediately, but reads the content view and status bar colour one loop
     * later via post, once the Activity hierarchy can be queried from this view.
     */
    public void captureStatusBar() {
        updateScreenIcon(fullScreen ? ScreenMode.FULL : ScreenMode.NORMAL);
        post(new Runnable() {
            @Override
            public void run() {
                if (!(context instanceof Activity)) return;
                contentView = ((ViewGroup) ((Activity) context).findViewById(Window.ID_ANDROID_CONTENT)).getChildAt(0);
                savedStatusBarColor = ((Activity) context).getWindow().getStatusBarColor();
            }
        });
    }

    /**
     * Wires the buttons, the seek bar and the panel touch listener; it runs once, from initViews.
     */
    public void bindListeners() {
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking hides the controls and unlocking shows them; the toast and icon change
                // come from setLockStatus.
                if (!locked) {
                    locked = true;
                    setLockStatus(LockStatus.LOCKED);
                    setProgressbarVisibility(GONE);
                    if (lockListener != null) {
                        lockListener.onLock();
                    }
                } else {
                    locked = false;
                    setLockStatus(LockStatus.UNLOCKED);
                    setProgressbarVisibility(VISIBLE);
                    if (lockListener != null) {
                        lockListener.onUnlock();
                    }
                }
            }
        });
        panelLayout.setOnTouchListener(touchListener);
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Forwards changes only during a user drag, updates the time label live, and tells
                // the player to hide its controls while it is not playing.
                if (seekTracking && progressChangeListener != null) {
                    progressChangeListener.onProgressChanged(seekBar, progress, fromUser);
                    setProgressTime(progress);
                    if (playerManager != null && !playerManager.isPlaying()) {
                        playerManager.hideControls();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekTracking = true;
                if (progressChangeListener != null) {
                    progressChangeListener.onStartTrackingTouch(seekBar);
                }
                // Cancels the auto-hide timer for the whole drag; onStopTrackingTouch shows the
                // controls again, which posts a fresh timer.
                removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTracking = false;
                if (progressChangeListener != null) {
                    progressChangeListener.onStopTrackingTouch(seekBar);
                }
                setProgressbarVisibility(VISIBLE);
            }
        });
        screenToggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the controls first restarts the auto-hide timer before the mode
                // switches.
                setProgressbarVisibility(VISIBLE);
                if (fullScreen) {
                    exitFullScreen();
                } else {
                    enterFullScreen();
                }
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back always leaves full screen before notifying the gesture listener, even when
                // the view is already in normal mode.
                exitFullScreen();
                if (gestureListener != null) {
                    gestureListener.onBackClick();
                }
            }
        });
    }

    /**
     * 切换播放与暂停。
     */
    public final void togglePlayback() {
        // Shows the controls first, so the hide timer restarts even when the toggle does nothing.
        // While locked with the lock feature on, or with no player set, the method stops there.
        setProgressbarVisibility(VISIBLE);
        if (showLockAble && locked) {
            return;
        }
        if (playerManager == null) {
            return;
        }
        // A playing player is paused, or stopped when pausing is not allowed, and the icon turns
        // to play; otherwise the player's controls are hidden and the icon turns to pause.
        if (playerManager.isPlaying()) {
            if (pauseAllowed) {
                playerManager.pausePlay();
            } else {
                playerManager.stopPlay();
            }
            setPlayState(PlayState.PAUSE);
        } else {
            playerManager.hideControls();
            setPlayState(PlayState.PLAYING);
        }
    }

    /**
     * Updates only the icon and shows a toast; the caller updates the locked flag.
     */
    private void setLockStatus(LockStatus status) {
        if (status == LockStatus.LOCKED) {
            lockButton.setImageResource(R.drawable.album_progress_locked);
            ToastHelper.show(context, "已锁定屏幕");
        } else {
            lockButton.setImageResource(R.drawable.album_progress_unlocked);
            ToastHelper.show(context, "已解锁屏幕");
        }
    }

    /**
     * Override point for a custom layout; it is read during construction, before any subclass
     * field initialisers have run.
     */
    public int getLayout() {
        return R.layout.album_video_progress_bar;
    }

    /**
     * Copies the options into the view's fields and refreshes the toggle icon. When auto-hide is
     * off, the seek bar is shown immediately. It always ends in the paused state, so the play icon
     * shows. showLockAble is not part of the options and is left unchanged.
     */
    public AlbumVideoProgressBar applyOptions(Options ops) {
        playerManager = ops.getPlayerManager();
        progressAble = ops.isProgressAble();
        autoHideControls = ops.autoHide;
        pauseAllowed = progressAble ? true : ops.isPauseAble();
        speedAble = ops.isSpeedAble();
        changeAudioAble = ops.isChangeAudioAble();
        changeLightAble = ops.isChangeLightAble();
        fullScreen = ops.isFullScreen();
        updateScreenIcon(fullScreen ? ScreenMode.FULL : ScreenMode.NORMAL);
        if (!autoHideControls) {
            progressbarContainer.setVisibility(VISIBLE);
        }
        if (ops.getPlayDrawable() != null) {
            playIcon = ops.getPlayDrawable();
        }
        if (ops.getPauseDrawble() != null) {
            pauseIcon = ops.getPauseDrawble();
        }
        setPlayState(PlayState.PAUSE);
        return this;
    }

    public AlbumVideoProgressBar setVisibilityFilter(VisibilityFilter filter) {
        this.visibilityFilter = filter;
        return this;
    }

    public AlbumVideoProgressBar setProgressChangeListener(ProgressChangeListener listener) {
        progressChangeListener = listener;
        return this;
    }

    public void setOnLockListener(LockListener listener) {
        lockListener = listener;
    }

    /**
     * The full-screen toggle button is shown only while a listener is set; passing null hides it.
     */
    public AlbumVideoProgressBar setScreenModeListener(ScreenModeListener listener) {
        screenModeListener = listener;
        screenToggleButton.setVisibility(listener == null ? GONE : VISIBLE);
        return this;
    }

    public AlbumVideoProgressBar setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
        return this;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * The button shows the action a tap would take: the play icon while paused and the pause icon
     * while playing. Without a progress bar, the button is also hidden during playback.
     */
    public AlbumVideoProgressBar setPlayState(PlayState playState) {
        this.playState = playState;
        if (playState == PlayState.PAUSE) {
            if (!progressAble) {
                playPauseButton.setVisibility(VISIBLE);
            }
            playPauseButton.setImageDrawable(playIcon);
        } else {
            if (!progressAble) {
                playPauseButton.setVisibility(GONE);
            }
            playPauseButton.setImageDrawable(pauseIcon);
        }
        return this;
    }

    /**
     * Shows the icon of the mode a tap would switch to: the full-screen icon in normal mode and
     * the normal-screen icon in full screen.
     */
    public final AlbumVideoProgressBar updateScreenIcon(ScreenMode screenMode) {
        screenToggleButton.setImageResource(screenMode == ScreenMode.NORMAL ? R.drawable.album_full_screen : R.drawable.album_normal_screen);
        return this;
    }

    public void setSeekBarDrawables(Drawable drawableThumb, Drawable drawableProgress) {
        if (drawableThumb != null) {
            progressSeekBar.setThumb(drawableThumb);
        }
        if (drawableProgress != null) {
            progressSeekBar.setProgressDrawable(drawableProgress);
        }
    }

    /**
     * Drops the pending auto-hide and tap-count callbacks so neither fires after the view leaves
     * the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideRunnable);
        touchListener.cancelPendingClick();
    }

    /**
     * Sets the flag and clears any padding already applied in initViews.
     */
    public void removeTopPadding() {
        topPaddingDisabled = true;
        if (topBar.getPaddingTop() > 0) {
            topBar.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Formats milliseconds as mm:ss without wrapping the minutes: 3725000 ms gives 62 minutes and
     * 3725 % 60 = 5 seconds, so "62:05".
     */
    private void setProgressTime(int precent) {
        if (progressTimeText != null) {
            String currentTime = String.format(Locale.CHINA, "%02d:%02d", precent / 60000, (precent / 1000) % 60);
            progressTimeText.setText(currentTime);
        }
    }

    /**
     * Only restores a colour captured by captureStatusBar; a saved value of 0 leaves the current
     * colour in place.
     */
    public void restoreStatusBarColor() {
        if (context instanceof Activity && savedStatusBarColor != 0) {
            ((Activity) context).getWindow().setStatusBarColor(savedStatusBarColor);
        }
    }

    /**
     * Drops the navigation-bar spacer and clears all system UI flags on the content view when it
     * was captured.
     */
    public void restoreSystemUi() {
        navigationBarSpace.setVisibility(GONE);
        if (contentView != null) {
            contentView.setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Posted by setProgressbarVisibility and removed on drag start and on detach; running it hides
     * the controls through the normal path.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setProgressbarVisibility(GONE);
        }
    };

    /**
     * Receives the tap count once taps stop for the click delay. One tap toggles playback when
     * there is no progress bar; otherwise it hides the controls if the play or lock button is
     * visible and shows them if not. Two taps toggle playback; three or more reach only the panel
     * listener.
     */
    public TapCountTouchListener touchListener = new TapCountTouchListener() {
        @Override
        public void onTapsCounted(View view, MotionEvent motionEvent, int tapCount) {
            if (panelListener != null) {
                panelListener.onPanelTouch(view, motionEvent, tapCount);
            }
            if (tapCount == 1) {
                if (!progressAble) {
                    togglePlayback();
                } else if (playPauseButton.getVisibility() == VISIBLE || lockButton.getVisibility() == VISIBLE) {
                    setProgressbarVisibility(GONE);
                } else {
                    setProgressbarVisibility(VISIBLE);
                }
            } else if (tapCount == 2) {
                togglePlayback();
            }
        }
    };

    /**
     * Hide requests are dropped when auto-hide is off; show requests always slide the container up
     * from the bottom.
     */
    public final void setProgressbarContainerVisibility(int visibility) {
        if (visibility != VISIBLE && !autoHideControls) {
            return;
        }
        slideFromBottom(progressbarContainer, visibility);
    }

    /**
     * 移动距离超过触摸阈值时拦截事件。
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // On ACTION_DOWN, clears the last gesture, records the start point and snapshots
        // brightness and volume, without intercepting so children still get the touch. A move
        // takes over the stream once its straight-line distance exceeds the slop: with a slop of
        // 24 px, a move of (15, 20) is 25 px and is intercepted.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                resetGesture();
                touchStartY = event.getY();
                touchStartX = event.getX();
                if (context instanceof Activity) {
                    // A failure while reading brightness or volume is ignored, so the values from
                    // the previous gesture stay in place.
                    try {
                        initialBrightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
                        initialVolume = ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
                    } catch (Exception ignored) {
                    }
                }
                scrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once intercepting, every later move is claimed so children do not get the
                // gesture back.
                if (scrolling) {
                    return true;
                }
                double moveDistance = Math.sqrt(Math.pow(event.getX() - touchStartX, 2) + Math.pow(event.getY() - touchStartY, 2));
                if (moveDistance > touchSlop) {
                    scrolling = true;
                    return true;
                }
                break;
            default:
                scrolling = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Marks the new gesture as having no seek, no direction and no adjustment type.
     */
    public final void resetGesture() {
        seekProgress = -1;
        gestureDirection = -1;
        gestureType = GestureType.NONE;
    }

    /**
     * While locked with the lock feature on, touches only show the controls. On lift, a swipe seek
     * is reported as a user change with fromUser true; the seek bar itself is not moved here.
     * Overlays are then hidden and the gesture type is reported. Other actions besides moves only
     * hide the overlays and report nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (showLockAble && locked) {
            setProgressbarVisibility(VISIBLE);
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (speedAble && seekProgress != -1 && playerManager != null && progressChangeListener != null) {
                    progressChangeListener.onProgressChanged(progressSeekBar, seekProgress, true);
                    setProgressTime(seekProgress);
                }
                hideOverlays();
                notifyGestureEnd();
                break;
            case MotionEvent.ACTION_MOVE:
                float curY = event.getY();
                // The direction is fixed on the first move: horizontal only when |dx| > 1.5 ×
                // |dy|. With dx 30 and dy 15, 30 > 22.5 gives a seek; with dx 30 and dy 25, 30 >
                // 37.5 fails, so the gesture is vertical.
                if (gestureDirection == -1) {
                    gestureDirection = Math.abs(event.getX() - touchStartX) > Math.abs(curY - touchStartY) * 1.5f ? 0 : 1;
                }
                if (gestureDirection == 0) {
                    // A full-width swipe spans the whole duration. Example: width 1000, max
                    // 600000, dx 250 and progress 100000 give 250 × 600000 / 1000 + 100000 =
                    // 250000, then clamped to 0..maxProgress.
                    int maxValue = getMaxProgress() == 0 ? DEFAULT_MAX_PROGRESS : getMaxProgress();
                    seekProgress = (int) Math.min(Math.max((event.getX() - touchStartX) * maxValue / getMeasuredWidth() + progress, 0), maxProgress);
                    showSeekPreview(seekProgress);
                } else if (gestureDirection == 1) {
                    // Upward movement is positive, as a fraction of height scaled by 0.9, the same
                    // value as GESTURE_SENSITIVITY: a 400 px upward swipe on an 800 px view gives
                    // 0.45. The start X, not the current X, picks the side, so the choice holds
                    // for the whole gesture.
                    float change = (touchStartY - curY) / getMeasuredHeight() * 0.9f;
                    if (touchStartX > getMeasuredWidth() / 2) {
                        setAudio(change);
                    } else {
                        setLightness(change);
                    }
                }
                break;
            default:
                hideOverlays();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Only the last adjustment type is reported, and nothing is reported when no adjustment ran in
     * the gesture.
     */
    public final void notifyGestureEnd() {
        if (gestureListener != null) {
            switch (gestureType) {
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
     * 锁定状态显示可见时只显示锁定按钮
     */
    public void setProgressbarVisibility(int visibility) {
        // Unless locked with the lock feature on, a VisibilityFilter that returns true for the
        // request vetoes it; a vetoed hide is retried after showDuration through hideRunnable.
        if (!showLockAble || !locked) {
            if (visibilityFilter != null && visibilityFilter.shouldShow(visibility)) {
                if (visibility != VISIBLE) {
                    postDelayed(hideRunnable, showDuration);
                }
                return;
            }
        }
        // Showing notifies the listener, hides the system bars in full screen, and replaces any
        // pending auto-hide so at most one is queued. Hiding notifies the listener and switches to
        // immersive flags in full screen.
        if (visibility == VISIBLE) {
            if (visibilityListener != null) {
                visibilityListener.onVisible();
            }
            if (fullScreen) {
                hideSystemUi();
            }
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, showDuration);
        } else {
            if (visibilityListener != null) {
                visibilityListener.onHidden();
            }
            if (fullScreen) {
                setImmersiveUi();
            }
        }
        // The lock button takes part only in full screen with the lock feature enabled.
        if (fullScreen && showLockAble) {
            slideFromLeft(lockButton, visibility);
        }
        // While locked, a show request reveals only the lock button; hide requests always hide
        // everything. The play button changes at once, without animation.
        if (!showLockAble || !locked || visibility != VISIBLE) {
            if (fullScreen) {
                slideFromTop(topBar, visibility);
            }
            if (progressAble) {
                setProgressbarContainerVisibility(visibility);
            }
            playPauseButton.setVisibility(visibility);
        }
    }

    /**
     * The first call in a gesture swaps the normal controls for the seek preview; later calls only
     * move the preview bar and its time label. It does nothing unless swipe seeking is enabled.
     */
    public final void showSeekPreview(int progress) {
        if (!speedAble) return;
        gestureType = GestureType.PROGRESS;
        if (speedLayout.getVisibility() != VISIBLE) {
            setProgressbarContainerVisibility(GONE);
            slideFromLeft(lockButton, GONE);
            // 隐藏顶部栏
            slideFromTop(topBar, GONE);
            playPauseButton.setVisibility(GONE);
            speedLayout.setVisibility(VISIBLE);
        }
        speedSeekBar.setProgress(progress);
        String currentTime = String.format(Locale.CHINA, "%02d:%02d", progress / 60000, (progress / 1000) % 60);
        speedProgressText.setText(currentTime);
    }

    /**
     * A null listener is ignored, so this cannot clear a listener already set.
     */
    public void setLeftActionClickListener(OnClickListener listener) {
        if (listener != null) {
            leftActionText.setOnClickListener(listener);
        }
    }

    public void setLeftActionVisibility(int visbility) {
        leftActionText.setVisibility(visbility);
    }

    /**
     * Both seek bars share the same range, and the same mm:ss text goes to both max labels; this
     * value also becomes the clamp for swipe seeking.
     */
    public void setMaxProgress(int maxProgress) {
        if (progressSeekBar != null) {
            progressSeekBar.setMax(maxProgress);
        }
        if (speedSeekBar != null) {
            speedSeekBar.setMax(maxProgress);
        }
        this.maxProgress = maxProgress;
        String currentTime = String.format(Locale.CHINA, "%02d:%02d", maxProgress / 60000,
                (maxProgress / 1000) % 60);
        if (maxTimeText != null) {
            maxTimeText.setText(currentTime);
        }
        if (speedMaxText != null) {
            speedMaxText.setText(currentTime);
        }
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * Resource id 0 is ignored, and the current text is kept.
     */
    public void setLeftActionText(@StringRes int id) {
        if (id != 0) {
            leftActionText.setText(id);
        }
    }

    /**
     * Null or empty text is ignored, keeping the current label; setTitle below behaves the same
     * way.
     */
    public void setLeftActionText(String text) {
        if (!TextUtils.isEmpty(text)) {
            leftActionText.setText(text);
        }
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * Stores the base position for swipe seeks and updates the time label; the seek bar change is
     * not forwarded because seekTracking is false.
     */
    public void setProgress(int progress) {
        if (progressSeekBar != null) {
            progressSeekBar.setProgress(progress);
        }
        this.progress = progress;
        setProgressTime(progress);
    }

    /**
     * Always clears the lock. Enabling shows the controls, which slides in the lock button in full
     * screen; disabling slides a visible lock button out.
     */
    public void setShowLockAble(boolean showLockAble) {
        this.showLockAble = showLockAble;
        locked = false;
        if (showLockAble) {
            setProgressbarVisibility(VISIBLE);
        } else if (lockButton.getVisibility() == VISIBLE) {
            slideFromLeft(lockButton, GONE);
        }
    }

    public void setOnPanelMultiTouchListener(PanelMultiTouchListener listener) {
        this.panelListener = listener;
    }

    /**
     * Calls release on the player manager, marks full screen, shows the top bar and clears the
     * status bar colour. The system bars are hidden later, when setProgressbarVisibility shows the
     * controls while fullScreen is true.
     */
    public void enterFullScreen() {
        navigationBarSpace.setVisibility(View.INVISIBLE);
        if (playerManager != null) {
            playerManager.release();
        }
        fullScreen = true;
        updateScreenIcon(ScreenMode.FULL);
        clearStatusBarColor();
        topBar.setVisibility(VISIBLE);
        if (screenModeListener != null) {
            screenModeListener.onFullScreen();
        }
    }

    /**
     * Calls showControls on the player, clears any lock, restores the status bar colour and system
     * UI, hides the top bar, then notifies the listener.
     */
    public void exitFullScreen() {

        if (playerManager != null) {
            playerManager.showControls();
        }
        if (showLockAble) {
            if (locked) {
                locked = false;
                setLockStatus(LockStatus.UNLOCKED);
            }
        }

        fullScreen = false;
        updateScreenIcon(ScreenMode.NORMAL);
        restoreStatusBarColor();
        restoreSystemUi();
        topBar.setVisibility(GONE);
        if (screenModeListener != null) {
            screenModeListener.onNormalScreen();
        }
    }

    /**
     * Makes the status bar transparent so content can show behind it in full screen;
     * exitFullScreen puts back the saved colour.
     */
    public void clearStatusBarColor() {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void setOnGestureChangeListener(GestureChangeListener listener) {
        this.gestureListener = listener;
    }

    /**
     * Sets showDuration in milliseconds; an already posted hide keeps its original delay.
     */
    public void setShowMaxTime(int showMaxTime) {
        this.showDuration = showMaxTime;
    }

    /**
     * Does nothing until contentView has been captured; while locked, immersive flags are applied
     * instead.
     */
    public void hideSystemUi() {
        if (contentView != null) {
            if (!locked) {
                navigationBarSpace.setVisibility(View.INVISIBLE);
                // LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION | LAYOUT_FULLSCREEN | LIGHT_NAVIGATION_BAR
                contentView.setSystemUiVisibility(1808);
            } else {
                setImmersiveUi();
            }
        }
    }

    /**
     * Applies a fixed set of system UI flags to the content view; it does nothing before
     * contentView is captured. setImmersiveUi below works the same way with its own fixed flags.
     */
    public void setLowProfileUi() {
        if (contentView != null) {
            contentView.setSystemUiVisibility(2818);
        }
    }

    public void setImmersiveUi() {
        if (contentView != null) {
            contentView.setSystemUiVisibility(3846);
        }
    }

    public View getProgressbarLayout() {
        return progressbarContainer;
    }

    /**
     * Returns the mask view found during inflation; this class does not use it otherwise.
     */
    public View getMakView() {
        return maskView;
    }

    /**
     * 统计点击延时内连续抬起的次数，延时结束后回调总次数。
     */
    public abstract class TapCountTouchListener implements OnTouchListener {

        /**
         * Time of the most recent ACTION_UP; each delayed runnable captures its own time and
         * reports only if no later tap has replaced it.
         */
        public long lastTime = 0;
        /**
         * Accumulates ups until the delayed report runs, then resets to 0. Example: ups at 0 ms
         * and 250 ms cancel the first runnable, and the second reports a count of 2 at 650 ms.
         */
        public AtomicInteger tapCount = new AtomicInteger(0);
        public Runnable pendingRunnable = null;

        public void cancelPendingClick() {
            if (pendingRunnable != null) {
                removeCallbacks(pendingRunnable);
                pendingRunnable = null;
            }
        }

        @Override
        public boolean onTouch(final View view, final MotionEvent event) {
            // Only ACTION_UP is counted; returning true consumes every event so the panel keeps
            // receiving the whole touch stream.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                final long time = lastTime = System.currentTimeMillis();
                tapCount.incrementAndGet();
                cancelPendingClick();
                pendingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (time == lastTime) {
                            onTapsCounted(view, event, tapCount.get());
                            tapCount.set(0);
                        }
                    }
                };
                postDelayed(pendingRunnable, getClickDelay());
            }
            return true;
        }

        /**
         * Quiet period in milliseconds after the last up before the count is reported; subclasses
         * may override it.
         */
        public int getClickDelay() {
            return 400;
        }

        public abstract void onTapsCounted(View v, MotionEvent event, int count);
    }

    /**
     * The three gesture callbacks fire on ACTION_UP for whichever adjustment ran last; onBackClick
     * fires after exiting full screen.
     */
    public interface GestureChangeListener {
        void onProgressGesture();

        void onLightingGesture();

        void onAudioGesture();

        void onBackClick();
    }

    /**
     * onProgressChanged receives both seek-bar drags and swipe seeks, the latter always with
     * fromUser true.
     */
    public interface ProgressChangeListener {

        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    public interface ScreenModeListener {
        void onNormalScreen();

        void onFullScreen();
    }

    public enum ScreenMode {NORMAL, FULL}

    public enum PlayState {PLAYING, PAUSE}

    public interface PanelMultiTouchListener {
        void onPanelTouch(View view, MotionEvent event, int count);
    }

    public interface LockListener {
        void onUnlock();

        void onLock();
    }

    public enum LockStatus {UNLOCKED, LOCKED}

    public enum GestureType {NONE, AUDIO, LIGHTING, PROGRESS}

    /**
     * Returning true for a requested visibility vetoes the change in setProgressbarVisibility.
     */
    public interface VisibilityFilter {
        boolean shouldShow(int visibility);
    }

    /**
     * Builder-style settings read once by applyOptions; every flag defaults to false except
     * autoHide, and the drawables default to null, which keeps the built-in icons.
     */
    public static class Options {
        public PlayerControl playerManager;

        /**
         * 是否启用进度条
         */
        public boolean progressAble;

        /**
         * 进度条是否可自动隐藏
         */
        public boolean autoHide = true;

        /**
         * 只适用于进度条为 false。
         */
        public boolean pauseAble;
        /**
         * 是否启用横向滑动调整进度
         */
        public boolean speedAble;
        public boolean fullScreen;
        public boolean changeAudioAble;
        public boolean changeLightAble;
        public Drawable playDrawable;
        public Drawable pauseDrawable;

        public Drawable getPauseDrawble() {
            return pauseDrawable;
        }

        public Drawable getPlayDrawable() {
            return playDrawable;
        }

        public PlayerControl getPlayerManager() {
            return playerManager;
        }

        public boolean isChangeAudioAble() {
            return changeAudioAble;
        }

        public boolean isChangeLightAble() {
            return changeLightAble;
        }

        public boolean isFullScreen() {
            return fullScreen;
        }

        public boolean isPauseAble() {
            return pauseAble;
        }

        public boolean isProgressAble() {
            return progressAble;
        }

        public boolean isSpeedAble() {
            return speedAble;
        }

        /**
         * Sets a value indicating whether the progress panel may hide
         *
         * @param autoHide Should the progress panel hide
         * @return Options instance
         */
        public Options setAutoHide(boolean autoHide) {
            this.autoHide = autoHide;
            return this;
        }

        /**
         * Sets a value indicating whether audio changes gestures should be enabled
         *
         * @param changeAudioAble Should audio volume changes be enabled
         * @return Options instance
         */
        public Options setChangeAudioAble(boolean changeAudioAble) {
            this.changeAudioAble = changeAudioAble;
            return this;
        }

        /**
         * Sets a value indicating whether lightness changes gestures should be enabled
         *
         * @param changeLightAble Should lightness changes be enabled
         * @return Options instance
         */
        public Options setChangeLightAble(boolean changeLightAble) {
            this.changeLightAble = changeLightAble;
            return this;
        }

        /**
         * Sets a value initializing the player in fullscreen state
         *
         * @param fullScreen Should init player in fullscreen state
         * @return Options instance
         */
        public Options setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        /**
         * Sets the pause-able flag.
         *
         * @param pauseAble Pause-able flag
         * @return Options instance
         */
        public Options setPauseAble(boolean pauseAble) {
            this.pauseAble = pauseAble;
            return this;
        }

        /**
         * Sets custom pause {@link Drawable} in player panel
         *
         * @param pauseDrawable Pause {@link Drawable} to be set
         * @return Options instance
         */
        public Options setPauseDrawable(Drawable pauseDrawable) {
            this.pauseDrawable = pauseDrawable;
            return this;
        }

        /**
         * Sets custom play {@link Drawable} in player panel
         *
         * @param playDrawable Play {@link Drawable} to be set
         * @return Options instance
         */
        public Options setPlayDrawable(Drawable playDrawable) {
            this.playDrawable = playDrawable;
            return this;
        }

        /**
         * Sets a player instance that should be controlled by {@link AlbumVideoProgressBar}
         *
         * @param playerManager Player instance
         * @return Options instance
         */
        public Options setPlayerManager(PlayerControl playerManager) {
            this.playerManager = playerManager;
            return this;
        }

        /**
         * Sets a value indicating whether seek bar should be attached or not to panel
         *
         * @param progressAble Should seek bar be visible
         * @return Options instance
         */
        public Options setProgressAble(boolean progressAble) {
            this.progressAble = progressAble;
            return this;
        }

        /**
         * @param speedAble 是否启用手势调整进度
         */
        public Options setSpeedAble(boolean speedAble) {
            this.speedAble = speedAble;
            return this;
        }
    }

    public interface VisibilityListener {
        void onVisible();

        void onHidden();
    }

}
