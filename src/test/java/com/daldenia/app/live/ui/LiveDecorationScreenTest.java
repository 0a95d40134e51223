package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.component.live.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.config3.ApiUrls;
import app.live.mode.BusinessMode;
import app.live.mode.BusinessModeParser;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The room decoration screen (route livedecoration): it counts the room's goods and its parent goods, shows the
 * coupon head slot the server holds, and saving puts the goods with the head coupon; the head switched off is
 * not sent; without a token it closes; a failed load shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDecorationScreenTest {

    private static final BusinessMode MODE = BusinessModeParser.parse("b2c");
    private static final String GOODS = HttpUrl.get(MODE.URL_ROOM_GOODS_SPLIT).encodedPath();
    private static final String SAVE = HttpUrl.get(MODE.URL_EDIT_ROOM_GOODS).encodedPath();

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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private StandInServer.Recorded posted(String path) throws InterruptedException {
        StandInServer.Recorded[] taken = new StandInServer.Recorded[1];
        waitFor(() -> {
            try {
                return (taken[0] = server.takeRequest(path, 20)) != null;
            } catch (InterruptedException e) {
                return true;
            }
        });
        return taken[0];
    }

    private LKLive_B2C_Decoration_Activity open(String query) throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(ApiUrls.HostUrls.APP_BASE + "?cmd=livedecoration" + query).navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(LKLive_B2C_Decoration_Activity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LKLive_B2C_Decoration_Activity.class, started).setup().get();
    }

    private LKLive_B2C_Decoration_Activity openWithGoods() throws InterruptedException {
        server.put(HttpUrl.get(MODE.URL_DECORATION_CMS_CONFIG).encodedPath(),
                "{\"coupon_image\":{\"coupon_pic\":\"http://pic.test/coupon.png\"}}");
        server.put(GOODS, "{\"list\":[{\"obj_id\":\"11\",\"slot\":1},{\"obj_id\":\"12\",\"slot\":1},"
                + "{\"slot\":2,\"obj_type\":99,\"obj_sub_type\":1}],\"parent_list\":[{\"obj_id\":\"7\"}]}");
        LKLive_B2C_Decoration_Activity activity = open("&token=r1");
        TextView count = activity.goodsView.findViewById(R.id.tv_count);
        waitFor(() -> count.getText().length() > 0);
        assertEquals("3", count.getText().toString());
        assertEquals("r1", server.takeRequest(GOODS, 1000).param("token"));
        return activity;
    }

    @Test
    public void countsTheGoodsAndSavesThemWithTheHeadCoupon() throws Exception {
        LKLive_B2C_Decoration_Activity activity = openWithGoods();
        assertEquals(View.VISIBLE, activity.rightIcon.getVisibility());
        assertEquals("保存", LivePhone.word(LivePhone.layOut(activity).saveButton));

        activity.saveButton.performClick();
        StandInServer.Recorded saved = posted(SAVE);
        assertNotNull(saved);
        JSONObject body = JSONObject.parseObject(saved.body);
        assertEquals("r1", body.getString("token"));
        JSONArray list = body.getJSONArray("list");
        assertEquals(3, list.size());
        assertEquals("11", list.getJSONObject(0).getString("obj_id"));
        JSONObject coupon = list.getJSONObject(2);
        assertEquals(99, coupon.getIntValue("obj_type"));
        assertEquals("http://pic.test/coupon.png",
                coupon.getJSONObject("obj_extend").getJSONArray("cover_img").getJSONObject(0).getString("url"));
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("创建成功~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHeadSwitchedOffIsNotSaved() throws Exception {
        LKLive_B2C_Decoration_Activity activity = openWithGoods();

        activity.rightSwitchIcon.performClick();
        assertEquals(View.GONE, activity.rightIcon.getVisibility());
        activity.saveButton.performClick();
        JSONArray list = JSONObject.parseObject(posted(SAVE).body).getJSONArray("list");
        assertEquals(2, list.size());
        assertEquals("12", list.getJSONObject(1).getString("obj_id"));
    }

    @Test
    public void withoutATokenItCloses() throws Exception {
        LKLive_B2C_Decoration_Activity activity = open("");

        assertTrue(activity.isFinishing());
        assertEquals("token信息错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLoadShowsTheServersMessage() throws Exception {
        server.putError(GOODS, "500", "直播间不存在");
        LKLive_B2C_Decoration_Activity activity = open("&token=r1");

        waitFor(() -> "直播间不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("直播间不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) activity.goodsView.findViewById(R.id.tv_count)).getText().toString());
    }
}
