package com.daldenia.app.live.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.live.stream.rtmp.pili.PLRTMPFragment;
import com.daldenia.app.live.ui.dialog.LiveCommonDialog;
import com.daldenia.app.live.ui.dialog.LiveRoomGoodsDialog;
import com.daldenia.app.live.ui.view.LiveCameraActionLayout;
import com.daldenia.app.live.ui.view.LiveRTMPBottomLayout;
import com.daldenia.component.live.R;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.config3.ApiUrls;
import app.live.mode.BusinessModeParser;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;
import streaming.StreamState;

/**
 * The B2C streamer's push screen (route livepushv2): with the camera, microphone and media granted
 * it opens the push room of the token and shows the room's title from the server; going live runs the
 * countdown, tells the server and pushes until the streamer reports streaming; the notice before going
 * live shows the config's reminder; the goods button lists the room's goods of the kinds on sale, in a sheet
 * whose close mark and first row show on a phone; with goods in the room the bar keeps each of its
 * controls within a finger's reach, the count beside 商品; the beauty button opens a white panel of
 * three sliders named 美颜, 红润 and 美白, at the camera's values. The status row shows only 开播须知 before the push; the live
 * icon and the time show once the streamer reports streaming. Once the stream has loaded, streaming turns the bar's
 * 开始直播 into 结束直播.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePushScreenTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void opensThePushRoomWithItsTitle() throws Exception {
        JSONObject room = new JSONObject();
        room.put("room_token", "r1");
        room.put("activity_status", 5);
        room.put("title", "春季新品直播");
        String path = HttpUrl.get(BusinessModeParser.parse("b2c").URL_ROOM_INFO_RMTP).encodedPath();
        server.put(path, room);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);

        Intent started = new Intent(app, LKLive_B2C_RTMP_Activity.class).putExtra("token", "r1");
        LKLive_B2C_RTMP_Activity activity = Robolectric.buildActivity(LKLive_B2C_RTMP_Activity.class, started)
                .setup().get();

        TextView title = null;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            title = activity.findViewById(R.id.tv_title_text);
            if (title != null && title.getText().length() > 0) {
                break;
            }
            Thread.sleep(50);
        }
        assertNotNull(activity.fragment);
        assertEquals("春季新品直播", title.getText().toString());
        assertEquals("r1", server.takeRequest(path, 1000).param("token"));
    }

    /** Opens the push screen of room r1 as put into the server, with its permissions granted. */
    private LKLive_B2C_RTMP_Activity openPush(JSONObject room) {
        room.put("room_token", "r1");
        room.put("title", "春季新品直播");
        server.put(HttpUrl.get(BusinessModeParser.parse("b2c").URL_ROOM_INFO_RMTP).encodedPath(), room);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Intent started = new Intent(app, LKLive_B2C_RTMP_Activity.class).putExtra("token", "r1");
        return Robolectric.buildActivity(LKLive_B2C_RTMP_Activity.class, started).setup().get();
    }

    @Test
    public void startingThePushGoesLiveWhenTheStreamerReportsStreaming() throws Exception {
        JSONObject room = new JSONObject();
        room.put("activity_status", 11);
        room.put("push_url", "rtmp://push.example/live/r1");
        LKLive_B2C_RTMP_Activity activity = openPush(room);
        long end = System.currentTimeMillis() + 10000;
        while ((activity.fragment.streamer == null || activity.fragment.liveTitle == null)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.fragment.streamFragment instanceof PLRTMPFragment);

        activity.fragment.rtmpBottomLayout.findViewById(R.id.live_start_content).performClick();
        end = System.currentTimeMillis() + 15000;
        while (!activity.fragment.streamer.isStreaming() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertTrue(activity.fragment.streamer.isStreaming());
        assertEquals("开始直播", ShadowToast.getTextOfLatestToast());
        String start = HttpUrl.get(BusinessModeParser.parse("b2c").URL_STREAMING_START).encodedPath();
        assertEquals("r1", server.takeRequest(start, 1000).param("token"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFingerOnStartBeginsTheCountdown() throws Exception {
        JSONObject room = new JSONObject();
        room.put("activity_status", 11);
        room.put("push_url", "rtmp://push.example/live/r1");
        LKLive_B2C_RTMP_Activity activity = openPush(room);
        long end = System.currentTimeMillis() + 10000;
        while ((activity.fragment.streamer == null || activity.fragment.liveTitle == null)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        LKLiveRTMPFragment page = LivePhone.layOut(activity).fragment;
        View start = page.rtmpBottomLayout.startContent;
        assertEquals("开始直播", LivePhone.word(((ViewGroup) start).getChildAt(0)));
        LivePhone.tap(activity, start);
        assertTrue(LivePhone.shows(page.countdownText));
        assertEquals("5", page.countdownText.getText().toString());

        // On a phone the back sits at the top with its picture, the camera actions at the side with
        // theirs, and 开始直播 at the bottom.
        ImageView beauty = page.cameraActionLayout.findViewById(R.id.iv_beauty);
        assertTrue(LivePhone.shows(page.backButton) && page.backButton.getDrawable() != null);
        assertTrue(LivePhone.shows(beauty) && beauty.getDrawable() != null);
        assertTrue(LivePhone.top(page.backButton) < LivePhone.top(beauty)
                && LivePhone.top(beauty) < LivePhone.top(start));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFingerOnBeautyOpensAWhitePanelOfThreeNamedSlidersAtTheCamerasValues() throws Exception {
        LKLive_B2C_RTMP_Activity activity = openPush(new JSONObject().fluentPut("activity_status", 5));
        LiveBoostListScreensTest.waitUntil(() -> activity.fragment.liveTitle != null
                && activity.fragment.streamFragment instanceof PLRTMPFragment
                && ((PLRTMPFragment) activity.fragment.streamFragment).cameraSetting != null);
        CameraStreamingSetting.FaceBeautySetting beauty =
                ((PLRTMPFragment) activity.fragment.streamFragment).cameraSetting.getFaceBeautySetting();
        float[] before = {beauty.beautyLevel, beauty.whiten, beauty.redden};
        LiveCameraActionLayout camera = LivePhone.layOut(activity).fragment.cameraActionLayout;
        LivePhone.tap(activity, camera.findViewById(R.id.iv_beauty));
        assertTrue(camera.beautyPopup.isShowing());

        // The panel lies over the camera's picture: white, each slider under its word.
        ViewGroup panel = (ViewGroup) camera.beautyView;
        assertTrue(panel.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) panel.getBackground()).getColor() == Color.WHITE);
        assertEquals("美颜", LivePhone.word(panel.getChildAt(0)));
        assertEquals("红润", LivePhone.word(panel.getChildAt(2)));
        assertEquals("美白", LivePhone.word(panel.getChildAt(4)));
        // 美颜, 红润 and 美白 read the camera's beauty, whiten and redden, and opening sets nothing new.
        assertEquals(30, camera.levelSeekBar.getProgress());
        assertEquals(24, camera.reddenSeekBar.getProgress());
        assertEquals(30, camera.whitenSeekBar.getProgress());
        assertArrayEquals(before, new float[]{beauty.beautyLevel, beauty.whiten, beauty.redden}, 0.001f);
        LivePhone.tap(panel.getRootView(), camera.whitenSeekBar);
        assertEquals(50, camera.whitenSeekBar.getProgress());
    }

    @Test
    public void theNoticeBeforeGoingLiveShowsTheReminderOfTheConfig() throws Exception {
        JSONObject android = new JSONObject();
        android.put("reminderInfo", "开播前请检查网络和灯光");
        server.put(HttpUrl.get(ApiUrls.HostUrls.cmsBase + "publish/999/liveroom_config.json").encodedPath(),
                new JSONObject().fluentPut("android", android));
        LKLive_B2C_RTMP_Activity activity = openPush(new JSONObject().fluentPut("activity_status", 5));
        View notice = activity.findViewById(R.id.tv_status_preview);
        long end = System.currentTimeMillis() + 10000;
        while ((notice == null || notice.getVisibility() != View.VISIBLE) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            notice = activity.findViewById(R.id.tv_status_preview);
        }

        LivePhone.layOut(activity);
        assertEquals("开播须知", LivePhone.word(notice));
        notice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveCommonDialog shown = (LiveCommonDialog) activity.fragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveCommonDialog).findFirst().orElse(null);
        assertNotNull(shown);
        assertEquals("开播须知", shown.titleView.getText().toString());
        assertEquals("开播前请检查网络和灯光", shown.contentView.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theStatusRowShowsTheLiveRowsOnlyOnceTheStreamerIsStreaming() throws Exception {
        server.put(HttpUrl.get(ApiUrls.HostUrls.cmsBase + "publish/999/liveroom_config.json").encodedPath(),
                new JSONObject().fluentPut("android", new JSONObject().fluentPut("reminderInfo", "开播前请检查网络和灯光")));
        LKLive_B2C_RTMP_Activity activity = openPush(new JSONObject().fluentPut("activity_status", 5));
        View notice = activity.findViewById(R.id.tv_status_preview);
        LiveBoostListScreensTest.waitUntil(() -> notice.getVisibility() == View.VISIBLE);
        LivePhone.layOut(activity);
        assertEquals("开播须知", LivePhone.word(notice));
        assertFalse(LivePhone.shows(activity.findViewById(R.id.iv_status)));
        assertFalse(LivePhone.shows(activity.findViewById(R.id.tv_live_time)));

        activity.fragment.onStreamStateChanged(StreamState.STREAMING, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        LivePhone.layOut(activity);
        assertTrue(LivePhone.shows(activity.findViewById(R.id.iv_status)));
        assertTrue(LivePhone.shows(activity.findViewById(R.id.tv_live_time)));
        assertFalse(notice.isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void afterTheStreamHasLoadedStreamingTurnsTheBarsStartIntoEnd() throws Exception {
        LKLive_B2C_RTMP_Activity activity = openPush(new JSONObject().fluentPut("activity_status", 5));
        LiveBoostListScreensTest.waitUntil(() -> activity.fragment.liveTitle != null);
        LiveRTMPBottomLayout bar = activity.fragment.rtmpBottomLayout;

        activity.fragment.onStreamLoadingStart();
        activity.fragment.onStreamLoadingEnd();
        activity.fragment.onStreamStateChanged(StreamState.STREAMING, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        LivePhone.layOut(activity);
        assertTrue(LivePhone.shows(bar.endLive));
        assertEquals("结束直播", LivePhone.word(bar.endLive));
        assertFalse(LivePhone.shows(bar.startContent));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theGoodsButtonListsTheRoomsGoodsOfTheKindsOnSale() throws Exception {
        JSONArray list = new JSONArray();
        list.add(new JSONObject().fluentPut("goods_id", 1).fluentPut("obj_type", 1));
        list.add(new JSONObject().fluentPut("goods_id", 2).fluentPut("obj_type", 2));
        list.add(new JSONObject().fluentPut("goods_id", 3).fluentPut("obj_type", 9));
        server.put(HttpUrl.get(BusinessModeParser.parse("b2c").URL_ROOM_GOODS).encodedPath(),
                new JSONObject().fluentPut("version", "1").fluentPut("list", list));
        LKLive_B2C_RTMP_Activity activity = openPush(new JSONObject().fluentPut("activity_status", 5));
        long end = System.currentTimeMillis() + 10000;
        while ((activity.fragment.getPresenter().getCacheGoods() == null
                || activity.fragment.getPresenter().getCacheGoods().isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        activity.fragment.rtmpBottomLayout.findViewById(R.id.rl_products).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveRoomGoodsDialog shown = activity.fragment.goodsDialog;
        assertNotNull(shown);
        assertEquals("2", shown.productNumView.getText().toString());
        assertEquals(2, shown.adapter.getItemCount());
        // On a phone the sheet starts with its count and close mark, and the first goods row shows.
        LivePhone.layOut(shown.getDialog().getWindow().getDecorView());
        ImageView close = shown.getDialog().findViewById(R.id.iv_close);
        assertTrue(LivePhone.shows(close) && close.getDrawable() != null);
        assertTrue(LivePhone.shows(shown.recyclerView.getChildAt(0)));
    }

    /** The view's left and right on the phone's screen, in px. */
    private static int[] span(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[]{at[0], at[0] + view.getWidth()};
    }

    /** Both controls show, side by side, each with its width, within the phone's width. */
    private static void inReach(View control, View next) {
        assertTrue(LivePhone.shows(control) && LivePhone.shows(next) && control.getWidth() > 0 && next.getWidth() > 0);
        assertTrue(span(control)[0] >= 0 && span(control)[1] <= span(next)[0] && span(next)[1] <= 720);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void withGoodsInTheRoomEachControlOfTheBarIsWithinReach() throws Exception {
        JSONArray list = new JSONArray();
        list.add(new JSONObject().fluentPut("goods_id", 1).fluentPut("obj_type", 1));
        list.add(new JSONObject().fluentPut("goods_id", 2).fluentPut("obj_type", 2));
        server.put(HttpUrl.get(BusinessModeParser.parse("b2c").URL_ROOM_GOODS).encodedPath(),
                new JSONObject().fluentPut("version", "1").fluentPut("list", list));
        JSONObject room = new JSONObject();
        room.put("activity_status", 11);
        room.put("push_url", "rtmp://push.example/live/r1");
        LKLive_B2C_RTMP_Activity activity = openPush(room);
        LiveRTMPBottomLayout bar = activity.fragment.rtmpBottomLayout;
        long end = System.currentTimeMillis() + 10000;
        while ((activity.fragment.liveTitle == null || bar.productNum.getVisibility() != View.VISIBLE)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        LivePhone.layOut(activity);
        View goods = ((ViewGroup) bar.productsLayout).getChildAt(0);
        assertEquals("商品", LivePhone.word(goods));
        assertEquals("2", LivePhone.word(bar.productNum));
        inReach(goods, bar.productNum);
        inReach(bar.productsLayout, bar.startContent);
        assertEquals("开始直播", LivePhone.word(((ViewGroup) bar.startContent).getChildAt(0)));
        LivePhone.tap(activity, bar.startContent);
        assertEquals("5", activity.fragment.countdownText.getText().toString());

        end = System.currentTimeMillis() + 15000;
        while (!activity.fragment.streamer.isStreaming() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        LivePhone.layOut(activity);
        assertEquals("结束直播", LivePhone.word(bar.endLive));
        inReach(bar.productsLayout, bar.endLive);
    }
}
