/*
 * Base screen of a live room, shared by streamer and audience, that finds and shows the room's
 * views and fills them from the presenter's callbacks. onActivityCreated sets things up in a fixed
 * order: it gives the presenter the streamer flag, attaches a keyboard observer for viewers only,
 * then binds the title bar, builds the content views, sets the listeners, and last reads the token
 * and asks for room info. The presenter then pushes room info, role, counts, goods and chat
 * messages through the setters. Overridable visibility hooks are read at set-up and again whenever
 * the keyboard hides. Every reported event carries the current role, network speed and room state.
 */
package app.live.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import live.view.LiveStreamingView;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.router.Router;
import com.daldenia.app.live.im.message.ILiveMessage;
import com.daldenia.app.live.kibana.StreamingEvent;
import com.daldenia.app.live.ui.LKLiveRTCSlaveFragment;
import com.daldenia.app.live.ui.dialog.LiveRoomGoodsDialog;
import com.daldenia.app.live.ui.module.LiveCmsConfig;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.LiveRoomStatisticsInfo;
import com.daldenia.app.live.ui.module.LiveStreamingCmsConfig;
import com.daldenia.app.live.ui.mvp.ILiveContract;
import com.daldenia.app.live.ui.mvp.LivePresenter;
import com.daldenia.app.live.ui.mvp.LiveIMViewHelper;
import com.daldenia.app.live.ui.view.LiveCameraActionLayout;
import com.daldenia.app.live.ui.view.LiveChatBottomLayout;
import com.daldenia.app.live.ui.view.LiveChatLayout;
import com.daldenia.app.live.ui.view.LiveChatProductLayout;
import com.daldenia.app.live.ui.view.LiveChatProductLayout_V2;
import com.daldenia.app.live.ui.view.LiveRTMPBottomLayout;
import com.daldenia.app.live.ui.view.LiveStatusLayout;
import com.daldenia.app.live.ui.view.LiveStatusLayoutV2;
import com.daldenia.component.live.R;

import util.KeyboardObserver;
import app.live.util.NetworkSpeedMonitor;
import app.live.util.ArrayUtils;

import dialog.ActionListener;
import action.LiveActionHelper;
import statusbar.StatusBarUtils;
import handler.MainHandler;
import app.rtc.MessageBody;

import ui.ToastUtils2;

import streaming.StreamConfig;

import java.util.List;

/**
 * 直播间UI基类，统一管理直播间各类View，包括权限处理.
 */
public abstract class LiveRoomFragment extends BSBaseFragment<ILiveContract.View, LivePresenter> implements ILiveContract.View, KeyboardObserver.KeyboardListener {
    /**
     * Its height is set to the keyboard offset while the keyboard shows, and back to the content
     * root's height in restoreLayout.
     */
    public ViewGroup businessLayout;
    public ViewGroup bottomContainer;

    public LinearLayout titleBarLayout;
    public TextView titleText;
    public View titleBarRtmp;
    public View titleBarS2b;

    public LiveChatProductLayout productLayout;
    public LiveChatProductLayout_V2 productLayoutV2;

    public LiveStreamingView liveStatusView;
    public LiveChatLayout chatLayout;
    public LiveChatBottomLayout bottomLayout;
    public LiveRTMPBottomLayout rtmpBottomLayout;
    public LiveCameraActionLayout cameraActionLayout;

    public RelativeLayout sendLayout;
    public TextView sendButton;
    public EditText inputEdit;

    /**
     * The goods dialog currently open, if any; showGoodsDialog does nothing while it is attached,
     * and the goods callbacks refresh it only then.
     */
    public LiveRoomGoodsDialog goodsDialog;
    /**
     * Null until the presenter calls setRoomInfo; several readers fall back when it is null, such
     * as sub type 0 in the goods dialog and status 11 in streaming events.
     */
    public LiveRoomInfo roomInfo;
    /**
     * Set by setRoleInfo; the goods dialog counts the user as audience only when this is 0 and
     * isStreamer is false.
     */
    public int role;
    public long timestamp;


    /**
     * Read from the "token" argument in onActivityCreated; an empty value finishes the activity
     * before any room info is requested.
     */
    public String token;
    public String platformNum;


    /**
     * True from onKeyboardShown until restoreLayout; handleTouch hides the keyboard only while it
     * is true.
     */
    public boolean sendPanelShown;
    /**
     * Last error text; showIMError keeps the previous value when it gets an empty message.
     */
    public String liveTitle;


