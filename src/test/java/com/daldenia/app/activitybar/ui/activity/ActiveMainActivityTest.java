package com.daldenia.app.activitybar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.activitybar.R;
import com.google.android.material.tabs.TabLayout;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import activitybar.api.ActivityBarUrls;
import app.h5.PlainWebViewProvider;
import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The activity bar (route "activitycontainer", a workbench tool): three tabs, the template menu first with the
 * entries the server publishes; in the list tab a template of a type the user may use opens its preview (route
 * "activitycreate").
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveMainActivityTest {

    private StandInServer server;
    private ActivityController<ActiveMainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        login.setToken("t");
        login.setPlatformNum("1001");
        UserSession.getInstance().setLsLoginInfoModel(login);
        PlainWebViewProvider.install();
    }

    @After
    public void tearDown() {
        // Its tabs' loads go on after the test (the activity tab's tags, rights and list): destroyed, they stop.
        if (main != null) {
            main.pause().stop().destroy();
        }
        PlainWebViewProvider.remove();
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void theMenuTabListsThePublishedTemplates() throws Exception {
        JSONObject entry = new JSONObject();
        entry.put("title", "投票活动");
        entry.put("desc", "门店投票");
        entry.put("link", "createvote");
        JSONArray content = new JSONArray();
        content.add(entry);
        JSONObject menu = new JSONObject();
        menu.put("content", content);
        server.put(HttpUrl.get(ActivityBarUrls.ACTIVITY_JSON_URL).encodedPath(), menu);

        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("activitycontainer").navigation(workbench);
        Intent opened = shadowOf(workbench).getNextStartedActivity();
        main = Robolectric.buildActivity(ActiveMainActivity.class, opened).setup();
        ActiveMainActivity activity = main.get();

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("活动模板", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.title)).getText().toString());
        RecyclerView rows = activity.selectMenuFragment.getView().findViewById(R.id.rv_menu);
        long end = System.currentTimeMillis() + 10000;
        while (rows.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("投票活动", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aTemplateTheUserMayUseOpensItsPreview() throws Exception {
        JSONObject type = new JSONObject();
        type.put("type", "14");
        type.put("name", "投票");
        JSONArray types = new JSONArray();
        types.add(type);
        JSONObject tags = new JSONObject();
        tags.put("activity_types", types);
        server.put(HttpUrl.get(ActivityBarUrls.TAG_LIST_URL).encodedPath(), tags);
        JSONObject limit = new JSONObject();
        limit.put("resourceCode", "b2b_toupiao_manage");
        JSONArray limits = new JSONArray();
        limits.add(limit);
        server.put(HttpUrl.get(ActivityBarUrls.CHECK_USER_URL).encodedPath(), limits);
        JSONObject template = new JSONObject();
        template.put("uuid", "u-14");
        template.put("type", 14);
        template.put("title", "门店投票");
        JSONArray templates = new JSONArray();
        templates.add(template);
        JSONObject page = new JSONObject();
        page.put("list", templates);
        String listPath = HttpUrl.get(ActivityBarUrls.ACTIVITY_TEMPLATE_LIST_URL).encodedPath();
        server.put(listPath, page);

        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("activitycontainer").withString("selectedType", "1").navigation(workbench);
        main = Robolectric.buildActivity(ActiveMainActivity.class, shadowOf(workbench).getNextStartedActivity()).setup();
        ActiveMainActivity activity = main.get();

        RecyclerView rows = activity.activeBarFragment.getView().findViewById(R.id.rv_content);
        long end = System.currentTimeMillis() + 10000;
        while (rows.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("14", server.takeRequest(listPath, 1000).param("type"));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityBuildPreviewActivity.class.getName(), opened.getComponent().getClassName());
        ActivityBuildPreviewActivity preview = Robolectric.buildActivity(ActivityBuildPreviewActivity.class, opened).setup().get();
        assertEquals("u-14", preview.info.getUuid());
    }
}
