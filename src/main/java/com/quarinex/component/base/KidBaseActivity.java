/*
 * Provides a base activity whose onCreate runs a fixed template: window features, theme hook,
 * event-bus registration, presenter creation, status bar, layout inflation from bindLayoutId, and
 * then the initData, initView, addPresenter and bindData hooks that subclasses override. Loading,
 * login and relogin requests go through the private BasePresenter. firstLogin goes straight to the
 * router with an event id and code. Page-view reports are sent on an io thread on resume and pause
 * through the tracking client, except in the two H5 activity classes. Dialog display keeps one
 * previous login dialog and one previous loading dialog, and dismisses the old one before showing
 * a new one.
 */
package com.quarinex.component.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import config2.CacheProvider;
import app.event.EventBusHelper;
import app.intercept.Interceptor2;
import app.net.KidInternal;
import base.view.PageLifecycle;
import app.report2.ReportService;
import route2.Bundleable;
import route2.EventParams;
import app.data.TouchDispatcher;
import app.common2.MediaUtils;
import statusbar.StatusBarUtils;

import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.statistic.ReportPoint;
import com.quarinex.component.h5.KidH5Activity;
import com.quarinex.component.h5.KidH5ActivityV2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import util.DimenUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import mvp.BasePresenter;
import mvp.BaseView;

public class KidBaseActivity extends KWBaseRxActivity implements BaseView, CacheProvider, Interceptor2.InterceptorProvider, PageLifecycle {

    protected Context mContext;
    protected View mContentView;
    private BasePresenter mPresenter;
    protected KidDialogFragment mPreviousDialog;

    /**
     * Creates the presenter and attaches this activity as its view. onCreate calls this before any
     * subclass hook, so showLoadingProgress and the login helpers find a non-null presenter from
     * then until onDestroy.
     */
    private void init() {
        mPresenter = new BasePresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before super.onCreate and before any content is set,
        // so this hook runs first.
        addWindowFeatures();
        super.onCreate(savedInstanceState);
        applyStyle2ActivityTheme();
        mContext = this;

        EventBusHelper.registerSafely(this);
        init();
        initStatusBar();

        // bindLayoutId returns 0 by default; then setRootLayout sets no content, mContentView
        // stays null, and initView receives null.
        setRootLayout(bindLayoutId());
        bind(this);
        // initData receives the intent extras, which are null when the intent carries none,
        // together with the saved state. It runs before the view hooks so they can use what it
        // reads.
        initData(getIntent().getExtras(), savedInstanceState);
        initView(mContentView);
        setTranslucentStatusBar();
        addPresenter();
        bindData(savedInstanceState);
    }

    public void bind(@NonNull Object object) {
    }

    /**
     * 在添加mvp presenter之前会被调用
     */
    public void applyStyle2ActivityTheme() {

    }

    /**
     * 添加mvp presenter，这里会使用presenter进行view绑定，你会需要添加接口
     */
    @Deprecated
    public void addPresenter() {

    }

    /**
     * 子类添加特性
     * <br>demo：</>requestWindowFeature(Window.FEATURE_NO_TITLE);</>
     */
    public void addWindowFeatures() {

    }