    public Handler handler = new Handler();
    /**
     * The delayed restore that is pending, replaced each time the keyboard hides and removed when
     * the view is destroyed.
     */
    public Runnable hideRunnable;
    /**
     * Started only once a token is found and stopped in onDestroy; its total speed text goes into
     * every streaming event.
     */
    public NetworkSpeedMonitor speedStats = new NetworkSpeedMonitor();

    /**
     * Chooses the status view type, which bottom bars show, and whether the keyboard observer is
     * attached.
     */
    public abstract boolean isStreamer();

    /**
     * Clears every pending callback and message on the shared main handler, reports the activity
     * status when the presenter and room info exist, and returns false.
     */
    public boolean onBackPressed() {
        MainHandler.getInstance().removeCallbacksAndMessages(null);
        if (mPresenter != null && roomInfo != null) {
            mPresenter.notifyActivityStatus(roomInfo.getActivity_id(), roomInfo.getActivity_status());
        }
        return false;
    }


    /**
     * The scene argument is not used; the dialog takes its scene from getSceneName.
     */
    public void openGoodsDialog(String scene) {
        showGoodsDialog();
    }


    @Override
    public void onDestroy() {
        speedStats.stop();
        super.onDestroy();
    }

    /**
     * 根据场景开启商品Dialog
     */
    public void showGoodsDialog() {
        // Keeps a second dialog from opening while one is already attached.
        if (goodsDialog != null && goodsDialog.isAdded()) {
            return;
        }
        // The scene is read once, when the dialog opens, and the listener keeps returning that
        // value.
        final String scene = getSceneName();
        goodsDialog = new LiveRoomGoodsDialog();
        // Data is filled in before show, with the presenter's goods and its cached goods list.
        goodsDialog.updateData(mPresenter.getLiveRoomGoodsNew(), mPresenter.getCacheGoods());
        goodsDialog.show(getChildFragmentManager(), null);
        goodsDialog.setListener(new LiveRoomGoodsDialog.GoodsActionListener() {
            @Override
            public String getScene() {
                return scene;
            }

            @Override
            public int getActivitySubType() {
                return roomInfo != null ? roomInfo.getActivity_sub_type() : 0;
            }

            @Override
            public boolean isAudience() {
                return role == 0 && !isStreamer();
            }

            @Override
            public void setRecommend(List<Integer> objIds) {
                if (mPresenter != null) {
                    mPresenter.showGoodsActive(objIds);
                }
            }

            @Override
            public void cancel() {
                onGoodsDialogDismiss();
            }

            @Override
            public void onActiveListChanged(List<Integer> objIds) {
                // Asks the presenter to load the goods for the new active ids, then reports the
                // ids, sending the text "null" when the list is null.
                mPresenter.loadGoodsByIds(objIds);
                sendEvent("mediaStreamingSession_business_goods_change", objIds != null ? objIds.toString() : "null", null);
            }

            @Override
            public void onGoodsLinkClick(LiveRoomGoods goods) {
                // The act link replaces the plain link when the goods has a current act.
                String url = goods.getObj_extend().getLink();
                if (goods.findCurrentAct() != null) {
                    url = goods.getObj_extend().getAct_link();
                }
                sendEvent("mediaStreamingSession_business_goods_buy", url, null);

                // The click payload goes to the onGoodsClick hook before navigation, so the hook
                // sees the click even when the url is empty.
                final JSONObject data = new JSONObject();
                data.put("goodsid", goods.getGoods_id());
                data.put("activeid", roomInfo.getActivity_id());
                data.put("url", url);
                data.put("objid", goods.getObj_id());
                onGoodsClick(data.toJSONString());

                // An empty url shows a toast and skips both navigation and the comment post; the
                // comment is posted only after navigation and only when isGoodsReportEnabled is
                // true.
                if (!TextUtils.isEmpty(url)) {
                    Router.getInstance().build(url).navigation(mContext);
                    if (isGoodsReportEnabled()) {
                        mPresenter.postComment(token);
                    }
                } else {
                    ToastUtils2.show(mContext, "购买链接无效！");
                }
            }
        });
    }

    public void onStreamStatus(final String msg) {
    }

