package com.daldenia.app.third_business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.veltevel.ui.activity.VelteVelActivity;
import com.daldenia.app.xiaoetong.ui.activity.ValvoZaTongActivity;
import com.daldenia.app.yxt.ui.activity.YXTHomeActivity;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.mine.activity.LSUserInfoActivity;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.h5.PlainWebViewProvider;
import app.login.UserSession;
import app.net.KidInternal;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

import java.time.Duration;

/**
 * The partner pages of the workbench (routes "xethome", "yxthome", "xbhome"): the course page shows the page it
 * is given; the learning platform and the benefits page ask the partner (here the server stand-in) for the user's
 * page and open it.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerPagesTest {

    private StandInServer server;
    /** The setting that lets the benefits page open at once, taken away after the test. */
    private String allowed;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        login.setMobile("13800000000");
        UserSession.getInstance().setLsLoginInfoModel(login);
        PlainWebViewProvider.install();
    }

    @After
    public void tearDown() {
        PlainWebViewProvider.remove();
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        if (allowed != null) {
            ConfigStore.remove(allowed);
        }
        RetrofitManager.setRetrofit(null);
    }

    private static Intent open(String route) {
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(route).withString("url", "https://course.example/home").navigation(workbench);
        return shadowOf(workbench).getNextStartedActivity();
    }

    private static void waitFor(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void theCoursePageShowsTheGivenPage() {
        Intent opened = open("xethome");
        ValvoZaTongActivity activity = Robolectric.buildActivity(ValvoZaTongActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.web_layout);
        assertTrue(page instanceof KidH5Fragment);
        assertEquals("https://course.example/home", page.getArguments().getString("key_web_url"));
    }

    @Test
    public void theLearningPlatformOpensThePageItReturnsForTheUser() throws Exception {
        server.putBody("/v1/users/thirdtokens", 200, "{\"url\":\"lsuserinfo\"}");
        YXTHomeActivity activity = Robolectric.buildActivity(YXTHomeActivity.class, open("yxthome")).setup().get();

        StandInServer.Recorded call = server.takeRequest("/v1/users/thirdtokens", 10000);
        assertNotNull(call);
        assertEquals("13800000000", JSONObject.parseObject(call.body).getString("userName"));
        waitFor(activity);
        assertTrue(activity.isFinishing());
        assertEquals(LSUserInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBenefitsPageOnceAllowedOpensThePageItIsGiven() throws Exception {
        String uid = KidInternal.getInstance().getAuthAccount() == null ? null : KidInternal.getInstance().getAuthAccount().getUid();
        allowed = "veltevel_diallog-" + (uid == null ? "" : uid);
        ConfigStore.putBoolean(allowed, true);
        server.putBody("/bus/api/v1/auth/xbbx/jumpUrl", 200, "{\"code\":\"0\",\"data\":{\"url\":\"lsuserinfo\"}}");
        VelteVelActivity activity = Robolectric.buildActivity(VelteVelActivity.class, open("xbhome")).setup().get();

        // The request is sent from a post on the screen's window, so the main looper turns while it is awaited.
        waitFor(activity);
        assertNotNull(server.takeRequest("/bus/api/v1/auth/xbbx/jumpUrl", 0));
        assertTrue(activity.isFinishing());
        assertEquals(LSUserInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
