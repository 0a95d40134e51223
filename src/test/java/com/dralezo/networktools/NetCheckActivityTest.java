package com.dralezo.networktools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.mine.activity.LSSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.OkHttpClient;
import standin.server.StandInRewrite;
import standin.server.StandInServer;

/**
 * The network check (settings' "网络检测", route net_check): it shows the employee, the network type and, for each
 * host of the settings, a ping line with its time; here every host answers at the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetCheckActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        // the pictures the check loads go to the stand-in too
        Glide.get(ApplicationProvider.getApplicationContext()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(new OkHttpClient.Builder().addInterceptor(new StandInRewrite()).build()));
    }

    /** Set once the settings screen has opened (opening it replaces the login held in memory). */
    private static void logIn() {
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        login.setEmpId("E-1007");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
        // Glide's loads still running would call back into the next test.
        Glide.tearDown();
    }

    @Test
    public void settingsOpenTheCheckWhichPingsEveryHost() throws Exception {
        Activity settings = Robolectric.buildActivity(LSSettingActivity.class).setup().get();
        logIn();
        settings.findViewById(com.quarinex.mine.R.id.rl_check_net).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(NetCheckActivity.class.getName(), opened.getComponent().getClassName());

        NetCheckActivity check = Robolectric.buildActivity(NetCheckActivity.class, opened).setup().get();
        TextView info = check.findViewById(R.id.info);
        String appHost = ConfigStore.getString("build_appHost");
        for (int i = 0; i < 400 && info.getText().toString().split("ping:", -1).length <= check.getHosts().size(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }

        String shown = info.getText().toString();
        assertTrue(shown, shown.startsWith("员工编号：E-1007\n\n"));
        assertTrue(shown, shown.contains("网络类型："));
        for (String host : new String[]{"www.baidu.com", "www.qq.com", appHost, "pay" + ConfigStore.getString("build_host")}) {
            assertTrue(shown, shown.contains("ping:" + host + "\n成功：耗时"));
        }
        assertTrue(shown, !shown.contains("失败\n\n"));
    }
}
