package com.quarinex.im.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.view.grid.SimpleListView;
import com.quarinex.common.function.model.LSLoginInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import retail.DeptUrls;
import standin.server.StandInServer;

/**
 * The address book's organization tree (route lsrganizational): the signed-in user's company on top, then each
 * organization the server returns with its departments.
 */
@RunWith(RobolectricTestRunner.class)
public class LSOrganizationalActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("1001");
        login.setToken("tok-1001");
        login.setCompanyName("童趣零售");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void listsTheOrganizationsAndTheirDepartments() throws Exception {
        JSONObject dept = new JSONObject();
        dept.put("id", "11");
        dept.put("nodeName", "上海一店");
        JSONArray depts = new JSONArray();
        depts.add(dept);
        JSONObject org = new JSONObject();
        org.put("id", "1");
        org.put("nodeName", "华东大区");
        org.put("deptList", depts);
        JSONArray orgs = new JSONArray();
        orgs.add(org);
        server.put(HttpUrl.get(DeptUrls.orgListUrl).encodedPath(), orgs);

        LSOrganizationalActivity activity = Robolectric.buildActivity(LSOrganizationalActivity.class).setup().get();
        assertEquals("童趣零售", ((TextView) activity.findViewById(com.daldenia.im.R.id.company_name)).getText().toString());
        ListView list = activity.findViewById(com.daldenia.im.R.id.lv);
        long end = System.currentTimeMillis() + 10000;
        while ((list.getAdapter() == null || list.getAdapter().getCount() == 0) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("华东大区", ((TextView) row.findViewById(com.daldenia.im.R.id.company_name)).getText().toString());
        SimpleListView departments = row.findViewById(com.daldenia.im.R.id.second);
        assertEquals(1, departments.getChildCount());
        assertEquals("上海一店", ((TextView) departments.getChildAt(0).findViewById(com.daldenia.im.R.id.dept_name)).getText().toString());
    }
}
