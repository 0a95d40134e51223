/*
 * Shows one account's posts in a paged, pull-to-refresh list and lets the user comment on, edit,
 * pin or share each post. The list view asks for pages through a listener that calls loadFirstPage
 * or loadMore, which pass the account id and page number to the presenter. The presenter answers
 * through showDataList, getMyListFailed and updateLocalItem, and each finished load posts an
 * empty-state event. Pinning actions from the popup menu go back to the presenter. Sharing first
 * fetches a share key, then builds a JSON poster description and routes to a poster page.
 */
package com.daldenia.app.officialaccounts.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.router.Router;
import com.daldenia.app.officialaccounts.model.DongtaiInfo;
import com.daldenia.app.officialaccounts.model.PersonInfo;
import com.daldenia.app.officialaccounts.ui.dialog.LKOfficialAccountCommentDialog;
import com.daldenia.app.officialaccounts.ui.dialog.LKOfficialAccountWeiguiDialog;
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountDongtaiContract;
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountDongtaiPresenter;
import com.daldenia.app.officialaccounts.ui.view.SBView;
import com.daldenia.component.officialaccounts.R;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import app.config3.ApiUrls;

import app.config4.AppConfig;

import app.common2.DensityUtil;

import app.login.UserSession;

import app.log.Logger;

import app.popup.OperationPopup;

import app.publish.PublishNavigator;

import app.sharekey.ShareKeyRepository;

import live.view.GradientTagSpan;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import officialaccount.EmptyStateEvent;

import support.TrackBuilder;

import org.jetbrains.annotations.Nullable;

