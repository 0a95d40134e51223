package com.quarinex.im.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.im.R;
import com.quarinex.common.view.headlistview.PinnedSectionListView;
import com.quarinex.im.model.LSMemberModel;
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
 * The contact list (route "lslinklist"): the members the server returns, under a header for the first letter of
 * each name's pinyin, the letters in order and "#" last.
 */
@RunWith(RobolectricTestRunner.class)
public class LSLinkManActivityTest {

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

    static JSONObject member(String name, int id) {
        JSONObject m = new JSONObject();
        m.put("name", name);
        m.put("userId", id);
        return m;
    }

    @Test
    public void groupsTheMembersUnderTheirPinyinLetters() throws Exception {
        JSONArray members = new JSONArray();
        members.add(member("张伟", 1));
        members.add(member("李娜", 2));
        members.add(member("9号店", 3));
        members.add(member("刘洋", 4));
        String path = HttpUrl.get(DeptUrls.empListUrl).encodedPath();
        server.put(path, members);

        Activity book = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("lslinklist").withString("memberid", "88").navigation(book);
        Intent opened = shadowOf(book).getNextStartedActivity();
        LSLinkManActivity activity = Robolectric.buildActivity(LSLinkManActivity.class, opened).setup().get();

        PinnedSectionListView list = activity.findViewById(R.id.pinnedSectionListView);
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListAdapter rows = list.getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            shown.append(((LSMemberModel) rows.getItem(i)).getName()).append('|');
        }
        assertEquals("L|李娜|刘洋|Z|张伟|#|9号店|", shown.toString());
        assertEquals("88", server.takeRequest(path, 1000).param("memberid"));
    }
}
