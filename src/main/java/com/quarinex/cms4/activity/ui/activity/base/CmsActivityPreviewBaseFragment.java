/*
 * Shows a CMS activity page as a list inside a fragment. The request URL comes from the arguments
 * into pageKey, and bindData normalizes it before loadData runs. loadData fetches a share key and
 * the page JSON in parallel and builds share parameters when the page defines a poster. It then
 * parses the modules, fills in coupon states for coupon modules, and renders the result on the
 * main thread. applyPageInfo then sets the title, the background color and an optional tiled or
 * single background image. pageKey, pageInfo and shareParams are shared across these steps, and
 * shareParams is written on an IO thread and read on the main thread.
 */
package com.quarinex.cms4.activity.ui.activity.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import statusbar.StatusBarUtils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model31212;
import com.quarinex.cms4.activity.model.Cms4ModelCouponItem;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.activity.common.CmsCommonFragment;
import com.quarinex.template.activity.model.style.PageInfoEntity;
import com.quarinex.template.activity.view.ImageSizeType;
import com.quarinex.template.model.CmsModel;

import app.net.KidInternal;
import app.sharekey.ShareKeyRepository;
import app.common.TitleBarHelper;
import app.report2.PageReport;
import app.login.UserSession;
import app.config3.ApiUrls;
import app.service.ServiceLocator;
import cmsapi.CmsApi;
import fallback.FallbackProvider;
import config.ApiPaths;
import util.CollectionUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import error.ErrorHandler;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Also serves as the retry listener of stateLayout, so a retry click reloads the page with the
 * loading view.
 */
public class CmsActivityPreviewBaseFragment extends CmsCommonFragment implements View.OnClickListener {

    /**
     * Last value passed to applyPageInfo; null until data arrives, and both tracking methods send
     * nothing while it is null.
     */
    public PageInfoEntity pageInfo;
    public TitleBarLayout titleBar;
    public ImageView backgroundImage;
    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    public StateLayout stateLayout;
    public ViewGroup rootView;
    public ViewGroup fixedTabLayout;
    public ViewGroup shareLayout;
    /**
     * Current page-load subscription; each loadData call disposes the previous one, so only the
     * latest response reaches the views.
     */
    public Disposable disposable;
    /**
     * Set inside the load chain on an IO thread and read on the main thread by showShareButton;
     * null hides the share entry.
     */
    public JSONObject shareParams;
    public CmsApi apiService;
    /**
     * Turns true after the first successful response, so loading triggers trackPageView only once;
     * onResume tracks separately.
     */
    public boolean loaded = false;
    /**
     * Pending background image load, replaced on every applyPageInfo call and disposed in
     * onDestroy.
     */
    private Disposable backgroundDisposable;

