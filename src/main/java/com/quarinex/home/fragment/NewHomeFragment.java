/*
 * Runs a home screen fragment with a collapsing header (day, month, a text line and a banner
 * image) above a pull-to-refresh list of cards. The presenter loads a NewHomePage, and
 * showHomePage turns each part of it into a card model keyed by card type in a SparseArray that it
 * hands to NewHomeCardAdapter. showSaleMessage later edits that same adapter array in place,
 * swapping the store card for a KPI card. Views are bound once in onViewCreated, and the page
 * reloads on show, resume, pull-to-refresh, retry or a RefreshHomeEvent, while other EventBus
 * events are forwarded to the presenter.
 */
package com.quarinex.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.home.R;
import com.quarinex.home.adapter.NewHomeCardAdapter;
import com.quarinex.home.dialog.NewHomeStoreChooseDialog;
import com.quarinex.home.events.RefreshHomeEvent;
import com.quarinex.home.model.NewHomeAssembleCardModel;
import com.quarinex.home.model.NewHomeKPIModel;
import com.quarinex.home.model.NewHomeNoticeModel;
import com.quarinex.home.model.NewHomePage;
import com.quarinex.home.model.NewHomeStoreModel;
import com.quarinex.home.model.NewHomeTaskReportModel;
import com.quarinex.home.model.UserKPISearchType;
import com.quarinex.home.presenter.NewHomeContract;
import com.quarinex.home.presenter.NewHomePresenter;
import com.quarinex.home.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import router.Route;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.common2.DensityUtil;

import app.sharekey.ShareKeyRepository;

import typed.TypedModel;

import storeselect.StoreSelectEvent;

import kpi.KpiOpenEvent;

import util.DateUtils;

@Route(path = "taskhome")
public class NewHomeFragment extends BSBaseFragment<NewHomeContract.View, NewHomePresenter> implements NewHomeContract.View, View.OnClickListener {

    public RecyclerView recyclerView;
    public NewHomeCardAdapter cardAdapter;
    public ImageView bannerImage;
    public TextView dayText;
    public TextView monthText;
    public TextView wordsText;
    public AppBarLayout appBarLayout;
    public CollapsingToolbarLayout toolbarLayout;
    public StateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    /**
     * Set to true after the first showHomePage, and onResume checks it so refreshData only runs
     * once a page has been shown.
     */
    public boolean loaded;
    public View shareView;
    public ConstraintLayout topTitleLayout;
    /**
     * Passed to the adapter's constructor and not otherwise touched in this class.
     */
    public ArrayList<String> cardKeys = new ArrayList<>();
    public RelativeLayout titleBar;