import com.jakewharton.rxbinding3.view.RxView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LKOfficialAccountDongtaiFragment extends BSBaseFragment<LKOfficialAccountDongtaiContract.View, LKOfficialAccountDongtaiPresenter> implements LKOfficialAccountDongtaiContract.View, OperationPopup.OperationCallback {

    /**
     * Paging list view, assigned in initView; until then it is null, which loadFirstPage checks
     * before doing anything.
     */
    public BBSRecyclerView2 bbsRecyclerView;

    /**
     * Created in initView and attached to the list in bindData, so bindData must run after
     * initView.
     */
    public DongtaiAdapter adapter;
    /**
     * Holds the most recently opened popup, so onTopStatusChanged can push changed post data into
     * it while it is still on screen.
     */
    public OperationPopup dongtaiMenu;

    /**
     * Account whose posts are listed: its id, turned into a string, goes to every presenter
     * request, and its avatar, name and desc fill the share poster.
     */
    public PersonInfo personInfo;

    /**
     * Last non-empty share key returned by the server; it starts empty and is kept across shares,
     * so a failed key request reuses the previous value.
     */
    public String shareKey = "";

    /**
     * A null bundle is swapped for an empty one, so the fragment always has an arguments bundle.
     */
    public static LKOfficialAccountDongtaiFragment newInstance(Bundle argument) {
        if (argument == null)
            argument = new Bundle();
        LKOfficialAccountDongtaiFragment categoryListFragment = new LKOfficialAccountDongtaiFragment();
        categoryListFragment.setArguments(argument);
        return categoryListFragment;
    }

    /**
     * Binds one row per post; footer and load-more are always on, so the list keeps asking for the
     * next page when the end is reached.
     */
    public class DongtaiAdapter extends KWRecyclerLoadMoreAdapter<DongtaiInfo> {

        public DongtaiAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasFooterView() {
            return true;
        }

        @Override
        public boolean needLoadMore() {
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.officialaccount_dongtai_item, parent, false));
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindRealViewHolder(holder, position);
            RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
            DongtaiInfo item = getData().get(position);

            // With no avatar URL the default drawable is set explicitly, so a recycled row never
            // keeps the previous post's picture.
            if (!TextUtils.isEmpty(item.getAvatar())) {
                com.bumptech.glide.Glide.with(getActivity()).load(item.getAvatar()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into((ImageView) recyclerViewHolder.getView(R.id.pic));
            } else {
                ((ImageView) recyclerViewHolder.getView(R.id.pic)).setImageResource(R.drawable.officialaccount_icon_user_avatar);
            }

            ((TextView) recyclerViewHolder.getView(R.id.name)).setText(item.getName());
            ((TextView) recyclerViewHolder.getView(R.id.time)).setText(formatTime(item.getCreated_at()));
            // Rows are reused, so when a post has no content the listeners from an earlier binding
            // are cleared first; otherwise taps on this row would act on another post.
            if (item.getContent() == null) {
                recyclerViewHolder.itemView.setOnClickListener(null);
                recyclerViewHolder.getView(R.id.share).setOnClickListener(null);
                recyclerViewHolder.getView(R.id.comment).setOnClickListener(null);
                recyclerViewHolder.getView(R.id.edit).setOnClickListener(null);
                recyclerViewHolder.getView(R.id.iv_violations).setVisibility(View.GONE);
                return;
            }
            TextView titleTv = (TextView) recyclerViewHolder.getView(R.id.title);
            // The title is the first non-empty value of desc, profile and content, in that order;
            // if all three are empty it stays empty.
            String title = "";
            if (!TextUtils.isEmpty(item.getContent().getDesc())) {
                title = item.getContent().getDesc();
            } else if (!TextUtils.isEmpty(item.getContent().getProfile())) {
                title = item.getContent().getProfile();
            } else if (!TextUtils.isEmpty(item.getContent().getContent())) {
                title = item.getContent().getContent();
            }
            // For source "20" a two-character tag plus a space is put before the title, and the
            // gradient span covers indices 0 to 2. For title "abc" the text has 6 characters and
            // only the first two are drawn as the tag.
            if (TextUtils.equals("20", item.getSource())) {
                String text = "上新" + " " + title;
                SpannableString ss = new SpannableString(text);
                GradientTagSpan span = new GradientTagSpan(context.getResources().getColor(R.color.officialaccount_bg_fb86c2), context.getResources().getColor(R.color.officialaccount_bg_ff5b5b), context.getResources().getColor(R.color.white), DensityUtil.dip2px(4.0F), 0);
                ss.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                titleTv.setText(ss);
            } else {
                titleTv.setText(title);
            }


            ((SBView) recyclerViewHolder.getView(R.id.sb_view)).setData(item.getContent().getCover_img(), TextUtils.equals("30", item.getSource()), TextUtils.equals("2", item.getCheck_status()));
            // A share listener is attached only when AppConfig.isThbApp() is true; otherwise the
            // share button is hidden.
            if (AppConfig.isThbApp()) {
                recyclerViewHolder.getView(R.id.share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startShare(LKOfficialAccountDongtaiFragment.this, item);
                    }
                });
            } else {
                recyclerViewHolder.getView(R.id.share).setVisibility(View.GONE);
            }

            // The dialog opens only when account id, tenant id and source are all non-empty,
            // because they are parsed into Long and Integer arguments for it.
            recyclerViewHolder.getView(R.id.comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.getAccount_id()) && !TextUtils.isEmpty(item.getMp_tenant_id()) && !TextUtils.isEmpty(item.getSource())) {
                        new LKOfficialAccountCommentDialog.ArgsBuilder().setMpAccountId(Long.valueOf(item.getAccount_id())).setTenantId(Integer.valueOf(item.getMp_tenant_id())).setObjectType(Integer.valueOf(item.getSource())).setObjectId(item.getSource_id()).setAvatar(item.getAvatar()).setName(item.getName()).build().show(getChildFragmentManager(), null);
                    }
                }
            });
            ((TextView) recyclerViewHolder.getView(R.id.tv_comment)).setText(String.format("评论处理 %s", item.getShowCommentCount()));
            // throttleFirst lets through only the first tap in each 500 ms window, so a quick
            // double tap opens one dialog or menu, not two.
            RxView.clicks(recyclerViewHolder.getView(R.id.edit)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(unit -> {
                if (getPersonInfo() == null) {
                    showToast("该元数号不存在");
                    return;
                }
                if (TextUtils.equals("2", item.getCheck_status())) {
                    LKOfficialAccountWeiguiDialog.newInstance("内容审核不通过,强制下架", item.getReason()).show(getParentFragmentManager(), null);
                } else {
                    showPopupMenu(position, item, recyclerViewHolder.getView(R.id.edit));
                }
            });
            // Both branches set every styled property, so a recycled row never keeps the other
            // state's look. The share button is made unclickable here, after the listener above
            // was attached, because setOnClickListener makes a view clickable again.
            if (TextUtils.equals("2", item.getCheck_status())) {
                recyclerViewHolder.getView(R.id.iv_violations).setVisibility(View.VISIBLE);
                ((TextView) recyclerViewHolder.getView(R.id.tv_edit)).setText("查看原因");
                ((TextView) recyclerViewHolder.getView(R.id.tv_edit)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.officialaccount_weigui_yuanyin, 0, 0, 0);
                ((RelativeLayout) recyclerViewHolder.getView(R.id.share)).setClickable(false);
                ((TextView) recyclerViewHolder.getView(R.id.tv_share)).setTextColor(Color.parseColor("#cccccc"));
                ((TextView) recyclerViewHolder.getView(R.id.tv_share)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.officialaccount_fenxiang_unable_icon, 0, 0, 0);
                ((LinearLayout) recyclerViewHolder.getView(R.id.layout)).setBackgroundResource(R.drawable.officialaccount_fff4f4_bg);
            } else {
                recyclerViewHolder.getView(R.id.iv_violations).setVisibility(View.GONE);
                ((TextView) recyclerViewHolder.getView(R.id.tv_edit)).setText("编辑");
                ((TextView) recyclerViewHolder.getView(R.id.tv_edit)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.officialaccount_bianji_icon, 0, 0, 0);
                ((RelativeLayout) recyclerViewHolder.getView(R.id.share)).setClickable(true);
                ((TextView) recyclerViewHolder.getView(R.id.tv_share)).setTextColor(Color.parseColor("#666666"));
                ((TextView) recyclerViewHolder.getView(R.id.tv_share)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.officialaccount_fenxiang_icon, 0, 0, 0);
                ((LinearLayout) recyclerViewHolder.getView(R.id.layout)).setBackgroundResource(R.drawable.officialaccount_ffffff_bg);
            }
            // Tapping a row does nothing for check status "2" or source "20". Source "22" opens a
            // web page through the router, and any other source opens the video detail route.
            recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals("2", item.getCheck_status())) {
                        return;
                    }
                    if (TextUtils.equals(item.getSource(), "20")) {
                        return;
                    } else if (TextUtils.equals(item.getSource(), "22")) {
                        // The page address is the app base host plus the post's topic id, with
                        // hideFeedBack=1 added as a query flag.
                        String url = ApiUrls.HostUrls.APP_BASE + "m/module/article/mom/shortDetail/" + item.getContent().getTopic_id() + "?hideFeedBack=1";
                        Router.getInstance().build(url).navigation(context);
                    } else {
                        // The detail page gets the current account object and the topic id as
                        // extras.
                        Router.getInstance().build("lkofficalaccountvideodetail")
                                .withSerializable("person_info", getPersonInfo())
                                .withString("topic_id", item.getContent().getTopic_id())
                                .navigation(context);
                    }
                }
            });
        }

    }


    /**
     * A new popup is built on every tap and given the row index and post, so the OperationCallback
     * methods report which row was acted on.
     */
    public final void showPopupMenu(int position, DongtaiInfo item, View anchor) {
        Logger.debug("anchor");
        dongtaiMenu = new OperationPopup(mContext);
        dongtaiMenu.setCallback(this);
        dongtaiMenu.setIndex(position);
        dongtaiMenu.setData(item);
        int menuPosition = computeMenuPosition(anchor, dongtaiMenu);
        // computeMenuPosition picks 1 or 2. Only the fifth show argument depends on it: -22 when
        // it returns 2, 22 when it returns 1.
        if (menuPosition == 2)
            dongtaiMenu.show(anchor, menuPosition, 4, -45, -22, false);
        else
            dongtaiMenu.show(anchor, menuPosition, 4, -45, 22, false);
    }

    /**
     * Opens the publish screen for this post, passing its topic id, the account id as a string and
     * the content type.
     */
    @Override
    public void onEdit(Integer index, DongtaiInfo info) {
        PublishNavigator.navigateToPublish(getActivity(), info.getContent().getTopic_id(), personInfo.getId() + "", info.getContent().getType());
    }

    /**
     * Refreshes the popup only while it is showing; a closed or never-opened popup is left alone.
     */
    @Override
    public void onTopStatusChanged(DongtaiInfo info) {

        if (dongtaiMenu != null && dongtaiMenu.isShowing()) {
            dongtaiMenu.setData(info);
        }
    }

    /**
     * Passes the row position on, so the presenter can name the row that changed.
     */
    @Override
    public void onCancelTop(Integer position, DongtaiInfo info) {
        mPresenter.cancelTop(position, info);

    }

    /**
     * Same as onCancelTop, but asks the presenter to pin the post.
     */
    @Override
    public void onSetTop(Integer position, DongtaiInfo info) {
        mPresenter.setTop(position, info);
    }

    /**
     * Passing null as a successful result makes the list leave its loading state with no new rows;
     * the empty-state event is then posted from the adapter's current size.
     */
    @Override
    public void getMyListFailed(String msg) {
        showToast(msg);
        bbsRecyclerView.getBbsExecuteListener().executeOnLoadDataSuccess(null);
        bbsRecyclerView.getBbsExecuteListener().executeOnLoadFinish();
        updateEmptyState();
    }

    /**
     * Hands the page to the list, ends the loading state, then posts the empty-state event from
     * the adapter's new size.
     */
    @Override
    public void showDataList(ArrayList<DongtaiInfo> data) {
        bbsRecyclerView.getBbsExecuteListener().executeOnLoadDataSuccess(data);
        bbsRecyclerView.getBbsExecuteListener().executeOnLoadFinish();
        updateEmptyState();
    }


    /**
     * Called by the list's refresh request. It returns at once if the views are not built yet.
     */
    @Override
    public void loadFirstPage() {
        if (bbsRecyclerView == null) {
            return;
        }
        // With no account, the list is closed with an empty result instead of sending a request.
        if (personInfo == null || TextUtils.isEmpty(personInfo.getId() + "")) {
            bbsRecyclerView.getBbsExecuteListener().executeOnLoadDataSuccess(null);
            bbsRecyclerView.getBbsExecuteListener().executeOnLoadFinish();
            return;
        }
        // Resets the list's page counter to the initial page (1, set in bindData) before
        // requesting it, so later load-more pages count from there.
        bbsRecyclerView.setCurrentPage(bbsRecyclerView.getInitPage());
        mPresenter.loadList(personInfo.getId() + "", bbsRecyclerView.getInitPage());
    }

    /**
     * The page number comes from the list view's load-more request and is passed to the presenter
     * unchanged.
     */
    public void loadMore(int page) {
        if (TextUtils.isEmpty(personInfo.getId() + "")) {
            return;
        }
        mPresenter.loadList(personInfo.getId() + "", page);
    }

    /**
     * May be called before or after the views exist. When the presenter and list are both ready,
     * the first page for the new account is requested at once; otherwise the first request waits
     * until the list asks for it.
     */
    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
        if (mPresenter != null && bbsRecyclerView != null) {
            bbsRecyclerView.setCurrentPage(bbsRecyclerView.getInitPage());
            mPresenter.loadList(this.personInfo.getId() + "", bbsRecyclerView.getInitPage());
        }
    }

    /**
     * Replaces the post at the given index and rebinds only that row; before initView there is no
     * adapter and the call does nothing.
     */
    @Override
    public void updateLocalItem(int position, DongtaiInfo info) {
        if (adapter != null) {
            adapter.getData().set(position, info);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public LKOfficialAccountDongtaiPresenter createPresenter() {
        return new LKOfficialAccountDongtaiPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lk_official_account_zuoping_layout;
    }

    /**
     * Creates the list view and adapter that bindData wires together.
     */
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        bbsRecyclerView = findViewById(R.id.bbs_recyclerView);
        adapter = new DongtaiAdapter(mContext);
    }

    @Override
    public void initData(Bundle intent, Bundle savedInstanceState) {
        super.initData(intent, savedInstanceState);
    }

    /**
     * Configures the list with pull-to-refresh, an empty view anchored at the top, and page
     * numbering that starts at 1.
     */
    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        bbsRecyclerView.bbsAdapter(adapter)
                .enablePullRefresh(true)
                .showLoading(false)
                .enableEmptyView(true)
                .initPage(1)
                .emptyText("暂无数据～")
                .emptyImage(R.drawable.officialaccount_zan_wu_shu_ju)
                .emptyGravity(Gravity.TOP)
                .requestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    // isLoadMore and page are ignored here; a refresh request always reloads from
                    // the first page.
                    @Override
                    public void sendRequestData(boolean isLoadMore, int page) {
                        loadFirstPage();
                    }

                    @Override
                    public void sendRequestLoadMoreData(int page) {
                        loadMore(page);

                    }
                }).build();

    }

    // 1 when the space below the anchor is not higher than the popup, else 2
    public final int computeMenuPosition(View view, OperationPopup menuPopup) {
        // topMargin is the anchor's window y, and bottomMargin is the space from it to the list's
        // bottom edge. Example: list top 100, height 1000, anchor y 900 gives 100 + 1000 - 900 =
        // 200; with a popup 300 high the result is 1, and with one 150 high it is 2.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        view.getLocationInWindow(location);
        int topMargin = location[1];
        int[] listLocation = new int[2];
        bbsRecyclerView.getLocationInWindow(listLocation);
        int bottomMargin = listLocation[1] + bbsRecyclerView.getHeight() - topMargin;
        return bottomMargin <= menuPopup.getHeight() ? 1 : 2;
    }

    /**
     * time is in epoch seconds and is multiplied by 1000 to get milliseconds, so "60" becomes
     * 60000 ms. It is formatted as yyyy/MM/dd HH:mm in the device's default time zone; empty input
     * gives "".
     */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        Long temp = Long.valueOf(time) * 1000;
        return dateFormat.format(new Date(temp));
    }

    /**
     * Static entry point used by the adapter's share click; it only calls requestShareKey on the
     * given fragment.
     */
    public static void startShare(LKOfficialAccountDongtaiFragment lkOfficialAccountDongtaiFragment, DongtaiInfo item) {
        lkOfficialAccountDongtaiFragment.requestShareKey(item);
    }

    public PersonInfo getPersonInfo() {
        return personInfo;
    }

    /**
     * Asks the share-key service for a key using page-level id "150280". The response is unwrapped
     * twice, from entity to content to result string, before it is delivered.
     */
    public final void requestShareKey(DongtaiInfo item) {
        // 构造参数
        Map<String, Object> info = new HashMap<>();
        info.put("pagelevelid", "150280");
        ShareKeyRepository shareKeyRepository = new ShareKeyRepository();
        Observable<BaseAppEntity<ShareKeyResponse>> shareKeyResponseObservable = shareKeyRepository.fetchShareKeyWithInfo("0001", info);
        Observable<String> stringObservable = shareKeyResponseObservable.map(new Function<BaseAppEntity<ShareKeyResponse>, ShareKeyResponse>() {
            @Override
            public ShareKeyResponse apply(BaseAppEntity<ShareKeyResponse> shareKeyResponseBaseAppEntity) throws Exception {
                return shareKeyResponseBaseAppEntity.getContent();
            }
        }).map(new Function<ShareKeyResponse, String>() {
            @Override
            public String apply(ShareKeyResponse shareKeyResponse) throws Exception {
                return shareKeyResponse.getResult();
            }
        });
        // The network call runs on the io scheduler and the result is delivered on the main
        // thread, because shareDongtai starts navigation.
        stringObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
                // Only a non-empty key is stored and shared. An empty result ends here, so nothing
                // is shared.
                if (!TextUtils.isEmpty(result)) {
                    shareKey = result;//保存bshareKey
                    shareDongtai(item);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On an error the post is still shared, but with whatever shareKey held before:
                // empty on the first share.
                shareDongtai(item);
            }


        });
    }

    /**
     * Builds a flat string map that describes the poster and mini-program link, turns it into
     * JSON, and hands it to the poster route under the key "shareInfo".
     */
    public final void shareDongtai(DongtaiInfo info) {

        String _platform_num = UserSession.getInstance().getLsLoginInfoModel().getPlatformNum();
        String entityid = UserSession.getInstance().getLsLoginInfoModel().getDeptCode();
        String topicid = info.getSource_id();
        String path;
        String shareCodeURL;
        Map<String, String> map = new HashMap<>();
        map.put("cmsUrl", ApiUrls.HostUrls.APP_BASE + "cms/publish/999/lth.json");
        map.put("posterId", "200");
        map.put("isQRCode", "0");
        map.put("userName", "YOUR_MINI_PROGRAM_ID");
        map.put("mpType", "0");
        // The link and QR-code URL depend on source: "30" and the default branch include the topic
        // id, while "20" links by platform and entity only. Every branch adds the current
        // shareKey.
        if (TextUtils.equals(info.getSource(), "30")) {//视频
            path = "/pages/index/index?cmd=lthVideoList" + "&_platform_num=" + _platform_num + "&topicid=" + topicid + "&bsharekey=" + shareKey;
            shareCodeURL = "https://qrcode.example/minapi/open/v3/getwxacode?scene=0&bus_type=2&code_type=2&cmd=lthVideoList" + "&_platform_num=" + _platform_num + "&topicid=" + topicid + "&entityid=" + entityid + "&bsharekey=" + shareKey;

        } else if (TextUtils.equals(info.getSource(), "20")) {//新品首发
            path = "/pages/index/index?cmd=community&_platform_num=" + _platform_num + "&entityid=" + entityid + "&bsharekey=" + shareKey;

            shareCodeURL = "https://qrcode.example/minapi/open/v3/getwxacode?scene=0&bus_type=2&code_type=2&cmd=community&_platform_num=" + _platform_num + "&entityid=" + entityid + "&bsharekey=" + shareKey;
        } else {//文章图文
            // The article address is URL-encoded, so its own slashes and colon do not break the
            // outer query string. UTF-8 is always supported, so the catch leaves src unencoded
            // only in theory.
            String src = "https://article.example/m/module/article/mini/shortDetail/" + topicid;
            try {
                src = URLEncoder.encode(src, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            path = "/pages/index/index?cmd=mami&miniShare=1&shareType=article&_platform_num=" + _platform_num + "&articleId=" + topicid +

                    "&entityid=" + entityid + "&src=" + src + "&bsharekey=" + shareKey;
            shareCodeURL = "https://qrcode.example/minapi/open/v3/getwxacode?scene=0&bus_type=2&code_type=2&cmd=mami&miniShare=1&shareType=article&_platform_num=" + _platform_num + "&articleId=" + topicid +

                    "&entityid=" + entityid + "&src=" + src + "&bsharekey=" + shareKey;
        }
        map.put("path", path);
        map.put("shareCodeURL", shareCodeURL);
        map.put("avatar", personInfo.getAvatar());
        map.put("name", personInfo.getName());
        map.put("desc", personInfo.getDesc());
        // Title and subtitle come from the post's content. Images are added only when the cover
        // list is non-empty, and mpThemeURL prefers share_img_url, falling back to the first
        // cover.
        if (null != info.getContent()) {
            map.put("title", info.getContent().getTitle());
            map.put("subTitle", info.getContent().getProfile());
            if (!info.getContent().getCover_img().isEmpty()) {
                map.put("imageURL", info.getContent().getCover_img().get(0).getUrl());
                String mpImageURL = TextUtils.isEmpty(info.getContent().getShare_img_url()) ? info.getContent().getCover_img().get(0).getUrl() : info.getContent().getShare_img_url();
                map.put("mpThemeURL", mpImageURL);
            }
        }
        // The tracking string uses the same page id as the share-key request and carries the topic
        // id as artID.
        String track = new TrackBuilder().setPageId("150280").setBlockId("800443").setPosId("800444").addParam("artID", topicid).build();
        map.put("track", track);
        String postData = JSON.toJSONString(map);
        Bundle bundle = new Bundle();
        bundle.putString("shareInfo", postData);
        Router.getInstance().build("posteredith5").with(bundle).navigation(getActivity());
    }

    /**
     * Posts show=true when the adapter has no rows and show=false otherwise; it runs after every
     * finished or failed load.
     */
    public final void updateEmptyState() {
        EmptyStateEvent event = new EmptyStateEvent();
        if (adapter.getDataSize() == 0) {
            event.setShow(true);
        } else {
            event.setShow(false);
        }
        EventBusHelper.post(event);
    }

}
