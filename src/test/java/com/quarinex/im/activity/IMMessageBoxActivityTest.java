package com.quarinex.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import retail.DeptUrls;
import standin.server.StandInServer;

/**
 * The message box (route biimmsgbox): it lists the conversations the server returns, each with its name, last
 * message and unread badge; the kind the app hides (10001) stays out.
 */
@RunWith(RobolectricTestRunner.class)
public class IMMessageBoxActivityTest {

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

    private static JSONObject conversation(String name, String last, int unread, int type) {
        JSONObject c = new JSONObject();
        c.put("iconName", name);
        c.put("lastMessage", last);
        c.put("unread", unread);
        c.put("msgType", type);
        return c;
    }

    @Test
    public void listsTheConversationsTheServerReturns() throws Exception {
        JSONArray list = new JSONArray();
        list.add(conversation("订单消息", "您的订单已发货", 2, 1));
        list.add(conversation("系统通知", "hidden", 1, 10001));
        server.put(HttpUrl.get(DeptUrls.msgListUrl).encodedPath(), list);

        IMMessageBoxActivity activity = Robolectric.buildActivity(IMMessageBoxActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(com.daldenia.im.R.id.rv_content);
        long end = System.currentTimeMillis() + 10000;
        while ((rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("订单消息", ((TextView) row.findViewById(com.daldenia.im.R.id.tv_name)).getText().toString());
        assertEquals("您的订单已发货", ((TextView) row.findViewById(com.daldenia.im.R.id.tv_content)).getText().toString());
        TextView badge = row.findViewById(com.daldenia.im.R.id.tv_unread_count);
        assertEquals("2", badge.getText().toString());
        assertTrue(badge.getVisibility() == View.VISIBLE);
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("queryMsgList.do")));
    }

    @Test
    public void aRecreatedBoxHoldsOneMessageList() {
        ActivityController<IMMessageBoxActivity> box = Robolectric.buildActivity(IMMessageBoxActivity.class).setup();
        box.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, box.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == com.daldenia.im.R.id.fl_container).count());
    }
}
