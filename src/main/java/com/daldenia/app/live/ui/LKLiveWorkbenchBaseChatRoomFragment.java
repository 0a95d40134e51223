/*
 * Hosts a live room's chat screen, where the room's staff read and send chat messages and can open
 * a mute dialog for a user. Input flows from the send button or the keyboard's send action through
 * checkAndSend and sendMessage to the presenter, while history loads through loadMessages on
 * room-info arrival, offline-message requests and pull-to-refresh. The presenter calls back into
 * the view methods to add messages, update counters and show dialogs. Shared fields such as
 * roomInfo, token, roleType and pendingMessage tie these paths together, and sending is refused
 * until setRoomInfo has stored a room.
 */
package com.daldenia.app.live.ui;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import statusbar.StatusBarUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.daldenia.app.live.im.message.ILiveMessage;
import com.daldenia.app.live.kibana.StreamingEvent;
import com.daldenia.app.live.ui.dialog.LiveForbiddenPostMsgDialog;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.LiveRoomStatisticsInfo;
import com.daldenia.app.live.ui.mvp.ILiveChatRoomContract;
import com.daldenia.app.live.ui.mvp.LiveChatRoomPresenter;
import com.daldenia.app.live.ui.mvp.LiveIMViewHelper;
import com.daldenia.app.live.ui.view.LiveChatRoomLayout;
import com.daldenia.app.live.ui.view.LiveChatRoomStatusLayout;
import com.daldenia.component.live.R;
import com.daldenia.component.ui.view.KeyboardLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import dialog.ActionListener;

import app.live.listener.MessageHistoryCallback;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import app.live.util.ArrayUtils;

import app.common.TitleBarHelper;

import ui.ToastUtils2;

public class LKLiveWorkbenchBaseChatRoomFragment extends BSBaseFragment<ILiveChatRoomContract.View, LiveChatRoomPresenter> implements ILiveChatRoomContract.View, LiveForbiddenPostMsgDialog.ForbiddenMsgListener {

    public TitleBarLayout titleBar;
    /**
     * Read from the arguments bundle in initData and stays null when no bundle is given; it is
     * then used in bindData, in the event report and in sendChatMessage.
     */
    public String token;
    public int roleType;

    public LiveChatRoomLayout chatLayout;
    public LinearLayout sendLayout;
    public EditText sendEdit;
    public TextView sendButton;
    public LiveChatRoomStatusLayout statusLayout;
    public SmartRefreshLayout refreshLayout;
    /**
     * Last keyboard height seen, starting at 0, so a first callback reporting height 0 causes no
     * layout change.
     */
    public int keyboardHeight = 0;
    /**
     * Holds only the most recently opened mute dialog, which setChatEnabled refreshes after a
     * successful mute.
     */
    public LiveForbiddenPostMsgDialog forbiddenDialog;
    /**
     * Message handed back through onMessage during a history load and passed back to the presenter
     * on the next load; it is null before the first one.
     */
    public ILiveMessage pendingMessage;
    public LiveRoomInfo roomInfo;

    /**
     * 调整布局高度，使布局随键盘高度变化
     * @param soft 是否是软键盘
     * @param activityH 窗体高度
     * @param keyboardH 键盘高度
     * @param params 布局参数
     * @param view 根布局
     */
    private void adjustLayoutHeight(boolean soft, int activityH, int keyboardH, ViewGroup.MarginLayoutParams params, View view) {
        if (!soft) {
            sendEdit.clearFocus();
        }
        //调整布局高度
        params.height = activityH - keyboardH;
        // Example: a window height of 1920 with an 800 keyboard gives a root height of 1120, and
        // when the keyboard closes (height 0) the root returns to 1920.
        view.setLayoutParams(params);
    }

