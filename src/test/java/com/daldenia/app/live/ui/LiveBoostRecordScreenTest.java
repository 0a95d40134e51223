package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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
 * The B2C boost records page (route live_b2c_b_invitelist): it lists the boost lists the server returns,
 * each with its title and number of winners.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBoostRecordScreenTest {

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
    public void listsTheBoostListsTheServerReturns() throws Exception {
        JSONObject record = new JSONObject();
        record.put("act_title", "春季新品直播");
        record.put("winner_count", 3);
        record.put("start_time", 1700000000L);
        JSONArray list = new JSONArray();
        list.add(record);
        JSONObject data = new JSONObject();
        data.put("list", list);
        String path = HttpUrl.get(BusinessModeParser.parse("b2c").URL_BOOST_RECORD).encodedPath();
        server.put(path, data);

        // The screen of the route live_b2c_b_invitelist (the live part's route table holds it).
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = new Intent(app, LKLive_B2C_BoostListRecordActivity.class);
        LKLive_B2C_BoostListRecordActivity activity = Robolectric
                .buildActivity(LKLive_B2C_BoostListRecordActivity.class, started).setup().get();

        RecyclerView list2 = activity.findViewById(com.daldenia.component.live.R.id.rv_content);
        long end = System.currentTimeMillis() + 10000;
        while ((list2.getAdapter() == null || list2.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list2.getAdapter().getItemCount());
        list2.measure(0, 0);
        list2.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list2.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);
        TextView name = holder.itemView.findViewById(com.daldenia.component.live.R.id.tv_live_boost_name);
        TextView count = holder.itemView.findViewById(com.daldenia.component.live.R.id.tv_live_boost_award_count);
        assertEquals("春季新品直播", name.getText().toString());
        assertEquals("邀请人数：3", count.getText().toString());
    }
}
