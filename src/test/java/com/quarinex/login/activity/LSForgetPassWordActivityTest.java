package com.quarinex.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quarinex.login.R;
import com.quarinex.router.Router;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.net.KidInternal;
import app.network2.RetrofitManager;
import config.ConfigStore;
import config.RoutePaths;
import okhttp3.HttpUrl;
import standin.server.StandInServer;
import tracking.KibanaLogger;

/**
 * The forgotten password (route "forget", from the login screen's link): a phone number asks the server for a
 * code and shows its answer; a new password that does not match its confirmation is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class LSForgetPassWordActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        // ButterKnife's click guard is a static that a click in an earlier test may have left off (its re-enabling
        // post went with that test's looper).
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // the screen logs its taps; the app's start hands out the logger (here one that drops them)
        KidInternal.getInstance().kibanaer = (KibanaLogger) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{KibanaLogger.class}, (p, m, a) -> null);
    }

    @After
    public void tearDown() {
        KidInternal.getInstance().kibanaer = null;
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private LSForgetPassWordActivity open() {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("forget").navigation(login);
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(LSForgetPassWordActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(LSForgetPassWordActivity.class, opened).setup().get();
    }

    @Test
    public void aPhoneNumberAsksTheServerForACode() throws Exception {
        String path = HttpUrl.get(RoutePaths.VERIFY_CODE).encodedPath();
        server.putBody(path, 200, "{\"errcode\":\"0\",\"msg\":\"验证码已发送\"}");
        LSForgetPassWordActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        activity.findViewById(R.id.tv_getVerCode).performClick();

        StandInServer.Recorded call = null;
        long end = System.currentTimeMillis() + 10000;
        while (call == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            call = server.takeRequest(path, 20);
        }
        assertNotNull(call);
        assertEquals("13800000000", call.param("mobile"));
        while (!"验证码已发送".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordsThatDifferAreRefusedWithoutARequest() {
        LSForgetPassWordActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_check_message)).setText("1234");
        ((EditText) activity.findViewById(R.id.et_new_pass)).setText("abc12345");
        ((EditText) activity.findViewById(R.id.et_ensure_pass)).setText("abc12346");
        activity.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(server.requests().stream().filter(r -> r.path.endsWith("resetPassword.do")).findFirst().orElse(null));
    }
}
