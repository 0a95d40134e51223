/*
 * Loads a CMS page and shows it in a refreshable RecyclerView. onActivityCreated reads the URL
 * from the fragment arguments and rewrites it, using an http(s) "path" query parameter or changing
 * .html to .json. It then sets the title and starts loadCmsData. loadCmsData fetches on an io
 * thread and parses the body into CmsData. On the main thread it shows content, empty or error
 * state and styles the page through applyPageInfo. requestDisposable keeps one request live at a
 * time, and pull-to-refresh and the state view's retry button both call loadCmsData.
 */
package com.quarinex.common.cms.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.cms.api.CmsApi;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.common.CmsCommonFragment;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.model.style.PageInfoEntity;
import com.quarinex.template.activity.view.ImageSizeType;
import com.daldenia.component.R;

import error.ErrorHandler;

import app.common.MoneyFormatUtils;
import app.common.TitleBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;

import rxutil.RxErrorFunctions;

import app.service.ServiceLocator;

import statusbar.StatusBarUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class BaseCmsFragment extends CmsCommonFragment implements View.OnClickListener {

    public TitleBarLayout titleBar;

    public RecyclerView recyclerView;

    public RefreshLayout refreshLayout;

    public StateLayout emptyView;

    public ViewGroup rootView;

    /**
     * Last value passed to applyPageInfo; null until a response carries page info.
     */
    public PageInfoEntity pageInfo;

    /**
     * Set on the first successful response, so onContentChanged is called from the response
     * handler only once.
     */
    public boolean loaded = false;

    /**
     * The rewritten, decoded URL that is actually requested; originalUrl keeps the argument as
     * received.
     */
    public String requestUrl;
    public String originalUrl;

    /**
     * The URL travels in the arguments under "requestUrl", which onActivityCreated reads back.
     */
    public static BaseCmsFragment newInstance(String requestUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("requestUrl", requestUrl);
        BaseCmsFragment fragment = new BaseCmsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_cms_layout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The ids below must exist in the layout the superclass inflates from getLayoutId.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        titleBar = view.findViewById(R.id.tbl_title);
        recyclerView = view.findViewById(R.id.rv_content);
        refreshLayout = view.findViewById(R.id.srl_layout);
        emptyView = view.findViewById(R.id.st_state_layout);
        rootView = view.findViewById(R.id.rl_root);
        return view;
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    public Disposable requestDisposable;

    @Override
    public void onResume() {
        super.onResume();
        onContentChanged();
    }

    public final void onContentChanged() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops an in-flight request so its callbacks do not touch views after destruction.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        // onViewCreated registers this fragment as the state layout's retry listener; a click
        // reloads with the full loading view.
        loadCmsData(true);
    }

    @SuppressLint("CheckResult")
    public void loadCmsData(boolean showLoading) {

        // Pull-to-refresh passes false, so the refresh header rather than the loading view shows
        // progress.
        if (showLoading) {
            emptyView.showLoadingView();
        }

        // Cancels any earlier request so an older response cannot overwrite a newer one.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        requestDisposable = ServiceLocator.getService(CmsApi.class).getCmsContent(this.requestUrl)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new RxErrorFunctions.ResumeNext())
                .map(new Function<KWKeepRespModel, String>() {
                    @Override
                    public String apply(KWKeepRespModel kwKeepRespModel) throws Exception {
                        // Reads the raw body as a string; the next map parses it, still on the io
                        // thread.
                        return kwKeepRespModel.getBody().string();
                    }
                }).map(new Function<String, CmsData>() {
                    @Override
                    public CmsData apply(String s) throws Exception {
                        return CmsDataParser2.parse(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CmsData>() {
                    @Override
                    public void accept(CmsData cmsData) throws Exception {
                        refreshLayout.setEnableRefresh(true);
                        // A null CmsData or an empty list keeps what is already shown; the empty
                        // view appears only while the RecyclerView has no children.
                        if (cmsData != null && cmsData.getList() != null && cmsData.getList().size() > 0) {
                            setCmsData(cmsData);
                            emptyView.showContentView();
                            getAdapter().setRefreshFloatButton(false);
                        } else {
                            if (recyclerView.getChildCount() == 0) {
                                emptyView.showEmptyView();
                            }
                        }
                        // Runs in both branches so the refresh header is released after every
                        // successful response.
                        refreshLayout.finishRefresh();
                        // Page info is applied even when the list is empty; a null CmsData leaves
                        // the previous page info in place.
                        if (cmsData != null) {
                            applyPageInfo(cmsData.getPageInfoEntity());
                        }
                        if (!loaded) {
                            loaded = true;
                            onContentChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // With content on screen, an error keeps it and leaves refresh enabled;
                        // only a blank list switches to the error view and disables
                        // pull-to-refresh until a later success enables it again.
                        if (recyclerView.getChildCount() == 0) {
                            refreshLayout.setEnableRefresh(false);
                            emptyView.showErrorView();
                        }
                        ErrorHandler.handleError(getActivity(), throwable);
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType imageSizeType, int visibility) {
        // An empty url applies the caller's visibility, such as GONE to collapse the slot; Glide
        // is still called either way.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(visibility);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        com.bumptech.glide.Glide.with(context).load(url).centerCrop()
                .dontAnimate().placeholder(R.drawable.ls_default_icon)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void closeFloatView(View v, CmsModel cmsModel) {

    }

    @Override
    public void onCmsFloatViewReportEvent(Object viewHolder, int viewType, String eventId, String description) {

    }

    @Override
    public void onCmsReportEvent(Object viewHolder, int viewType, String eventId, String type, String description) {

    }

    @Override
    public void onCmsViewClickListener(CmsModel model, String clickType, boolean addShare) {
        // Any clickType containing "cmd" is routed unchanged; anything else first passes through
        // MoneyFormatUtils.addShareParams.
        if (!TextUtils.isEmpty(clickType) && clickType.contains("cmd")) {
            Router.getInstance().build(clickType).navigation(context);
        } else {
            Router.getInstance().build(MoneyFormatUtils.addShareParams(clickType)).navigation(context);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            requestUrl = getArguments().getString("requestUrl");
        }
        // With no URL the host activity is finished and setup stops.
        if (TextUtils.isEmpty(requestUrl)) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
                return;
            }
        }

        originalUrl = requestUrl;
        String title = null;
        try {
            Uri uri = Uri.parse(requestUrl);
            // An http(s) URL in the "path" parameter replaces the request URL
            String path = uri.getQueryParameter("path");
            if (TextUtils.isEmpty(path) || !(URLUtil.isHttpUrl(path) || URLUtil.isHttpsUrl(path))) {
                path = uri.getPath();
                if (!TextUtils.isEmpty(path) && path.endsWith(".html")) {
                    requestUrl = requestUrl.replaceFirst("\\.html", ".json");
                }
            } else {
                requestUrl = path;
            }
            title = uri.getQueryParameter("title");
            // The whole rewritten URL is decoded once more; a parse or decode error lands in the
            // catch and closes the activity.
            requestUrl = URLDecoder.decode(requestUrl, "utf-8");
        } catch (Exception e) {
            getActivity().finish();
            return;
        }
        TitleBarHelper.initTitleBarWithBackPress(titleBar, getActivity(), title, null, true);
        loadCmsData(true);
        // The request is asynchronous, so this null call runs first and sets the fallback
        // background until the response applies real page info.
        applyPageInfo(null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.setupStatusBar(getActivity(), titleBar, R.drawable.titlebar_gradient_bg, true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadCmsData(false);
            }
        });
        // Load-more is off; each request loads the page whole.
        refreshLayout.setEnableLoadMore(false);
        emptyView.setOnRetryClickListener(this);
    }

    public final void applyPageInfo(PageInfoEntity pageInfo) {
        this.pageInfo = pageInfo;
        // Without page info or a background, only the fallback color is set and the title is left
        // as it was.
        if (pageInfo == null || pageInfo.getBackground() == null) {
            rootView.setBackgroundColor(Color.parseColor("#dbdbdb"));
            return;
        }

        // An empty CMS title keeps the one taken from the URL's title parameter.
        if (!TextUtils.isEmpty(pageInfo.getTitle())) {
            titleBar.setTitle(pageInfo.getTitle());
        }
        // The same fallback color is passed to convertColor as its second argument.
        rootView.setBackgroundColor(CmsUtil.convertColor(pageInfo.getBackground().getColor(), "#dbdbdb"));
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
