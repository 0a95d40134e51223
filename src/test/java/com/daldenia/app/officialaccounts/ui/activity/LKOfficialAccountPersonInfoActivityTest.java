package com.daldenia.app.officialaccounts.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.officialaccounts.model.PersonInfo;
import com.daldenia.component.officialaccounts.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.network2.RetrofitManager;
import config.ConfigStore;
import officialaccount.network.OfficialAccountUrls;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The account profile (route officialaccountperon, opened with the account as "info"): the name typed in and a
 * skill tag chosen from the server's are saved to the server; a profile without a name is refused with its message;
 * the district row loads the map service's districts into the picker and shows the one confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class LKOfficialAccountPersonInfoActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        server.put(HttpUrl.get(OfficialAccountUrls.publishMjUrl).encodedPath(),
                "{\"skill_tag\":[{\"tag_id\":\"1\",\"tag_name\":\"穿搭\"},{\"tag_id\":\"2\",\"tag_name\":\"育儿\"}]}");
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private LKOfficialAccountPersonInfoActivity open() throws InterruptedException {
        PersonInfo info = new PersonInfo();
        info.setId(7);
        info.setName("童趣小店");
        info.setAvatar("https://img.example/a.png");
        info.setLatitude(31.2);
        info.setLongitude(121.5);
        Application app = ApplicationProvider.getApplicationContext();
        LKOfficialAccountPersonInfoActivity activity = Robolectric.buildActivity(LKOfficialAccountPersonInfoActivity.class,
                new Intent(app, LKOfficialAccountPersonInfoActivity.class).putExtra("info", info)).setup().get();
        RecyclerView tags = activity.findViewById(R.id.recycler_view);
        waitFor(() -> tags.getAdapter().getItemCount() == 2 && tags.getChildCount() == 2);
        return activity;
    }

    @Test
    public void savesTheNameAndTheTagChosen() throws Exception {
        LKOfficialAccountPersonInfoActivity activity = open();
        ((EditText) activity.findViewById(R.id.ed_nicheng)).setText("童趣旗舰店");
        RecyclerView tags = activity.findViewById(R.id.recycler_view);
        tags.getChildAt(1).performClick();
        activity.findViewById(R.id.tv_save).performClick();

        String path = HttpUrl.get(OfficialAccountUrls.mpAppAccountUrl).encodedPath();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals(path)));
        StandInServer.Recorded saved = server.requests().stream().filter(r -> r.path.equals(path)).findFirst().get();
        JSONObject body = JSON.parseObject(saved.body);
        assertEquals("POST", saved.method);
        assertEquals(7, body.getIntValue("id"));
        assertEquals("童趣旗舰店", body.getString("name"));
        assertEquals("[\"育儿\"]", body.getJSONArray("tag_list").toJSONString());
        waitFor(activity::isFinishing);
    }

    @Test
    public void refusesAProfileWithoutAName() throws Exception {
        LKOfficialAccountPersonInfoActivity activity = open();
        ((EditText) activity.findViewById(R.id.ed_nicheng)).setText("");
        activity.findViewById(R.id.tv_save).performClick();

        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("mp/v1/app/mp/account")));
    }

    @Test
    public void theDistrictRowLoadsTheDistrictsAndShowsTheOneChosen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The map service's levels: each entry's cidx gives the first and last index of its children in the next level.
        server.putBody("/ws/district/v1/list", 200, "{\"status\":0,\"result\":["
                + "[{\"id\":\"310000\",\"fullname\":\"上海市\",\"cidx\":[0,0]},{\"id\":\"320000\",\"fullname\":\"江苏省\"}],"
                + "[{\"id\":\"310100\",\"fullname\":\"上海城区\",\"cidx\":[0,1]}],"
                + "[{\"id\":\"310101\",\"fullname\":\"黄浦区\"},{\"id\":\"310104\",\"fullname\":\"徐汇区\"}]]}");
        LKOfficialAccountPersonInfoActivity activity = open();

        activity.findViewById(R.id.ll_choose_location).performClick();
        waitFor(() -> activity.findViewById(R.id.tv_finish) != null);
        // The picker's bar leaves the screen to its wheels.
        View finish = activity.findViewById(R.id.tv_finish);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ViewGroup) finish.getParent().getParent()).getChildAt(1).getGlobalVisibleRect(new Rect()));
        finish.performClick();

        assertEquals("上海市上海城区黄浦区", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
