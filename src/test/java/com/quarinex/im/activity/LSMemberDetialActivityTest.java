package com.quarinex.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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
 * The staff card (route lsmemberdetial): opened with a member id, it asks the server for that member and shows
 * the phone with its TEL: prefix, the QQ and e-mail, a placeholder for an empty address, and a row for the name
 * and each department role.
 */
@RunWith(RobolectricTestRunner.class)
public class LSMemberDetialActivityTest {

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
    public void showsTheMemberTheServerReturns() throws Exception {
        JSONObject role = new JSONObject();
        role.put("deptName", "华东区");
        role.put("roleName", "店长");
        JSONArray roles = new JSONArray();
        roles.add(role);
        JSONObject member = new JSONObject();
        member.put("name", "王芳");
        member.put("mobile", "13800000000");
        member.put("qq", "12345");
        member.put("email", "wf@example.com");
        member.put("address", "");
        member.put("rdList", roles);
        server.put(HttpUrl.get(DeptUrls.empDetailUrl).encodedPath(), member);

        Intent intent = new Intent().putExtra("memberid", "u42");
        LSMemberDetialActivity activity =
                Robolectric.buildActivity(LSMemberDetialActivity.class, intent).setup().get();
        TextView phone = activity.findViewById(com.daldenia.im.R.id.textPhone);
        long end = System.currentTimeMillis() + 10000;
        while (phone.getText().length() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("TEL:13800000000", phone.getText().toString());
        assertEquals("12345", ((TextView) activity.findViewById(com.daldenia.im.R.id.tv_qq_con)).getText().toString());
        assertEquals("wf@example.com", ((TextView) activity.findViewById(com.daldenia.im.R.id.tv_email_con)).getText().toString());
        assertEquals("未填写", ((TextView) activity.findViewById(com.daldenia.im.R.id.tv_dz_con)).getText().toString());
        LinearLayout rows = activity.findViewById(com.daldenia.im.R.id.personinfo);
        assertEquals(2, rows.getChildCount());
        assertEquals("王芳", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("华东区店长", ((TextView) rows.getChildAt(1)).getText().toString());
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("getempdetail.do")));
    }
}