    @Override
    public void onConnectSuccess() {
        // On a successful connection the helper forces a new IM login for this fragment.
        LiveIMViewHelper.forceReLogin(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending delayed restore is removed so it cannot touch views after they are
        // destroyed; the next line clears everything else on this handler.
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacksAndMessages(null);
    }



    /**
     * Builds the event from the fragment's state at call time: the RTMP flag is true unless this
     * is an LKLiveRTCSlaveFragment, RTC mode is false when there is no room info, and the activity
     * status falls back to 11.
     */
    public void sendStreamingEvent(String action, String message, int cacheLogId, StreamConfig config) {

        int role = this.role;

        String ns = speedStats.getTotalSpeedDesc();

        boolean streamer = isStreamer();

        boolean isRTCMode = roomInfo != null && roomInfo.isRtcMode();

        boolean isRTMPStream = !(this instanceof LKLiveRTCSlaveFragment);

        StreamingEvent event = new StreamingEvent.StreamingEventBuilder()
                .enabled(true)
                .rtcMode(isRTCMode)
                .rtmpStream(isRTMPStream)
                .token(token)
                .action(action)
                .message(message)
                .cacheLogId(cacheLogId)
                .streamer(streamer)
                .role(role)
                .networkSpeed(ns)
                .activityStatus(roomInfo != null ? roomInfo.getActivity_status() : 11)
                .config(config)
                .build();

        ArrayUtils.report(event);
    }

    /**
     * Sends a streaming event with cache log id 0.
     */
    public void sendEvent(String action, String message, StreamConfig config) {
        sendStreamingEvent(action, message, 0, config);
    }

    @Override
    public void onPause() {
        // The pause event is reported before super.onPause runs; resume works the same way.
        sendEvent("mediaStreamingSession_ui_pause", "", null);
        super.onPause();
    }

    @Override
    public void onResume() {
        sendEvent("mediaStreamingSession_ui_resume", "", null);
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContext must be set before initContentViews, which builds the status layouts with it.
        mContext = getActivity();
        Bundle bundle = getArguments();
        // Without arguments it returns before the presenter, views and token are set up, so the
        // view fields stay null.
        if (bundle == null) {
            return;
        }
        // The streamer flag goes to the presenter before updateRoomInfo is called further down.
        mPresenter.setStreamer(isStreamer());
        final FragmentActivity activity = getActivity();
        // Only viewers get the keyboard observer, so streamers never receive onKeyboardShown or
        // onKeyboardHidden.
        if(!isStreamer() && activity != null){
            KeyboardObserver.attach(activity).setListener(this);
        }
        // Listeners are set after initContentViews because they work on the views it finds.
        bindTitleBar();
        initContentViews();
        setupListeners();

        token = bundle.getString("token");
        platformNum = bundle.getString("platform_num");
        // A missing or empty token finishes the activity, and the speed monitor is then never
        // started.
        if(TextUtils.isEmpty(token)){
            finishActivity();
        }else {
            mPresenter.updateRoomInfo(bundle.getString("token"),platformNum);
            speedStats.start(mContext);
        }
    }

    public abstract String getSceneName();

    public void bindTitleBar() {
        titleBarLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
        titleBarRtmp = findViewById(R.id.title_bar_rtmp);
        titleBarS2b = findViewById(R.id.title_bar_s2b);
        titleText = (TextView) findViewById(R.id.tv_title_text);
        // Applies a transparent status bar colour through the utility, handing it the title bar
        // layout.
        StatusBarUtils.setStatusBar(getActivity(), titleBarLayout, android.R.color.transparent, 0, true);
    }

    /**
     * Sets the listeners of the views found by initContentViews; the screens that listen to more
     * views extend it.
     */
    public void setupListeners() {
    }

    /**
     * Streamers get a LiveStatusLayoutV2 and viewers a LiveStatusLayout, both full width; the
     * hooks then decide which of the views found below are shown.
     */
    public void initContentViews() {
        final ViewGroup liveStatusContainer = (ViewGroup) findViewById(R.id.live_status);
        if (isStreamer()) {
            LiveStatusLayoutV2 statusLayoutV2 = new LiveStatusLayoutV2(mContext);
            liveStatusView = statusLayoutV2;
            liveStatusContainer.addView(statusLayoutV2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            LiveStatusLayout statusLayout = new LiveStatusLayout(mContext);
            liveStatusView = statusLayout;
            liveStatusContainer.addView(statusLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }


        liveStatusView.setVisibility(isStatusVisible() ? View.VISIBLE : View.GONE);
        liveStatusView.setStreamer(isStreamer());
        // The status view starts in the not-live state.
        liveStatusView.setLiveStatus(false);
        liveStatusView.setFollowNumVisible(isFollowNumVisible());
        liveStatusView.setOnlineNumVisible(isOnlineNumVisible());

        productLayout = (LiveChatProductLayout) findViewById(R.id.live_product);
        // The product list starts hidden; restoreLayout shows it only if isProductVisible, which
        // is false by default.
        productLayout.setVisibility(View.GONE);
        productLayoutV2 = (LiveChatProductLayout_V2) findViewById(R.id.live_explaining_product);
        // The explaining product view starts hidden, without animation.
        productLayoutV2.setVisibilityWithAnimation(View.GONE, false);
        businessLayout = (ViewGroup) findViewById(R.id.live_business_layout);


        chatLayout = (LiveChatLayout) findViewById(R.id.live_chat);
        bottomContainer = (ViewGroup) findViewById(R.id.rl_bottom);
        rtmpBottomLayout = (LiveRTMPBottomLayout) findViewById(R.id.rtmp_bottom_layout);
        bottomLayout = (LiveChatBottomLayout) findViewById(R.id.live_bottom_layout);
        cameraActionLayout = (LiveCameraActionLayout) findViewById(R.id.rtmp_camera_layout);

        sendLayout = (RelativeLayout) findViewById(R.id.rl_send);
        inputEdit = (EditText) findViewById(R.id.edt_send);
        sendButton = (TextView) findViewById(R.id.iv_send);

        sendLayout.setVisibility(View.GONE);

        // A streamer sees the RTMP bottom bar and the camera actions, and a viewer sees the chat
        // bottom bar.
        bottomLayout.setVisibility(isStreamer() ? View.GONE : View.VISIBLE);
        rtmpBottomLayout.setVisibility(isStreamer() ? View.VISIBLE : View.GONE);
        cameraActionLayout.setVisibility(isStreamer() ? View.VISIBLE : View.GONE);

        bottomLayout.setShoppingBagVisible(isShoppingBagVisible());
        rtmpBottomLayout.setShoppingBagVisible(isShoppingBagVisible());

        bottomLayout.setShareVisible(isShareVisible());
        bottomLayout.setSenMessageVisible(isSendMessageVisible());
        chatLayout.setVisibility(isChatVisible() ? View.VISIBLE : View.GONE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_lk_live;
    }

    @Override
    public void setRoomInfo(LiveRoomInfo info) {
        // The room info is stored before the title is set, so later callbacks can read it;
        // titleText must already be bound by bindTitleBar.
        this.roomInfo = info;
        setTitleText(info.getTitle());
    }

    @Override
    public void setRoleInfo(int role) {
        this.role = role;
    }

    @Override
    public void setCmsConfigInfo(final LiveCmsConfig config) {
        LiveActionHelper.applyCmsConfig(this, config);
    }

    @Override
    public void setRoomStatisticsInfo(final LiveRoomStatisticsInfo info) {
        // Each count falls through a setter that shows "0" for an empty or null value.
        setWatchNum(info.getEnter_num());
        setZanNum(info.getLike_num());
        setFollowNum(info.getFollower_num());
        setOnlineNum(info.getOnline_num());
    }

    @Override
    public void setWatchUserNum(String num) {
        LiveIMViewHelper.onTipShown(this, num);
    }

    /**
     * Returns quietly when the context or view is null; otherwise it hides the soft keyboard for
     * the view's window.
     */
    public void hideKeyboard(Context mContext, View view) {
        if (mContext == null || view == null) {
            return;
        }
        final InputMethodManager inputManager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Passed to the presenter when createPresenter builds it.
     */
    public boolean isChatEnabled() {
        return true;
    }


    @Override
    public void setPlayerVisible(boolean visible) {
        LiveActionHelper.setPlayerVisible(this, visible);
    }

    @Override
    public void setGoodsList(LiveRoomGoodsNew liveRoomGoodsNew, List<LiveRoomGoods> items, List<Integer> activeObjId) {
        // The lists are filled only when their visibility hooks allow it, while both bottom bars
        // always get the count, 0 for a null list.
        if (isProductVisible()) {
            productLayout.setData(items, activeObjId);
        }
        if (isExplainingVisible()) {
            productLayoutV2.setData(items, activeObjId);
        }
        rtmpBottomLayout.setProductNum(items == null ? 0 : items.size());
        bottomLayout.setProductNum(items == null ? 0 : items.size());

        // The dialog is updated only while attached, and the empty-goods event is sent only in
        // that case.
        if (goodsDialog != null && goodsDialog.isAdded()){
            goodsDialog.updateData(liveRoomGoodsNew, items);

            goodsDialog.refreshList();
            if (items == null || items.isEmpty()) {
                // 进入商品页没有商品
                sendEvent("mediaStreamingSession_business_goods_empty", null, null);
            }
        }
    }

    @Override
    public void notifyGoodsActive(final List<Integer> objIds) {
        // Null is passed, so the views redraw from the data that setGoodsList already set.
        if (isProductVisible()) {
            productLayout.updateAdapter(null);
        }
        if (isExplainingVisible()) {
            productLayoutV2.refreshViews(null);
        }

        if (goodsDialog != null && goodsDialog.isAdded()) {
            goodsDialog.refreshList();
        }
    }

    @Override
    public void setOnlineUserIds(List<Integer> userVos) {
        if (goodsDialog != null && goodsDialog.isAdded()) {
            goodsDialog.refreshList();
        }
    }

    @Override
    public void setStreamingInfo(final LiveStreamingCmsConfig config) {
        LiveActionHelper.applyStreamingConfig(this, config);
    }


    @Override
    public void onRoomStatusChanged() {
        LiveActionHelper.onRoomStatusChanged(this);
    }

    /* ui control */

    public final void setTitleText(String title) {
        titleText.setText(title);
    }

    @Override
    public void setOnlineNum(String onlineNum) {
        // An empty or null count is shown as "0"; the three setters below do the same.
        liveStatusView.setOnlineNum(TextUtils.isEmpty(onlineNum) ? "0" : onlineNum);
    }

    @Override
    public void setFollowNum(String followNum) {
        liveStatusView.setFollowNum(TextUtils.isEmpty(followNum) ? "0" : followNum);
    }

    @Override
    public void setZanNum(String zanNum) {
        liveStatusView.setZanNum(TextUtils.isEmpty(zanNum) ? "0" : zanNum);
    }

    @Override
    public void setWatchNum(String watchNum) {
        liveStatusView.setWatchNum(TextUtils.isEmpty(watchNum) ? "0" : watchNum);
    }

    @Override
    public void receiveMessage(final ILiveMessage msg) {
        chatLayout.addMessage(msg);
    }

    /**
     * The hooks below are true by default, except isProductVisible, which is false.
     */
    public boolean isStatusVisible() {
        return true;
    }

    public boolean isFollowNumVisible() {
        return true;
    }

    public boolean isOnlineNumVisible() {
        return true;
    }

    public boolean isShoppingBagVisible() {
        return true;
    }

    public boolean isShareVisible() {
        return true;
    }

    public boolean isSendMessageVisible() {
        return true;
    }

    public boolean isChatVisible() {
        return true;
    }

    public boolean isProductVisible() {
        return false;
    }

    public boolean isExplainingVisible() {
        return true;
    }

    // 打开商品浮层 上报
    public boolean isGoodsReportEnabled() {
        return true;
    }

    /**
     * 显示确认对话框.
     */
    @Override
    public void showConfirmDialog(final String title, final String msg, final ActionListener listener, final boolean cancellable) {
        // A confirm dialog is shown as the helper's error dialog, and a simple dialog as its retry
        // dialog.
        LiveIMViewHelper.showErrorDialog(this, title, msg, listener, cancellable);
    }

    @Override
    public void showSimpleDialog(final String msg, final ActionListener listener, final boolean cancellable) {
        LiveIMViewHelper.showRetryDialog(this, msg, listener, cancellable);
    }

    @Override
    public void showLiveError(String msg) {
        // Only stores the message; nothing is shown here.
        liveTitle = msg;
    }


    @Override
    public void showIMError(String msg) {
        // An empty message keeps the old text, so a title of "x" stays "x".
        if (!TextUtils.isEmpty(msg)) {
            liveTitle = msg;
        }
        showLiveError(liveTitle);
    }

    @Override
    public void checkPermission(boolean isStreamer, MessageBody tip) {
        LiveActionHelper.checkPermission(this, isStreamer, tip);
    }

    public void onGoodsClick(String data) {
        //商品点击事件，子类实现
    }

    public void onGoodsDialogDismiss() {
        //商品弹框关闭事件，子类实现
    }

    @Override
    public void liveFinish(final long time, final String usn, final LiveRoomInfo liveRoomInfo) {
        liveRoomInfo.setActivity_status(23);
        final String route = getFinishRoute();
        if (!TextUtils.isEmpty(route)) {
            Router.getInstance().build(route)
                    .withLong("time", time)
                    .withString("token", usn)
                    .withString("activityId", liveRoomInfo.getActivity_id())
                    .withInt("activityStatus", liveRoomInfo.getActivity_status())
                    .withString("name", liveRoomInfo.getTitle())
                    .withString("live_name", liveRoomInfo.getLive_name())
                    .withString("isStreamer", isStreamer() + "")
                    .navigation(getActivity());
            finishActivity();
        }
    }

    public abstract String getFinishRoute();

    @Override
    public LivePresenter createPresenter() {
        return new LivePresenter(getSceneName(), isShoppingBagVisible(), isChatEnabled());
    }

    /**
     * 聊天输入框显示时，触摸到外部时隐藏输入框.
     */
    public void handleTouch(MotionEvent ev) {
        // Only a press down counts, and it hides the keyboard only while the send panel is shown
        // and the touch is outside both the input and the chat list.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (sendPanelShown && isTouchOutsideInput(ev)) {
                hideKeyboard(getContext(), inputEdit);
            }
        }
    }

    /**
     * Checks the event against the input box, then the chat list, with the top from the window
     * position, left as 0 and right as the view width; the bounds are strict, so an edge counts as
     * outside. For example, with the input at window y 1000, height 100 and width 1080, a touch at
     * (500, 1050) returns false, while one at (500, 900) goes on to the chat check.
     */
    public final boolean isTouchOutsideInput(MotionEvent ev) {
        int[] location = {0, 0};
        inputEdit.getLocationInWindow(location);
        int left = 0, top = location[1], bottom = top + inputEdit.getHeight(), right = left
                + inputEdit.getWidth();

        float x = ev.getX();
        float y = ev.getY();

        if (x > left && x < right && y > top && y < bottom) {
            return false;
        }
        chatLayout.getLocationInWindow(location);
        left = 0;
        top = location[1];
        bottom = top + chatLayout.getHeight();
        right = left + chatLayout.getWidth();
        x = ev.getX();
        y = ev.getY();
        if (x > left && x < right && y > top && y < bottom) {
            return false;
        }

        return true;
    }

    public abstract void initLayout();

    @Override
    public void onKeyboardShown(int height, int rootBottom) {
        sendPanelShown = true;
        titleBarLayout.setVisibility(View.GONE);
        productLayout.setVisibility(View.GONE);
        productLayoutV2.setVisibilityWithAnimation(View.GONE, false);
        liveStatusView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.INVISIBLE);
        sendLayout.setVisibility(View.VISIBLE);

        inputEdit.requestFocus();

        // 输入框跟随输入法解决方案
        int offset = height - rootBottom;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                sendLayout.getLayoutParams();

        params.height = offset;
        sendLayout.setLayoutParams(params);

        FrameLayout.LayoutParams businessLayoutParams =
                (FrameLayout.LayoutParams)businessLayout.getLayoutParams();
        businessLayoutParams.height = offset;
        businessLayout.setLayoutParams(businessLayoutParams);
    }

    @Override
    public void onKeyboardHidden(int rootBottom) {
        // Restores at once and again 500 ms later; removing the previous runnable first keeps only
        // one delayed restore queued.
        restoreLayout();
        handler.removeCallbacks(hideRunnable);
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                restoreLayout();
            }
        };
        handler.postDelayed(hideRunnable, 500);
    }

