/*
 * Shows the launch screen and leaves the ad, countdown and navigation decisions to
 * SplashPresenter. onCreate installs the system splash screen and runs the launch and duplicate
 * checks. It then saves any deep-link URL from the intent and calls the presenter's start, which
 * loads the ad. The presenter calls back through the view methods here to show the ad image,
 * update the skip label and finally route to home, login, guide or an ad page, each of which
 * finishes this activity.
 */
package com.quarinex.main.splash.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;

import butterknife.BindView;
import butterknife.OnClick;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.torberio.TorbeRioManager;
import com.quarinex.main.R;
import com.quarinex.main.splash.presenter.SplashContract;
import com.quarinex.main.splash.presenter.SplashPresenter;
import com.quarinex.router.Router;
import com.quarinex.router.facade.Postcard;

import app.config4.DeepLinkHandler;
import launch.LaunchChecker;
import app.login.UserSession;

public class SplashActivity extends BSBaseActivity<SplashContract.View, SplashPresenter> implements SplashContract.View {

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.layout_skip)
    LinearLayout layoutSkip;

    /**
     * Passes the intent's data URI as text to DeepLinkHandler, or an empty string when the intent
     * carries no data, so a launch without a link still saves a value.
     */
    public final void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        String url = (uri != null) ? uri.toString() : "";
        DeepLinkHandler.savePendingUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stops before setting up the splash when the launch check fails
        if (!LaunchChecker.canContinue(this)) {
            // super.onCreate still runs on this early path, as every Activity's onCreate must call
            // through; the splash screen, presenter and intent handling are all skipped.
            super.onCreate(savedInstanceState);
            return;
        }
        // Installed before super.onCreate, as the androidx SplashScreen library expects it ahead
        // of the content view.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
            //① 设置状态保持条件，条件一直保持false 则是不保持
            splashScreen.setKeepOnScreenCondition(new SplashScreen.KeepOnScreenCondition() {
                @Override
                public boolean shouldKeepOnScreen() {
                    return false;
                }
            });

            //② 设置到开屏页消失的退出动画并自定义，可进行公司图标的动画或者其他启动页相关的动画
            splashScreen.setOnExitAnimationListener(new SplashScreen.OnExitAnimationListener() {
                @Override
                public void onSplashScreenExit(@NonNull final SplashScreenViewProvider splashScreenViewProvider) {
                    // The path runs from (1,1) to (0,0). With two properties, ofFloat feeds the
                    // path's x into SCALE_X and its y into SCALE_Y, so the icon shrinks evenly
                    // from full size to nothing.
                    Path path = new Path();
                    path.moveTo(1f, 1f);
                    path.lineTo(0f, 0f);
                    final ObjectAnimator x = ObjectAnimator.ofFloat(splashScreenViewProvider.getIconView(), View.SCALE_X, View.SCALE_Y, path);
                    x.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(@NonNull Animator animation) {
                        }
                        @Override
                        public void onAnimationEnd(@NonNull Animator animation) {
                            // The splash view is hidden only once the shrink ends, so the icon
                            // stays visible while it animates.
                            splashScreenViewProvider.getView().setVisibility(View.GONE);
                        }
                        @Override
                        public void onAnimationCancel(@NonNull Animator animation) {
                        }
                        @Override
                        public void onAnimationRepeat(@NonNull Animator animation) {
                        }
                    });
                    x.start();
                }
            });

        super.onCreate(savedInstanceState);

        // Checked after super.onCreate; when it returns true the intent is not read and the
        // presenter is never started.
        if (TorbeRioManager.finishDuplicateLaunch(this)) {
            return;
        }

        handleIntent(getIntent());
        StatusBarUtils.setStatusBar(this, 0, android.R.color.transparent, null);
        mPresenter.start();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public boolean isShowGuide() {
        return true;
    }

    @Override
    public boolean isEnableAd() {
        return true;
    }

    @Override
    public ImageView getAdImage() {
        return ivAd;
    }

    @Override
    public void setSkipVisibility(int visibility) {
        layoutSkip.setVisibility(visibility);
    }

    @Override
    public void setSkipText(int second) {
        // A count of 0 clears the label; any other value shows as the number with an S suffix, for
        // example 3 becomes "3S".
        if(second == 0){
            tvSecond.setText(null);
        }else {
            tvSecond.setText(String.format("%sS", second));
        }
    }

    @Override
    public void toHome() {
        boolean isLogin = UserSession.getInstance().isLogin();

        // Logged-in users go to the main route and others go to login, and only the login route
        // gets the launch flag set to true.
        Postcard postcard = Router.getInstance()
            .build(isLogin ? "main" : "login");

        if (!isLogin) {
            postcard.withBoolean("launch", true);
        }

        postcard.navigation(mContext);

        finish();
    }

    @Override
    public void toAd(String url) {
        // The url is the ad image tag stored by the presenter, used directly as a router path.
        Router.getInstance()
            .build(url)
            .navigation(this.mContext);
        finish();
    }

    @Override
    public void toGuide() {
        Router.getInstance()
            .build("guide")
            .navigation(this.mContext);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_splash;
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the splash cannot be left that way while the ad or countdown runs;
        // other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_ad)
    public void onIvAdClicked() {
        mPresenter.onAdClick();
    }

    @OnClick(R.id.layout_skip)
    public void onLayoutSkipClicked() {
        mPresenter.onSkip();
    }
}
