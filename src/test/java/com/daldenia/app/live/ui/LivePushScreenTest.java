package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.daldenia.component.live.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.mode.BusinessModeParser;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The B2C streamer's push screen (route livepushv2): with the camera, microphone and media granted
 * it opens the push room of the token and shows the room's title from the server.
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
}
