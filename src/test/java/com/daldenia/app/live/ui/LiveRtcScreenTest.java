package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.live.stream.rtc.PLRTCFragment;
import com.daldenia.app.live.ui.dialog.LKLiveRTCAgreeDialog;
import com.daldenia.app.live.ui.dialog.LKLiveRTCJoinRoomDialog;
import com.daldenia.app.live.ui.view.LiveRTMPBottomLayout;
import com.daldenia.component.live.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qiniu.droid.rtc.QNCustomMessage;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNRTCEngineEventListener;
import com.qiniu.droid.rtc.QNRoomState;
import com.qiniu.droid.rtc.QNTrackInfo;
import com.qiniu.droid.rtc.model.QNMergeTrackOption;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.config3.ApiUrls;
import app.live.mode.BusinessModeParser;
import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import image.BitmapSaver;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * Split-screen live: the workbench's invite page (route live_join_room_invite_code) shows the QR
 * code of the room and 保存 saves it, with its title, as a picture; the code's link (route
 * live_deputypush) opens the second screen, which pushes through the RTC room of the room's token;
 * a guest's request reaches the host as the agree dialog, the guest's name above its buttons; a
 * host and a guest hold a split-screen session by finger; the host's back ends a session, telling the
 * room that it no longer publishes.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRtcScreenTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        app = ApplicationProvider.getApplicationContext();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        login.setToken("tk-7");
        UserSession.getInstance().setLsLoginInfoModel(login);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    @After
    public void tearDown() {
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

    private JSONObject rtcRoom() {
        JSONObject room = new JSONObject();
        room.put("room_token", "r1");
        room.put("activity_status", 11);
        room.put("title", "春季新品直播");
        room.put("rtc_open", 2);
        room.put("rtc_token", "rtc-room-1");
        return room;
    }

    private Intent open(String url) {
        Router.getInstance().build(url).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(url, started);
        return started;
    }

    /** Opens the invite's link to the RTC room as its second screen and waits until it is connected. */
    private LKLiveRTCSlaveActivity openInvitedRoom() throws InterruptedException {
        server.put(HttpUrl.get(BusinessModeParser.parse("RTC").URL_ROOM_INFO_RMTP).encodedPath(), rtcRoom());
        Intent started = open("https://invite.example?cmd=live_deputypush&token=r1&platform_num=12");
        LKLiveRTCSlaveActivity slave = Robolectric.buildActivity(LKLiveRTCSlaveActivity.class, started).setup().get();
        waitFor(() -> slave.fragment != null && slave.fragment.streamFragment instanceof PLRTCFragment
                && ((PLRTCFragment) slave.fragment.streamFragment).connected);
        return slave;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theInvitePageShowsTheRoomsCodeAndSavesIt() throws Exception {
        Intent started = open(ApiUrls.HostUrls.APP_BASE + "?cmd=live_join_room_invite_code&token=r1&live_name=春季新品直播");
        LKLiveRTCJoinRoomInviteCodeActivity page = Robolectric.buildActivity(LKLiveRTCJoinRoomInviteCodeActivity.class, started)
                .setup().get();

        assertEquals("春季新品直播的分屏接入邀请码", page.tvTitle.getText().toString());
        assertTrue(page.ivInviteCode.getDrawable() instanceof BitmapDrawable);
        assertEquals("保存", LivePhone.word(LivePhone.layOut(page).tvSave));

        // 保存 saves the poster as a picture; a reader finds the room's code in it.
        page.tvSave.performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = BitmapSaver.getPictureDir(page).listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)));
        assertTrue(new QRCodeReader().decode(image).getText().contains("cmd=live_deputypush&token=r1&"));
    }

    @Test
    public void theInvitesLinkOpensTheSecondScreenInTheRtcRoom() throws Exception {
        LKLiveRTCSlaveActivity slave = openInvitedRoom();
        PLRTCFragment rtc = (PLRTCFragment) slave.fragment.streamFragment;
        assertTrue(rtc.connected);
        assertEquals("rtc-room-1", rtc.roomToken);
        assertFalse(rtc.isAdmin());
        assertEquals(View.GONE, slave.fragment.bottomContainer.getVisibility());
        assertEquals("12", server.takeRequest(HttpUrl.get(BusinessModeParser.parse("RTC").URL_ROOM_INFO_RMTP).encodedPath(), 1000)
                .param("s_tenant_id"));
    }

    @Test
    public void aRoomBackOnItsTenthTryRidesOutItsNextDropToo() throws Exception {
        LKLiveRTCSlaveActivity slave = openInvitedRoom();
        PLRTCFragment rtc = (PLRTCFragment) slave.fragment.streamFragment;

        // The room comes back after ten ticks of its reconnect loop, then drops again.
        rtc.onRoomStateChanged(QNRoomState.RECONNECTING);
        for (int tick = 0; tick < 10; tick++) {
            rtc.reconnectRunnable.run();
        }
        rtc.onRoomStateChanged(QNRoomState.RECONNECTED);
        rtc.onRoomStateChanged(QNRoomState.RECONNECTING);
        rtc.reconnectRunnable.run();
        assertEquals(QNRoomState.CONNECTED, rtc.rtcEngine.getRoomState());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aGuestsRequestAsksTheHostWhoAgrees() throws Exception {
        server.put(HttpUrl.get(BusinessModeParser.parse("b2c").URL_ROOM_INFO_RMTP).encodedPath(), rtcRoom());
        Intent started = new Intent(app, LKLive_B2C_RTMP_Activity.class).putExtra("token", "r1");
        LKLive_B2C_RTMP_Activity host = Robolectric.buildActivity(LKLive_B2C_RTMP_Activity.class, started).setup().get();
        waitFor(() -> host.fragment != null && host.fragment.streamFragment instanceof PLRTCFragment
                && ((PLRTCFragment) host.fragment.streamFragment).connected);
        PLRTCFragment rtc = (PLRTCFragment) host.fragment.streamFragment;
        assertTrue(rtc.isAdmin());

        rtc.onMessageReceived(new QNCustomMessage("guest-9", "{\"msg_type\":\"apply\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        LKLiveRTCAgreeDialog asked = rtc.rtcController.agreeDialog;
        assertNotNull(asked);
        assertTrue(rtc.getChildFragmentManager().getFragments().contains(asked));
        assertEquals("guest-9", asked.nickNameView.getText().toString());
        // The applicant's name comes above the buttons that answer it.
        LivePhone.layOut(asked.getDialog().getWindow().getDecorView());
        assertTrue(LivePhone.shows(asked.nickNameView));
        assertTrue(LivePhone.top(asked.nickNameView) < LivePhone.top(asked.agreeView));
        assertTrue(LivePhone.top(asked.nickNameView) < LivePhone.top(asked.disagreeView));

        asked.agreeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rtc.isMergeStreaming());
    }

    @Test
    public void aHostLeavingBackDuringASplitScreenSessionEndsItAsNotPublishing() throws Exception {
        server.put(HttpUrl.get(BusinessModeParser.parse("b2c").URL_ROOM_INFO_RMTP).encodedPath(),
                rtcRoom().fluentPut("rtc_token", "rtc-room-back"));
        LKLive_B2C_RTMP_Activity host = Robolectric.buildActivity(LKLive_B2C_RTMP_Activity.class,
                new Intent(app, LKLive_B2C_RTMP_Activity.class).putExtra("token", "r1")).setup().get();
        waitFor(() -> host.fragment != null && host.fragment.streamFragment instanceof PLRTCFragment
                && ((PLRTCFragment) host.fragment.streamFragment).connected);
        PLRTCFragment rtc = (PLRTCFragment) host.fragment.streamFragment;
        List<String> heard = new ArrayList<>();
        QNRTCEngine.createEngine(app, null, (QNRTCEngineEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{QNRTCEngineEventListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onMessageReceived")) heard.add(((QNCustomMessage) args[0]).getContent());
                    return null;
                })).joinRoom("rtc-room-back", "guest-9");
        rtc.onMessageReceived(new QNCustomMessage("guest-9", "{\"msg_type\":\"apply\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        rtc.rtcController.agreeDialog.agreeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rtc.isMergeStreaming());

        host.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rtc.isMergeStreaming());
        JSONObject close = JSONObject.parseObject(heard.get(heard.size() - 1));
        assertEquals("close", close.getString("msg_type"));
        assertEquals("0", close.getJSONObject("value").getString("state"));
    }

    /** A finger's tap on the middle of a view of a window (a screen's or a dialog's), laid out at the phone's size. */
    private static void press(View window, View target) throws InterruptedException {
        LivePhone.layOut(window);
        assertTrue(target.getWidth() > 0);
        LivePhone.tap(window, target);
        // A finger's next tap comes later than the buttons' 500 ms window of ignored taps.
        Thread.sleep(600);
    }

    /** The word a target of a window shows at the phone's size, within its width. */
    private static String word(View window, View target) {
        LivePhone.layOut(window);
        assertTrue(target.getWidth() > 0);
        return LivePhone.word(target);
    }

    private static View window(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    private static List<String> ids(List<QNTrackInfo> tracks) {
        return tracks.stream().map(QNTrackInfo::getTrackId).sorted().collect(Collectors.toList());
    }

    private static List<String> merged(PLRTCFragment host) {
        return host.rtcEngine.getMergeStreamLayouts().stream().map(QNMergeTrackOption::getTrackId).sorted()
                .collect(Collectors.toList());
    }

    /** The guest taps 分屏直播 and 确认 in its 申请连麦 dialog; the host is asked. */
    private LKLiveRTCJoinRoomDialog apply(LKLiveRTCSlaveActivity guest, PLRTCFragment host) throws Exception {
        LiveRTMPBottomLayout bar = guest.fragment.rtmpBottomLayout;
        waitFor(() -> bar.rtcStart.getVisibility() == View.VISIBLE);
        assertEquals("分屏直播", word(window(guest), bar.rtcStart));
        press(window(guest), bar.rtcStart);
        LKLiveRTCJoinRoomDialog join = ((PLRTCFragment) guest.fragment.streamFragment).rtcController.joinDialog;
        View dialog = join.getDialog().getWindow().getDecorView();
        assertEquals("申请连麦", join.titleView.getText().toString());
        assertEquals("取消", word(dialog, join.cancelJoinButton));
        LKLiveRTCAgreeDialog before = host.rtcController.agreeDialog;
        press(dialog, join.confirmJoinButton);
        assertEquals("取消申请", word(dialog, join.cancelRequestButton));
        waitFor(() -> host.rtcController.agreeDialog != before && host.rtcController.agreeDialog.isAdded());
        return join;
    }

    /** The host answers the guest's request by finger. */
    private static void answer(PLRTCFragment host, boolean agree) throws Exception {
        LKLiveRTCAgreeDialog asked = host.rtcController.agreeDialog;
        press(asked.getDialog().getWindow().getDecorView(), agree ? asked.agreeView : asked.disagreeView);
    }

    /** 停止分屏, then 确定 in 确定停止分屏模式吗？. */
    private static void stopSplit(Activity screen, LiveRTMPBottomLayout bar) throws Exception {
        assertEquals("停止分屏", word(window(screen), bar.rtcEnd));
        press(window(screen), bar.rtcEnd);
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定停止分屏模式吗？", ((TextView) sure.findViewById(android.R.id.message)).getText().toString());
        press(sure.getWindow().getDecorView(), sure.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aHostAndAGuestHoldASplitScreenSessionByFinger() throws Exception {
        JSONObject room = rtcRoom().fluentPut("rtc_token", "rtc-room-session").fluentPut("push_url", "rtmp://push.example/live/r1");
        server.put(HttpUrl.get(BusinessModeParser.parse("b2c").URL_ROOM_INFO_RMTP).encodedPath(), room);
        server.put(HttpUrl.get(BusinessModeParser.parse("RTC").URL_ROOM_INFO_RMTP).encodedPath(), room);
        LKLive_B2C_RTMP_Activity host = Robolectric.buildActivity(LKLive_B2C_RTMP_Activity.class,
                open(ApiUrls.HostUrls.APP_BASE + "?cmd=livepushv2&token=r1")).setup().get();
        waitFor(() -> host.fragment != null && host.fragment.liveTitle != null && host.fragment.streamFragment instanceof PLRTCFragment
                && ((PLRTCFragment) host.fragment.streamFragment).connected);
        PLRTCFragment hostRtc = (PLRTCFragment) host.fragment.streamFragment;
        LiveRTMPBottomLayout hostBar = host.fragment.rtmpBottomLayout;
        press(window(host), hostBar.startContent);
        long end = System.currentTimeMillis() + 15000;
        while (!hostRtc.isStreaming() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertTrue(hostRtc.isStreaming());

        LKLiveRTCSlaveActivity guest = Robolectric.buildActivity(LKLiveRTCSlaveActivity.class,
                open("https://invite.example?cmd=live_deputypush&token=r1&platform_num=12")).setup().get();
        waitFor(() -> guest.fragment != null && guest.fragment.streamFragment instanceof PLRTCFragment);
        PLRTCFragment guestRtc = (PLRTCFragment) guest.fragment.streamFragment;
        LiveRTMPBottomLayout guestBar = guest.fragment.rtmpBottomLayout;

        // 不同意: the guest is told 主播未接通～ and may try again; 同意: the guest is merged, both see 停止分屏.
        LKLiveRTCJoinRoomDialog join = apply(guest, hostRtc);
        answer(hostRtc, false);
        waitFor(() -> join.status == LKLiveRTCJoinRoomDialog.JoinStatus.FAIL);
        View dialog = join.getDialog().getWindow().getDecorView();
        assertEquals("主播未接通～", join.statusText.getText().toString());
        assertEquals("取消", word(dialog, join.failCancelButton));
        LKLiveRTCAgreeDialog refused = hostRtc.rtcController.agreeDialog;
        press(dialog, join.failRetryButton);
        waitFor(() -> hostRtc.rtcController.agreeDialog != refused && hostRtc.rtcController.agreeDialog.isAdded());
        answer(hostRtc, true);
        waitFor(() -> guestBar.rtcEnd.getVisibility() == View.VISIBLE && hostBar.rtcEnd.getVisibility() == View.VISIBLE);
        assertEquals("停止分屏", word(window(host), hostBar.rtcEnd));
        List<String> both = new ArrayList<>(ids(hostRtc.localTracks));
        both.addAll(ids(guestRtc.localTracks));
        assertEquals(both.stream().sorted().collect(Collectors.toList()), merged(hostRtc));

        // The guest's 停止分屏: the merge goes back to the host alone, the guest sees 分屏直播 again.
        stopSplit(guest, guestBar);
        waitFor(() -> !hostRtc.isMergeStreaming() && guestBar.rtcStart.getVisibility() == View.VISIBLE);
        assertEquals(ids(hostRtc.localTracks), merged(hostRtc));
        assertEquals(View.GONE, hostBar.rtcEnd.getVisibility());

        // Merged again, the host's 停止分屏 ends it the same way.
        apply(guest, hostRtc);
        answer(hostRtc, true);
        waitFor(() -> guestBar.rtcEnd.getVisibility() == View.VISIBLE && hostBar.rtcEnd.getVisibility() == View.VISIBLE);
        assertEquals("停止分屏", word(window(guest), guestBar.rtcEnd));
        stopSplit(host, hostBar);
        waitFor(() -> !guestRtc.isMergeStreaming() && guestBar.rtcStart.getVisibility() == View.VISIBLE);
        assertEquals(ids(hostRtc.localTracks), merged(hostRtc));
        assertEquals("分屏直播", word(window(guest), guestBar.rtcStart));

        // The host's 结束直播, confirmed, ends the stream and leaves the room with no other dialog.
        assertEquals("结束直播", word(window(host), hostBar.endLive));
        press(window(host), hostBar.endLive);
        List<Fragment> shown = new ArrayList<>(host.getSupportFragmentManager().getFragments());
        shown.addAll(host.fragment.getChildFragmentManager().getFragments());
        BaseConfirmDialog sure = (BaseConfirmDialog) shown.stream().filter(f -> f instanceof BaseConfirmDialog).findFirst().get();
        press(sure.getDialog().getWindow().getDecorView(), sure.getView().findViewById(R.id.tv_confirm));
        assertFalse(hostRtc.isStreaming());
        assertEquals(QNRoomState.IDLE, hostRtc.rtcEngine.getRoomState());
        assertFalse(hostRtc.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LKLiveRTCJoinRoomDialog));
    }
}