    @Override
    public void onDestroy() {

        // Unregisters from the event bus before super.onDestroy. It then drops the dialog
        // reference and detaches and clears the presenter, so later loading or login calls do
        // nothing.
        EventBusHelper.unregister(this);
        super.onDestroy();
        MediaUtils.fixInputMethodLeak(this);
        mPreviousDialog = null;
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {

        // Events carry the id of the page that asked for login. provideId is this instance's
        // hashCode, so events meant for other pages return here.
        if (event.getEventid() != provideId()) {
            return;
        }
    }

    @Override
    public Context provideContext() {
        return this;
    }

    @Override
    public int provideId() {
        // The hash code serves as the event id passed into login requests and compared against
        // incoming login events.
        return hashCode();
    }

    public void showLoadingProgress() {

        if (mPresenter != null) {
            mPresenter.showLoading();
        }
    }

    public void hideLoadingProgress() {

        if (mPresenter != null) {
            mPresenter.hideLoading();
        }
    }

    @Deprecated
    public void openLogin(int eventid, int code) {

        if (mPresenter != null) {
            mPresenter.openLogin(eventid, code);
        }
    }

    @Override
    public void firstLogin(int eventid, int code) {

        // Returns without navigating when the internal singleton or its router is missing.
        if (KidInternal.getInstance() == null || KidInternal.getInstance().getRouter() == null) {
            return;
        }

        Bundleable params = new EventParams().setEventid(eventid).setCode(code);
        KidInternal.getInstance().getRouter().kwOpenRouter(this, "login", params.toBundle());
    }

    @Deprecated
    public void reLogin(int eventid, int code) {

        if (mPresenter != null) {
            mPresenter.reLogin(eventid, code);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        kwReportPointOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        kwReportPointOnResume();

    }

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle saveInstance) {

    }

    @Override
    public int bindLayoutId() {
        return 0;
    }

    @Override
    public void bindData(@Nullable Bundle saveInstance) {

    }

    @Override
    public void initView(View rootView) {

    }

    public void startActivity(Class<?> activityClass) {

        startActivity(activityClass, null);
    }

    /**
     * With a null bundle the activity starts with no extras; otherwise the bundle's entries are
     * put into the intent.
     */
    public void startActivity(Class<?> activityClass, Bundle bundle) {

        Intent intent = new Intent(this, activityClass);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivity(intent);
    }

    public void setRootLayout(int layoutId) {

        // Layout ids of zero or below leave the content unset. The view is inflated without a
        // parent, so the layout_* attributes on its root are not resolved against a container.
        if (layoutId > 0) {
            mContentView = LayoutInflater.from(this).inflate(layoutId, null);
            setContentView(mContentView);
        }
    }

    public void setTranslucentStatusBar() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to whatever fragment getCurrentFragment reports. The base version
        // returns null, so nothing is forwarded unless a subclass overrides it.
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    public boolean supportSwipeback() {
        return false;
    }

    public Fragment getCurrentFragment() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is handed to TouchDispatcher before normal dispatch. An
        // IllegalArgumentException thrown during dispatch is swallowed and the event is reported
        // as not consumed.
        TouchDispatcher.dispatchTouch(ev);
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public Resources getResources() {

        // Every resource lookup goes through adapterScreen, so a subclass can change the
        // adaptation by overriding that method.
        return adapterScreen(super.getResources());
    }

    public Resources adapterScreen(Resources resources) {
        // 屏幕适配单位,默认750
        return DimenUtils.adapt(resources, 750);
    }

    public void initStatusBar() {

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
    }

    /**
     * Resolves the page command from the current fragment first, when it is a KidBaseFragment. If
     * that gives null or an empty string, the intent extras are used: the cmd key wins over the
     * second key. For example, extras holding only the second key yield its value. The result is
     * null when no source has a command.
     */
    public String getPageRouterCmd() {

        String cmd = null;
        Fragment fragment = getCurrentFragment();

        if (fragment instanceof KidBaseFragment) {
            cmd = ((KidBaseFragment) fragment).getPageRouterCmd();
        }

        if (TextUtils.isEmpty(cmd)) {
            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                if (bundle.containsKey("cmd")) {
                    cmd = bundle.getString("cmd");
                } else if (bundle.containsKey("UkFXX1BBVEg")) {
                    cmd = bundle.getString("UkFXX1BBVEg");
                }
            }
        }
        return cmd;
    }

    /**
     * Created on the first provideCache call and kept for the life of the activity. The HashMap is
     * not synchronized.
     */
    private Map<String, Object> mCache;

    @NonNull
    @Override
    public Map<String, Object> provideCache() {

        if (mCache == null) {
            mCache = new HashMap<>(4);
        }

        return mCache;
    }

