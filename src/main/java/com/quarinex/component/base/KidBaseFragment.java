/*
 * Provides a base fragment that runs subclass hooks at fixed lifecycle points: initData in
 * onCreate, layout inflation from bindLayoutId in onCreateView, initView in onViewCreated, then
 * addPresenter and bindData in onActivityCreated. onResume, onPause, onHiddenChanged and
 * setUserVisibleHint all toggle isOnResume, so each visible stretch sends one resume report and
 * one pause report. All four then call onVisibleToUserChanged. That method triggers doLazyRequest
 * the first time the fragment is visible after its view is initialised, guarded by isDataLoaded.
 * Loading and login helpers forward to the host activity when it is a KidBaseActivity and do
 * nothing otherwise.
 */
package com.quarinex.component.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import config2.CacheProvider;
import app.event.EventBusHelper;
import app.intercept.Interceptor2;
import app.net.KidInternal;
import base.view.PageLifecycle;
import app.report2.ReportService;

import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.statistic.ReportPoint;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class KidBaseFragment extends KWBaseRxFragment implements Interceptor2.InterceptorProvider, CacheProvider, PageLifecycle {

    /**
     * True while the fragment counts as visible. It guards the report calls so that a second
     * resume report cannot be sent before a pause.
     */
    protected boolean isOnResume = false;
    protected boolean isInitViewed = false;
    /**
     * Set when the lazy request fires. While it is true, shouldDoLazyRequest refuses further
     * requests.
     */
    protected boolean isDataLoaded = false;
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Mirrors the last onHiddenChanged value and is read through isFragmentHidden.
     */
    protected boolean mHidden;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        EventBusHelper.registerSafely(this);
        // initData runs before any view exists. It receives the arguments bundle, which may be
        // null.
        initData(getArguments(), savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // With no layout id, the framework's default view creation is used and bind is skipped.
        if (bindLayoutId() <= 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // An existing view is reused. It is first removed from its current parent, because a view
        // that has a parent cannot be added to another.
        View view = getView();
        if (view == null) {
            view = setRootLayout(bindLayoutId(), inflater, container);
        } else {
            ViewParent parent = view.getParent();
            //view已经被添加到父布局，需要移除
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        bind(this, view);
        return view;
    }

    /**
     * 添加mvp presenter，这里会使用presenter进行view绑定，你会需要添加接口
     */
    @Deprecated
    public void addPresenter() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // addPresenter and bindData run once the host activity has been created, so both can use
        // the activity.
        addPresenter();
        bindData(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Marks the view as ready. onVisibleToUserChanged applies the status bar and the lazy
        // request only once this is true.
        isInitViewed = true;
    }

    public void bind(@NonNull Object object, @NonNull View root) {
    }

    @Override
    public void onDestroy() {

        EventBusHelper.unregister(this);
        super.onDestroy();
        // Cleared so that visibility callbacks arriving after destruction start no lazy request.
        isInitViewed = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mHidden = hidden;
        // A show sends a resume report only if the fragment is not already counted visible, and a
        // hide sends a pause report only if it is. For example, hide then show yields exactly one
        // pause and one resume.
        if (!hidden) {
            if (!isOnResume) {
                isOnResume = true;
                kwReportPointOnResume();
            }
        } else {
            if (isOnResume) {
                isOnResume = false;
                kwReportPointOnPause();
            }
        }
        onVisibleToUserChanged(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();

        // A pause report is sent only if a resume report was sent for the current visible stretch.
        // Afterwards onVisibleToUserChanged gets false, because isOnResume has just been cleared.
        if (isOnResume) {
            isOnResume = false;
            kwReportPointOnPause();
        }
        onVisibleToUserChanged(isOnResume);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A resume counts as visible only when the user-visible hint is set and the fragment is
        // hidden neither by the framework nor by the last onHiddenChanged value.
        if (getUserVisibleHint() && !isHidden() && !isFragmentHidden() && !isOnResume) {
            isOnResume = true;
            kwReportPointOnResume();
        }
        onVisibleToUserChanged(isOnResume);
    }


    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {

    }

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public int bindLayoutId() {
        return 0;
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initView(@Nullable View view) {
    }

    public View setRootLayout(int layoutId, @NonNull LayoutInflater inflater, ViewGroup container) {
        if (layoutId > 0) {
            // Inflating against the container without attaching resolves the root's layout_*
            // attributes against it.
            return inflater.inflate(layoutId, container, false);
        }
        // Null here makes onCreateView return no view.
        return null;
    }

    public void setTranslucentStatusBar() {

    }

    public void doLazyRequest() {

    }

    /**
     * For example, visible with the view initialised and nothing loaded gives true. Once
     * isDataLoaded is set, every later call returns false.
     */
    public boolean shouldDoLazyRequest(boolean isVisibleToUser, boolean isInitViewed) {
        return isVisibleToUser && isInitViewed && !isDataLoaded;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This can be called before the view exists. The resume report still fires then, but the
        // lazy request waits until isInitViewed is true and the fragment becomes visible again.
        if (isVisibleToUser) {

            if (!isOnResume) {
                isOnResume = true;
                kwReportPointOnResume();
            }

        } else {

            if (isOnResume) {
                isOnResume = false;
                kwReportPointOnPause();
            }
        }
        onVisibleToUserChanged(isVisibleToUser);
    }

    public void onVisibleToUserChanged(boolean visible) {
        if (visible && isInitViewed) {
            setTranslucentStatusBar();
        }
        if (shouldDoLazyRequest(visible, isInitViewed)) {
            // The flag is set before doLazyRequest, so a visibility change raised inside the
            // request cannot start a second one.
            isDataLoaded = true;
            doLazyRequest();
        }
    }

    @Override
    public Context provideContext() {
        // Null when the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public int provideId() {

        return hashCode();
    }

    public void showLoadingProgress() {

        // Does nothing when the host is not a KidBaseActivity or the fragment is detached.
        if (getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) getActivity()).showLoadingProgress();
        }
    }

    public void hideLoadingProgress() {

        if (getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) getActivity()).hideLoadingProgress();
        }
    }

    @Deprecated
    public void openLogin(int eventid, int code) {

        if (getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) getActivity()).openLogin(eventid, code);
        }
    }

    @Deprecated
    public void reLogin(int eventid, int code) {

        if (getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) getActivity()).reLogin(eventid, code);
        }
    }

    public boolean isFragmentHidden() {

        return mHidden;
    }

    public ReportPoint getReportPoint() {

        // Unlike the activity, there is no intent override here. The point comes only from the
        // tracking client, looked up by this class's name.
        ReportService service = KidInternal.getInstance().getTrackClient();

        if (service != null) {
            ReportPoint point = service.getReportPoint(getClass().getName());
            return point;
        }
        return null;
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    public void kwReportPointOnResume() {

        // needReportPoint is evaluated at call time on the caller's thread. When it returns false,
        // the filter stops the chain and nothing is sent. The report itself runs on an io thread,
        // and errors are dropped.
        Observable.just(needReportPoint())
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) {
                        return aBoolean;
                    }
                })
                .map(new Function<Boolean, Void>() {
                    @Override
                    public Void apply(Boolean aBoolean) throws Exception {
                        // 上报指定的PV事件
                        ReportService service = KidInternal.getInstance().getTrackClient();

                        if (service != null) {
                            ReportPoint point = getReportPoint();
                            service.sendCustomReport(ReportService.ReportTarget.ALL, KidBaseFragment.this, point != null ? point.getPageId() : null,
                                    point != null ? point.getEventId() : null, point != null ? point.getRepoParam() : null, point != null ? point.getBussinessType() : null);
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

    @SuppressLint({"CheckResult", "AutoDispose"})
    public void kwReportPointOnPause() {
        // Uses the same opt-out filter as the resume report, but sends only the header.
        Observable.just(needReportPoint())
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) {
                        return aBoolean;
                    }
                })
                .map(new Function<Boolean, Void>() {
                    @Override
                    public Void apply(Boolean aBoolean) throws Exception {
                        // 上报指定的PV事件
                        ReportService service = KidInternal.getInstance().getTrackClient();

                        if (service != null) {
                            service.sendHeader(ReportService.ReportTarget.ALL, KidBaseFragment.this);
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
     * Subclasses return false to opt out of both the resume report and the pause report.
     */
    public boolean needReportPoint() {
        return true;
    }

    /**
     * Only the arguments are consulted, and cmd wins over the second key. Returns null when there
     * are no arguments or neither key is present.
     */
    public String getPageRouterCmd() {

        String cmd = null;
        Bundle bundle = getArguments();

        if (bundle != null) {
            if (bundle.containsKey("cmd")) {
                cmd = bundle.getString("cmd");
            } else if (bundle.containsKey("UkFXX1BBVEg")) {
                cmd = bundle.getString("UkFXX1BBVEg");
            }
        }
        return cmd;
    }

    /**
     * Created on the first provideCache call and kept for the fragment's lifetime.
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

}
