package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
 * delete asks the server to remove it from the room; the coupon center's switch, labelled, puts the center in the
 * room. On a phone the page shows its title, its rows and their words; each row holds only its own views, so the
 * first coupons show on the first screen. The before-show subscribe and share rows each have a "?" mark to tap,
 * which explains the coupon beside it.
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

    /** Opens the room's coupons as the workbench does before the show, and waits for its rows. */
    private LKLive_B2c_SendCoupon_Activity open(int count) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = new Intent(app, LKLive_B2c_SendCoupon_Activity.class)
                .putExtra("token", "r1").putExtra("activity_id", "88")
                .putExtra("activity_status", "5")
                .putExtra("start_time", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        LKLive_B2c_SendCoupon_Activity activity = Robolectric.buildActivity(LKLive_B2c_SendCoupon_Activity.class, started)
                .setup().get();
        RecyclerView rows = activity.recyclerView.getRecyclerView();
        long end = System.currentTimeMillis() + 10000;
        while (rows.getAdapter().getItemCount() < count && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        LivePhone.layOut(activity);
        assertEquals("直播间发券", LivePhone.word(activity.titleBar.titleView));
        assertTrue(LivePhone.shows(rows));
        assertTrue(LivePhone.top(activity.titleBar) < LivePhone.top(rows));
        return activity;
    }

    /** The row at the position, scrolled onto the phone's screen. */
    private static View row(LKLive_B2c_SendCoupon_Activity activity, int position) {
        RecyclerView rows = activity.recyclerView.getRecyclerView();
        ((LinearLayoutManager) rows.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        LivePhone.layOut(activity);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheRoomsCouponsAndRemovesOne() throws Exception {
        JSONArray coupons = new JSONArray();
        coupons.add(coupon("c1", "满100减10", 0));
        coupons.add(coupon("c3", "满200减30", 0));
        coupons.add(coupon("c2", "关注有礼", 1));
        String list = HttpUrl.get(BusinessModeParser.parse("b2c").URL_LIVE_COUPON_LIST).encodedPath();
        String remove = HttpUrl.get(BusinessModeParser.parse("b2c").URL_LIVE_REMOVE_COUPON).encodedPath();
        server.put(list, coupons);
        server.put(remove, new JSONObject());
        LKLive_B2c_SendCoupon_Activity activity = open(6);

        // The hint, the two listed coupons, the add row, the switch row and the before-show row.
        RecyclerView rows = activity.recyclerView.getRecyclerView();
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("r1", server.takeRequest(list, 1000).param("token"));
        // Unscrolled, both coupons show on the first screen, and no row is taller than a third of it.
        assertTrue(LivePhone.shows(rows.findViewHolderForAdapterPosition(1).itemView));
        assertTrue(LivePhone.shows(rows.findViewHolderForAdapterPosition(2).itemView));
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertTrue(rows.getChildAt(i).getHeight() < 1280 / 3);
        }
        View row = row(activity, 1);
        assertEquals("满100减10", ((TextView) row.findViewById(R.id.tv_send_coupon_name)).getText().toString());
        assertEquals("70", ((TextView) row.findViewById(R.id.tv_send_coupon_remain_count)).getText().toString());

        assertEquals("删除", LivePhone.word(row.findViewById(R.id.tv_send_coupon_delete)));
        row.findViewById(R.id.tv_send_coupon_delete).performClick();
        StandInServer.Recorded removal = LiveBoostListScreensTest.awaitRequest(server, remove);
        assertNotNull(removal);
        assertTrue(removal.body, removal.body.contains("\"coupon_code\":\"c1\""));
        assertTrue(removal.body, removal.body.contains("\"id\":88"));
    }

    @Test
    public void theCouponCenterSwitchShowsItsLabelAndPutsTheCenterInTheRoom() throws Exception {
        String edit = HttpUrl.get(BusinessModeParser.parse("b2c").URL_EDIT_ROOM_GOODS_v2).encodedPath();
        server.put(edit, new JSONObject());
        // The hint, the add row, the switch row and the before-show row.
        LKLive_B2c_SendCoupon_Activity activity = open(4);

        View setting = row(activity, 2);
        assertEquals("领券中心", LivePhone.word(setting.findViewById(R.id.tv_title)));
        View centerSwitch = setting.findViewById(R.id.img_send_coupon_decoration_ticket_switch);
        assertTrue(LivePhone.shows(centerSwitch));
        centerSwitch.performClick();
        StandInServer.Recorded put = LiveBoostListScreensTest.awaitRequest(server, edit);
        assertNotNull(put);
        assertTrue(put.body, put.body.contains("\"obj_name\":\"领券中心\""));

        View beforeShow = row(activity, 3);
        assertEquals("直播前发券", LivePhone.word(beforeShow.findViewById(R.id.tv_title)));
        assertTrue(LivePhone.shows(beforeShow.findViewById(R.id.img_before_live_send_coupon_switch)));
    }

    @Test
    public void aBeforeShowMarkOpensItsExplanation() throws Exception {
        JSONArray coupons = new JSONArray();
        coupons.add(coupon("c2", "关注有礼", 1));
        coupons.add(coupon("c4", "分享有礼", 2));
        server.put(HttpUrl.get(BusinessModeParser.parse("b2c").URL_LIVE_COUPON_LIST).encodedPath(), coupons);
        // The hint, the add row, the switch row and the before-show row, its switch on with both coupons set.
        LKLive_B2c_SendCoupon_Activity activity = open(4);

        View beforeShow = row(activity, 3);
        // The switch turns on, showing both rows, once the room's coupons are in.
        long end = System.currentTimeMillis() + 10000;
        while (!beforeShow.findViewById(R.id.cl_subscribe).isShown() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            beforeShow = row(activity, 3);
        }
        assertEquals("关注有礼", LivePhone.word(beforeShow.findViewById(R.id.tv_subscribe_coupon)));
        assertEquals("分享有礼", LivePhone.word(beforeShow.findViewById(R.id.tv_share_coupon)));
        for (int mark : new int[] {R.id.view_subscribe_mark, R.id.view_share_mark}) {
            View target = beforeShow.findViewById(mark);
            assertTrue(LivePhone.shows(target));
            assertTrue(target.getWidth() >= 48 && target.getWidth() < 720 / 2 && target.getHeight() >= 48);
        }
        View anchor = beforeShow.findViewById(R.id.iv_subscribe_mark);
        assertTrue(LivePhone.shows(anchor));
        assertNotNull(anchor.getBackground());

        beforeShow.findViewById(R.id.view_subscribe_mark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        assertEquals("直播预告期间，订阅提醒后送券",
                ((TextView) popup.getContentView().findViewById(R.id.tv_title)).getText().toString());
        popup.dismiss();
    }
}
