/*
 * Drives a live-stream workbench home screen: it reads a token from the launching intent, builds
 * five cards into a scroll container, then asks the presenter to load room data for that token.
 * Presenter results come back through the View callbacks, which store the room and statistics info
 * and push them into the cards found through getModule. Card clicks and tool taps first call a
 * tracking method, then open a page through Router, mostly from APP_BASE plus a command supplied
 * by the concrete subclass. Pull-to-refresh repeats the load, and scrolling fades the title bar in
 * while shifting a top background image. A delayed runnable on the shared main handler switches a
 * not-yet-started room to status 11 at its start time.
 */
package com.daldenia.app.live.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.daldenia.app.live.im.message.ILiveMessage;
import com.daldenia.app.live.ui.api.LiveActivityApi;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.LiveRoomStatisticsInfo;
import com.daldenia.app.live.ui.mvp.ILiveWorkbenchContract;
import com.daldenia.app.live.ui.mvp.LiveIMViewHelper;
import com.daldenia.app.live.ui.mvp.LiveWorkbenchPresenter;
import com.daldenia.component.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ui.ToastUtils2;

import app.config3.ApiUrls;

import workbench.HeaderCard;
import workbench.GoodsCard;
import workbench.HomeDecorationCard;
import workbench.InteractCard;
import workbench.LiveWorkbenchCard;
import workbench.StatisticsCard;

import java.util.ArrayList;
import java.util.List;

import app.common.TitleBarHelper;

import app.common2.DensityUtil;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.live.mode.BusinessModeParser;

import dialog.ActionListener;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import refreshlistener.RefreshMoveListener;

import statusbar.StatusBarUtils;

import handler.MainHandler;

/**
 * Concrete subclasses supply the environment, router commands and routes through the abstract
 * getters; layout, presenter wiring, card updates and navigation are all handled here.
 */
public abstract class LKLiveWorkbenchHomeActivity extends LKLiveBaseActivity<ILiveWorkbenchContract.View, LiveWorkbenchPresenter> implements ILiveWorkbenchContract.View {
    /**
     * Cards in the order they are initialised and refreshed; initView fills it once, and getModule
     * and updateViews walk it, so lookups find nothing before initView runs.
     */
    public List<LiveWorkbenchCard> modules = new ArrayList<>();
    public TitleBarLayout titleBar;

    public SmartRefreshLayout refreshLayout;
    /**
     * Read from the launching intent's "token" extra; sent with every workbench load and inserted
     * into most router URLs.
     */
    public String token;

    /**
     * Set by setRoomInfo and null until the first load returns, which is why the click handlers
     * return early on null.
     */
    public LiveRoomInfo roomInfo;
    /**
     * Kept so getOnlineNumText can pass the latest online count to the lottery page.
     */
    public LiveRoomStatisticsInfo statisticsInfo;

    /**
     * The pending start-status update posted by setRoomInfo, kept so a newer room info, onDestroy
     * or onBackPressed can remove it from the shared main handler.
     */
    private Runnable startStatusRunnable;

    /**
     * Passed to the presenter, to BusinessModeParser and to every card refresh, so it selects
     * which environment's templates and data apply.
     */
    public abstract String getEnvironment();

    /**
     * The cmd getters fill the cmd query parameter of APP_BASE router URLs; each is read at click
     * time, not cached.
     */
    public abstract String getLiveCmd();

    public abstract String getChatCmd();

    public abstract String getDecorationCmd();

    public abstract String getPromoteCmd();

    /**
     * Route paths opened through Router with token, activity id, status and start time as typed
     * extras rather than as a URL.
     */
    public abstract String getAssistRankRoute();

    public abstract String getBoostRoute();

    public abstract String getNoticeCmd();

    /**
     * An empty or null value makes the coupon tool stop after its tracking hook without
     * navigating.
     */
    public abstract String getCouponCmd();

    public abstract String getShoppingBagCmd();

    public abstract String getLotteryCmd();


