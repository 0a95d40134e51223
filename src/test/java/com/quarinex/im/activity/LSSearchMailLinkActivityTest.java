package com.quarinex.im.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import retail.DeptUrls;
import standin.server.StandInServer;

/**
 * The address book's search (route "lssearchlinkman", from the address book's search icon): a name typed in the
 * search bar asks the server and lists the members it finds.
 */
@RunWith(RobolectricTestRunner.class)
public class LSSearchMailLinkActivityTest {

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
    public void listsTheMembersFoundForTheName() throws Exception {
        JSONObject member = new JSONObject();
        member.put("name", "王芳");
        member.put("userId", 12);
        JSONArray found = new JSONArray();
        found.add(member);
        String path = HttpUrl.get(DeptUrls.empListByNameUrl).encodedPath();
        server.put(path, found);

        Activity book = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("lssearchlinkman").navigation(book);
        Intent opened = shadowOf(book).getNextStartedActivity();
        LSSearchMailLinkActivity activity = Robolectric.buildActivity(LSSearchMailLinkActivity.class, opened).setup().get();

        ((EditText) activity.findViewById(R.id.et_search_str)).setText("王");
        activity.findViewById(R.id.tv_search).performClick();
        StandInServer.Recorded call = null;
        long end = System.currentTimeMillis() + 10000;
        while (call == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            call = server.takeRequest(path, 20);
        }
        assertEquals("王", call.param("name"));

        RecyclerView rows = activity.getRecyclerView();
        while (rows.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("王芳", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
