/*
 * Plays one video given by URL extras, with an optional cover. The screen is kept on and content
 * is drawn under the system bars. The top bar follows the player's progress bar: it slides in and
 * out with the controls unless the lock is on, hides in full screen and returns in normal mode.
 * Finishing from full screen first drops back to normal mode. Views must be found before listeners
 * and data are set up.
 */
package com.quarinex.material.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.quarinex.album.widget.AlbumVideoProgressBar;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.material.R;
import com.quarinex.universalmedia.video.ui.KWVideoPlayerView;

import router.Route;
import ui.ToastUtils2;

@Route(path = "mateial_video_preview")
public class MaterialVideoPreviewActivity extends BSBaseActivity {

    /**
     * Extra keys for the video and cover URLs. An empty video URL closes the screen at once.
     */
    public static final String EXTRA_VIDEO_URL = "video_url";
    public static final String EXTRA_COVER_URL = "cover_url";

    public KWVideoPlayerView videoPlayerView;

    /**
     * Set by the progress bar's lock listener. While true, the progress bar becoming visible does
     * not slide the top bar in.
     */
    public boolean locked;
    public View contentView;
    public View topBar;
    public View backButton;

    /**
     * Returns no presenter; all logic lives in the activity.
     */
    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_video_preview_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is added to the window before the base onCreate runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // initView must run first, because initListener and initData both use videoPlayerView.
        initView();
        initListener();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player's playback, using the player view found in initView.
        videoPlayerView.destroyPlay();
    }

    @Override
    public void finish() {
        // In full screen, back and the back button only leave full screen. A second finish then
        // closes the activity with the slide-down exit animation.
        if (videoPlayerView.isFullScreen()) {
            videoPlayerView.getProgressBar().exitFullScreen();
        } else {
            super.finish();
            overridePendingTransition(0, R.anim.push_down_out);
        }
    }

    public void hideSystemUI() {
        if (contentView != null) {
            // Lays content out behind the status bar with stable insets and asks for light
            // navigation bar icons. It is skipped when contentView has not been found.
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }


    public final void initData() {
        String videoUrl = getIntent().getStringExtra(EXTRA_VIDEO_URL);
        String coverUrl = getIntent().getStringExtra(EXTRA_COVER_URL);

        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils2.showToast(this, "视频地址不能为空");
            // Calls the base finish directly, which skips the full-screen check and the custom
            // exit animation.
            super.finish();
            return;
        }

        videoPlayerView.loadVideo(videoUrl, coverUrl, null, null);
    }

    public final void initListener() {
        // Records the lock state so the visibility listener below can keep the top bar hidden
        // while the lock is on.
        videoPlayerView.getProgressBar().setOnLockListener(new AlbumVideoProgressBar.LockListener() {
            @Override
            public void onUnlock() {
                locked = false;
            }

            @Override
            public void onLock() {
                locked = true;
            }
        });
        videoPlayerView.getProgressBar().setVisibilityListener(new AlbumVideoProgressBar.VisibilityListener() {
            @Override
            public void onVisible() {
                if (!locked) {
                    AlbumVideoProgressBar.slideFromTop(topBar, View.VISIBLE);
                }
            }

            @Override
            public void onHidden() {
                AlbumVideoProgressBar.slideFromTop(topBar, View.GONE);
            }
        });

        // Entering full screen hides the top bar. Returning to normal mode shows it again.
        videoPlayerView.getProgressBar().setScreenModeListener(new AlbumVideoProgressBar.ScreenModeListener() {
            @Override
            public void onNormalScreen() {
                showControls();
            }

            @Override
            public void onFullScreen() {
                hideControls();
            }
        });

    }

    public final void initView() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // contentView is the root of the inflated layout, the first child of the window's content
        // frame.
        contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        hideSystemUI();

        videoPlayerView = findViewById(R.id.video_view);
        videoPlayerView.getProgressBar().setShowLockAble(true);

        topBar = findViewById(R.id.ll_top);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * In full screen the top bar is hidden and the lock button is offered.
     */
    public final void hideControls() {
        topBar.setVisibility(View.GONE);
        videoPlayerView.getProgressBar().setShowLockAble(true);
    }

    /**
     * In normal mode the lock button is turned off and the system UI flags are applied again after
     * leaving full screen.
     */
    public final void showControls() {
        topBar.setVisibility(View.VISIBLE);
        videoPlayerView.getProgressBar().setShowLockAble(false);
        hideSystemUI();
    }
}
