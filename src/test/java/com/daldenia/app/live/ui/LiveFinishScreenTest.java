package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONArray;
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
 * The end pages: the streamer's (route liveend) shows the room's statistics from the server, and the room's boost
 * winners, when there are some, with the way to the boost details; the order meeting's viewer page (route
 * livetransactrallyend) shows the room's name, or its default.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFinishScreenTest {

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
    public void theStreamersEndPageShowsTheRoomsStatistics() throws Exception {
        JSONObject stats = new JSONObject();
        stats.put("enter_user_num", "321");
        stats.put("comment_num", "45");
        String path = HttpUrl.get(BusinessModeParser.parse("b2c").URL_ROOM_STATISTICS_INFO).encodedPath();
        server.put(path, stats);
        Application app = ApplicationProvider.getApplicationContext();

        long startedAt = System.currentTimeMillis() / 1000 - 5025;
        Intent started = new Intent(app, LKLive_B2C_Finish_Activity.class).putExtra("token", "r1")
                .putExtra("time", startedAt);
        LKLive_B2C_Finish_Activity activity = Robolectric.buildActivity(LKLive_B2C_Finish_Activity.class, started)
                .setup().get();

        // The page lays out its content once the boost winners' answer (here none) is in.
        TextView watched = null;
        long end = System.currentTimeMillis() + 10000;
        while ((watched == null || !"321".contentEquals(watched.getText())) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            watched = activity.findViewById(R.id.tv_watch_num);
        }
        assertEquals("321", watched.getText().toString());
        assertEquals("45", ((TextView) activity.findViewById(R.id.tv_comment_num)).getText().toString());
        // 01:23:45 on, the seconds the page took to open added.
        String[] shown = ((TextView) activity.findViewById(R.id.tv_live_time)).getText().toString().split(":");
        long seconds = Long.parseLong(shown[0]) * 3600 + Long.parseLong(shown[1]) * 60 + Long.parseLong(shown[2]);
        assertTrue(seconds >= 5025 && seconds <= System.currentTimeMillis() / 1000 - startedAt);
        assertEquals("r1", server.takeRequest(path, 1000).param("token"));
    }

    @Test
    public void theViewersEndPageShowsTheRoomsNameOrTheDefault() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent named = new Intent(app, LKLive_B2b_Finish_Activity.class).putExtra("live_name", "春季订货会");
        LKLive_B2b_Finish_Activity activity = Robolectric.buildActivity(LKLive_B2b_Finish_Activity.class, named).setup().get();
        assertEquals("春季订货会", activity.liveNameView.getText().toString());

        LKLive_B2b_Finish_Activity unnamed = Robolectric.buildActivity(LKLive_B2b_Finish_Activity.class,
                new Intent(app, LKLive_B2b_Finish_Activity.class)).setup().get();
        assertEquals("订货会直播", unnamed.liveNameView.getText().toString());
    }

    @Test
    public void theEndPageShowsTheRoomsBoostWinners() throws Exception {
        JSONObject winner = new JSONObject();
        winner.put("invite_user_num", 12);
        winner.put("user_info", new JSONObject().fluentPut("nick_name", "小林"));
        winner.put("reward", new JSONObject().fluentPut("level", 1).fluentPut("reward_name", "保温杯"));
        String boostPath = HttpUrl.get(BusinessModeParser.parse("b2c").URL_BOOST_AWARD_RESULT).encodedPath();
        server.put(boostPath, new JSONObject().fluentPut("list", new JSONArray().fluentAdd(winner)));
        String statsPath = HttpUrl.get(BusinessModeParser.parse("b2c").URL_ROOM_STATISTICS_INFO).encodedPath();
        server.put(statsPath, new JSONObject().fluentPut("enter_user_num", "321"));
        Application app = ApplicationProvider.getApplicationContext();

        Intent started = new Intent(app, LKLive_B2C_Finish_Activity.class).putExtra("token", "r1");
        LKLive_B2C_Finish_Activity activity = Robolectric.buildActivity(LKLive_B2C_Finish_Activity.class, started)
                .setup().get();

        assertEquals("r1", LiveBoostListScreensTest.awaitRequest(server, boostPath).param("uuid"));
        LiveBoostListScreensTest.waitUntil(() -> activity.boostRecyclerView != null
                && activity.watchNumView != null && "321".contentEquals(activity.watchNumView.getText()));
        RecyclerView.ViewHolder first = LiveBoostListScreensTest.row(activity.boostRecyclerView, 0);
        assertEquals("小林", ((TextView) first.itemView.findViewById(R.id.live_finish_boost_data_column_2)).getText().toString());
        assertEquals("12", ((TextView) first.itemView.findViewById(R.id.live_finish_boost_data_column_3)).getText().toString());
        assertEquals("保温杯", ((TextView) first.itemView.findViewById(R.id.live_finish_boost_data_column_4)).getText().toString());

        activity.findViewById(R.id.live_finish_boost_goto_detail).performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(LKLive_B2C_BoostListDetails_Activity.class.getName(), details.getComponent().getClassName());
        assertEquals("r1", details.getStringExtra("token"));
    }
}