    /**
     * The URL is stored under requestUrl, which initData copies into both pageKey and pageUrl.
     */
    public static CmsActivityPreviewBaseFragment newInstance(final String url) {
        Bundle args = new Bundle();
        args.putString("requestUrl", url);
        CmsActivityPreviewBaseFragment fragment = new CmsActivityPreviewBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CmsActivityPreviewBaseFragment() {
        // The API service is looked up at construction, so it exists before any lifecycle callback
        // calls loadData.
        apiService = ServiceLocator.getService(CmsApi.class);
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        Activity activity = getActivity();
        // Setup is skipped when the host is gone or closing, since the title bar, views and
        // routing need a live activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        String title = null;
        try {
            Uri uri = Uri.parse(pageKey);
            // A web URL in "path" replaces the request URL; otherwise an .html page is requested as .json
            String path = uri.getQueryParameter("path");
            if (!TextUtils.isEmpty(path) && (URLUtil.isHttpUrl(path) || URLUtil.isHttpsUrl(path))) {
                pageKey = path;
            } else {
                String uriPath = uri.getPath();
                if (!TextUtils.isEmpty(uriPath)) {
                    if (uriPath.endsWith(".html")) {
                        String encodedPath = uri.getEncodedPath();
                        // The encoded path keeps percent-escapes intact; dropping the five
                        // characters of .html and adding .json changes only the path part.
                        pageKey = uri.buildUpon().encodedPath(encodedPath.substring(0, encodedPath.length() - ".html".length()) + ".json").build().toString();
                    }
                }
            }
            title = uri.getQueryParameter("title");
        } catch (Exception ex) {
            // Any failure while parsing the URL closes the host instead of showing a page that
            // cannot load.
            activity.finish();
            return;
        }

        // The title comes from the title query value of the original URL and may be null; a
        // non-empty pageInfo title replaces it later.
        TitleBarHelper.initTitleBarWithBackPress(titleBar, activity, title, null, true);
        // Null paints the default grey background until page data arrives.
        applyPageInfo(null);
        // True shows the loading view for the first load; pull-to-refresh passes false and keeps
        // the current content visible.
        loadData(true);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle getArguments) {
        super.initData(savedInstanceState, getArguments);
        if (getArguments() != null) {
            // pageUrl keeps the URL as passed in for page-view tracking, while pageKey is the one
            // rewritten in bindData.
            this.pageKey = getArguments().getString("requestUrl");
            this.pageUrl = pageKey;
        }
    }

    @Override
    public void initView(@Nullable View rootView) {
        super.initView(rootView);
        // These ids come from activity_common_cms_layout; loadData, applyPageInfo and
        // showShareButton assume all of them were found.
        titleBar = rootView.findViewById(R.id.tbl_title);
        backgroundImage = rootView.findViewById(R.id.iv_background);
        recyclerView = rootView.findViewById(R.id.rv_content);
        refreshLayout = rootView.findViewById(R.id.srl_layout);
        stateLayout = rootView.findViewById(R.id.st_state_layout);
        this.rootView = rootView.findViewById(R.id.rl_root);
        this.fixedTabLayout = rootView.findViewById(R.id.fixed_tab_layout);
        shareLayout = rootView.findViewById(R.id.ll_share);

        StatusBarUtils.setImmersiveTitleBar(getActivity(), titleBar, R.drawable.titlebar_gradient_bg, true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadData(false);
            }
        });
        // Only pull-to-refresh is used, since the whole page arrives in one response.
        refreshLayout.setEnableLoadMore(false);

