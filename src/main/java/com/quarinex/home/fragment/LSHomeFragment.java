/*
 * Shows a home page assembled from a server-side page configuration. loadData fetches the
 * configuration on an IO thread, checks the response envelope, parses it into CmsData and passes
 * it to showCmsData on the main thread, which feeds a Cms4Adapter in the RecyclerView. The
 * fragment is also the adapter's CmsViewListener, so item taps go through onCmsViewClickListener
 * and image loading goes through onCmsViewDisplayImage with Glide. Reloads come from
 * pull-to-refresh, the state layout's retry click and two EventBus events, and each reload cancels
 * the previous request first. The lifecycle order matters: onCreate sets context and service,
 * onCreateView binds the views, onViewCreated builds the adapter, and onActivityCreated registers
 * for events and starts the first load.
 */
package com.quarinex.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.cms4.activity.model.Cms4Model36013;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.home.R;
import com.quarinex.home.R2;
import com.quarinex.router.Router;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.adapter.Cms4Adapter;
import com.quarinex.template.activity.model.Cms4Model20013;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.activity.view.ImageSizeType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.MoneyFormatUtils;
import app.common.TitleBarHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import error.ErrorHandler;

import app.service.ServiceLocator;

import cf.RxUtils;

import home.api.HomeService;

import urls.ApiUrls;

public class LSHomeFragment extends KidBaseFragment implements View.OnClickListener, CmsViewListener {

    public Unbinder unbinder;
    public Cms4Adapter adapter;
    public Context context;
    /**
     * Obtained from ServiceLocator in onCreate, so it must be set before loadData first runs in
     * onActivityCreated.
     */
    public HomeService viewModel;
    /**
     * Handle to the request in flight, kept so that a newer load or onDestroy can cancel it.
     */
    public Disposable loadDisposable;

