package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
 * The B2C room's coupons (route live_b2c_b_send_coupon): it lists the room's coupons from the
 * server, those sent before the show (room events 1 and 2) kept out of the list, and a coupon's
 * delete asks the server to remove it from the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSendCouponScreenTest {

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

    private static JSONObject coupon(String code, String name, int roomEvent) {
        JSONObject coupon = new JSONObject();
        coupon.put("coupon_code", code);
        coupon.put("coupon_name", name);
        coupon.put("issue_num", 100);
        coupon.put("issued_num", 30);
        coupon.put("room_event", roomEvent);
        return coupon;
    }

    @Test
    public void listsTheRoomsCouponsAndRemovesOne() throws Exception {
        JSONArray coupons = new JSONArray();
        coupons.add(coupon("c1", "满100减10", 0));
        coupons.add(coupon("c2", "关注有礼", 1));
        String list = HttpUrl.get(BusinessModeParser.parse("b2c").URL_LIVE_COUPON_LIST).encodedPath();
        String remove = HttpUrl.get(BusinessModeParser.parse("b2c").URL_LIVE_REMOVE_COUPON).encodedPath();
        server.put(list, coupons);
        server.put(remove, new JSONObject());

        Application app = ApplicationProvider.getApplicationContext();
        Intent started = new Intent(app, LKLive_B2c_SendCoupon_Activity.class)
                .putExtra("token", "r1").putExtra("activity_id", "88")
                .putExtra("activity_status", "5")
                .putExtra("start_time", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        LKLive_B2c_SendCoupon_Activity activity = Robolectric.buildActivity(LKLive_B2c_SendCoupon_Activity.class, started)
                .setup().get();

        RecyclerView rows = activity.recyclerView.getRecyclerView();
        long end = System.currentTimeMillis() + 10000;
        while (rows.getAdapter().getItemCount() < 5 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The hint, the one listed coupon, the add row, the switch row and the before-show row.
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("r1", server.takeRequest(list, 1000).param("token"));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(1);
        assertNotNull(row);
        assertEquals("满100减10", ((TextView) row.itemView.findViewById(R.id.tv_send_coupon_name)).getText().toString());
        assertEquals("70", ((TextView) row.itemView.findViewById(R.id.tv_send_coupon_remain_count)).getText().toString());

        row.itemView.findViewById(R.id.tv_send_coupon_delete).performClick();
        StandInServer.Recorded removal = null;
        end = System.currentTimeMillis() + 10000;
        while (removal == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            removal = server.takeRequest(remove, 50);
        }
        assertNotNull(removal);
        assertTrue(removal.body, removal.body.contains("\"coupon_code\":\"c1\""));
        assertTrue(removal.body, removal.body.contains("\"id\":88"));
    }
}
