package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.live.stream.rtc.PLRTCFragment;
import com.daldenia.app.live.ui.dialog.LKLiveRTCAgreeDialog;
import com.daldenia.component.live.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qiniu.droid.rtc.QNCustomMessage;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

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
 * a guest's request reaches the host as the agree dialog, the guest's name above its buttons.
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
        server.put(HttpUrl.get(BusinessModeParser.parse("RTC").URL_ROOM_INFO_RMTP).encodedPath(), rtcRoom());
        Intent started = open("https://invite.example?cmd=live_deputypush&token=r1&platform_num=12");
        LKLiveRTCSlaveActivity slave = Robolectric.buildActivity(LKLiveRTCSlaveActivity.class, started).setup().get();

        waitFor(() -> slave.fragment != null && slave.fragment.streamFragment instanceof PLRTCFragment
                && ((PLRTCFragment) slave.fragment.streamFragment).connected);
        PLRTCFragment rtc = (PLRTCFragment) slave.fragment.streamFragment;
        assertTrue(rtc.connected);
        assertEquals("rtc-room-1", rtc.roomToken);
        assertFalse(rtc.isAdmin());
        assertEquals(View.GONE, slave.fragment.bottomContainer.getVisibility());
        assertEquals("12", server.takeRequest(HttpUrl.get(BusinessModeParser.parse("RTC").URL_ROOM_INFO_RMTP).encodedPath(), 1000)
                .param("s_tenant_id"));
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
}
