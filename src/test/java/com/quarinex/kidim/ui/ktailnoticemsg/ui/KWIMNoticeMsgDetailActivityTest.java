package com.quarinex.kidim.ui.ktailnoticemsg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.im.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.net.KidInternal;
import app.net3.HttpClient;
import app.network2.RetrofitManager;
import config.ConfigStore;
import message.request.MessageApi;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * A message box's notices (command "immsgboxdetail", from a row of the message box): under the box's name, the
 * notices of its type that the server returns; a comment or order notice's goods open on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class KWIMNoticeMsgDetailActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        KidInternal.getInstance().apiClient = new HttpClient.Builder(ApplicationProvider.getApplicationContext()).build();
    }

    @After
    public void tearDown() {
        KidInternal.getInstance().apiClient = null;
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private static JSONObject notice(String id, String content) {
        JSONObject n = new JSONObject();
        n.put("msgId", id);
        n.put("msgType", "3");
        n.put("templatId", "1");
        n.put("content", content);
        return n;
    }

    @Test
    public void listsTheNoticesOfTheBox() throws Exception {
        JSONArray notices = new JSONArray();
        notices.add(notice("a1", "您的订单已发货"));
        notices.add(notice("a2", "您的订单已签收"));
        String path = HttpUrl.get(MessageApi.queryMsgByTypeUrl).encodedPath();
        server.put(path, notices);

        Activity box = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("immsgboxdetail").withString("typeName", "订单消息").withString("msgType", "3").navigation(box);
        Intent opened = shadowOf(box).getNextStartedActivity();
        KWIMNoticeMsgDetailActivity activity = Robolectric.buildActivity(KWIMNoticeMsgDetailActivity.class, opened).setup().get();

        assertEquals("订单消息", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        long end = System.currentTimeMillis() + 10000;
        while (activity.adapter.getDataSize() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.adapter.getDataSize());
        assertEquals("3", server.takeRequest(path, 1000).param("msgType"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aCommentOrOrderNoticesGoodsCanBeTapped() throws Exception {
        String goods = "[{\"skuId\":\"123\",\"goodsName\":\"龙井茶\",\"solidPrice\":\"9.9\",\"goodsCount\":\"2\"}]";
        JSONArray notices = new JSONArray();
        JSONObject comment = notice("c1", "{\"commentContent\":\"好喝\",\"list\":" + goods + "}");
        comment.put("templatId", "notice_3_view");
        JSONObject order = notice("o1", "{\"dealCode\":\"D1\",\"list\":" + goods + "}");
        order.put("templatId", "notice_4_view");
        notices.add(comment);
        notices.add(order);
        server.put(HttpUrl.get(MessageApi.queryMsgByTypeUrl).encodedPath(), notices);

        Activity box = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("immsgboxdetail").withString("typeName", "订单消息").withString("msgType", "3").navigation(box);
        KWIMNoticeMsgDetailActivity activity = Robolectric.buildActivity(KWIMNoticeMsgDetailActivity.class,
                shadowOf(box).getNextStartedActivity()).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (activity.adapter.getDataSize() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.adapter.getDataSize());

        // Each row's goods lie in the area whose tap opens the goods (comment) or the order (order notice).
        List<View> masks = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), R.id.fl_commodity_mask, masks);
        assertEquals(2, masks.size());
        for (View mask : masks) {
            assertTrue(mask.getHeight() > 0 && mask.hasOnClickListeners());
            assertEquals("龙井茶", ((TextView) mask.findViewById(R.id.tv_desc)).getText().toString());
        }
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }
}