    /**
     * Undoes onKeyboardShown, clears the input and sets both heights to the measured height of the
     * activity's content root; the heights are left as they are when there is no activity or
     * content root.
     */
    public void restoreLayout() {
        sendPanelShown = false;
        titleBarLayout.setVisibility(View.VISIBLE);
        productLayout.setVisibility(isProductVisible() ? View.VISIBLE : View.GONE);
        productLayoutV2.setVisibilityWithAnimation(isExplainingVisible() ? View.VISIBLE : View.GONE, true);
        liveStatusView.setVisibility(isStatusVisible() ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        sendLayout.setVisibility(View.GONE);
        inputEdit.setText("");

        FragmentActivity activity = getActivity();
        if(activity != null){
            final View contentRoot = activity.findViewById(android.R.id.content);
            if(contentRoot != null){
                int oldBottomMargin = contentRoot.getMeasuredHeight();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                        sendLayout.getLayoutParams();
                params.height = oldBottomMargin;
                sendLayout.setLayoutParams(params);

                FrameLayout.LayoutParams businessLayoutParams =
                        (FrameLayout.LayoutParams)businessLayout.getLayoutParams();
                businessLayoutParams.height = oldBottomMargin;
                businessLayout.setLayoutParams(businessLayoutParams);
            }
        }

    }
}
