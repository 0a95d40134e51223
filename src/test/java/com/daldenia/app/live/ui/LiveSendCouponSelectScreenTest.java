package com.daldenia.app.live.ui;

import static com.daldenia.app.live.ui.LiveBoostListScreensTest.awaitRequest;
import static com.daldenia.app.live.ui.LiveBoostListScreensTest.row;
import static com.daldenia.app.live.ui.LiveBoostListScreensTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.live.ui.api.LiveActivityApi;
import com.daldenia.app.live.ui.dialog.LiveSendCouponSelectCouponDialog;
import com.daldenia.component.live.R;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.router.Router;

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
 * Sending a coupon to an S2B2C room (route live_S2b2c_b_send_coupon, as the S2B2C workbench's "发券" opens it):
 * the add row picks a coupon from the coupon list, the coupon's sheet shows its name, and "发送到直播间" adds it
 * to the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSendCouponSelectScreenTest {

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
    public void aPickedCouponIsSentToTheRoomFromItsSheet() throws Exception {
        server.put(HttpUrl.get(BusinessModeParser.parse("S2b2c").URL_LIVE_COUPON_LIST).encodedPath(), new JSONArray());
        String add = HttpUrl.get(BusinessModeParser.parse("S2b2c").URL_LIVE_ADD_COUPON).encodedPath();
        server.put(add, new JSONObject());
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("live_S2b2c_b_send_coupon?token=r1&activity_id=88&activity_status=5&start_time="
                + (System.currentTimeMillis() / 1000 + 3600)).navigation(workbench);
        Intent opened = shadowOf(workbench).getNextStartedActivity();
        LKLive_B2b2c_SendCoupon_Activity coupons = Robolectric.buildActivity(LKLive_B2b2c_SendCoupon_Activity.class, opened).setup().get();

        RecyclerView rows = coupons.recyclerView.getRecyclerView();
        waitUntil(() -> rows.getAdapter().getItemCount() == 4 && coupons.getSupportFragmentManager().getFragments().isEmpty());
        // The hint, then the add row (no coupon in the room yet).
        row(rows, 1).itemView.performClick();
        Intent picker = shadowOf(coupons).getNextStartedActivity();
        ResultReceiver picked = picker.getParcelableExtra(LiveActivityApi.KEY_FINISHER);
        CouponDetailsInfo coupon = new CouponDetailsInfo();
        coupon.setC_bid("c9");
        coupon.setC_name("满200减30");
        Bundle result = new Bundle();
        result.putParcelable(LiveActivityApi.KEY_ITEM, coupon);
        picked.send(Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();

        LiveSendCouponSelectCouponDialog sheet = (LiveSendCouponSelectCouponDialog) coupons.getSupportFragmentManager().getFragments().get(0);
        assertEquals("满200减30", sheet.titleView.getText().toString());
        sheet.getView().findViewById(R.id.tv_confirm).performClick();
        StandInServer.Recorded sent = awaitRequest(server, add);
        assertNotNull(sent);
        JSONObject body = JSONObject.parseObject(sent.body);
        assertEquals(88, body.getIntValue("id"));
        assertEquals("c9", body.getString("coupon_code"));
        assertEquals("满200减30", body.getString("coupon_name"));
    }
}
