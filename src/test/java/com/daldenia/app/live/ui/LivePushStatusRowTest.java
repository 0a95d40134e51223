package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.daldenia.component.live.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config3.ApiUrls;
import app.live.mode.BusinessModeParser;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;
import streaming.StreamState;

/**
 * The push screen's status row (route livepushv2): before the push it shows only 开播须知; the live
 * icon, the time and the audience counts show once the streamer reports streaming.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePushStatusRowTest {

    @Before
    public void setUp() throws Exception {
        StandInServer server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        server.put(HttpUrl.get(ApiUrls.HostUrls.cmsBase + "publish/999/liveroom_config.json").encodedPath(),
                new JSONObject().fluentPut("android", new JSONObject().fluentPut("reminderInfo", "开播前请检查网络和灯光")));
        server.put(HttpUrl.get(BusinessModeParser.parse("b2c").URL_ROOM_INFO_RMTP).encodedPath(),
                new JSONObject().fluentPut("room_token", "r1").fluentPut("activity_status", 5));
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theLiveRowsShowOnlyOnceTheStreamerIsStreaming() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        LKLive_B2C_RTMP_Activity activity = Robolectric.buildActivity(LKLive_B2C_RTMP_Activity.class,
                new Intent(app, LKLive_B2C_RTMP_Activity.class).putExtra("token", "r1")).setup().get();
        View notice = activity.findViewById(R.id.tv_status_preview);
        long end = System.currentTimeMillis() + 10000;
        while (notice.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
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
}
