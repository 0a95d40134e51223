package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
 * The streamer's end page (route liveend) asks for the room's boost winners and, when there are
 * some, shows them in the boost layout beside the room's statistics, with the way to the boost details.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFinishBoostScreenTest {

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
