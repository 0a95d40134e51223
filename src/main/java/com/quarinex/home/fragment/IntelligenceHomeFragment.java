/*
 * Hosts a home screen whose list is filled from CMS data held in IntelligenceHomeViewModel.
 * bindData seeds a default page built on the device, then LiveData observers drive the refresh
 * layout, the state layout, the list adapter and the list background alpha. Loads start from
 * pull-to-refresh, the retry button, login, product and target-type events, a CMS "refresh" click,
 * and the first bind when the menu state has no items. The share button fetches a share key off
 * the main thread and opens a poster route with the banner's share info. EventBus registration in
 * onActivityCreated is paired with unregistration in onDestroy, and visibility changes are
 * reported to Monitor.
 */
package com.quarinex.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.google.android.material.appbar.AppBarLayout;
import com.quarinex.basic.base.jetpack.JPBaseFragment;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.cms4.Events.ChangeTargetTypeEvent;
import com.quarinex.cms4.model.Cms4Model52002;
import com.quarinex.cms4.model.Cms4Model52003;
import com.quarinex.common.event.LSMaterialProductEvent;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.mvvm.viewmodel.IntelligenceToolsViewModel;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.home.R;
import com.quarinex.home.adapter.IntelligenceHomeCms4Adapter;
import com.quarinex.home.databinding.IntelligenceHomeLayoutBinding;
import com.quarinex.home.model.NewHomePage;
import com.quarinex.home.mvvm.viewmodel.IntelligenceHomeViewModel;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.template.CmsData;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.activity.view.ImageSizeType;

import jp.lorronia.DataBindingConfig;
import util.CollectionUtils;
import util.DateUtils;
import app.event.EventBusHelper;
import app.net.KidInternal;
import cn.udesk.BR;
import image.listener.ImageLoader2;
import app.log.Logger;
import app.report2.PageReport;
import app.sharekey.ShareKeyRepository;
import statusbar.StatusBarUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import router.Route;

import support.TrackBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Registered with the router under a path; the fragment also serves as the CmsViewListener handed
 * to the adapter, so CMS item clicks, image loads and report events come back to the overrides
 * below.
 */
@Route(path = "intelligencehome")
public class IntelligenceHomeFragment extends JPBaseFragment<IntelligenceHomeLayoutBinding> implements CmsViewListener {
    /**
     * Request code used when the store picker is opened for a result.
     */
    public static final int REQUEST_CODE = 1;
    public IntelligenceHomeViewModel homeViewModel;
    public IntelligenceToolsViewModel toolsViewModel;
    public IntelligenceHomeCms4Adapter adapter;

    /**
     * Read from the "tabInfo" argument; shown as the store name in bindData and forwarded as
     * "tabInfo" on CMS-driven navigation.
     */
    public String tabInfo;