        // Retry on the state layout calls onClick, which reloads with the loading view.
        stateLayout.setOnRetryClickListener(this);
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    public void loadData(boolean showRefreshState) {
        if (showRefreshState) {
            stateLayout.showLoadingView();
        }

        // A failed share key request turns into an empty string, so this source never fails the
        // zip; the share links then carry an empty bsharekey.
        Observable<String> shareKeyObservable = new ShareKeyRepository().getShareKey()
                .map(new Function<BaseAppEntity<ShareKeyResponse>, ShareKeyResponse>() {
                    @Override
                    public ShareKeyResponse apply(BaseAppEntity<ShareKeyResponse> responseBaseAppEntity) throws Exception {
                        return responseBaseAppEntity.getContent();
                    }
                })
                .map(new Function<ShareKeyResponse, String>() {
                    @Override
                    public String apply(ShareKeyResponse shareKeyResponse) throws Exception {
                        return shareKeyResponse.getResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem("");

        Uri uri = Uri.parse(pageKey);
        // src is read from the normalized pageKey, so after a path substitution it comes from the
        // substituted URL.
        final String src = uri.getQueryParameter("src");
        // A still-running load is cancelled so a slower older response cannot overwrite a newer
        // one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // zip waits for both sources and pairs their results; an error from the page request goes
        // to the FallbackProvider function instead of straight to the error consumer.
        disposable = Observable.zip(shareKeyObservable, apiService.getKeepRespByUrl(ApiPaths.POSTER_URL, src, UserSession.getInstance().getLsLoginInfoModel().getDeptCode(), UserSession.getInstance().getPlatformNum()), new BiFunction<String, KWKeepRespModel, ShareResult>() {
            @Override
            public ShareResult apply(@io.reactivex.annotations.NonNull String shareKey, @io.reactivex.annotations.NonNull KWKeepRespModel kwKeepRespModel) throws Exception {
                ShareResult shareResult = new ShareResult();
                shareResult.shareKey = shareKey;
                shareResult.response = kwKeepRespModel;
                return shareResult;
            }
        }).subscribeOn(Schedulers.io())
                .onErrorResumeNext(new FallbackProvider.FallbackFunction())
                .map(new Function<ShareResult, String>() {
                    @Override
                    public String apply(@io.reactivex.annotations.NonNull ShareResult result) throws Exception {
                        // The body is read once as a string. A missing response leaves it empty,
                        // which makes the JSONObject constructor throw, so shareParams becomes
                        // null and the empty string still goes on to the parser.
                        KWKeepRespModel response = result.response;
                        String shareKey = result.shareKey;
                        String body = "";
                        if (response != null) {
                            body = response.getBody().string();
                        }
                        try {
                            JSONObject jsonResponse = new JSONObject(body);
                            String cmsName = jsonResponse.optString("poster_url");

                            // Share info is only built for pages that define a poster
                            if (TextUtils.isEmpty(cmsName)) {
                                shareParams = null;
                                return body;
                            }
                            String title = "";
                            String miniProgramImgUrl = "";
                            JSONObject data = jsonResponse.optJSONObject("data");
                            JSONObject shareObj = null;
                            if (data != null) {
                                title = data.optString("title");
                                shareObj = data.optJSONObject("share");
                            }
                            if (shareObj != null) {
                                miniProgramImgUrl = shareObj.optString("miniProgramImgUrl");
                            }
                            // shareParams is assigned before the puts, and any exception partway
                            // through resets it to null in the catch.
                            shareParams = new JSONObject();
                            shareParams.put("cmsName", cmsName);
                            shareParams.put("isQRCode", "0");
                            // For example, pageKey /act/a.json?src=7 gives
                            // /act/a.json?src=7&_platform_num=N&bsharekey=K, and only that query
                            // is carried over onto wxWxacodeUrl.
                            String shareUrl = Uri.parse(pageKey).buildUpon().appendQueryParameter("_platform_num", UserSession.getInstance().getPlatformNum()).appendQueryParameter("bsharekey", shareKey).build().toString();
                            Uri shareCodeUri = Uri.parse(ApiUrls.wxWxacodeUrl).buildUpon().encodedQuery(Uri.parse(shareUrl).getEncodedQuery()).build();
                            String shareCodeURL = shareCodeUri.toString();
                            shareParams.put("shareCodeURL", shareCodeURL);
                            shareParams.put("title", title);
                            shareParams.put("mpTitle", title);
                            shareParams.put("mpThemeURL", miniProgramImgUrl);
                            shareParams.put("userName", "YOUR_MINI_PROGRAM_ID");
                            Uri requestUri = Uri.parse(pageKey);
                            // The mini-program path copies each query name of pageKey with its
                            // first value, then adds the platform and share key, for example
                            // /pages/index/index?src=7&_platform_num=N&bsharekey=K.
                            Uri.Builder builder = Uri.parse("/pages/index/index").buildUpon();
                            for (String name : requestUri.getQueryParameterNames()) {
                                String value = requestUri.getQueryParameter(name);
                                builder.appendQueryParameter(name, value);
                            }
                            builder.appendQueryParameter("_platform_num", UserSession.getInstance().getPlatformNum());
                            builder.appendQueryParameter("bsharekey", shareKey);
                            shareParams.put("path", builder.build().toString());
                            shareParams.put("mpType", "0");
                            shareParams.put("shareThemeURL", "");
                        } catch (Exception ex) {
                            shareParams = null;
                        }
                        // The body is returned whether or not share info was built, so parsing
                        // always goes ahead.
                        return body;
                    }
                }).map(new Function<String, CmsData>() {
                    @Override
                    public CmsData apply(@NotNull String s) throws Exception {
                        // The activity pages' modules are registered under "100" + their code.
                        return CmsDataParser2.parse(s, "100");
                    }
                }).flatMap(new Function<CmsData, Observable<CmsData>>() {
                    @Override
                    public Observable<CmsData> apply(@io.reactivex.annotations.NonNull CmsData cmsData) throws Exception {
                        // Coupon states are added before the UI sees the page; loadCoupons falls
                        // back to the unchanged data if its request fails.
                        return CmsActivityPreviewBaseFragment.this.loadCoupons(cmsData);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CmsData>() {
                    @Override
                    public void accept(CmsData data) throws Exception {
                        // Refresh is turned back on here because the error path turns it off when
                        // nothing is shown.
                        refreshLayout.setEnableRefresh(true);
                        // A response with no modules keeps any content already in the list; only
                        // an empty list shows the empty view.
                        if (data != null && data.getList() != null && data.getList().size() > 0) {
                            setCmsData(data);
                            stateLayout.showContentView();
                            getAdapter().setRefreshFloatButton(false);
                        } else if (recyclerView.getChildCount() == 0) {
                            stateLayout.showEmptyView();
                        }
                        refreshLayout.finishRefresh();

                        if (data != null) {
                            // Runs after setCmsData; with null data the previous pageInfo and
                            // background stay in place.
                            applyPageInfo(data.getPageInfoEntity());
                        }
                        // trackPageView needs pageInfo, which applyPageInfo has just set, so the
                        // first page view is sent from here.
                        if (!loaded) {
                            loaded = true;
                            trackPageView();
                        }

                        // Called on every success, so a reload can hide or show the share entry
                        // according to the new response.
                        showShareButton(shareParams);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error over existing content keeps it visible and only reports. An
                        // empty list shows the error view and disables pull-to-refresh until a
                        // retry succeeds.
                        if (recyclerView.getChildCount() == 0) {
                            refreshLayout.setEnableRefresh(false);
                            stateLayout.showErrorView();
                        }
                        ErrorHandler.handleError(getActivity(), throwable);
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Reports the site id and the unmodified pageUrl, and does nothing without a track client or
     * before pageInfo is set, so a resume before the first load sends nothing.
     */
    public final void trackPageView() {
        if (KidInternal.getInstance().getTrackClient() != null && pageInfo != null) {
            PageReport report = new PageReport.Builder().setBussinessType("0").setPageId2("141017").setViewId2(pageInfo.getSiteId()).setViewParam2(pageUrl).build();
            KidInternal.getInstance().getTrackClient().sendPageReport(PageReport.EventType.PAGE, report);
        }
    }

    @Override
    public void onCmsReportEvent(Object viewId, int eventType, String clickId, String viewParam, String clickParam) {
        if (KidInternal.getInstance().getTrackClient() != null && pageInfo != null) {
            PageReport report = new PageReport.Builder().setBussinessType("0").setPageId2("141017").setClickId2("200001").setClickParam2(clickParam).setViewId2(pageInfo.getSiteId()).setViewParam2(pageInfo.getPageId()).build();
            KidInternal.getInstance().getTrackClient().sendPageReport(PageReport.EventType.CLICK, report);
        }
    }

    @Override
    public void onCmsViewClickListener(CmsModel data, String clickUrl, boolean isClick) {
        // The clicked URL is handed to the router as given, with this fragment's context.
        Router.getInstance().build(clickUrl).navigation(mContext);
    }

    @Override
    public void onCmsViewDisplayImage(ImageView targetImage, String url, ImageSizeType sizeType, int goneVisibility) {
        // An empty URL gives the view the visibility the caller passes; any other URL makes it
        // visible before loading.
        if (TextUtils.isEmpty(url)) {
            targetImage.setVisibility(goneVisibility);
        } else {
            targetImage.setVisibility(View.VISIBLE);
        }
        com.bumptech.glide.Glide.with(mContext).load(url).centerCrop().dontAnimate().placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(targetImage);
    }

    @Override
    public void onCmsFixedTabClick(String tabKey) {

    }

    @Override
    public void closeFloatView(View floatView, CmsModel data) {

    }

    @Override
    public int bindLayoutId() {
        // The layout must contain every id looked up in initView.
        return R.layout.activity_common_cms_layout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public ViewGroup getFixedTabAnchor() {
        return fixedTabLayout;
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Both subscriptions are disposed so no load or image callback touches views after the
        // fragment is destroyed.
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (backgroundDisposable != null && !backgroundDisposable.isDisposed()) {
            backgroundDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page view is sent on every resume once pageInfo exists.
        trackPageView();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onClick(View v) {
        // Reached from the state layout's retry and shows the loading view again.
        loadData(true);
    }

    @Override
    public void onCmsFloatViewReportEvent(Object originData, int eventType, String viewId, String viewParams) {
    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    public final void applyPageInfo(PageInfoEntity pageInfo) {
        this.pageInfo = pageInfo;
        // A pending image load is dropped so an older image cannot land after newer page info.
        if (backgroundDisposable != null && !backgroundDisposable.isDisposed()) {
            backgroundDisposable.dispose();
        }
        // In this case the title bar keeps whatever title it already has.
        if (pageInfo == null || pageInfo.getBackground() == null) {
            rootView.setBackgroundColor(Color.parseColor("#dbdbdb"));
            return;
        }
        if (!TextUtils.isEmpty(pageInfo.getTitle())) {
            titleBar.setTitle(pageInfo.getTitle());
        }
        rootView.setBackgroundColor(CmsUtil.convertColor(pageInfo.getBackground().getColor(), "#dbdbdb"));
        final String imagePath = pageInfo.getBackground().getImage();
        // Without an image both image targets are cleared so an earlier background does not
        // linger.
        if (TextUtils.isEmpty(imagePath)) {
            backgroundImage.setImageBitmap(null);
            recyclerView.setBackground(null);
            return;
        }
        final String repeat = pageInfo.getBackground().getRepeat();
        // Glide's callback is wrapped in an Observable so the load can be disposed; the emitter
        // only ever emits, once for each bitmap Glide delivers.
        backgroundDisposable = Observable.just(imagePath).flatMap(new Function<String, ObservableSource<Bitmap>>() {
            @Override
            public ObservableSource<Bitmap> apply(@io.reactivex.annotations.NonNull final String imagePath) throws Exception {
                return Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull final ObservableEmitter<Bitmap> emitter) throws Exception {
                        com.bumptech.glide.Glide.with(mContext).asBitmap().load(imagePath).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @androidx.annotation.Nullable Transition<? super Bitmap> transition) {
                                emitter.onNext(resource);
                            }

                            @Override
                            public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {

                            }
                        });
                    }
                });
            }
        }).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                // "true" tiles the image down the list background and clamps it sideways; any
                // other value shows it once in backgroundImage. Either way only one of the two
                // targets holds the image.
                if ("true".equalsIgnoreCase(repeat)) {
                    drawable.setTileModeXY(Shader.TileMode.CLAMP, Shader.TileMode.REPEAT);
                    backgroundImage.setImageBitmap(null);
                    recyclerView.setBackground(drawable);
                } else {
                    recyclerView.setBackground(null);
                    backgroundImage.setImageBitmap(bitmap);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // An error clears both targets so no stale background remains.
                backgroundImage.setImageBitmap(null);
                recyclerView.setBackground(null);
            }
        });
    }

    /**
     * Gathers batch ids from every module with id 10031212 and requests their coupon states in one
     * call. With no ids the data passes through unchanged.
     */
    public final Observable<CmsData> loadCoupons(CmsData data) {
        List<Cms4Model31212> modules = data.getCmsDataByModuleId(10031212);
        StringBuilder batchId = new StringBuilder();
        List<String> batchIdList = new ArrayList<>();
        // Defaults to "1" and takes the bus_type of the last module whose sceneType is non-empty.
        String bus_type = "1";
        for (Cms4Model31212 model : modules) {
            if (model.getData() != null && !CollectionUtils.isEmpty(model.getData().getList())) {
                if (!TextUtils.isEmpty(model.getData().getSceneType())) {
                    bus_type = model.getData().getBus_type();
                }
                // blockingGet returns at once because the source is an in-memory list that
                // completes synchronously.
                List<String> tempList = Observable.fromIterable(model.getData().getList()).map(new Function<Cms4Model31212.DataEntity.BatchInfo2, String>() {
                    @Override
                    public String apply(@io.reactivex.annotations.NonNull Cms4Model31212.DataEntity.BatchInfo2 batchInfo) throws Exception {
                        return batchInfo.getBatch_id();
                    }
                }).toList().blockingGet();
                if (!CollectionUtils.isEmpty(tempList)) {
                    batchIdList.addAll(tempList);
                }
            }
        }
        if (CollectionUtils.isEmpty(batchIdList)) {
            return Observable.just(data);
        }
        for (String s : batchIdList) {
            batchId.append(s).append(",");
        }
        // The loop leaves a trailing comma that the regex removes: ids a and b give "a,b," and
        // then "a,b".
        String batchIds = batchId.toString().replaceAll(",$", "");
        return apiService.getCouponItemsByBatch(ApiPaths.COUPON_ITEMS_URL, "", batchIds, bus_type).subscribeOn(Schedulers.io())
                .map(new Function<BaseDataEntity3<Map<String, Cms4ModelCouponItem>>, List<Cms4Model31212.DataEntity.Coupon>>() {
                    @Override
                    public List<Cms4Model31212.DataEntity.Coupon> apply(@io.reactivex.annotations.NonNull BaseDataEntity3<Map<String, Cms4ModelCouponItem>> baseDataEntity3) throws Exception {
                        List<Cms4Model31212.DataEntity.Coupon> couponList = new ArrayList<>();
                        Map<String, Cms4ModelCouponItem> couponMap = baseDataEntity3.getData();
                        // Each map key is a batch id; status "2" marks the coupon as received, and
                        // any other status marks it as not received.
                        for (String s : couponMap.keySet()) {
                            Cms4ModelCouponItem item = couponMap.get(s);
                            Cms4Model31212.DataEntity.Coupon coupon = new Cms4Model31212.DataEntity.Coupon();
                            coupon.setResourceBatchId(s);
                            coupon.setCouponAmt(item.getCoupon_amt());
                            coupon.setCouponName(item.getCoupon_name());
                            if (TextUtils.equals("2", item.getStatus())) {
                                coupon.setBeReceive(true);
                            } else {
                                coupon.setBeReceive(false);
                            }
                            coupon.setIs_cash(item.getIs_cash());
                            coupon.setMax_discount(item.getMax_discount());
                            couponList.add(coupon);
                        }
                        return couponList;
                    }
                }).map(new Function<List<Cms4Model31212.DataEntity.Coupon>, CmsData>() {
                    @Override
                    public CmsData apply(@io.reactivex.annotations.NonNull List<Cms4Model31212.DataEntity.Coupon> coupons) throws Exception {
                        // Every coupon module gets the full list for all batches, not only its
                        // own. The data object is changed in place and returned.
                        for (Cms4Model31212 model : modules) {
                            if (model.getData() != null) {
                                model.getData().setCoupons(coupons);
                            }
                        }
                        return data;
                    }
                }).onErrorReturn(new Function<Throwable, CmsData>() {
                    // A failed coupon request still lets the page show, just without coupon
                    // states.
                    @Override
                    public CmsData apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        return data;
                    }
                });
    }

    /**
     * Null hides the share entry. Otherwise a click opens the poster route with the share params
     * as JSON text in the shareInfo extra.
     */
    public final void showShareButton(final JSONObject shareInfo) {
        if (shareInfo == null) {
            shareLayout.setVisibility(View.GONE);
        } else {
            shareLayout.setVisibility(View.VISIBLE);
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putString("shareInfo", shareInfo.toString());
                    Router.getInstance().build("posteredith52").with(data).navigation(provideContext());
                }
            });
        }
    }

    /**
     * Carries the paired share key and page response from the zip to the next map step.
     */
    public class ShareResult {
        public String shareKey;
        public KWKeepRespModel response;
    }
}
