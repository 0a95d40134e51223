/*
 * Drives a CMS-built store home page: a title bar, a "top" page of modules and a "pool" of modules
 * are fetched on separate RxJava chains and shown through a Cms4Adapter in a RecyclerView.
 * refreshData clears topData, poolData, floatModel and bottomModel, then starts all three chains.
 * The top and pool chains each read the other's field on the main thread, so whichever finishes
 * second splices both lists together through mergeModules. extractSpecialModules must run on each
 * top result before merging, because it sets the float and bottom models that mergeModules
 * re-inserts. Title icons and CMS views hand their links to Router, and hasPrivilege gates that
 * navigation; the lifecycle callbacks send page enter and exit events to Monitor and run the
 * agreement check.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import statusbar.StatusBarUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.api.im.IKFChatProvider;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseHomeEntity;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.home.R;
import com.quarinex.home.model.LSB2BHomeTitleModel;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.router.enums.RouteType;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.NavCallback;
import com.quarinex.router.facade.template.IProvider;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.adapter.Cms4Adapter;
import com.quarinex.template.activity.core.floating.CmsFloatViewClickListener;
import com.quarinex.template.model.Cms4Model;
import com.quarinex.template.model.Cms4Model20004;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.model.style.PageInfoEntity;
import com.quarinex.template.activity.view.ImageSizeType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.service.ServiceLocator;
import cf.RxUtils;
import app.net.KidInternal;
import app.common.AgreementHelper;
import app.common.MoneyFormatUtils;
import app.common2.DensityUtil;
import app.log.Logger;
import app.kvcache.KvCache;
import home.api.HomeService;
import app.report2.PageReport;
import app.login.UserSession;
import urls.ApiUrls;
import error.ErrorHandler;
import org.greenrobot.eventbus.Subscribe;
import router.Route;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Registered under the router path "bimall". It is its own CmsFloatViewClickListener, so the
 * adapter calls back here for clicks, image loading and reporting, and its own OnClickListener for
 * the title bar icons.
 */
@Route(path = "bimall")
public class LSB2BHomeFragment extends BSBaseFragment implements CmsFloatViewClickListener, View.OnClickListener {

    /**
     * Passed to the adapter in onViewCreated, and its background colour is set by applyBackground
     * from the top page's page info.
     */
    @BindView(5570)
    ViewGroup rootView;

    /**
     * The host activity, captured in onCreate; Glide, Router navigation and the density maths in
     * createChatEntry all use it, so it is null before onCreate.
     */
    public Context context;

    /**
     * Title bar container; its background is set through StatusBarUtils in applyTitleBackground
     * and again in applyTitle.
     */
    @BindView(5214)
    LinearLayout llTitleContent;
    @BindView(5578)
    RecyclerView rvContent;
    /**
     * Pull-to-refresh host; a pull calls refreshData(true, false), which skips the cache and the
     * loading view.
     */
    @BindView(5707)
    RefreshLayout srlLayout;
    /**
     * Switches between the loading, empty, error and content views; the data chains choose which
     * one to show.
     */
    @BindView(5708)
    StateLayout stStateLayout;
    /**
     * Looked up from ServiceLocator in onCreate; its fetchPathInfo and fetchPage observables feed
     * the three loading chains.
     */
    public HomeService viewModel;
    /**
     * Created in onViewCreated; the data subscribers call setCmsData on it, so they rely on the
     * view already existing.
     */
    public Cms4Adapter adapter;
    @BindView(5810)
    ImageView titleLeftAction;
    @BindView(5821)
    TextView titleSearchDesc;
    @BindView(5814)
    ImageView titleRightAction1;
    @BindView(5815)
    ImageView titleRightAction2;
    @BindView(5816)
    ImageView titleRightAction3;
    @BindView(5820)
    LinearLayout titleSearch;

    /**
     * Modules lifted out of the top list by extractSpecialModules (module ids "20010" and "20007")
     * and put back by mergeModules at the end of the list and at the pool boundary. refreshData
     * resets both to null.
     */
    public CmsModel bottomModel, floatModel;

    /**
     * topData is the last merged top page and poolData the last pool page. Each chain reads the
     * other's field to merge, and on failure each is set to an empty CmsData rather than left
     * null.
     */
    public CmsData topData, poolData;

    /**
     * KvCache key for the raw top-page JSON: written after each network fetch, read first when
     * fromCache is true, and removed on any error in the top chain.
     */
    public static final String CACHE_KEY_TOP_DATA = "B2b_store_cms_top_data";
    public Unbinder bind;
    /**
     * Holds the subscriptions of the current load. refreshData clears it, onDestroy disposes it,
     * and addDisposable builds a new one when it is missing or disposed.
     */
    public CompositeDisposable disposables;
    /**
     * Set to true in the agreement callback; until then ensureAgreement runs the check again on
     * each visibility change.
     */
    public boolean dialogShown;
    /**
     * Copied from each parsed top response. When false, links other than
     * ApiUrls.ALWAYS_ALLOWED_LINK open a dialog instead of navigating; it starts as true, so
     * clicks made before the first response navigate.
     */
    public boolean hasPrivilege = true;
    /**
     * Set by closeFloatView. Its negation is passed to the adapter after each render, so a closed
     * float button stays closed across refreshes.
     */
    public boolean floatButtonClosed = false;

