package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
 * The order meeting's live room (route livetransactrallyplay): opened with a room token and no
 * status, it asks the server for the room and shows the scene of its state; a room not started yet
 * shows the preheat page with the room's title.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayScreenTest {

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
    public void aRoomNotStartedShowsThePreheatPageWithItsTitle() throws Exception {
        JSONObject room = new JSONObject();
        room.put("room_token", "r1");
        room.put("activity_status", 5);
        room.put("title", "春季订货会");
        room.put("start_time", System.currentTimeMillis() / 1000 + 3600);
        server.put(HttpUrl.get(BusinessModeParser.parse("B2b").URL_ROOM_INFO).encodedPath(), room);

        Application app = ApplicationProvider.getApplicationContext();
        Intent started = new Intent(app, LKLive_B2b_Play_Activity.class).putExtra("token", "r1");
        LKLive_B2b_Play_Activity activity = Robolectric.buildActivity(LKLive_B2b_Play_Activity.class, started)
                .setup().get();

        TextView title = null;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            title = activity.findViewById(R.id.tv_content_title);
            if (title != null && title.getText().length() > 0) {
                break;
            }
            Thread.sleep(50);
        }
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(shown instanceof LKLive_B2b_Preheat_Fragment);
        assertEquals("春季订货会", title.getText().toString());
        assertEquals("r1", server.takeRequest(HttpUrl.get(BusinessModeParser.parse("B2b").URL_ROOM_INFO).encodedPath(), 1000)
                .param("token"));
    }

    @Test
    public void aStateBelowElevenIsBeforeTheShowElevenLiveAboveReplay() {
        assertEquals(PlaySceneHelper.PlayScene.PLAY_PRE, PlaySceneHelper.toPlayScene(10));
        assertEquals(PlaySceneHelper.PlayScene.PLAY_STARTING, PlaySceneHelper.toPlayScene(11));
        assertEquals(PlaySceneHelper.PlayScene.PLAY_LOOKBACK, PlaySceneHelper.toPlayScene(12));
    }
}
