package com.quarinex.kidim.ui.ktailnoticemsg.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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

import app.net.KidInternal;
import app.net3.HttpClient;
import app.network2.RetrofitManager;
import config.ConfigStore;
import message.request.MessageApi;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * A message box's notices (command "immsgboxdetail", from a row of the message box): under the box's name, the
 * notices of its type that the server returns.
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
}