    /**
     * Reuses the fragment's existing view when there is one, otherwise inflates the layout without
     * a parent, then binds the ButterKnife fields to it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = getView();
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_cms_b2b_home, null);
        } else {
            // A view that still has a parent would throw when the container adds it again, so it
            // is detached from the old parent first.
            ViewParent parent = mainView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mainView);
            }
        }

        // Binds every @BindView field to this view; the Unbinder is kept so onDestroy can release
        // the bindings.
        bind = ButterKnife.bind(this, mainView);
        return mainView;
    }

    /**
     * Takes the context and the HomeService before any view work, because the first refreshData in
     * onActivityCreated uses viewModel and the views use context.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        viewModel = ServiceLocator.getService(HomeService.class);
    }

    /**
     * Returns no presenter, and getLayoutId below returns 0, because onCreateView inflates the
     * layout itself.
     */
    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Starts the first load with the loading view shown and the cache read first; by this point
     * onViewCreated has built the adapter and the listeners.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshData(true, true);
    }

    /**
     * Loads the top page by concatenating a cache read with a network fetch, so a cached page can
     * render at once and the network result then replaces it. Each emitted string is checked,
     * parsed, cleaned of its special modules, merged with any pool already loaded, and rendered on
     * the main thread.
     */
    @SuppressLint("CheckResult")
    public void loadTopData(boolean fromCache) {
        addDisposable(Observable.concat(
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // The cached string is emitted only when fromCache is true and the value
                        // is non-empty. onComplete is signalled in every case, so concat always
                        // moves on to the network source.
                        if (fromCache) {
                            String value = KvCache.getString(null, CACHE_KEY_TOP_DATA, false);
                            Logger.log("B2b Store read cache: " + (value != null));
                            if (!TextUtils.isEmpty(value)) {
                                emitter.onNext(value);
                            }
                        }
                        emitter.onComplete();
                    }
                }),
                viewModel.fetchPathInfo(ApiUrls.B2B_HOME_TOP_URL, "998/b2bHome")
                        .onErrorResumeNext(new ObservableSource<KWKeepRespModel>() {
                            @Override
                            public void subscribe(Observer<? super KWKeepRespModel> observer) {
                                // A network failure becomes a plain completion, so a cached page
                                // already emitted stays on screen. When nothing at all was
                                // emitted, switchIfEmpty below turns the empty stream into an
                                // error.
                                Logger.log("B2b Store onErrorResumeNext ");
                                observer.onComplete();
                            }
                        })
                        .map(new Function<KWKeepRespModel, String>() {
                            @Override
                            public String apply(KWKeepRespModel response) throws Exception {
                                // Reads the response body as a string on the io thread.
                                return response.getBody().string();
                            }
                        })
                        .doOnNext(new Consumer<String>() {
                            @Override
                            public void accept(String result) throws Exception {
                                // The raw body is cached before it is checked below; if a later
                                // step throws, the error consumer removes the key again.
                                KvCache.putString(null, CACHE_KEY_TOP_DATA, result, false);
                            }
                        })
        ).subscribeOn(Schedulers.io())
                .switchIfEmpty(new ObservableSource<String>() {
                    @Override
                    public void subscribe(Observer<? super String> observer) {
                        // Reached when neither the cache nor the network emitted anything. A
                        // message-less exception sends the chain to the error consumer, which
                        // shows the error view.
                        observer.onError(new Exception());
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        // The envelope is parsed first to read the privilege, expired-login and
                        // success flags. hasPrivilege is updated even when the response then turns
                        // out to be a failure.
                        BaseHomeEntity baseHomeEntity = JSON.parseObject(result, BaseHomeEntity.class);
                        LSB2BHomeFragment.this.hasPrivilege = baseHomeEntity.isPrivilege();
                        if (baseHomeEntity.isExpireLogin()) {
                            // On an expired login, the app opens the "login" route and throws, so
                            // nothing from this response is rendered.
                            Router.getInstance().build("login").navigation(context);
                            throw new KResultException(baseHomeEntity.getCode(), baseHomeEntity.getMessage());
                        }

                        if (!baseHomeEntity.isSuccessful()) {
                            throw new KResultException(baseHomeEntity.getCode(), baseHomeEntity.getMessage());
                        }
                        // On success, the address list is copied into the session's login info and
                        // stored back, but only when a login info object exists.
                        LSLoginInfoModel lsLoginInfoModel = UserSession.getInstance().getLsLoginInfoModel();
                        if (lsLoginInfoModel != null) {
                            lsLoginInfoModel.setPrid(baseHomeEntity.getAddressList());
                            UserSession.getInstance().setLsLoginInfoModel(lsLoginInfoModel);
                        }
                    }
                })
                .map(new Function<String, CmsData>() {
                    @Override
                    public CmsData apply(String result) throws Exception {
                        // CmsDataParser2 turns the raw JSON into the module list, its page info
                        // and its anchors.
                        return CmsDataParser2.parse(result);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CmsData, CmsData>() {
                    @Override
                    public CmsData apply(CmsData cmsData) throws Exception {
                        // Runs on the main thread because it shares fields with the pool chain.
                        // extractSpecialModules sets floatModel and bottomModel, which
                        // mergeModules then uses. When poolData is still null, only the bottom
                        // module is re-appended. Publishing topData lets a later pool result merge
                        // into this list.
                        extractSpecialModules(cmsData);
                        mergeModules(cmsData, poolData, false);
                        topData = cmsData;
                        return cmsData;
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CmsData>() {
                    @Override
                    public void accept(CmsData cmsData) throws Exception {
                        Logger.log("B2b Store show data");
                        // A non-empty list is rendered and the content view shown. An empty list
                        // shows the empty view only when the RecyclerView has no children, so a
                        // page already on screen (for example from the cache) is kept.
                        if (cmsData.getList() != null && cmsData.getList().size() > 0) {
                            adapter.setCmsData(cmsData);
                            hideStateLayout(cmsData, poolData, false);
                            adapter.setRefreshFloatButton(!floatButtonClosed);
                        } else {
                            if (rvContent != null && rvContent.getChildCount() == 0) {
                                showEmptyState(cmsData, poolData, false);
                            }
                        }
                        // The background and the end of the refresh animation are applied in both
                        // branches.
                        applyBackground(cmsData.getPageInfoEntity());
                        finishRefresh(cmsData, poolData, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Drops the cached page so it is not read again, sets topData to an empty
                        // CmsData for the pool chain, and shows the error view only when nothing
                        // is on screen. The refresh indicator is stopped here because
                        // finishRefresh is not reached.
                        Logger.log("B2b Store error:" + throwable.getMessage());
                        KvCache.remove(null, CACHE_KEY_TOP_DATA, false);
                        topData = new CmsData();
                        ErrorHandler.handle(getActivity(), throwable);
                        if (rvContent != null && rvContent.getChildCount() == 0) {
                            stStateLayout.showErrorView();
                        }
                        srlLayout.finishRefresh();

                    }
                })
        );
    }

    /**
     * Fetches the title bar config, takes the "data" field of the JSON and parses it into
     * LSB2BHomeTitleModel for applyTitle. Errors are swallowed, so the defaults from
     * bindTitleActions stay in place.
     */
    public final void loadTitle() {
        addDisposable(viewModel.fetchPage(ApiUrls.B2B_HOME_TITLE_URL)
                .subscribeOn(Schedulers.io())
                .map(new Function<KWKeepRespModel, String>() {
                    @Override
                    public String apply(KWKeepRespModel response) throws Exception {
                        return response.getBody().string();
                    }
                })
                .map(new Function<String, LSB2BHomeTitleModel>() {
                    @Override
                    public LSB2BHomeTitleModel apply(String s) throws Exception {
                        JSONObject jsonObject = new JSONObject(s);
                        // JSONObject.getString throws when "data" is missing, which routes the
                        // chain to the empty error consumer.
                        LSB2BHomeTitleModel lsB2BHomeTitleModel = JSON.parseObject(jsonObject.getString("data"), LSB2BHomeTitleModel.class);
                        return lsB2BHomeTitleModel;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LSB2BHomeTitleModel>() {
                    @Override
                    public void accept(LSB2BHomeTitleModel lsB2BHomeTitleModel) throws Exception {
                        applyTitle(lsB2BHomeTitleModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * Configures the left category icon, the search box and up to three right menu icons from the
     * model. Each clickable view stores its link under the tag key R.id.rv_content, which onClick
     * reads back.
     */
    public final void applyTitle(LSB2BHomeTitleModel titleModel) {
        if (titleModel == null) {
            return;
        }
        if (titleModel.getStyle() != null) {
            String backgroundColor = titleModel.getStyle().getBackgroundColor();
        }
        int alpha = llTitleContent.getBackground().getAlpha();
        // Applies the title bar background drawable again over the title container.
        StatusBarUtils.setTitleBarBackground(getActivity(), llTitleContent, R.drawable.bzui_titlebar_background, true);
        if (titleModel.getCategory() != null) {
            titleLeftAction.setVisibility(View.VISIBLE);

            LSB2BHomeTitleModel.MenuItem category = titleModel.getCategory();
            // Loads the category icon with a placeholder, centred inside the view, and caches it
            // on disk.
            Glide.with(context)
                    .load(category.getImage())
                    .centerInside()
                    .placeholder(R.drawable.ls_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(titleLeftAction);
            titleLeftAction.setTag(R.id.rv_content, category.getLink());
            titleLeftAction.setOnClickListener(this);
        } else {
            titleLeftAction.setVisibility(View.GONE);
        }

        // A null search model hides the search box; otherwise its text, link and click listener
        // are set.
        if (titleModel.getSearch() != null) {
            LSB2BHomeTitleModel.SearchModel search = titleModel.getSearch();
            titleSearchDesc.setText(search.getSearchText());
            titleSearch.setTag(R.id.rv_content, search.getLink());
            titleSearch.setOnClickListener(this);
            titleSearch.setVisibility(View.VISIBLE);
        } else {
            titleSearch.setVisibility(View.GONE);

        }

        // All three right slots are hidden first, so a shorter menu list leaves the extra slots
        // hidden. For example, with two menus slots 1 and 2 become visible and slot 3 stays gone;
        // a fourth or later item ends the loop.
        titleRightAction1.setVisibility(View.GONE);
        titleRightAction2.setVisibility(View.GONE);
        titleRightAction3.setVisibility(View.GONE);
        if (titleModel.getMenus() != null && titleModel.getMenus().size() > 0) {
            ImageView imageView;
            int index = 0;
            for (LSB2BHomeTitleModel.MenuItem item : titleModel.getMenus()) {
                if (index == 0) {
                    imageView = titleRightAction1;
                } else if (index == 1) {
                    imageView = titleRightAction2;
                } else if (index == 2) {
                    imageView = titleRightAction3;
                } else {
                    break;
                }
                imageView.setVisibility(View.VISIBLE);
                Glide.with(context).load(item.getImage()).centerInside().placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                index++;
                imageView.setTag(R.id.rv_content, item.getLink());
                imageView.setOnClickListener(this);
            }
        }
    }

    /**
     * From the top chain (showPool false), shows the empty view unconditionally. From the pool
     * chain it shows the empty view only when topData exists and its list is null or empty, so an
     * empty pool does not hide a non-empty top page.
     */
    public final void showEmptyState(CmsData topData, @Nullable CmsData poolData, boolean showPool) {
        if (showPool) {
            if (topData != null && (topData.getList() == null || topData.getList().isEmpty())) {
                stStateLayout.showEmptyView();
            }
        } else {
            stStateLayout.showEmptyView();
        }
    }

    /**
     * Mirrors showEmptyState: the pool chain shows the content view only once topData exists,
     * while the top chain shows it directly.
     */
    public final void hideStateLayout(CmsData topData, @Nullable CmsData poolData, boolean showPool) {
        if (showPool) {
            if (topData != null) {
                stStateLayout.showContentView();
            }
        } else {
            stStateLayout.showContentView();
        }
    }

    /**
     * The top chain always ends the refresh animation. The pool chain ends it only when topData
     * exists with a null or empty list.
     */
    public final void finishRefresh(CmsData topData, @Nullable CmsData poolData, boolean showPool) {
        if (showPool) {
            if (topData != null && (topData.getList() == null || topData.getList().isEmpty())) {
                srlLayout.finishRefresh();
            }

        } else {
            srlLayout.finishRefresh();

        }
    }

    /**
     * Splices the pool onto the top list in place. Worked example: a top list [A, B, bottom] and a
     * pool [P1, P2] with anchors {k: 1}. The trailing bottom is removed, giving [A, B]; F is
     * added, giving [A, B, F]; the offset is 3, so k becomes 4; the pool is appended, giving [A,
     * B, F, P1, P2]; and bottom is added back, giving [A, B, F, P1, P2, bottom]. When the pool is
     * null or empty, only the bottom step runs.
     */
    public final void mergeModules(@Nullable CmsData cmsData, @Nullable CmsData poolData, boolean showPool) {
        if (cmsData == null) {
            return;
        }
        ArrayList<CmsModel> list = cmsData.getList();
        if (list == null || list.isEmpty()) {
            return;
        }

        if (!(poolData == null || poolData.getList() == null || poolData.getList().isEmpty())) {
            // Uses identity comparison, so only the exact bottomModel instance added by an earlier
            // merge is taken off before the pool goes in.
            if (bottomModel != null && list.get(list.size() - 1) == bottomModel) {
                list.remove(list.size() - 1);
            }
            if (floatModel != null) {
                list.add(floatModel);
            }

            // Pool anchors are indices within the pool list; adding the current top length turns
            // them into indices within the merged list, as in pool index 1 becoming index 4 above.
            int offset = list.size();
            HashMap<String, Integer> anchors = poolData.getAnchors();
            if (anchors != null && !anchors.isEmpty()) {
                // The shifted values go into a copy, so the pool's own anchor map keeps its
                // pool-relative indices for any later merge.
                HashMap<String, Integer> realAnchors = new HashMap<>(anchors);
                for (String key : realAnchors.keySet()) {
                    Integer value = realAnchors.get(key);
                    if (value != null) {
                        realAnchors.put(key, offset + value);
                    }
                }
                cmsData.setAnchors(realAnchors);
            }
            list.addAll(poolData.getList());
        }
        // Skips adding bottomModel when the list already ends with a "20010" module, so a bottom
        // module is not added twice.
        if (!TextUtils.equals(list.get(list.size() - 1).getModuleId(), "20010")) {
            if (bottomModel != null) {
                list.add(bottomModel);
            }
        }
    }

    /**
     * Removes the "20007" and "20010" modules from a freshly parsed top list through the iterator
     * and stores them in floatModel and bottomModel; when a module id repeats, the last occurrence
     * wins.
     */
    public final void extractSpecialModules(CmsData cmsData) {
        List<CmsModel> list = cmsData.getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (Iterator<CmsModel> iterator = list.iterator(); iterator.hasNext(); ) {
            CmsModel model = iterator.next();
            if (model != null) {
                if (TextUtils.equals("20007", model.getModuleId())) {
                    floatModel = model;
                    iterator.remove();
                }
                if (TextUtils.equals("20010", model.getModuleId())) {
                    bottomModel = model;
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Sets the root view's colour from the page background, with "#dbdbdb" passed to
     * CmsUtil.convertColor as the default; nothing changes when the page info or its background is
     * missing.
     */
    public final void applyBackground(PageInfoEntity pageInfoEntity) {
        if (pageInfoEntity != null && pageInfoEntity.getBackground() != null) {
            int color = CmsUtil.convertColor(pageInfoEntity.getBackground().getColor(), "#dbdbdb");
            rootView.setBackgroundColor(color);
        }
    }

    /**
     * Restarts every load. The loading view is shown only when both flags are true (the first load
     * and retry), not on a pull or a login refresh.
     */
    @SuppressLint("CheckResult")
    public void refreshData(boolean needStartCountDown, boolean fromCache) {
        if (needStartCountDown && fromCache) {
            stStateLayout.showLoadingView();
        }
        // Clearing first disposes any chain still running from an earlier refresh, so a stale
        // response cannot write into the fields reset below.
        if (disposables != null) {
            disposables.clear();
        }
        loadTitle();
        // The shared fields are reset before the two data chains start, because each chain reads
        // them when it merges.
        topData = null;
        poolData = null;
        floatModel = null;
        bottomModel = null;
        loadTopData(fromCache);
        loadGarnoRex();
    }

    /**
     * Loads the module pool, applies the same expired-login and success checks as the top chain,
     * then on the main thread merges the pool into topData and stores it as poolData. Unlike the
     * top chain, it does not update hasPrivilege.
     */
    @SuppressLint("CheckResult")
    public void loadGarnoRex() {
        addDisposable(
                viewModel.fetchPathInfo(ApiUrls.B2B_HOME_POOL_URL, "998/b2bHome")
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(new RxUtils.ResumeNextFunction())
                        .map(new Function<KWKeepRespModel, String>() {
                            @Override
                            public String apply(KWKeepRespModel response) throws Exception {
                                return response.getBody().string();
                            }
                        })
                        .doOnNext(new Consumer<String>() {
                            @Override
                            public void accept(String result) throws Exception {
                                BaseHomeEntity baseHomeEntity = JSON.parseObject(result, BaseHomeEntity.class);
                                if (baseHomeEntity.isExpireLogin()) {
                                    Router.getInstance().build("login").navigation(context);
                                    throw new KResultException(baseHomeEntity.getCode(), baseHomeEntity.getMessage());
                                }

                                if (!baseHomeEntity.isSuccessful()) {
                                    throw new KResultException(baseHomeEntity.getCode(), baseHomeEntity.getMessage());
                                }

                            }
                        })
                        .map(new Function<String, CmsData>() {
                            @Override
                            public CmsData apply(String result) throws Exception {
                                return CmsDataParser2.parse(result);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<CmsData, CmsData>() {
                            @Override
                            public CmsData apply(CmsData cmsData) throws Exception {
                                // When topData is still null, mergeModules returns at once, and
                                // the pool is merged later by the top chain instead.
                                mergeModules(topData, cmsData, true);
                                poolData = cmsData;
                                return cmsData;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CmsData>() {
                            @Override
                            public void accept(CmsData poolData) throws Exception {
                                // A non-empty pool re-renders topData, which now contains the
                                // pool. An empty pool falls back to showEmptyState in pool mode
                                // when nothing is on screen.
                                if (poolData.getList() != null && poolData.getList().size() > 0) {
                                    Logger.log("B2b Store show products pool");
                                    adapter.setCmsData(topData);
                                    adapter.setRefreshFloatButton(!floatButtonClosed);
                                } else {
                                    if (rvContent != null && rvContent.getChildCount() == 0) {
                                        showEmptyState(topData, poolData, true);
                                    }
                                }
                                finishRefresh(topData, poolData, true);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Logger.log("B2b Store products pool error:" + throwable.getMessage());
                                // An empty CmsData stands for the failed pool, so the top list
                                // still gets its bottom module from mergeModules. The top chain is
                                // left to end the refresh.
                                poolData = new CmsData();
                                mergeModules(topData, poolData, true);
                                ErrorHandler.handle(getActivity(), throwable);
                            }
                        })
        );

    }

    /**
     * Wires pull-to-refresh, creates the adapter (which needs the context from onCreate and the
     * bound rootView), sets the retry handler, and applies the default title bar.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        srlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData(true, false);
            }
        });
        // Only pull-to-refresh is used; load-more and auto load-more are turned off.
        srlLayout.setEnableLoadMore(false);
        srlLayout.setEnableAutoLoadMore(false);
        adapter = new Cms4Adapter(context, this, rootView);

        rvContent.setLayoutManager(new LinearLayoutManager(context));
        rvContent.setAdapter(adapter);
        stStateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the first-load path, with the loading view and the cache. The name
                // checks after it send a Monitor click when the tapped view's resource name
                // matches one of the three title ids.
                refreshData(true, true);
                try {
                    if ("title_left_action".equals(v.getResources().getResourceEntryName(v.getId()))) {
                        Monitor.onMonitorClick(this, "com.quarinex.home.fragment.LSB2BHomeFragment$2", "com.quarinex.home.fragment.LSB2BHomeFragment", "onClick", false, new Object[]{v}, new Class[]{View.class}, void.class, 0, "商城分类点击", "010101", "250003", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
                    } else if ("title_search".equals(v.getResources().getResourceEntryName(v.getId()))) {

                        Monitor.onMonitorClick(this, "com.quarinex.home.fragment.LSB2BHomeFragment$2", "com.quarinex.home.fragment.LSB2BHomeFragment", "onClick", false, new Object[]{v}, new Class[]{View.class}, void.class, 0, "商城搜索点击", "010101", "250004", "0", new String[]{"param"}, new String[]{""}, new String[]{""});

                    } else if ("title_right_action_1".equals(v.getResources().getResourceEntryName(v.getId()))) {
                        Monitor.onMonitorClick(this, "com.quarinex.home.fragment.LSB2BHomeFragment$2", "com.quarinex.home.fragment.LSB2BHomeFragment", "onClick", false, new Object[]{v}, new Class[]{View.class}, void.class, 0, "商城购物车点击", "010101", "250005", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Gives the title bar its background and default links before the title config arrives;
        // applyTitle overwrites these when it succeeds.
        applyTitleBackground();
        bindTitleActions();
    }

    public final void applyTitleBackground() {
        StatusBarUtils.setTitleBarBackground(getActivity(), llTitleContent, R.drawable.bzui_titlebar_background, true);
    }

    /**
     * Set by createChatEntry; updateFloatPoint does nothing while it is null.
     */
    public Cms4Model20004 chatEntryModel;

    /**
     * Default title state: the left icon, the search box and the first right icon are visible,
     * with the fixed category, search and cart links from ApiUrls stored in the tag that onClick
     * reads.
     */
    public final void bindTitleActions() {
        titleLeftAction.setVisibility(View.VISIBLE);
        titleSearch.setVisibility(View.VISIBLE);
        titleRightAction1.setVisibility(View.VISIBLE);
        titleRightAction2.setVisibility(View.GONE);
        titleRightAction3.setVisibility(View.GONE);
        titleLeftAction.setTag(R.id.rv_content, ApiUrls.CATEGORY_LINK);
        titleLeftAction.setOnClickListener(this);
        titleSearch.setTag(R.id.rv_content, ApiUrls.SEARCH_LINK);
        titleSearch.setOnClickListener(this);
        titleRightAction1.setTag(R.id.rv_content, ApiUrls.CART_LINK);
        titleRightAction1.setOnClickListener(this);
    }

    /**
     * Sets the chat entry's point flag from the count (true when the count is above 0) and
     * refreshes the adapter's float button. The refresh flag is turned on just for that call and
     * then turned off.
     */
    public final void updateFloatPoint(int count) {
        if (chatEntryModel == null) {
            return;
        }
        adapter.setRefreshFloatButton(true);
        if (count > 0) {
            chatEntryModel.getData().getElement().setVisiblePoint(true);
        } else {
            chatEntryModel.getData().getElement().setVisiblePoint(false);
        }
        adapter.refreshFloatButton(adapter.getCmsData());
        adapter.setRefreshFloatButton(false);
    }

    /**
     * Used when the fragment is paged. While the fragment is resumed, becoming visible runs the
     * agreement check, and a change in visibility sends a Monitor enter or exit event.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            ensureAgreement();
        }
        if (getUserVisibleHint() && isResumed()) {
            Monitor.onMonitorEnter(this, "com.quarinex.home.fragment.LSB2BHomeFragment", "com.quarinex.home.fragment.LSB2BHomeFragment", "setUserVisibleHint", false, new Object[]{isVisibleToUser}, new Class[]{boolean.class}, void.class, 0, "商城首页", "010101", "010101", "0", new String[]{"param"}, new String[]{""}, new String[]{""});

        } else if (!getUserVisibleHint() && isResumed()) {

            Monitor.onMonitorExit(this, "com.quarinex.home.fragment.LSB2BHomeFragment", "com.quarinex.home.fragment.LSB2BHomeFragment", "setUserVisibleHint", false, new Object[]{isVisibleToUser}, new Class[]{boolean.class}, void.class, 0, "商城首页", "010101", "010101", "0", new String[]{"param"}, new String[]{""}, new String[]{""});

        }
    }

    /**
     * Runs the agreement check when the fragment is user-visible, and reports entry only when it
     * is also not hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            ensureAgreement();
        }
        if (!isHidden() && getUserVisibleHint()) {
            Monitor.onMonitorEnter(this, "com.quarinex.home.fragment.LSB2BHomeFragment", "com.quarinex.home.fragment.LSB2BHomeFragment", "onResume", false, new Object[0], null, void.class, 0, "商城首页", "010101", "010101", "0", new String[]{"param"}, new String[]{""}, new String[]{""});

        }
    }

    /**
     * Sends the exit report under the same not-hidden and visible condition that onResume uses for
     * entry.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden() && getUserVisibleHint()) {
            Monitor.onMonitorExit(this, "com.quarinex.home.fragment.LSB2BHomeFragment", "com.quarinex.home.fragment.LSB2BHomeFragment", "onPause", false, new Object[0], null, void.class, 0, "商城首页", "010101", "010101", "0", new String[]{"param"}, new String[]{""}, new String[]{""});

        }
    }

    /**
     * Handles show and hide within the same container: showing runs the agreement check and
     * reports entry, and hiding reports exit.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ensureAgreement();
        }
        if (hidden) {

            Monitor.onMonitorExit(this, "com.quarinex.home.fragment.LSB2BHomeFragment", "com.quarinex.home.fragment.LSB2BHomeFragment", "onHiddenChanged", false, new Object[]{hidden}, new Class[]{boolean.class}, void.class, 0, "商城首页", "010101", "010101", "0", new String[]{"param"}, new String[]{""}, new String[]{""});

        } else {

            Monitor.onMonitorEnter(this, "com.quarinex.home.fragment.LSB2BHomeFragment", "com.quarinex.home.fragment.LSB2BHomeFragment", "onHiddenChanged", false, new Object[]{hidden}, new Class[]{boolean.class}, void.class, 0, "商城首页", "010101", "010101", "0", new String[]{"param"}, new String[]{""}, new String[]{""});

        }
    }

    /**
     * dialogShown is set only in onAgreed, so until the user agrees, each caller runs
     * AgreementHelper.checkAgreement again.
     */
    public final void ensureAgreement() {
        if (!dialogShown) {
            AgreementHelper.checkAgreement(context, getChildFragmentManager(), new AgreementHelper.Callback() {
                @Override
                public void onAgreed() {
                    dialogShown = true;
                }
            });
        }
    }

    /**
     * Switches the status bar to light mode when the fragment is attached to an activity.
     */
    @Override
    public void setTranslucentStatusBar() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            StatusBarUtils.setLightMode(activity);
        }

    }


    /**
     * An EventBus login event, delivered on the main thread, reloads everything from the network.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(LoginEvent event) {
        refreshData(true, false);
    }

    @Override
    public void onCmsFloatViewReportEvent(Object cmsModel, int position, String action, String value) {

    }

    /**
     * The "entry_udesk_chat" value opens chat directly. Other values go through the privilege
     * gate, and links without "cmd" (or empty ones) get share parameters added by
     * MoneyFormatUtils.addShareParams before routing, while links containing "cmd" are routed
     * unchanged.
     */
    @Override
    public void onCmsViewClickListener(CmsModel cmsModel, String value, boolean showToast) {
        if ("entry_udesk_chat".equals(value)) {
            openUdeskChat();
            return;
        }
        if (!hasPrivilege && !ApiUrls.ALWAYS_ALLOWED_LINK.equals(value)) {
            BaseConfirmDialog.newInstance("您暂未开通访问！").setCancelVisible(false).show(getChildFragmentManager(), getTag());
        } else {
            Router.getInstance().build(TextUtils.isEmpty(value) || !value.contains("cmd") ? MoneyFormatUtils.addShareParams(value) : value).navigation(context);
        }
    }

    /**
     * Shows the view, or applies visibleType when the URL is empty, then picks a placeholder by
     * size type. Views tagged under R.id.rl_icon are right-aligned with FIT_END. The others use a
     * custom target: FIT_XY while the placeholder shows, and CENTER_CROP once the image is ready.
     */
    @Override
    public void onCmsViewDisplayImage(ImageView view, String url, ImageSizeType sizeType, int visibleType) {
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(visibleType);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        int holderResId = R.drawable.ls_b2bhome_default_icon;
        if (sizeType == ImageSizeType.HORIZONTAL_LARGE) {
            holderResId = R.drawable.ls_default_icon_horizontal;
        } else if (sizeType == ImageSizeType.MENU) {
            holderResId = R.drawable.ls_empty_menu;
        }
        boolean isLeftApply = view.getTag(R.id.rl_icon) != null;
        if (isLeftApply) {
            view.setScaleType(ImageView.ScaleType.FIT_END);
            Glide.with(context).load(url).placeholder(holderResId).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view);
        } else {
            Glide.with(context).load(url).placeholder(holderResId).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new DrawableImageViewTarget(view) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            super.onResourceReady(resource, transition);
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                            super.onLoadStarted(placeholder);
                        }
                    });
        }

    }

    /**
     * Maps the module id to a tracking click id and its parameters. For modules 36051 to 36053,
     * the SKU is the text after the last '-': "abc-123" gives "123", while "-123" (index 0) and
     * "abc-" (dash at the end) add no SKU. A non-numeric id makes parseInt throw, the catch skips
     * tracking, and the Monitor call below still runs.
     */
    @Override
    public void onCmsReportEvent(Object cmsModel, int position, String jsonInfo, String jsonParam, String bizJsonInfo) {
        try {
            if (cmsModel instanceof CmsModel) {
                String moduleId = ((CmsModel) cmsModel).getModuleId();
                int module = Integer.parseInt(moduleId);
                String clickId = null;
                JSONObject jsonObject = new JSONObject();
                if (module == 20003) {
                    clickId = "800495";
                    jsonObject.put("pitname", jsonInfo);
                    jsonObject.put("jumplink", jsonParam);
                } else if (module == 20013) {
                    clickId = "800496";
                    jsonObject.put("pitname", jsonInfo);
                    jsonObject.put("jumplink", jsonParam);
                } else if (module == 20001) {
                    clickId = "800497";
                    jsonObject.put("pitname", jsonInfo);
                    jsonObject.put("jumplink", jsonParam);

                } else if(module==36051 || module==36052 || module==36053){
                    clickId = "800456";
                    if(!TextUtils.isEmpty(bizJsonInfo)){
                        int index=bizJsonInfo.lastIndexOf("-");
                        if(!TextUtils.isEmpty(bizJsonInfo) && index>0 && index<bizJsonInfo.length()-1) {
                            jsonObject.put("skuid",bizJsonInfo.substring(index+1));
                        }
                    }
                }
                // A report is sent only when a click id was chosen; other module ids send nothing
                // here.
                if (!TextUtils.isEmpty(clickId)) {
                    PageReport pageReport = new PageReport.Builder()
                            .setBussinessType("0")
                            .setPageId2("010101")
                            .setClickId2(clickId)
                            .setClickParam2(jsonObject.toString())
                            .build();
                    KidInternal.getInstance().getTrackClient().sendPageReport(PageReport.EventType.CLICK, pageReport);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Placed outside the try, so this Monitor event is recorded even when the tracking step
        // above fails.
        Monitor.onMonitorMethod(this, "com.quarinex.home.fragment.LSB2BHomeFragment", "com.quarinex.home.fragment.LSB2BHomeFragment", "onCmsReportEvent", false, new Object[]{cmsModel, position, jsonInfo, jsonParam, bizJsonInfo}, new Class[]{Object.class, int.class, String.class, String.class, String.class}, void.class, 0, "商城组件点击", "010101", "200001", "0", new String[]{"param"}, new String[]{String.valueOf(jsonParam)}, new String[]{"$4"});

    }


    /**
     * Records that the float view was closed and stops the adapter from refreshing the float
     * button; later renders keep passing false.
     */
    @Override
    public void closeFloatView(View view, CmsModel cmsModel) {
        floatButtonClosed = true;
        if (adapter != null) {
            adapter.setRefreshFloatButton(false);
        }
    }


    /**
     * Releases the ButterKnife bindings and disposes all subscriptions. After dispose,
     * addDisposable will create a fresh composite if it is called again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        if (disposables != null) {
            disposables.dispose();
        }

    }

    /**
     * Creates the composite lazily, and replaces it once disposed, because adding to a disposed
     * CompositeDisposable disposes the new subscription at once.
     */
    public final void addDisposable(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Navigates to the link stored in the view's tag, using the same privilege gate and "cmd" rule
     * as onCmsViewClickListener; a view with no link does not navigate. The Monitor click report
     * below runs either way.
     */
    @Override
    public void onClick(View v) {
        String link = (String) v.getTag(R.id.rv_content);
        if (!TextUtils.isEmpty(link)) {
            if (!hasPrivilege && !ApiUrls.ALWAYS_ALLOWED_LINK.equals(link)) {
                BaseConfirmDialog.newInstance("您暂未开通访问！").setCancelVisible(false).show(getChildFragmentManager(), getTag());
            } else {
                Router.getInstance().build(TextUtils.isEmpty(link) || !link.contains("cmd") ? MoneyFormatUtils.addShareParams(link) : link).navigation(context);
            }
        }
        try {
            if ("title_left_action".equals(v.getResources().getResourceEntryName(v.getId()))) {
                Monitor.onMonitorClick(this, "com.quarinex.home.fragment.LSB2BHomeFragment", "com.quarinex.home.fragment.LSB2BHomeFragment", "onClick", false, new Object[]{v}, new Class[]{View.class}, void.class, 0, "商城分类点击", "010101", "250003", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
            } else if ("title_search".equals(v.getResources().getResourceEntryName(v.getId()))) {

                Monitor.onMonitorClick(this, "com.quarinex.home.fragment.LSB2BHomeFragment", "com.quarinex.home.fragment.LSB2BHomeFragment", "onClick", false, new Object[]{v}, new Class[]{View.class}, void.class, 0, "商城搜索点击", "010101", "250004", "0", new String[]{"param"}, new String[]{""}, new String[]{""});

            } else if ("title_right_action_1".equals(v.getResources().getResourceEntryName(v.getId()))) {
                Monitor.onMonitorClick(this, "com.quarinex.home.fragment.LSB2BHomeFragment", "com.quarinex.home.fragment.LSB2BHomeFragment", "onClick", false, new Object[]{v}, new Class[]{View.class}, void.class, 0, "商城购物车点击", "010101", "250005", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the floating chat entry model, stores it in chatEntryModel and returns it. Its link
     * "entry_udesk_chat" routes a click through onCmsViewClickListener to openUdeskChat. Its
     * bottom value is 60 percent of the screen height minus the 78dp icon: on a 2000px-high screen
     * where 78dp gives 234px, that is 1200 - 234 = 966.
     */
    public final Cms4Model createChatEntry() {

        chatEntryModel = new Cms4Model20004();
        Cms4Model20004.DataEntity dataEntity = new Cms4Model20004.DataEntity();
        Cms4Model20004.DataEntity.ElementEntity elementEntity = new Cms4Model20004.DataEntity.ElementEntity();
        elementEntity.setIconRes(R.drawable.cms_template_20013_im);
        elementEntity.setVisibleClose(false);
        elementEntity.setVisiblePoint(false);
        elementEntity.setImageSize(DensityUtil.dip2px(context, 78.0F));
        elementEntity.setUserDefaultPadding(false);
        int bottom = DensityUtil.getScreenHeight(context) * 6 / 10;
        int paddingBottom = bottom - DensityUtil.dip2px(context, 78.0F);
        elementEntity.setBottom(paddingBottom);
        elementEntity.setLink("entry_udesk_chat");
        dataEntity.setElement(elementEntity);

        chatEntryModel.setCanDrag(false);
        chatEntryModel.setData(dataEntity);
        chatEntryModel.setModuleId(20004);
        return chatEntryModel;
    }

    /**
     * Navigates to the "entry_udesk_chat" route. When the route resolves to a provider
     * implementing IKFChatProvider, that provider opens the chat; other route types, and routes
     * that are not found, do nothing.
     */
    public final void openUdeskChat() {
        Router.getInstance().build("entry_udesk_chat").navigation(context, new NavCallback() {
            @Override
            public void onFound(Postcard card) {
                if (card.getType() == RouteType.PROVIDER) {
                    IProvider provider = card.getProvider();
                    if (provider instanceof IKFChatProvider) {
                        IKFChatProvider chatProvider = (IKFChatProvider) provider;
                        chatProvider.entryUdeskChat();
                    }
                }
            }

            @Override
            public void onLost(Postcard card) {

            }
        });
    }

}