    @Override
    public LiveWorkbenchPresenter createPresenter() {
        // The presenter is built with the subclass environment, which it uses for the loads it
        // makes.
        return new LiveWorkbenchPresenter(getEnvironment());
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_workbench_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the token must be read before loadRoomInfo sends it, and the cards must
        // exist before presenter callbacks reach them through getModule, which returns null while
        // the list is empty.
        initData();
        initView();

        loadRoomInfo();


    }


    @Override
    public void onDestroy() {
        // Removes the delayed start-status update from setRoomInfo, so it cannot redraw a
        // destroyed screen.
        if (startStatusRunnable != null) {
            MainHandler.getInstance().removeCallbacks(startStatusRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The same removal runs before super so nothing this screen queued outlives it when back
        // is pressed.
        if (startStatusRunnable != null) {
            MainHandler.getInstance().removeCallbacks(startStatusRunnable);
        }
        super.onBackPressed();
    }

    private void onTitleBack(View v) {
        onBackPressed();
    }

    public final void loadRoomInfo() {
        // Used both at start and by pull-to-refresh; the results are handled by this class's View
        // callbacks such as setRoomInfo, setRoomStatisticsInfo and setRoomGoods.
        mPresenter.loadWorkbenchInfo(token);
    }


    public final void initData() {
        // getStringExtra returns null when the extra is absent.
        token = getIntent().getStringExtra("token");

    }

    public final void initView() {

        titleBar = findViewById(R.id.title_bar);
        // The back arrow goes through onBackPressed, so the queued start-status runnable is
        // removed on that path too.
        TitleBarHelper.setupTitleBarWithClickListener(titleBar, this, "直播工作台", v -> onTitleBack(v), null, true);
        // Starts fully transparent; the scroll listener below raises the alpha as content moves
        // up.
        setTitleBarAlpha(0);
        final View topBgView = findViewById(R.id.top_bg_layout);
        // The top background rests 500dp above its laid-out position and both listeners offset
        // from this base; at density 3 the base is -1500px.
        final int topBgOffset = DensityUtil.dp2px(mContext, 500.0f) * -1;
        refreshLayout = findViewById(R.id.srl_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRoomInfo();
            }
        });
        refreshLayout.setOnMultiPurposeListener(new RefreshMoveListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                // While the header is pulled down the offset is positive and the title bar is
                // hidden; the background follows the header, so with the -1500px base and a 120px
                // offset it sits at -1380px.
                if (offset > 0) {
                    titleBar.setVisibility(View.GONE);
                } else {
                    titleBar.setVisibility(View.VISIBLE);
                }
                topBgView.setTranslationY(topBgOffset + offset);
            }
        });


        // The title bar reaches full opacity after 20dp of scrolling.
        final int maxAlphaScroll = DensityUtil.dp2px(mContext, 20.0f);
        NestedScrollView scrollView = findViewById(R.id.sv_content);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int alpha = 255;
                if (scrollY <= maxAlphaScroll) {
                    // Linear fade: with 20dp equal to 60px, scrollY 30 gives 30/60*255 = 127.5,
                    // cast to 127; beyond 60px alpha stays at 255.
                    alpha = (int) ((float) scrollY / (float) maxAlphaScroll * 255);
                }
                setTitleBarAlpha(alpha);

                // Moves the background up by the scroll amount from the same base, so it travels
                // with the content.
                topBgView.setTranslationY(topBgOffset - scrollY);
            }
        });

        // The add order is the order in which each card's init receives ll_content and in which
        // updateViews refreshes the cards.
        modules.add(new HeaderCard(mContext));
        modules.add(new StatisticsCard(mContext));
        modules.add(new GoodsCard(mContext));
        modules.add(new HomeDecorationCard(mContext));
        modules.add(new InteractCard(mContext));
        LinearLayout llRoot = findViewById(R.id.ll_content);

        for (LiveWorkbenchCard item : modules) {
            item.init(mContext, llRoot);
        }

        // Callbacks are attached after init; the header's top margin is the status-bar height plus
        // 48dp, for example 24dp + 48dp = 72dp.
        getModule(HeaderCard.class).setHomeViewCallback(v -> {
            onLiveButtonClick(v);
        }).setMarginTop(StatusBarUtils.getStatusBarHeight(LKLiveWorkbenchHomeActivity.this) + DensityUtil.dp2px(LKLiveWorkbenchHomeActivity.this, 48.0f));
        getModule(GoodsCard.class)
                .setHomeViewCallback(v -> {
                    onGoodsButtonClick(v);
                });
        // Each decoration action does nothing until roomInfo has loaded.
        getModule(HomeDecorationCard.class).setHomeViewCallback(new HomeDecorationCard.DecorationListener() {
            @Override
            public void onPicClick(View v) {
                if (roomInfo == null) {
                    return;
                }

                toImageDecoration(roomInfo.getActivity_id());
                // The picture page receives token and activity id, while the promote-link page
                // below receives only the token.
                String url = ApiUrls.HostUrls.APP_BASE + String.format("?cmd=%s&token=%s&activity_id=%s", getDecorationCmd(), token, roomInfo.getActivity_id());
                Router.getInstance().build(url).navigation(mContext);
            }

            @Override
            public void onTicketSwitchClick(View v) {
                if (roomInfo == null) {
                    return;
                }
                // The ticket switch is handed to the presenter instead of opening a page.
                mPresenter.startWorkbench();
            }

            @Override
            public void onLinkClick(View v) {
                if (roomInfo == null) {
                    return;
                }
                toPromoteLink(roomInfo.getActivity_id());
                String url = ApiUrls.HostUrls.APP_BASE + String.format("?cmd=%s&token=%s", getPromoteCmd(), token);
                Router.getInstance().build(url).navigation(mContext);
            }
        });
        getModule(InteractCard.class).setHomeViewCallback((v, title) -> {
            onToolClick(v, title);
        });


    }

    /**
     * Empty here and called by onToolClick before navigation; unlike the other to* methods they
     * report nothing unless a subclass overrides them.
     */
    public void toAssistRank(String activityId) {
    }

    public void toLottery(String activityId) {
    }

    public void toCouponIssue(String activityId) {
    }

    /**
     * Dispatches on the exact tool title passed by InteractCard; a title matching none of the
     * branches does nothing. Each branch calls its tracking hook first, then navigates.
     */
    private void onToolClick(View v, String title) {
        if (roomInfo == null) {
            return;
        }
        if (TextUtils.equals(title, "聊天室")) {
            toChatRoom(roomInfo.getActivity_id());
            String url = ApiUrls.HostUrls.APP_BASE + String.format("?cmd=%s&token=%s", getChatCmd(), token);
            Router.getInstance().build(url).navigation(mContext);
        } else if (TextUtils.equals(title, "发送公告")) {
            toSendNotice(roomInfo.getActivity_id());
            String url = ApiUrls.HostUrls.APP_BASE + String.format("?cmd=%s&token=%s", getNoticeCmd(), token);
            Router.getInstance().build(url).navigation(mContext);
        } else if (TextUtils.equals(title, "直播红包")) {
            toRedBag(roomInfo.getActivity_id());

            // The scene comes from the room status: a live room opens the red-packet page, a
            // replay opens its record page, and any other scene only gets the tracking call.
            PlaySceneHelper.PlayScene scene = null;
            if (roomInfo != null) {
                scene = PlaySceneHelper.toPlayScene(roomInfo.getActivity_status());
            }
            if (scene == PlaySceneHelper.PlayScene.PLAY_STARTING) {
                // These URLs come from environment-specific templates filled with activity id and
                // room token, not from APP_BASE.
                String url = String.format(BusinessModeParser.parse(getEnvironment()).URL_H5_RED_PACKET, roomInfo.getActivity_id(), roomInfo.getRoom_token());
                // 这里跳详情信息
                Router.getInstance().build(url).navigation(mContext);
            } else if (scene == PlaySceneHelper.PlayScene.PLAY_LOOKBACK) {
                String url = String.format(BusinessModeParser.parse(getEnvironment()).URL_H5_RED_PACKET_RECORD, roomInfo.getActivity_id(), roomInfo.getRoom_token());
                // 这里跳详情信息
                Router.getInstance().build(url).navigation(mContext);
            }

        } else if (TextUtils.equals(title, "抽奖")) {
            toLottery(roomInfo.getActivity_id());
            // The online count is the last statistics value, or "0" when no statistics have
            // arrived yet.
            String url = ApiUrls.HostUrls.APP_BASE + String.format("?cmd=%s&activity_id=%s&activity_status=%s&online_num=%s", getLotteryCmd(), roomInfo.getActivity_id(), roomInfo.getActivity_status(), getOnlineNumText());
            Router.getInstance().build(url).navigation(mContext);

        } else if (TextUtils.equals(title, "助力榜")) {
            // Opens a route with typed extras instead of an APP_BASE URL, the same extras
            // gotoBoost sends.
            toAssistRank(roomInfo.getActivity_id());
            // 这里跳转
            Router.getInstance().build(getAssistRankRoute())
                    .withString("token", token)
                    .withString("activityId", roomInfo.getActivity_id())
                    .withInt("activityStatus", roomInfo.getActivity_status())
                    .withLong("startTime", roomInfo.getStart_time())
                    .navigation(mContext);
        } else if (TextUtils.equals(title, "发券")) {
            toCouponIssue(roomInfo.getActivity_id());
            // TextUtils.isEmpty treats null and "" alike, so a subclass can return either to skip
            // navigation.
            if (!TextUtils.isEmpty(getCouponCmd())) {
                String url = ApiUrls.HostUrls.APP_BASE + String.format("?cmd=%s&token=%s&activity_id=%s&activity_status=%s&start_time=%s", getCouponCmd(), token, roomInfo.getActivity_id(), roomInfo.getActivity_status(), roomInfo.getStart_time());
                Router.getInstance().build(url).navigation(mContext);
            }
        } else if (TextUtils.equals(title, "分屏直播")) {
            // Only rooms in RTC mode open the invite-code page; other rooms get a toast instead.
            if (roomInfo != null && roomInfo.isRtcMode()) {
                // Uri.encode escapes the room title, so characters such as & or spaces cannot
                // break the query string.
                String url = ApiUrls.HostUrls.APP_BASE + String.format("?cmd=live_join_room_invite_code&token=%s&live_name=%s", token, Uri.encode(roomInfo.getTitle()));
                Router.getInstance().build(url).navigation(mContext);
            } else {
                ToastUtils2.showToast(mContext, "本场直播未开启分屏功能");
            }
        }
    }

    /**
     * Both branches read roomInfo, so this must run only after setRoomInfo. True opens the boost
     * route, false the assist-rank route, with identical extras.
     */
    @Override
    public void gotoBoost(boolean isShowTitle) {
        if (isShowTitle) {
            // 这里跳转
            Router.getInstance().build(getBoostRoute())
                    .withString("token", token)
                    .withString("activityId", roomInfo.getActivity_id())
                    .withInt("activityStatus", roomInfo.getActivity_status())
                    .withLong("startTime", roomInfo.getStart_time())
                    .navigation(mContext);
        } else {
            // 这里跳转
            Router.getInstance().build(getAssistRankRoute())
                    .withString("token", token)
                    .withString("activityId", roomInfo.getActivity_id())
                    .withInt("activityStatus", roomInfo.getActivity_status())
                    .withLong("startTime", roomInfo.getStart_time())
                    .navigation(mContext);
        }

    }

    /**
     * Returns "0" until setRoomStatisticsInfo has run, then the stored online count as given.
     */
    public final String getOnlineNumText() {
        String live_num = "0";
        if (statisticsInfo != null) {
            live_num = statisticsInfo.getOnline_num();
        }
        return live_num;
    }

    /**
     * Tracks the entry with the activity id, then opens the live page with only the token.
     */
    private void onLiveButtonClick(View v) {
        if (roomInfo == null) {
            return;
        }
        toLive(roomInfo.getActivity_id());
        String url = ApiUrls.HostUrls.APP_BASE + String.format("?cmd=%s&token=%s", getLiveCmd(), token);
        Router.getInstance().build(url).navigation(mContext);
    }

    private void onGoodsButtonClick(View v) {
        if (roomInfo == null) {
            return;
        }
        toLShoppingBag(roomInfo.getActivity_id());
        // The presenter supplies the current goods selection to the picker and merges the picked
        // list back before GoodsCard shows it.
        LiveRoomGoodsNew goodsData = mPresenter.filterGoods();
        String commandParams = getShoppingBagCmd();

        LiveActivityApi.pickGoods(mContext, goodsData, token, roomInfo.getActivity_id(), commandParams, new LiveActivityApi.GoodsListCallback() {
            @Override
            public void onGoodsResult(List<LiveRoomGoods> list) {
                List<LiveRoomGoods> liveRoomGoods = mPresenter.mergeGoodsList(list);
                getModule(GoodsCard.class).setGoodsList(liveRoomGoods);
            }
        });
    }

    /**
     * Reports a tracking event through Monitor: the two class-name strings, method name, argument
     * and argument type describe this call, followed by an escaped label and two identifiers, and
     * "param" is bound to the "$1" placeholder. String.valueOf turns a null id into "null".
     */
    public void toRedBag(String activityId) {
        // 埋点上报
        String[] paramValues = {String.valueOf(activityId)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLiveWorkbenchHomeActivity",
                "com.daldenia.app.live.ui.LKLiveWorkbenchHomeActivity", "toRedBag", false, new Object[]{activityId},
                new Class[]{String.class}, void.class, 0, "\u7ea2\u5305", "150252", "300489", "0",
                new String[]{"param"}, paramValues, new String[]{"$1"});
    }

    /**
     * Same reporting pattern as toRedBag, with its own label and second identifier; called from
     * the notice tool branch.
     */
    public void toSendNotice(String activityId) {
        // 埋点上报
        String[] paramValues = {String.valueOf(activityId)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLiveWorkbenchHomeActivity",
                "com.daldenia.app.live.ui.LKLiveWorkbenchHomeActivity", "toSendNotice", false, new Object[]{activityId},
                new Class[]{String.class}, void.class, 0, "\u516c\u544a", "150252", "300488", "0",
                new String[]{"param"}, paramValues, new String[]{"$1"});
    }

    /**
     * Same reporting pattern, called when the promote link is clicked before navigation.
     */
    public void toPromoteLink(String activityId) {
        // 埋点上报
        String[] paramValues = {String.valueOf(activityId)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLiveWorkbenchHomeActivity",
                "com.daldenia.app.live.ui.LKLiveWorkbenchHomeActivity", "toPromoteLink", false, new Object[]{activityId},
                new Class[]{String.class}, void.class, 0, "\u63a8\u5e7f\u94fe\u63a5", "150252", "300485", "0",
                new String[]{"param"}, paramValues, new String[]{"$1"});
    }

    /**
     * Same reporting pattern, called before the goods picker opens.
     */
    public void toLShoppingBag(String activityId) {
        // 埋点上报
        String[] paramValues = {String.valueOf(activityId)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLiveWorkbenchHomeActivity",
                "com.daldenia.app.live.ui.LKLiveWorkbenchHomeActivity", "toLShoppingBag", false, new Object[]{activityId},
                new Class[]{String.class}, void.class, 0, "\u8fdb\u5165\u8d2d\u7269\u888b", "150252", "300483", "0",
                new String[]{"param"}, paramValues, new String[]{"$1"});
    }

    /**
     * Same reporting pattern, called before the picture decoration page opens.
     */
    public void toImageDecoration(String activityId) {
        // 埋点上报
        String[] paramValues = {String.valueOf(activityId)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLiveWorkbenchHomeActivity",
                "com.daldenia.app.live.ui.LKLiveWorkbenchHomeActivity", "toImageDecoration", false, new Object[]{activityId},
                new Class[]{String.class}, void.class, 0, "\u56fe\u7247\u88c5\u4fee", "150252", "300484", "0",
                new String[]{"param"}, paramValues, new String[]{"$1"});
    }

    /**
     * Same reporting pattern, called from the chat tool branch.
     */
    public void toChatRoom(String activityId) {
        // 埋点上报
        String[] paramValues = {String.valueOf(activityId)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLiveWorkbenchHomeActivity",
                "com.daldenia.app.live.ui.LKLiveWorkbenchHomeActivity", "toChatRoom", false, new Object[]{activityId},
                new Class[]{String.class}, void.class, 0, "\u804a\u5929\u5ba4", "150252", "300487", "0",
                new String[]{"param"}, paramValues, new String[]{"$1"});
    }

    /**
     * Same reporting pattern, called from the header's live button.
     */
    public void toLive(String activityId) {
        // 埋点上报
        String[] paramValues = {String.valueOf(activityId)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLiveWorkbenchHomeActivity",
                "com.daldenia.app.live.ui.LKLiveWorkbenchHomeActivity", "toLive", false, new Object[]{activityId},
                new Class[]{String.class}, void.class, 0, "\u8fdb\u5165\u76f4\u64ad\u95f4", "150252", "300482", "0",
                new String[]{"param"}, paramValues, new String[]{"$1"});
    }


    @Override
    public void setOnlineUserIds(List list) {
        // The user list is handed straight to LiveIMViewHelper.
        LiveIMViewHelper.onUserList(this, list);
        // 处理直播间人员信息
    }

    @Override
    public void setRoomInfo(LiveRoomInfo roomInfo) {
        // The field is set before the redraw and the timer, so click handlers and gotoBoost see
        // the new room at once.
        this.roomInfo = roomInfo;

        updateViews(roomInfo);
        // Removes the previous room's pending update so at most one is queued at a time.
        if (startStatusRunnable != null) {
            MainHandler.getInstance().removeCallbacks(startStatusRunnable);
            startStatusRunnable = null;
        }
        // 如果是待开播状态需要定时状态
        if (roomInfo.getActivity_status() < 11) {
            // Math.max keeps the delay at zero or more: a start of 1,000s with now at 1,000,500ms
            // gives -500, so the update is posted to run immediately.
            long delay = Math.max(0L, (roomInfo.getStart_time() * 1000L) - System.currentTimeMillis());
            if (delay >= 0L) {
                startStatusRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // roomInfo here is the method parameter, not the field, so the runnable
                        // updates the object it was posted for.
                        if (roomInfo != null) {
                            roomInfo.setActivity_status(11);
                            updateViews(roomInfo);
                        }
                    }
                };
                MainHandler.getInstance().postDelayed(startStatusRunnable, delay);
            }
        }
    }

    @Override
    public void setRoomStatisticsInfo(LiveRoomStatisticsInfo statisticsInfo) {
        // Stored first so getOnlineNumText sees the newest count; the five counters then go
        // straight to StatisticsCard.
        this.statisticsInfo = statisticsInfo;
        setWatchUserNum(statisticsInfo.getEnter_user_num());// 累计进入
        setWatchNum(statisticsInfo.getEnter_num());//累计观看次数
        setZanNum(statisticsInfo.getLike_num());// 赞
        setFollowNum(statisticsInfo.getFollower_num());// 关注
        setOnlineNum(statisticsInfo.getOnline_num());// 同时在线

    }

    @Override
    public void setRoomGoods(List<LiveRoomGoods> goodsList, boolean isOpenTicket) {
        // The goods list goes to the card before the ticket status is applied.
        getModule(GoodsCard.class).setGoodsList(goodsList);
        // 处理优惠弹
        setTicketStatus(isOpenTicket);

    }

    @Override
    public void setTicketStatus(boolean isOpenTicket) {
        // Tracking fires only when the ticket is on and a room is known; the decoration card is
        // updated either way.
        if (isOpenTicket && roomInfo != null) {
            setTicketOn(roomInfo.getActivity_id());
        }
        getModule(HomeDecorationCard.class).setTicketStatus(isOpenTicket);
    }

    /**
     * Same reporting pattern as toRedBag, triggered from setTicketStatus.
     */
    public void setTicketOn(String activityId) {
        // 埋点上报
        String[] paramValues = {String.valueOf(activityId)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLiveWorkbenchHomeActivity",
                "com.daldenia.app.live.ui.LKLiveWorkbenchHomeActivity", "setTicketOn", false, new Object[]{activityId},
                new Class[]{String.class}, void.class, 0, "\u5f00\u542f\u4f18\u60e0\u5238\u6302\u4ef6", "150252",
                "300486", "0", new String[]{"param"}, paramValues, new String[]{"$1"});
    }

    @Override
    public void notifyGoodsActive(List<Integer> list) {
        // 列表讲解状态处理
    }

    @Override
    public void setFollowNum(String text) {
        getModule(StatisticsCard.class).setFollowNum(text);
    }

    @Override
    public void setOnlineNum(String text) {
        getModule(StatisticsCard.class).setOnlineNum(text);
    }

    @Override
    public void setWatchNum(String text) {
        getModule(StatisticsCard.class).setWatchNum(text);
    }

    @Override
    public void setWatchUserNum(String text) {
        getModule(StatisticsCard.class).setWatchUserNum(text);
    }

    @Override
    public void setZanNum(String text) {
        getModule(StatisticsCard.class).setZanNum(text);
    }

    @Override
    public void receiveMessage(ILiveMessage message) {
        // 处理im消息 具体状态由外部处理
    }

    @Override
    public void requestFinished() {
        // Stops the pull-to-refresh animation that onRefresh started.
        refreshLayout.finishRefresh();
    }

    @Override
    public void liveFinish(long activity_id, String command, LiveRoomInfo info) {
        // Marks the given info with status 23 and redraws; the roomInfo field changes only if info
        // is that same object.
        info.setActivity_status(23);
        updateViews(info);
    }

    /**
     * Every card is refreshed with the environment and room, the third argument always null. A
     * null room, or a scene matching none of the three, leaves the waiting background.
     */
    public final void updateViews(LiveRoomInfo liveRoomInfo) {
        for (LiveWorkbenchCard card : modules) {
            card.refresh(getEnvironment(), liveRoomInfo, null);
        }
        PlaySceneHelper.PlayScene scene = null;
        if (liveRoomInfo != null) {
            scene = PlaySceneHelper.toPlayScene(liveRoomInfo.getActivity_status());
        }
        int topBackgroundRes = R.drawable.live_workbench_home_top_bg_wait;
        if (scene == PlaySceneHelper.PlayScene.PLAY_PRE) {
            topBackgroundRes = R.drawable.live_workbench_home_top_bg_wait;//直播待开播
        } else if (scene == PlaySceneHelper.PlayScene.PLAY_STARTING) {
            topBackgroundRes = R.drawable.live_workbench_home_top_bg_streaming;
        } else if (scene == PlaySceneHelper.PlayScene.PLAY_LOOKBACK) {
            topBackgroundRes = R.drawable.live_workbench_home_top_bg_replay;
        }
        ((ImageView) findViewById(R.id.img_top_bg)).setImageResource(topBackgroundRes);
    }

    public final <T extends LiveWorkbenchCard> T getModule(Class<T> clazz) {
        for (LiveWorkbenchCard card : modules) {
            // Matches by exact class name, so a subclass of the requested card is not found;
            // returns the first match, or null when nothing matches.
            if (clazz.getName().equals(card.getClass().getName())) {
                return (T) card;
            }
        }
        return null;
    }


    public final void setTitleBarAlpha(int alpha) {
        // Applies the gradient background at the given alpha, 0 transparent through 255 opaque.
        StatusBarUtils.setTitleBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, alpha, true);

    }


    @Override
    public void showSimpleDialog(String msg, ActionListener listener, boolean isFinish) {
        // Dialogs and IM errors are all handed to LiveIMViewHelper with this activity as host.
        LiveIMViewHelper.showRetryDialog(this, msg, listener, isFinish);
    }

    @Override
    public void showIMError(String errorCode) {
        LiveIMViewHelper.onUserBanned(this, errorCode);
    }

    @Override
    public void showConfirmDialog(String title, String msg, ActionListener listener, boolean isFinish) {
        LiveIMViewHelper.showErrorDialog(this, title, msg, listener, isFinish);
    }

    @Override
    public void onConnectSuccess() {
        // 启动im
        LiveIMViewHelper.forceReLogin(this);
    }
}
