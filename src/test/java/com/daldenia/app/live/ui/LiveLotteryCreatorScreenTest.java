package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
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
 * Creating a lottery in the B2C room (route live_b2c_b_create_lottery): it tells how many are in the
 * room, and sending a custom prize for two winners posts the lottery for the room, drawn among those
 * who send a comment, and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveLotteryCreatorScreenTest {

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
    public void postsACustomPrizeLotteryForTheRoom() throws Exception {
        String path = HttpUrl.get(BusinessModeParser.parse("live").URL_SAVE_LOTTERY).encodedPath();
        server.put(path, new JSONObject());
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = new Intent(app, LKLive_B2C_Lottery_creator_Activity.class)
                .putExtra("activity_id", "88").putExtra("onLine_num", "120");
        LKLive_B2C_Lottery_creator_Activity activity = Robolectric
                .buildActivity(LKLive_B2C_Lottery_creator_Activity.class, started).setup().get();

        assertTrue(((TextView) activity.findViewById(R.id.tv_label_content)).getText().toString().startsWith("当前直播间120人"));
        ((EditText) activity.findViewById(R.id.et_award_name)).setText("保温杯");
        ((EditText) activity.findViewById(R.id.et_num_count)).setText("2");
        activity.findViewById(R.id.tv_lottery_send).performClick();

        StandInServer.Recorded posted = null;
        long end = System.currentTimeMillis() + 10000;
        while ((posted == null || !activity.isFinishing()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (posted == null) {
                posted = server.takeRequest(path, 50);
            }
        }
        assertNotNull(posted);
        JSONObject body = JSONObject.parseObject(posted.body);
        assertEquals(88, body.getIntValue("id"));
        assertEquals(2, body.getIntValue("winner_num"));
        assertEquals("保温杯", body.getString("title"));
        assertEquals(2, body.getJSONObject("extend").getIntValue("draw_type"));
        assertEquals("保温杯", body.getJSONArray("reward_list").getJSONObject(0).getString("reward_name"));
        assertTrue(activity.isFinishing());
    }
}