    /**
     * A null argument is replaced by an empty Bundle, so the fragment always carries arguments.
     */
    public static IntelligenceHomeFragment newInstance(Bundle argument) {
        if (argument == null) {
            argument = new Bundle();
        }
        IntelligenceHomeFragment intelligenceHomeFragment = new IntelligenceHomeFragment();
        intelligenceHomeFragment.setArguments(argument);
        return intelligenceHomeFragment;
    }

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle bundle1) {
        super.initData(bundle, bundle1);
        // getString yields null when the key is absent, so tabInfo can be null.
        tabInfo = bundle.getString("tabInfo");
    }

    @Override
    public JPBaseViewModel initViewModel() {
        // initDataBindConfig and bindData dereference both fields directly, so they depend on this
        // method running first; only homeViewModel is returned to the base class.
        homeViewModel = createViewModelFromFragment(IntelligenceHomeViewModel.class);
        toolsViewModel = createViewModel(IntelligenceToolsViewModel.class);
        return homeViewModel;
    }

    /**
     * Non-static inner class so the layout's click bindings can reach the fragment's activity and
     * loadShareKey.
     */
    public class ClickHandler {

        /**
         * Opens the store picker with both flags set to "1", started for a result from the host
         * activity with REQUEST_CODE.
         */
        public void openStoreSelect() {
            Router.getInstance().build("biselectstore")
                    .withString("all", "1")
                    .withString("changeLoc", "1")
                    .navigation(getActivity(), REQUEST_CODE);
        }

        public void onShareClick() {
            loadShareKey();
        }
    }

    /**
     * Unwraps the key from the response envelope on an IO thread and hands it to openPoster on the
     * main thread. Both paths hide the progress indicator first. A failed request, or a null
     * content or result (RxJava rejects null values from map), still opens the poster, but with an
     * empty key, so nothing is appended to the share URL.
     */
    public final void loadShareKey() {
        showLoadingProgress();
        new ShareKeyRepository().fetchShareKey(null)
                .map(new Function<BaseAppEntity<ShareKeyResponse>, ShareKeyResponse>() {
                    @Override
                    public ShareKeyResponse apply(BaseAppEntity<ShareKeyResponse> shareKeyResponseBaseAppEntity) throws Exception {
                        return shareKeyResponseBaseAppEntity.getContent();
                    }
                })
                .map(new Function<ShareKeyResponse, String>() {
                    @Override
                    public String apply(ShareKeyResponse shareKeyResponse) throws Exception {
                        return shareKeyResponse.getResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String shareKey) throws Exception {
                        hideLoadingProgress();
                        openPoster(shareKey);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingProgress();
                        openPoster("");
                    }
                });
    }

    /**
     * Needs the current home page, its banner and the banner's share info; if any of them is null
     * it shows the same toast and stops.
     */
    public void openPoster(String bsharekey) {
        NewHomePage newHomePage = homeViewModel.homePage.getValue();
        if (newHomePage == null) {
            showToast("海报配置信息有误");
            return;
        }
        if (newHomePage.getBanner() == null) {
            showToast("海报配置信息有误");
            return;
        }

        if (newHomePage.getBanner().getShareInfo() == null) {
            showToast("海报配置信息有误");
            return;
        }

        // A copy: the page's own share info stays as the server gave it for the next share.
        Map<String, Object> map = new HashMap<>(newHomePage.getBanner().getShareInfo());

        // Joins the key with '&', so shareCodeURL is expected to already hold a query. For
        // example, "...?id=7" with key "k1" becomes "...?id=7&bsharekey=k1".
        if(!TextUtils.isEmpty(bsharekey)) {
            String sharecModelUrl = (String)map.get("shareCodeURL");
            sharecModelUrl += "&bsharekey=" + bsharekey;
            map.put("shareCodeURL", sharecModelUrl);
        }
        // Adds an empty track payload. The whole map is then serialized with fastjson into the
        // single "shareInfo" extra, which is all the poster route receives.
        map.put("track", new TrackBuilder().setPageId("").setClickId("").setParam("").build());

        String shareInfo = JSON.toJSONString(map);
        Bundle bundle = new Bundle();
        bundle.putString("shareInfo", shareInfo);

        Router.getInstance().build("posteredith5")
                .with(bundle).navigation(provideContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.intelligence_home_layout;
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        // Exposes homeViewModel as the layout's extra variable and a new ClickHandler as click.
        return new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.extra, homeViewModel)
                .putBindingParam(BR.click, new ClickHandler());
    }


    @Override
    public void initView(View view) {
        super.initView(view);

        // Maps the collapse progress to 0..1. With a total scroll range of 200 and an offset of
        // -50, off = 0.25, so scrollAlpha becomes 0.25 and scrollOffset 0.75.
        getBinding().appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Skips updates once the fragment is detached or its activity is finishing, so no
                // LiveData write reaches a dying screen.
                if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                float off = Math.abs(verticalOffset) / ((float) appBarLayout.getTotalScrollRange());
                homeViewModel.scrollAlpha.setValue(off);
                homeViewModel.scrollOffset.setValue(1 - off);
            }
        });

        // The fragment itself is passed as the CmsViewListener.
        adapter = new IntelligenceHomeCms4Adapter(mContext,
                this, getBinding().rootLayout,
                getChildFragmentManager());

        IntelligenceHomeLayoutBinding binding = getBinding();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setEnableRefresh(true);
        // Pull-to-refresh only starts a load; the spinner is stopped later by the cmsData or
        // loading observers.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // Setting showTitle to true makes its observer show the loading view before the reload
        // starts.
        binding.stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeViewModel.showTitle.setValue(true);
                loadData();
            }
        });

    }

    /**
     * Delegates to the view model's request object; the screen reacts only through the observers
     * set up in bindData.
     */
    public final void loadData() {
        homeViewModel.request.loadHomeData();
    }

    @Override
    public void bindData(@Nullable Bundle bundle) {
        super.bindData(bundle);
        // Seeds the header with tabInfo and a default page, so date and banner text appear before
        // any network data.
        homeViewModel.storeName.set(tabInfo);
        NewHomePage newHomePage = createDefaultPage();
        homeViewModel.homePage.setValue(newHomePage);

        // Any page delivered with the load-default flag is replaced by a freshly built default
        // page.
        observeLiveData(homeViewModel.homePage, new Observer<NewHomePage>() {
            @Override
            public void onChanged(NewHomePage newHomePage) {
                if (newHomePage != null && newHomePage.isLoadDefault()) {
                    homeViewModel.homePage.setValue(createDefaultPage());
                }
            }
        });

        // Converts the 0..1 alpha to 0..255 for the list background: 0.25 gives 63 after
        // truncation. While the adapter is empty, the background is forced fully opaque.
        observeLiveData(homeViewModel.scrollAlpha, new Observer<Float>() {
            @Override
            public void onChanged(Float alphaFloat) {
                Float alpha = alphaFloat;
                if (getBinding().recyclerView.getAdapter().getItemCount() <= 0) {
                    alpha = 1.0f;
                }
                getBinding().recyclerView.getBackground().setAlpha((int) (alpha * 255));
            }
        });

        // Each delivery ends the refresh spinner and replaces the adapter data. A non-empty list
        // also turns off the adapter's refresh float button. The state layout shows the empty view
        // for a null or empty list and the content view otherwise.
        observeLiveData(homeViewModel.cmsData, new Observer<CmsData>() {
            @Override
            public void onChanged(CmsData cmsData) {
                getBinding().refreshLayout.finishRefresh();
                adapter.setCmsData(cmsData);
                if (cmsData != null && cmsData.getList() != null && cmsData.getList().size() > 0) {
                    adapter.setRefreshFloatButton(false);
                }
                if (cmsData == null || CollectionUtils.isEmpty(cmsData.getList())) {
                    getBinding().stateLayout.showEmptyView();
                } else {
                    getBinding().stateLayout.showContentView();
                }
            }
        });

        // storeCode is cleared on every bind.
        homeViewModel.storeCode.set("");

        // A true flag refreshes only the tab card rather than the whole page; false is ignored.
        observeLiveData(toolsViewModel.flagLiveData, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLogin) {
                if (isLogin) {
                    Logger.debug("");
                    homeViewModel.request.refreshTabCard();
                }
            }
        });

        // A true value switches the state layout to the error view and stops the refresh spinner;
        // false leaves the current view as it is.
        observeLiveData(homeViewModel.loading, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    getBinding().stateLayout.showErrorView();
                    getBinding().refreshLayout.finishRefresh();
                }
            }
        });

        // A true value, as set by the retry button, shows the loading view.
        observeLiveData(homeViewModel.showTitle, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    getBinding().stateLayout.showLoadingView();
                }
            }
        });

        // The initial load runs only when the menu state list is null or empty, so a view model
        // that still holds menu items triggers no request.
        if (homeViewModel.menuState.getValue().getList() == null || homeViewModel.menuState.getValue().getList().isEmpty()) {
            loadData();
        }
    }


    /**
     * Builds a placeholder page from the device clock. The day of month becomes text, and
     * Calendar.MONTH (zero-based, January is 0) is formatted through DateUtils into the in_month
     * string. The weekday also comes from DateUtils, and the banner holds only the default title
     * string.
     */
    public final NewHomePage createDefaultPage() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        NewHomePage newHomePage = new NewHomePage();
        NewHomePage.ServerTime serverTime = new NewHomePage.ServerTime();
        serverTime.setDay(String.valueOf(day));
        serverTime.setMonthZH(String.format(getActivity().getString(R.string.in_month), DateUtils.formatMonth(month)));
        serverTime.setWeek(DateUtils.formatWeek(calendar.getTime()));
        newHomePage.setTime(serverTime);

        NewHomePage.BannerBean bannerBean = new NewHomePage.BannerBean();
        bannerBean.setDetails(getString(R.string.intelligence_home_default_soul_word_title));
        newHomePage.setBanner(bannerBean);
        return newHomePage;
    }

    /**
     * Applied only while the fragment is attached to an activity.
     */
    @Override
    public void setTranslucentStatusBar() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            StatusBarUtils.setTranslucent(activity, null);
        }
    }

    /**
     * Hiding sends an exit event to Monitor and showing sends an enter event, both tagged with
     * this class and the method name.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Monitor.onMonitorExit(this, "com.quarinex.home.fragment.IntelligenceHomeFragment",
                    "com.quarinex.home.fragment.IntelligenceHomeFragment", "onHiddenChanged", false,
                    new Object[]{Boolean.valueOf(hidden)}, new Class[]{boolean.class}, void.class, 0, "",
                    "", "", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
        } else {
            Monitor.onMonitorEnter(this, "com.quarinex.home.fragment.IntelligenceHomeFragment",
                    "com.quarinex.home.fragment.IntelligenceHomeFragment", "onHiddenChanged", false,
                    new Object[]{Boolean.valueOf(hidden)}, new Class[]{boolean.class}, void.class, 0, "",
                    "", "", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
        }
    }

    /**
     * Reports only when the fragment is neither hidden nor marked invisible to the user, so
     * off-screen instances stay silent on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            Monitor.onMonitorEnter(this, "com.quarinex.home.fragment.IntelligenceHomeFragment",
                    "com.quarinex.home.fragment.IntelligenceHomeFragment", "onResume", false, new Object[0], null,
                    void.class, 0, "", "", "", "0", new String[]{"param"}, new String[]{""},
                    new String[]{""});
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same condition as onResume, so every reported enter has a matching exit on
        // pause.
        if (!isHidden() && getUserVisibleHint()) {
            Monitor.onMonitorExit(this, "com.quarinex.home.fragment.IntelligenceHomeFragment",
                    "com.quarinex.home.fragment.IntelligenceHomeFragment", "onPause", false, new Object[0], null,
                    void.class, 0, "", "", "", "0", new String[]{"param"}, new String[]{""},
                    new String[]{""});
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBusHelper.registerSafely(this);
    }

    public void onReady() {

    }

    /**
     * Reports enter or exit only while resumed; visibility changes before resume are left to
     * onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && isResumed()) {
            Monitor.onMonitorEnter(this, "com.quarinex.home.fragment.IntelligenceHomeFragment",
                    "com.quarinex.home.fragment.IntelligenceHomeFragment", "setUserVisibleHint", false,
                    new Object[]{Boolean.valueOf(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0, "",
                    "", "", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
        } else if (!getUserVisibleHint() && isResumed()) {
            Monitor.onMonitorExit(this, "com.quarinex.home.fragment.IntelligenceHomeFragment",
                    "com.quarinex.home.fragment.IntelligenceHomeFragment", "setUserVisibleHint", false,
                    new Object[]{Boolean.valueOf(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0, "",
                    "", "", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Delivered on the main thread; a login reloads the whole page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(LoginEvent loginEvent) {
        loadData();
    }

    /**
     * A "refresh" action on a Cms4Model52003 item reloads the data. Any other click treats
     * actionParam as a router path and forwards tabInfo.
     */
    @Override
    public void onCmsViewClickListener(CmsModel cmsModel, String actionParam, boolean isJump) {
        if (cmsModel instanceof Cms4Model52003 && "refresh".equals(actionParam)) {
            homeViewModel.request.loadHomeData();
        } else {
            Router.getInstance().build(actionParam).withString("tabInfo", tabInfo)
                    .navigation(mContext);
            if (cmsModel instanceof Cms4Model52002) {
            } else {

            }
        }
    }

    /**
     * An empty URL applies the caller's emptyVisible value to the view, and loading is still
     * attempted either way. SMALL images use loadImage with the ls_empty_menu drawable; other
     * sizes use displayImage.
     */
    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String imageUrl, ImageSizeType imageSizeType, int emptyVisible) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(emptyVisible);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        if (imageSizeType == ImageSizeType.SMALL) {
            ImageLoader2.loadImage(imageUrl, imageView, R.drawable.ls_empty_menu, null);
        } else {
            ImageLoader2.displayImage(imageUrl, imageView);
        }
    }

    /**
     * Only Cms4Model52002 models are considered. The else branch builds a click PageReport with
     * business type "0" and extras as the click parameter, then sends it through the track client.
     */
    @Override
    public void onCmsReportEvent(Object model, int entity, String actionType, String actionValue, String extras) {
        if (model instanceof Cms4Model52002) {
            if (extras != null && extras.contains("")) {

            } else {
                PageReport pageRport = new PageReport.Builder().setBussinessType("0")
                        .setPageId2("")
                        .setClickId2("")
                        .setClickParam2(extras).build();
                KidInternal.getInstance().getTrackClient().sendPageReport(PageReport.EventType.CLICK, pageRport);
            }
        }
    }

    /**
     * Null events are dropped; otherwise the home data is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSMaterialProductEvent materialProductEvent) {
        if (materialProductEvent == null) {
            return;
        }
        homeViewModel.request.loadHomeData();
    }

    /**
     * Null events are dropped; otherwise the new target type is forwarded to the view model's
     * request object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeTargetTypeEvent changeTargetTypeEvent) {
        if (changeTargetTypeEvent == null) {
            return;
        }
        homeViewModel.request.switchTargetType(changeTargetTypeEvent.getTargetType());
    }
}