    @NotNull
    @Override
    public NewHomePresenter createPresenter() {
        return new NewHomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.newhome_activity_coor_tool_bar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the @Subscribe methods
        // receiving events for the fragment's whole life, including while it is hidden.
        EventBusHelper.registerSafely(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserKPISearchType searchType) {
        mPresenter.loadSaleMessage(searchType);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again through a hide/show transaction reloads its page here, because
        // onResume does not run for that change; the monitor gets an exit when hidden and an enter
        // when shown.
        if (!hidden) {
            getPresenter().loadHomePage();
        }
        if (hidden) {
            com.quarinex.monitor.Monitor.onMonitorExit(this, "com.quarinex.home.fragment.NewHomeFragment", "com.quarinex.home.fragment.NewHomeFragment", "onHiddenChanged", false, new Object[]{new Boolean(hidden)}, new Class[]{boolean.class}, Void.TYPE, 0, "今日任务页", "150247", "150247", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
        } else {
            com.quarinex.monitor.Monitor.onMonitorEnter(this, "com.quarinex.home.fragment.NewHomeFragment", "com.quarinex.home.fragment.NewHomeFragment", "onHiddenChanged", false, new Object[]{new Boolean(hidden)}, new Class[]{boolean.class}, Void.TYPE, 0, "今日任务页", "150247", "150247", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Enter and exit are reported only while resumed, so hint changes before onResume are not
        // counted; in that case onResume and onPause report instead.
        if (this.getUserVisibleHint() && this.isResumed()) {
            com.quarinex.monitor.Monitor.onMonitorEnter(this, "com.quarinex.home.fragment.NewHomeFragment", "com.quarinex.home.fragment.NewHomeFragment", "setUserVisibleHint", false, new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, Void.TYPE, 0, "今日任务页", "150247", "150247", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
        } else if (!this.getUserVisibleHint() && this.isResumed()) {
            com.quarinex.monitor.Monitor.onMonitorExit(this, "com.quarinex.home.fragment.NewHomeFragment", "com.quarinex.home.fragment.NewHomeFragment", "setUserVisibleHint", false, new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, Void.TYPE, 0, "今日任务页", "150247", "150247", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshData is skipped until showHomePage has set loaded, so the first resume does not
        // refresh a page that was never shown.
        if (this.getUserVisibleHint() && loaded) {
            refreshData();
        }
        // Loads on every resume while not hidden, so a resume and a later show can each start a
        // load.
        if (!isHidden()) {
            getPresenter().loadHomePage();
        }
        if (!this.isHidden() && this.getUserVisibleHint()) {
            com.quarinex.monitor.Monitor.onMonitorEnter(this, "com.quarinex.home.fragment.NewHomeFragment", "com.quarinex.home.fragment.NewHomeFragment", "onResume", false, new Object[0], null, Void.TYPE, 0, "今日任务页", "150247", "150247", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
        }
    }

    @SuppressLint("CheckResult")
    public final void refreshData() {
    }


    @Override
    public void onPause() {
        super.onPause();
        // Uses the same condition as the enter report in onResume, so enter and exit stay paired
        // across resume and pause.
        if (!this.isHidden() && this.getUserVisibleHint()) {
            com.quarinex.monitor.Monitor.onMonitorExit(this, "com.quarinex.home.fragment.NewHomeFragment", "com.quarinex.home.fragment.NewHomeFragment", "onPause", false, new Object[0], null, Void.TYPE, 0, "今日任务页", "150247", "150247", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs only while recyclerView is still null, so listeners, the adapter and the
        // default header are set up once per fragment instance.
        if (recyclerView == null) {
            EventBusHelper.registerSafely(this);
            appBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                    // The offset callback can arrive after the fragment has been detached or the
                    // activity is finishing, when touching views or the presenter is skipped.
                    if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // Collapse fraction from 0 (fully expanded) to 1 (fully collapsed); with a
                    // scroll range of 300 and offset -150, percent is 0.5, so day and month fade
                    // to alpha 0.5 and the list background gets alpha 127.
                    float percent = (float) Math.abs(offset) / appBarLayout.getTotalScrollRange();
                    dayText.setAlpha(1 - percent);
                    monthText.setAlpha(1 - percent);
                    // The list background fades in with the collapse only when the store can be
                    // switched and there are cards; otherwise it is kept fully opaque.
                    if (getPresenter().isStoreSwitchable() && cardAdapter.getItemCount() > 0) {
                        recyclerView.getBackground().setAlpha((int) (percent * 255));
                    } else {
                        recyclerView.getBackground().setAlpha(255);
                    }

                }
            });
            toolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.toolbar_layout);
            bannerImage = (ImageView) view.findViewById(R.id.iv_banner_bg);
            dayText = view.findViewById(R.id.tv_day);
            monthText = view.findViewById(R.id.tv_month);
            wordsText = view.findViewById(R.id.tv_words);
            shareView = view.findViewById(R.id.ll_share);
            // throttleFirst passes the first tap and drops any further taps within 1500 ms, so a
            // quick double tap fetches the share key and reports the share once.
            RxView.clicks(shareView).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    loadShareKey();
                    reportShare();
                }
            });

            titleBar = view.findViewById(R.id.rl_title);
            StatusBarUtils.setStatusBarColor(getActivity(), titleBar, R.color.transparent, 0, true);
            topTitleLayout = view.findViewById(R.id.cl_title_top);
            TextView userNameView = view.findViewById(R.id.tv_user_name);

            stateLayout = (StateLayout) view.findViewById(R.id.st_state_layout);
            refreshLayout = view.findViewById(R.id.refresh_card_layout);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            // The list background starts fully transparent; the offset listener raises its alpha
            // as the header collapses.
            recyclerView.getBackground().setAlpha(0);

            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            // Cards are separated by 10 dp gaps drawn in the main background color.
            RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dip2px(10), getActivity().getResources().getColor(R.color.ls_main_background));
            recyclerView.addItemDecoration(divider);

            cardAdapter = new NewHomeCardAdapter(getActivity(), getChildFragmentManager(), cardKeys);
            recyclerView.setAdapter(cardAdapter);
            // Must come after the day, month, words and banner views are found above, because
            // bindDefaultHeader writes to all of them.
            bindDefaultHeader();

            refreshLayout.setEnableRefresh(true);

            // Pull-to-refresh only starts a load; the spinner is stopped by finishRefresh in
            // showHomePage, showErrorState or showEmptyView.
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    getPresenter().loadHomePage();
                }
            });

            stateLayout.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().loadHomePage();
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void showHomePage(NewHomePage page) {
        stateLayout.showContentView();
        // SmartRefreshLayout's finishRefresh(500) ends the refresh animation after a 500 ms delay.
        refreshLayout.finishRefresh(500);
        loaded = true;
        // Keyed by card type constant, so each card type appears at most once and a later put for
        // the same type replaces the earlier one.
        SparseArray<TypedModel> cardModels = new SparseArray<>();


        // The KPI card and the store card are alternatives: a page with sale data gets the KPI
        // card, otherwise the current store card, if any.
        if (page.getSaleMes() != null) {
            bindKpi(page, cardModels);
        } else {
            bindCurrentStore(page, cardModels);
        }

        if (page.getBanner() != null) {
            bindBanner(page, cardModels);
        }

        if (page.getNotice() != null) {
            // The notice is drawn white exactly when a KPI card is present, matching
            // showSaleMessage, which also sets it white when it adds the KPI card.
            bindNotice(page, cardModels, page.getSaleMes() == null ? false : true);
        }

        if (page.getTaskDay() != null) {
            bindTaskReport(page, cardModels);
        }

        // One assembled task card covers both lists; it is added when either list is non-null.
        if (page.getUnFinishedTasks() != null || page.getFinishedTasks() != null) {
            bindCardModel(page, cardModels);
        }

        // The adapter replaces its models with this array and also gets the list's current height
        // and the page's store list.
        cardAdapter.resetModels(cardModels, recyclerView.getHeight(), page.getStoreList());
    }

    public final void bindCardModel(NewHomePage page, SparseArray<TypedModel> cardModels) {
        NewHomeAssembleCardModel.CardModel model = new NewHomeAssembleCardModel.CardModel();
        // The whole page is given to the card, which reads the task lists from it.
        model.setData(page);
        model.setRefresh(true);
        cardModels.put(NewHomeAssembleCardModel.TYPE_CARD, model);
    }

    public final void bindTaskReport(NewHomePage page, SparseArray<TypedModel> cardModels) {
        NewHomeTaskReportModel taskReportModel = new NewHomeTaskReportModel();
        taskReportModel.setImage(page.getTaskDay().getImage());
        taskReportModel.setLink(page.getTaskDay().getLink());
        cardModels.put(NewHomeAssembleCardModel.TYPE_TASK_REPORT, taskReportModel);
    }

    /**
     * b becomes the notice model's white flag.
     */
    public final void bindNotice(NewHomePage page, SparseArray<TypedModel> cardModels, boolean b) {
        ArrayList<NewHomeNoticeModel.NoticeBean> noticeModels = new ArrayList<>();

        // Each notice's text and link are copied into the adapter's own notice type in the same
        // order; an empty notice list still yields a notice card with an empty list.
        for (NewHomePage.NoticeBean noticeBean : page.getNotice()) {
            NewHomeNoticeModel.NoticeBean model = new NewHomeNoticeModel.NoticeBean();
            model.setText(noticeBean.getText());
            model.setLink(noticeBean.getLink());
            noticeModels.add(model);
        }

        NewHomeNoticeModel noticeModel = new NewHomeNoticeModel();
        noticeModel.setNotice(noticeModels);
        noticeModel.setWhite(b);
        cardModels.put(NewHomeAssembleCardModel.TYPE_NOTICE, noticeModel);
    }

    public final void bindKpi(NewHomePage page, SparseArray<TypedModel> cardModels) {
        NewHomeKPIModel kpiModel = new NewHomeKPIModel();
        // The page's own sale message object is stored as the KPI card, after it is given the
        // presenter's current search type and the page's current store.
        page.getSaleMes().setSearchType(mPresenter.getSearchType());
        page.getSaleMes().setStoreModel(page.getCurrentStore());
        cardModels.put(NewHomeAssembleCardModel.TYPE_KPI, page.getSaleMes());
    }

    public final void bindCurrentStore(NewHomePage page, SparseArray<TypedModel> cardModels) {
        NewHomeStoreModel currentStore = page.getCurrentStore();
        // With no current store no store card is added, so a page with neither sale data nor a
        // store has neither card.
        if (currentStore != null) {
            cardModels.put(NewHomeAssembleCardModel.TYPE_STORE_EDIT, currentStore);
        }
    }

    public final void bindBanner(NewHomePage page, SparseArray<TypedModel> cardModels) {
        NewHomePage.BannerBean banner = page.getBanner();
        // Adds no card; it only fills the header, and bindHeader below sets the words text again
        // with a default when the details are empty.
        wordsText.setText(banner.getDetails());
        bindHeader(page.getTime(), banner.getDetails(), banner.getPicUrl1());
    }

    public final void bindDefaultHeader() {
        // Calendar.MONTH is zero-based, so in March month is 2; that value goes unchanged to
        // DateUtils.formatMonth.
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        dayText.setText(String.valueOf(day));
        // Produces "/ <month text> <weekday>", the same layout bindHeader builds from server time.
        monthText.setText(String.format("/ %s %s", String.format(getActivity().getString(R.string.in_month), DateUtils.formatMonth(month)), DateUtils.formatWeek(calendar.getTime())));
        wordsText.setText(R.string.default_soul_word_title);
        bannerImage.setImageResource(R.drawable.sould_word_default);
    }

    public final void bindHeader(NewHomePage.ServerTime serverTime, String words, String url) {
        // With no server time the day and month already shown stay, either from the default header
        // or from an earlier page.
        if (serverTime != null) {
            dayText.setText(serverTime.getDay());
            monthText.setText(String.format("/ %s %s", serverTime.getMonthZH(), serverTime.getWeek()));
        }
        // Null or empty words fall back to the default title string.
        wordsText.setText(TextUtils.isEmpty(words) ? getString(R.string.default_soul_word_title) : words);
        // Glide shows the default banner drawable as placeholder while the URL loads, and
        // dontAnimate skips the crossfade.
        com.bumptech.glide.Glide.with(getActivity()).load(url).dontAnimate().placeholder(R.drawable.sould_word_default).into(bannerImage);
    }

    @Override
    public void showErrorState() {
        // The full-screen error view appears only when no cards are shown, so a failed refresh
        // keeps the existing cards on screen.
        if (cardAdapter != null && cardAdapter.getItemCount() == 0) {
            stateLayout.showErrorView();
        }
        refreshLayout.finishRefresh(500);
    }


    @Override
    public void showEmptyView() {
        if (cardAdapter != null) {
            // Clears the adapter with an empty model array, zero height and an empty store list
            // before showing the empty view.
            cardAdapter.resetModels(new SparseArray<TypedModel>(), 0, new ArrayList<NewHomeStoreModel>());
        }
        stateLayout.showEmptyView();
        refreshLayout.finishRefresh(500);
    }

    @Override
    public void showLoading() {
        // The loading view covers the screen only on a first load or an empty list, so a refresh
        // does not hide existing cards.
        if (cardAdapter == null || cardAdapter.getItemCount() == 0) {
            stateLayout.showLoadingView();
        }
    }

    public final void loadShareKey() {
        // Without a current store or with an empty store code, the poster page opens at once with
        // an empty key and no request is made.
        if (mPresenter.getCurrentStore() == null || mPresenter.getCurrentStore().getStoreCode().isEmpty()) {
            getPresenter().openPosterPage("");
        } else {
            ShareKeyRepository repository = new ShareKeyRepository();
            // Fetches on the io scheduler, unwraps the entity's content and then its result
            // string, and delivers on the main thread; a null content or result becomes an RxJava
            // 2 error and takes the error branch.
            repository.fetchShareKey(mPresenter.getCurrentStore().getStoreCode())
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
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            // A result that arrives after the view is detached is dropped, and an
                            // empty key opens nothing.
                            if (!getPresenter().isViewAttached()) return;
                            if (!TextUtils.isEmpty(s)) {
                                getPresenter().openPosterPage(s);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Any fetch failure still opens the poster page, with an empty key.
                            getPresenter().openPosterPage("");
                        }
                    });
        }
    }

    public void reportShare() {
        // Reports the share tap as a single method event, called right after loadShareKey from the
        // share click handler.
        com.quarinex.monitor.Monitor.onMonitorMethod(this, "com.quarinex.home.fragment.NewHomeFragment", "com.quarinex.home.fragment.NewHomeFragment", "reportShare", false, new Object[0], null, Void.TYPE, 0, "今日任务页分享海报", "150247", "300466", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
    }

    @Override
    public void showSaleMessage(NewHomePage.SaleMesBean saleMes, UserKPISearchType searchType) {
        // Edits the adapter's live model array in place; notifyDataSetChanged at the end makes the
        // list redraw it.
        SparseArray<TypedModel> cardModels = cardAdapter.getModels();
        // The KPI card replaces the store card, as in showHomePage, so both are never shown
        // together.
        if (cardModels.indexOfKey(NewHomeAssembleCardModel.TYPE_STORE_EDIT) != -1) {
            cardModels.delete(NewHomeAssembleCardModel.TYPE_STORE_EDIT);
        }
        cardModels.put(NewHomeAssembleCardModel.TYPE_KPI, saleMes);
        // saleMes is the same object just put in the array, so setting the search type after the
        // put still reaches the card.
        saleMes.setSearchType(searchType);

        // The notice turns white once a KPI card is present, matching bindNotice's rule in
        // showHomePage.
        if (cardModels.indexOfKey(NewHomeAssembleCardModel.TYPE_NOTICE) != -1) {
            ((NewHomeNoticeModel) cardModels.get(NewHomeAssembleCardModel.TYPE_NOTICE)).setWhite(true);
        }
        cardAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewHomeStoreModel storeModel) {
        // A store picked in the store choose dialog arrives here as an event and is passed to the
        // presenter as the new selection.
        mPresenter.selectStore(storeModel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StoreSelectEvent event) {
        // Asks the presenter to refresh its store view, which can lead to updateView showing the
        // store choose dialog.
        mPresenter.updateStoreView();
    }

    @Override
    public void updateView(List<NewHomeStoreModel> storeList) {
        // Shows the store choose dialog on the host activity's fragment manager with the store
        // list and current store; mContext must be a FragmentActivity.
        NewHomeStoreChooseDialog.newInstance(storeList, mPresenter.getCurrentStore()).show(((FragmentActivity) mContext).getSupportFragmentManager(), "edit_dialog");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshHomeEvent event) {
        // Any RefreshHomeEvent on the bus reloads the page, even while the fragment is hidden.
        getPresenter().loadHomePage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KpiOpenEvent event) {
        // Opening the KPI page is left to the presenter when a KpiOpenEvent is posted.
        getPresenter().openKpiPage();
    }
}
