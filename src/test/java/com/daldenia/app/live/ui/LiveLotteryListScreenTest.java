package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
 * The B2C room's lotteries (route live_b2c_b_lottery): it lists the room's lotteries from the
 * server, a drawn one with its number of winners and the kind of its prize.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveLotteryListScreenTest {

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
    public void listsTheRoomsLotteriesWithWinnersAndPrizeKind() throws Exception {
        JSONObject extend = new JSONObject();
        extend.put("reward_type", 2);
        JSONObject lottery = new JSONObject();
        lottery.put("title", "整点抽奖");
        lottery.put("status", 10);
        lottery.put("winner_count", 3);
        lottery.put("extend", extend);
        JSONArray list = new JSONArray();
        list.add(lottery);
        JSONObject data = new JSONObject();
        data.put("list", list);
        String path = HttpUrl.get(BusinessModeParser.parse("live").URL_LOTTERY_ACTIVITY_LIST).encodedPath();
        server.put(path, data);

        Application app = ApplicationProvider.getApplicationContext();
        Intent started = new Intent(app, LKLive_B2C_Lottery_Activity.class)
                .putExtra("activity_id", "88").putExtra("activity_status", "23");
        LKLive_B2C_Lottery_Activity activity = Robolectric.buildActivity(LKLive_B2C_Lottery_Activity.class, started)
                .setup().get();

        RecyclerView rows = activity.mBBSRecyclerView.getRecyclerView();
        long end = System.currentTimeMillis() + 10000;
        while ((rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("88", server.takeRequest(path, 1000).param("business_id"));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        assertEquals("整点抽奖", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("3人中奖", ((TextView) row.itemView.findViewById(R.id.tv_num_lottery)).getText().toString());
        TextView tag = row.itemView.findViewById(R.id.tv_tag);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals("优惠券", tag.getText().toString());
    }
}