    public ReportPoint getReportPoint() {

        // A report point passed in the intent under key_page_point takes precedence. Otherwise the
        // tracking client is asked for one, keyed by this class's fully qualified name.
        ReportPoint point = getIntent().getParcelableExtra("key_page_point");

        if (point != null) {
            return point;
        }

        ReportService service = KidInternal.getInstance().getTrackClient();

        if (service != null) {
            point = service.getReportPoint(getClass().getName());
            return point;
        }

        return null;
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    public void kwReportPointOnResume() {
        // H5 activities are excluded from this page-view report.
        if (this instanceof KidH5Activity || this instanceof KidH5ActivityV2) {
            return;
        }
        // The report runs on an io thread, and each field of a missing report point is sent as
        // null. The subscription is not kept, and any error reaches the empty error consumer and
        // is dropped.
        Observable.just(true)
                .map(new Function<Boolean, Void>() {
                    @Override
                    public Void apply(Boolean aBoolean) throws Exception {
                        // 上报指定的PV事件
                        ReportService service = KidInternal.getInstance().getTrackClient();

                        if (service != null) {
                            ReportPoint point = getReportPoint();
                            service.sendCustomReport(ReportService.ReportTarget.ALL, KidBaseActivity.this, point != null ? point.getPageId() : null,
                                    point != null ? point.getEventId() : null, point != null ? point.getRepoParam() : null, point != null ? point.getBussinessType() : null);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    public void kwReportPointOnPause() {
        if (this instanceof KidH5Activity || this instanceof KidH5ActivityV2) {
            return;
        }
        // Unlike the resume report, this sends only the header through sendHeader. Nothing is done
        // with the result, so there is no observeOn.
        Observable.just(true)
                .map(new Function<Boolean, Void>() {
                    @Override
                    public Void apply(Boolean aBoolean) throws Exception {
                        // 上报指定的PV事件
                        ReportService service = KidInternal.getInstance().getTrackClient();

                        if (service != null) {
                            service.sendHeader(ReportService.ReportTarget.ALL, KidBaseActivity.this);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Void>() {
                    @Override
                    public void accept(Void aBoolean) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * 显示登录Dialog
     */
    @Override
    public void showLoginDialog(final int eventid, final int code) {
        // createLoginDialog is called first, so subclasses can supply a different dialog or null.
        // A previously shown login dialog is dismissed, allowing state loss. The new one is shown
        // only if it is not already added and the activity is not finishing. Exceptions thrown
        // while showing are swallowed.
        KidDialogFragment dialog = createLoginDialog(eventid, code);

        try {
            if (mPreviousLoginDialog != null) {
                mPreviousLoginDialog.dismissAllowingStateLoss();
                mPreviousLoginDialog = null;
            }

            if (dialog != null && !dialog.isAdded() && !isFinishing()) {
                dialog.show(getSupportFragmentManager(), null);
                mPreviousLoginDialog = dialog;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Holds the last login dialog shown, so a repeated request replaces it instead of stacking a
     * second one.
     */
    private KidDialogFragment mPreviousLoginDialog;

    public KidDialogFragment createLoginDialog(final int eventid, final int code) {
        return ConfirmDialog.ofResMessagePositive(com.quarinex.component.R.string.base_login_somewhere, com.quarinex.component.R.string.base_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button calls openLogin, which passes the same event id and code to
                // the presenter.
                openLogin(eventid, code);
            }
        });
    }

    @Override
    public void showLoadingDialog(KidDialogFragment dialog) {
        // Same replace-then-show rule as showLoginDialog, but using mPreviousDialog, which
        // onDestroy clears.
        try {
            if (mPreviousDialog != null) {
                mPreviousDialog.dismissAllowingStateLoss();
                mPreviousDialog = null;
            }

            if (dialog != null && !dialog.isAdded() && !isFinishing()) {
                dialog.show(getSupportFragmentManager(), null);
                mPreviousDialog = dialog;
            }
        } catch (Exception e) {

        }
    }
}
