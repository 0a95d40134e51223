package com.quarinex.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.mine.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiUrls;
import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The user's details (route "lsuserinfo", from the mine tab): it asks the server for the logged-in user and shows
 * the name, store and phone it returns.
 */
@RunWith(RobolectricTestRunner.class)
public class LSUserInfoActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void showsTheUserTheServerReturns() throws Exception {
        JSONObject user = new JSONObject();
        user.put("name", "王芳");
        user.put("deptName", "华东一店");
        user.put("mobile", "13800000000");
        String path = HttpUrl.get(ApiUrls.userDetailUrl).encodedPath();
        server.put(path, user);

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("lsuserinfo").navigation(mine);
        Intent opened = shadowOf(mine).getNextStartedActivity();
        LSUserInfoActivity activity = Robolectric.buildActivity(LSUserInfoActivity.class, opened).setup().get();

        assertEquals("7", server.takeRequest(path, 10000).param("userId"));
        TextView name = activity.findViewById(R.id.nick_name);
        long end = System.currentTimeMillis() + 10000;
        while (!"王芳".contentEquals(name.getText()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("王芳", name.getText().toString());
        assertEquals("华东一店", ((TextView) activity.findViewById(R.id.company_name)).getText().toString());
        assertEquals("13800000000", ((TextView) activity.findViewById(R.id.user_phone)).getText().toString());
    }
}
