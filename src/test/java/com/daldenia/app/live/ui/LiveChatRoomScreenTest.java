package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.live.ui.dialog.LiveForbiddenPostMsgDialog;
import com.daldenia.app.live.ui.mvp.LiveIMPresenter;
import com.daldenia.component.live.R;
import com.quarinex.kidgroupchat.external.GroupSocketManager;
import com.quarinex.kidgroupchat.service.GoSocketService;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.live.mode.BusinessMode;
import app.live.mode.BusinessModeParser;
import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.SocketStandIn;
import standin.server.StandInServer;

/**
 * The workbench's chat room (route live_b2c_b_chatroom): it joins the IM group of the room the
 * server gives for its token, and a comment another member posts shows in the list; the commenter's
 * avatar opens the ban dialog, whose ban is posted for that user; a comment typed goes to the group. With the
 * group socket connected, a comment the room forwards over it shows once (its copy through the IM is not shown
 * again), and another member's entry and a plain text over it show as rows (the signed-in user's own entry does
 * not); a forwarded comment that comes through the IM shows with its time, and one of a member with no nickname shows
 * with no name. On a phone the title comes first and
 * the send button shows its word.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatRoomScreenTest {

    private StandInServer server;
    private ActivityController<LKLive_B2C_ChatRoom_Activity> opened;

    /** The presenters' class keeps the room chat's client for the next screen: none is left from before or after. */
    static void dropChatClient() {
        if (LiveIMPresenter.imClient != null) {
            LiveIMPresenter.imClient.destroy();
            LiveIMPresenter.imClient = null;
        }
    }

    @Before
    public void setUp() throws Exception {
        dropChatClient();
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        login.setName("主播");
        login.setToken("tk-7");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        dropChatClient();
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The IM group of the room, new for each test (the IM stand-in keeps the groups' history). */
    private final String group = "live-88-" + System.nanoTime();

    /** Opens the chat room of a room on air and hands it a comment of user u9; returns the list laid out. */
    private RecyclerView openWithComment(LKLiveWorkbenchBaseChatRoomFragment[] chatOut) throws Exception {
        JSONObject room = new JSONObject();
        room.put("activity_id", "88");
        room.put("activity_status", 11);
        room.put("im_app_id", 1400000001);
        room.put("im_group", group);
        server.put(HttpUrl.get(BusinessModeParser.parse("b2c").URL_ROOM_INFO).encodedPath(), room);
        server.put(HttpUrl.get(BusinessModeParser.parse("b2c").URL_USER_SIG).encodedPath(), "\"sig-7\"");
        Application app = ApplicationProvider.getApplicationContext();

        Intent started = new Intent(app, LKLive_B2C_ChatRoom_Activity.class).putExtra("token", "r1");
        opened = Robolectric.buildActivity(LKLive_B2C_ChatRoom_Activity.class, started).setup();
        LKLive_B2C_ChatRoom_Activity activity = opened.get();
        LKLiveWorkbenchBaseChatRoomFragment chat = (LKLiveWorkbenchBaseChatRoomFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        chatOut[0] = chat;
        waitFor(() -> "7".equals(V2TIMManager.getInstance().getLoginUser()) && chat.roomInfo != null);
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject text = new JSONObject();
        text.put("c", "这件还有货吗");
        V2TIMManager.getInstance().deliver(group, "u9", "小明", null,
                V2TIMManager.getMessageManager().createTextMessage(text.toJSONString()));
        RecyclerView list = chat.chatLayout.findViewById(R.id.rv_message_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    /** A comment of user u8 as the room forwards it (forward_msg), on the room's channel 1 or without one. */
    private static String forwardedComment(boolean roomChannel) {
        JSONObject event = new JSONObject();
        event.put("type", "forward_msg");
        event.put("data", "{\"c\":\"还有红色吗\"}");
        if (roomChannel) {
            event.put("channel", 1);
        }
        event.put("user_id", "u8");
        event.put("nick_name", "小红");
        return event.toJSONString();
    }

    /** An entry (event_enter) of a user as the room sends it on its channel 1. */
    private static String entry(String userId, String name) {
        JSONObject event = new JSONObject();
        event.put("type", "event_enter");
        event.put("data", "{\"nick_name\":\"" + name + "\",\"content\":\"来了\"}");
        event.put("channel", 1);
        event.put("user_id", userId);
        event.put("nick_name", name);
        return event.toJSONString();
    }

    /** Pushes a room message (type 4) of a msg_type to room 88 as the server sends it. */
    private static void pushToRoom(SocketStandIn socket, int msgType, String msg) {
        JSONObject frame = new JSONObject();
        frame.put("msg_type", msgType);
        frame.put("room_id", "88");
        frame.put("msg", msg);
        socket.push("live://88", 4, frame.toJSONString());
    }

    private static String shownText(RecyclerView list, int row) {
        return shownText(list, row, R.id.tv_message);
    }

    private static String shownText(RecyclerView list, int row, int view) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(view)).getText().toString();
    }

    @Test
    public void aCommentAnEntryAndATextOverTheRoomSocketShowOnceButNotTheOwnEntryNorTheImCopy() throws Exception {
        SocketStandIn socket = SocketStandIn.start().pointApp();
        ServiceController<GoSocketService> service = null;
        try {
            // The group socket, connected as the app connects it for the signed-in user.
            GroupSocketManager.getInstance().startForegroundSocketService();
            Intent started = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService();
            service = Robolectric.buildService(GoSocketService.class, started).create().startCommand(0, 1);
            waitFor(() -> GroupSocketManager.getInstance().isConnected());
            RecyclerView list = openWithComment(new LKLiveWorkbenchBaseChatRoomFragment[1]);
            waitFor(() -> socket.received().stream().anyMatch(f -> f.type == 12 && "live://88".equals(f.body)));

            pushToRoom(socket, 2, forwardedComment(true));
            waitFor(() -> list.getAdapter().getItemCount() > 1);
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("还有红色吗", shownText(list, 1));

            V2TIMManager.getInstance().deliver(group, "u8", "小红", null, V2TIMManager.getMessageManager()
                    .createCustomMessage(forwardedComment(true).getBytes(StandardCharsets.UTF_8)));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, list.getAdapter().getItemCount());

            // The signed-in user's own entry comes first: had it a row, it would take row 2.
            pushToRoom(socket, 2, entry("7", "主播"));
            pushToRoom(socket, 2, entry("u6", "小刚"));
            pushToRoom(socket, 1, "{\"c\":\"有优惠吗\"}");
            waitFor(() -> list.getAdapter().getItemCount() > 3);
            assertEquals(4, list.getAdapter().getItemCount());
            assertEquals("来了", shownText(list, 2));
            assertEquals("小刚", shownText(list, 2, R.id.tv_message_name));
            assertEquals("有优惠吗", shownText(list, 3));
        } finally {
            if (service != null) {
                service.destroy();
            }
            socket.stop();
            // The manager is app-wide and keeps its connected flag after the service is gone: no later test sees it.
            GroupSocketManager.getInstance().connected = false;
            ConfigStore.remove("build_socketHost");
            ConfigStore.remove("build_socketPort");
        }
    }

    @Test
    public void aCommentForwardedThroughTheImShowsWithItsTime() throws Exception {
        RecyclerView list = openWithComment(new LKLiveWorkbenchBaseChatRoomFragment[1]);
        V2TIMMessage forwarded = V2TIMManager.getMessageManager().createCustomMessage(forwardedComment(false).getBytes(StandardCharsets.UTF_8));
        V2TIMManager.getInstance().deliver(group, "u8", "小红", null, forwarded);
        waitFor(() -> list.getAdapter().getItemCount() > 1);

        assertEquals("还有红色吗", shownText(list, 1));
        TextView time = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_message_time);
        assertEquals(new SimpleDateFormat("HH:mm:ss").format(new Date(forwarded.getTimestamp() * 1000)), time.getText().toString());
    }

    @Test
    public void aCommentOfAMemberWithNoNicknameShowsWithNoName() throws Exception {
        RecyclerView list = openWithComment(new LKLiveWorkbenchBaseChatRoomFragment[1]);
        JSONObject text = new JSONObject();
        text.put("c", "有现货吗");
        V2TIMManager.getInstance().deliver(group, "u5", null, null, V2TIMManager.getMessageManager().createTextMessage(text.toJSONString()));
        waitFor(() -> list.getAdapter().getItemCount() > 1);

        assertEquals("有现货吗", shownText(list, 1));
        assertEquals("", shownText(list, 1, R.id.tv_message_name));
    }

    @Test
    public void aCommentReceivedShowsInTheList() throws Exception {
        RecyclerView list = openWithComment(new LKLiveWorkbenchBaseChatRoomFragment[1]);

        assertEquals(1, list.getAdapter().getItemCount());
        TextView shown = list.getChildAt(0).findViewById(R.id.tv_message);
        assertEquals("这件还有货吗", shown.getText().toString());
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("api/v1/app/sign")));
    }

    @Test
    public void theCommentersAvatarOpensTheBanWhichPostsIt() throws Exception {
        ConfigStore.putString("build_appCode", "appthb");
        try {
            LKLiveWorkbenchBaseChatRoomFragment[] chat = new LKLiveWorkbenchBaseChatRoomFragment[1];
            RecyclerView list = openWithComment(chat);
            list.getChildAt(0).findViewById(R.id.iv_avatar).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            LiveForbiddenPostMsgDialog ban = chat[0].forbiddenDialog;
            assertEquals("小明", ban.nameView.getText().toString());

            ban.forbiddenLayout.performClick();
            String path = HttpUrl.get(BusinessMode.URL_LIVE_FORBIDDEN_POST_MSG).encodedPath();
            waitFor(() -> "已禁言".contentEquals(ban.forbiddenView.getText()));
            StandInServer.Recorded posted = server.takeRequest(path, 1000);
            assertEquals("已禁言", ban.forbiddenView.getText().toString());
            JSONObject body = JSONObject.parseObject(posted.body);
            assertEquals("u9", body.getJSONArray("members_account").getString(0));
            assertEquals(88, body.getIntValue("activity_id"));
        } finally {
            ConfigStore.remove("build_appCode");
        }
    }

    @Test
    public void aCommentTypedIsSentToTheRoomsGroupAndShown() throws Exception {
        LKLiveWorkbenchBaseChatRoomFragment[] chat = new LKLiveWorkbenchBaseChatRoomFragment[1];
        RecyclerView list = openWithComment(chat);

        chat[0].sendEdit.setText("请问有大码吗");
        LivePhone.layOut(opened.get());
        assertTrue(LivePhone.top(chat[0].titleBar) < LivePhone.top(chat[0].sendEdit));
        assertTrue(LivePhone.shows(list));
        assertEquals("发送", LivePhone.word(chat[0].sendButton));
        chat[0].sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("", chat[0].sendEdit.getText().toString());
        List<V2TIMMessage> sent = new ArrayList<>();
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(group, 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                sent.addAll(messages);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, sent.size());
        assertEquals("请问有大码吗", JSONObject.parseObject(sent.get(0).getText()).getString("c"));
    }
}