    @BindView(R2.id.ll_root)
    LinearLayout llRoot;
    @BindView(R2.id.ll_title_content)
    LinearLayout llTitleContent;
    @BindView(R2.id.root_view)
    ViewGroup rootView;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.srl_layout)
    RefreshLayout srlLayout;
    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;
    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;

    /**
     * With showStateLoading set, the full-screen loading view replaces the content; initial loads
     * and retries use this. Refreshes and event reloads pass false so the current rows stay
     * visible while the request runs.
     */
    @SuppressLint("CheckResult")
    public void loadData(boolean withToast, boolean showStateLoading) {

        if (showStateLoading) {
            stStateLayout.showLoadingView();
        }

        // Cancels an unfinished earlier request so its result cannot arrive after, and overwrite,
        // the newer one.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }

        // subscribeOn(io) keeps the request, the body read and both JSON parses off the main
        // thread.
        loadDisposable = viewModel.fetchHomeConfig(ApiUrls.HOME_CONFIG_URL)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new RxUtils.ResumeNextFunction())
                .map(new Function<KWKeepRespModel, String>() {
                    @Override
                    public String apply(KWKeepRespModel baseEntity) throws Exception {
                        return baseEntity.getBody().string();
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Only the envelope is parsed here, so login expiry and failure codes are
                        // rejected before the full page parse runs.
                        BaseDataEntity2 entity = JSON.parseObject(s, BaseDataEntity2.class);
                        // On expired login the login screen is opened, and the exception is still
                        // thrown so that the error consumer below also runs.
                        if (entity.isExpireLogin()) {
                            Router.getInstance().build("login").navigation(context);
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        if (!entity.isSuccessful()) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                    }
                })
                .map(new Function<String, CmsData>() {
                    @Override
                    public CmsData apply(String s) throws Exception {
                        // The same string is parsed a second time, now into the page models that
                        // the adapter renders.
                        CmsData cmsData = CmsDataParser2.parse(s);
                        return cmsData;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CmsData>() {
                    @Override
                    public void accept(CmsData cmsData) throws Exception {
                        showCmsData(cmsData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The error view only replaces an empty list; a failed refresh keeps the
                        // rows that were already loaded on screen.
                        if (rvContent.getChildCount() == 0) {
                            stStateLayout.showErrorView();
                        }
                        ErrorHandler.handle(getActivity(), e);
                        // Stops the pull-to-refresh indicator on failure, as showCmsData does on
                        // success.
                        srlLayout.finishRefresh();
                    }
                });
    }

    /**
     * Renders a parsed page. Null data, a null list and an empty list all count as empty, and the
     * empty view appears only if the list has no rows yet. srlLayout.finishRefresh() runs on both paths.
     */
    public final void showCmsData(CmsData data) {
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            for (CmsModel cmsModel : data.getList()) {
                // Each model with module id "36013" that is also a Cms4Model36013 gets one extra
                // image entry appended after the server's entries. The parsed data is changed in
                // place before it reaches the adapter.
                if (TextUtils.equals(cmsModel.getModuleId(), "36013") && cmsModel instanceof Cms4Model36013) {
                    Cms4Model36013 cms4Model36013 = (Cms4Model36013) cmsModel;
                    Cms4Model20013.DataEntity.ImageEntity imageEntity = new Cms4Model20013.DataEntity.ImageEntity();
                    imageEntity.setTitle("自定义");
                    imageEntity.setIcon("https://images.example/31caa660-d2b8-11e8-8e55-89dea88bfdd4_size_96x96");
                    imageEntity.setLink("https://app.example?cmd=lscustomtools");
                    cms4Model36013.getData().getList().add(imageEntity);
                }
            }
            adapter.setCmsData(data);
            stStateLayout.showContentView();
            adapter.setRefreshFloatButton(false);
        } else {
            if (rvContent.getChildCount() == 0) {
                stStateLayout.showEmptyView();
            }
        }
        srlLayout.finishRefresh();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered only in onDestroy, so events can still trigger loadData
        // while the view is detached.
        EventBusHelper.registerSafely(this);

        StatusBarUtils.setupStatusBar(getActivity(), tblTitle, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(tblTitle, getActivity(), "首页", null, false);

        // The first load shows the loading view because the list starts out empty.
        loadData(true, true);
    }

    @Override
    public void onCmsViewClickListener(CmsModel cmsModel, String s, boolean b) {
        if (!"limitId".equals(s)) {
            if (TextUtils.isEmpty(s) || !s.contains("cmd")) {
                s = MoneyFormatUtils.addShareParams(s);
            }
            Router.getInstance().build(s).navigation(context);
        } else {
            BaseConfirmDialog.i1("您暂未开通访问！").v1(false).show(getChildFragmentManager(), getTag());
        }
    }

    @Override
    public void onCmsReportEvent(Object o, int i, String s, String s1, String s2) {

    }

    @Override
    public void onCmsViewDisplayImage(final ImageView imageView, String imageUrl, ImageSizeType imageSizeType, int visible) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(visible);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        int holder = R.drawable.ls_default_icon;
        if (imageSizeType == ImageSizeType.HORIZONTAL_LARGE) {
            holder = R.drawable.ls_default_icon_horizontal;
        } else if (imageSizeType == ImageSizeType.MENU
                || imageSizeType == ImageSizeType.SMALL) {
            holder = R.drawable.ls_empty_menu;
        }

        Glide.with(context)
                .load(imageUrl)
                .placeholder(holder)
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageDrawable(resource);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageDrawable(placeholder);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is stored as context and later used by the adapter, Glide and Router
        // navigation.
        context = getActivity();
        viewModel = ServiceLocator.getService(HomeService.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When a view already exists it is reused and first removed from its old parent, because a
        // view can have only one parent. A fresh view is inflated with a null root, so no parent
        // layout params are applied at inflation.
        View view = getView();
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_cms4_home, null);
        } else {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }

        // The binding is created again on every call, and unbinder is replaced each time.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent loginEvent) {
        // A login change reloads the page in place, without the loading view.
        loadData(true, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        srlLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true, false);
            }
        });
        // The page comes from a single response, so only pull-to-refresh is enabled.
        srlLayout.setEnableLoadMore(false);

        // The adapter gets this fragment as its CmsViewListener and rootView as an extra view
        // container.
        adapter = new Cms4Adapter(context, this, rootView);
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        rvContent.setAdapter(adapter);

        // A retry tap lands in onClick, which reloads with the loading view shown.
        stStateLayout.setOnRetryClickListener(this);
    }

    @Override
    public void onClick(View view) {
        loadData(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSMenuAddEvent LSMenuAddEvent) {
        loadData(true, false);
    }
}