    /**
     * 键盘高度变化后，调整根布局高度，将window的布局分配留给软键盘
     * @param v 软键盘影响的页面
     * @param params 布局配置
     * @param soft 是否是软件盘弹起
     * @param activityH 当前页面框体高度
     * @param keyboardH 当前键盘或类键盘高度
     */
    private void onKeyboardChanged(final View v, final ViewGroup.MarginLayoutParams params, final boolean soft, final int activityH, final int keyboardH) {
        // Repeated reports of the same height are ignored, so the layout is only rebuilt when the
        // keyboard height actually changes.
        if (keyboardH != keyboardHeight) {
            keyboardHeight = keyboardH;
            // Posting with no delay moves the resize out of the listener call and onto a later
            // pass of the main message queue, where setLayoutParams triggers a fresh layout.
            v.postDelayed(() -> adjustLayoutHeight(soft, activityH, keyboardH, params, v), 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_workbench_chatroom;
    }

    public String getChatRoomType() {
        // Subclasses can override this; the value picks the presenter's room type and decides in
        // sendMessage whether sendChatMessage runs.
        return "b2c";
    }

    @Override
    public LiveChatRoomPresenter createPresenter() {
        return new LiveChatRoomPresenter(getChatRoomType());
    }

    @Override
    public void onUserInfoRequested(String userId) {
        String url = "https://app.live-shop.example/m/lsgc/bstore/tools/userdetail/" + userId;
        Router.getInstance().build(url).navigation(mContext);
    }

    @Override
    public void getOfflineMessage() {
        loadMessages(true);
    }

    /**
     * Hides any current progress first, so a spinner is never stacked; only loads with showLoading
     * set show one, while pull-to-refresh passes false.
     */
    public final void loadMessages(boolean showLoading) {
        hideLoadingProgress();
        if (showLoading) {
            showLoadingProgress();
        }
        mPresenter.sendMessageAfterLogin(pendingMessage, new MessageHistoryCallback() {
            @Override
            public void onMessage(ILiveMessage message) {
                pendingMessage = message;
            }

            @Override
            public void onSuccess(List<ILiveMessage> messages) {
                hideLoadingProgress();
                // The refresh indicator is finished on both success and error, so the pull gesture
                // never stays stuck.
                refreshLayout.finishRefresh();
                chatLayout.addMessages(messages, showLoading);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoadingProgress();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onMessageForbidden(String userId) {
        if (roomInfo == null) {
            showToast("直播间信息错误");
            return;
        }
        // Uses the room's activity id with the selected user id, which is why the call is refused
        // with a toast until setRoomInfo has run.
        mPresenter.sendGiftMessage(roomInfo.getActivity_id(), userId);
    }

    @Override
    public void bindData(@Nullable Bundle bundle) {
        super.bindData(bundle);
        // Passes the token read in initData to the presenter, and it may be null.
        mPresenter.replyMessage(token);
    }

    @Override
    public void notifyGoodsActive(List<Integer> goodIds) {
    }

    @Override
    public void setWatchNum(String num) {
        statusLayout.setWatchNum(num);
    }

    @Override
    public void setZanNum(String num) {
    }

    @Override
    public void setWatchUserNum(String num) {
        LiveIMViewHelper.onTipShown(this, num);
    }

    @Override
    public void setFollowNum(String num) {
    }

    @Override
    public void setOnlineNum(String num) {
        statusLayout.setOnlineNum(num);
    }

    @Override
    public void setChatEnabled(boolean execSendMessage, String userId) {
        // The dialog is only switched to the muted state on success, but the event below is
        // reported in both cases.
        if (execSendMessage) {
            if (forbiddenDialog != null) {
                // 刷新弹窗为已禁言的状态
                forbiddenDialog.showForbiddenState();
            }
        }
        StreamingEvent.StreamingEventBuilder builder = new StreamingEvent.StreamingEventBuilder()
                .setAnchor(true)
                .setToken(token)
                .setEventName("mediaStreamingSession_forbid_send_msg")
                .setExtra("userId:" + userId + ";success:" + execSendMessage)
                .setRole(roleType);
        // Falls back to status 11 when no room info has arrived yet; the extra field records the
        // user id and the success flag as one string.
        builder.setActivityStatus(roomInfo == null ? 11 : roomInfo.getActivity_status());
        ArrayUtils.report(builder.build());
    }

    @Override
    public void setRoleInfo(int role) {
        this.roleType = role;
    }

    @Override
    public void onConnectSuccess() {
        LiveIMViewHelper.forceReLogin(this);
    }

    @Override
    public void showConfirmDialog(String message, String actionLabel, ActionListener listener, boolean showCloseIcon) {
        LiveIMViewHelper.showErrorDialog(this, message, actionLabel, listener, showCloseIcon);
    }

    @Override
    public void receiveMessage(ILiveMessage message) {
        // offline 的消息不进行本地显示
        if (message.isOffline()) {
            // Offline messages are dropped here; they reach the list only through the batch added
            // by loadMessages.
            return;
        }
        chatLayout.addMessage(message);
    }

    @Override
    public void liveFinish(long liveId, String topic, LiveRoomInfo roomInfo) {
        showToast("直播已结束");
    }

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        token = bundle != null ? bundle.getString("token") : null;
    }

    @Override
    public void initView(@Nullable View rootView) {
        super.initView(rootView);
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        StatusBarUtils.applyStatusBar(getActivity(), titleBar, R.drawable.titlebar_gradient_bg, true);
        TitleBarHelper.setupTitleBarDefault(titleBar, getActivity(), "直播间聊天室", null, true);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_layout);
        // The lambda parameter shadows the field but refers to the same layout; a pull reloads
        // history without the loading spinner.
        refreshLayout.setOnRefreshListener(refreshLayout -> loadMessages(false));

        statusLayout = (LiveChatRoomStatusLayout) findViewById(R.id.live_chat_room_status);
        chatLayout = (LiveChatRoomLayout) findViewById(R.id.live_chat);
        // Each user tap builds a new dialog and replaces the stored reference, so only the latest
        // dialog gets the muted-state refresh.
        chatLayout.setLiveChatRoomLayoutCallback(new LiveChatRoomLayout.OnUserClickListener() {
            @Override
            public void onUserSelected(String userId, String nickName, String userPortrait) {
                forbiddenDialog = new LiveForbiddenPostMsgDialog.Builder()
                        .setUserId(userId)
                        .setUserName(nickName)
                        .setUserAvatar(userPortrait)
                        .build();
                forbiddenDialog.show(getChildFragmentManager(), "LiveForbiddenPostMsgDialog");
            }
        });

        sendLayout = (LinearLayout) findViewById(R.id.rl_send);
        sendEdit = (EditText) findViewById(R.id.edt_send);
        // Gives the input's compound drawables and the send button's text the same color.
        tintDrawables(sendEdit, R.color.live_chatroom_input_color_filter);

        sendButton = (TextView) findViewById(R.id.iv_send);
        sendButton.setTextColor(getResources().getColor(R.color.live_chatroom_input_color_filter));
        sendButton.setOnClickListener(v -> checkAndSend());
        sendEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                checkAndSend();
                return true;
            }
            return false;
        });
        View root = findViewById(R.id.ll_root);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
        // The same root view is cast both to read its margin params and to register the keyboard
        // listener; those params are then resized in adjustLayoutHeight.
        KeyboardLinearLayout keyboardLayout = (KeyboardLinearLayout) findViewById(R.id.ll_root);
        keyboardLayout.setKeyboardListener((soft, activityH, keyboardH) -> {
            onKeyboardChanged(root, params, soft, activityH, keyboardH);
        });



        chatLayout.findViewById(R.id.rv_message_list).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Hides the keyboard on the first touch of the message list, and returning false
                // lets the list still handle scrolling and clicks.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    KeyboardUtils.hideSoftInput(sendEdit);
                }
                return false;
            }
        });
    }

    public final void tintDrawables(TextView textView, @ColorRes int colorId) {
        Drawable[] drawables = textView.getCompoundDrawables();
        // getCompoundDrawables returns four slots (start/top/end/bottom in order), and empty slots
        // are null, hence the check.
        for (Drawable it : drawables) {
            if (it != null) {
                it.setColorFilter(new PorterDuffColorFilter(getResources().getColor(colorId), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    public final void checkAndSend() {
        // Sending needs room info, even though sendMessage itself does not read it.
        if (roomInfo == null) {
            showToast("直播间异常，发送失败！");
            return;
        }
        sendMessage();
    }

    /**
     * - 设备未联网时，提示“网络出错了,请检查网络设置!”。
     * - 否则发送输入框内容并清空输入框。
     */
    public void sendMessage() {
        // The empty check runs before the network check, so an empty input never shows the network
        // toast.
        if (TextUtils.isEmpty(sendEdit.getText().toString())) {
            //如果内容为空则直接退出不发送
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.show(mContext, "网络出错了,请检查网络设置!");
            return;
        }
        mPresenter.sendIMMessage(sendEdit.getText().toString(), roleType);
        // The input is cleared right after handing the text to the presenter, whether or not
        // delivery later succeeds.
        sendEdit.setText("");
        // b2c 与 S2b2c 类型的直播间不调用
        if (!"b2c".equals(getChatRoomType()) && !"S2b2c".equals(getChatRoomType())) {
            mPresenter.sendChatMessage(token);
        }
    }

    @Override
    public void setRoomInfo(LiveRoomInfo liveRoomInfo) {
        this.roomInfo = liveRoomInfo;
        // Each new room info triggers a full history load with the spinner.
        loadMessages(true);
    }

    @Override
    public void setRoomStatisticsInfo(LiveRoomStatisticsInfo statisticsInfo) {
        // The like and follower counts go to methods that are empty here, so only the visitor and
        // online counts reach the status bar unless a subclass overrides them.
        setWatchNum(statisticsInfo.getEnter_num());
        setZanNum(statisticsInfo.getLike_num());
        setFollowNum(statisticsInfo.getFollower_num());
        setOnlineNum(statisticsInfo.getOnline_num());

    }

    @Override
    public void setOnlineUserIds(List list) {
        LiveIMViewHelper.onHistoryList(this, list);
    }

    @Override
    public void showSimpleDialog(String msg, ActionListener retryAction, boolean showCloseIcon) {
        LiveIMViewHelper.showRetryDialog(this, msg, retryAction, showCloseIcon);
    }

    @Override
    public void showIMError(String error) {
        LiveIMViewHelper.onUserBanned(this, error);
    }
}
