package com.quarinex.main;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's start as it runs: the launcher (splash), the login screen and home, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final String LOGIN = "/ssogateway/sso-gateway/login/login.do";
    private static final String TABS = "/ssogateway/sso-gateway/userResource/getTabList.do";
    private static final String MESSAGES = "/bapi/czyl-msg-api/msgAuthorBapi/queryMsgList.do";
    private static final String USER = "/thbrevisionapi/thb-revision-api/rk/employ/qryUserByCode.do";

    private Application app;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // The session is process-wide; each test starts logged out.
        UserSession.getInstance().clearLoginInfo();
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        server.putBody(LOGIN, 200, "{\"errorCode\":\"2000000\",\"data\":{\"userId\":\"7\",\"token\":\"tk\","
                + "\"platformNum\":\"880001\",\"businessType\":\"1\"}}");
        server.put(TABS, "{\"tabList\":[{\"link\":\"immsgbox\"},{\"link\":\"minehomepage\"},{\"link\":\"https://shop.example/report\"}]}");
        server.put(MESSAGES, "[{\"iconName\":\"订单消息\",\"lastMessage\":\"您的订单已发货\",\"unread\":2,\"msgType\":1},"
                + "{\"iconName\":\"系统通知\",\"lastMessage\":\"门店已开通\",\"unread\":0,\"msgType\":2}]");
        // The mine tab's CMS page (publish id cms_tabMine) has the user header (36011) with no user in it.
        ConfigStore.putString("cms_tabMine", "mine");
        server.put("/cms/publish/998/mine", "{\"content\":[{\"meta\":{\"code\":\"36011\",\"type\":\"B2B_USERHRADER\"},"
                + "\"data\":{\"data\":{},\"style\":{\"container\":{\"backgroundColor\":\"#f6f6f6\"}}}}]}");
        server.put(USER, "{\"name\":\"王小明\",\"mobile\":\"13900000000\",\"companyName\":\"南京新街口店\"}");
    }

    @After
    public void tearDown() {
        // A test that logs in leaves the session signed in for the test classes after it.
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        ConfigStore.remove("cms_tabMine");
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void coldStartWithoutSavedLoginShowsLogin() throws Exception {
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals("SplashActivity", splash.getClass().getSimpleName());
        Intent next = awaitNext(splash);
        assertEquals("com.quarinex.login.activity.LSLoginActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("launch", false));
    }

    @Test
    public void typedLoginWithAgreementReachesHomeWithTabs() throws Exception {
        Activity login = start(loginIntent());
        type(login, true);
        Intent next = awaitNext(login);
        assertEquals("com.quarinex.main.main.activity.MainActivity", next.getComponent().getClassName());
        String sent = server.takeRequest(LOGIN, 2000).param("data");
        assertTrue(sent != null && !sent.contains("13800000000"));

        Activity home = start(next);
        ViewGroup bar = (ViewGroup) find(home, "bottom_bar_new");
        for (long end = System.currentTimeMillis() + 10000; bar.getChildCount() < 3 && System.currentTimeMillis() < end; ) {
            settle();
        }
        assertEquals(3, bar.getChildCount());
        // The first tab's page (the messages) sits in the page area and lists the two messages.
        ViewGroup page = (ViewGroup) find(home, "fl_tab_container");
        int rowsId = home.getResources().getIdentifier("rv_content", "id", home.getPackageName());
        RecyclerView rows = page.findViewById(rowsId);
        for (long end = System.currentTimeMillis() + 10000; (rows == null || rows.getAdapter().getItemCount() < 2)
                && System.currentTimeMillis() < end; rows = page.findViewById(rowsId)) {
            settle();
        }
        assertNotNull(rows);
        assertEquals(2, rows.getAdapter().getItemCount());

        // Tapping the mine tab shows the signed-in user's name, mobile and store in the page's header.
        bar.getChildAt(1).performClick();
        for (long end = System.currentTimeMillis() + 20000;
             !"王小明".equals(text(page, home, "userName")) && System.currentTimeMillis() < end; ) {
            settle();
        }
        assertEquals("王小明", text(page, home, "userName"));
        assertEquals("13900000000", text(page, home, "userMobile"));
        assertEquals("南京新街口店", text(page, home, "companyname"));
    }

    @Test
    public void loginWithoutAgreementIsRefused() throws Exception {
        Activity login = start(loginIntent());
        type(login, false);
        assertEquals("请勾选同意后再进行登录", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
        assertNull(server.takeRequest(LOGIN, 300));
    }

    @Test
    public void savedLoginGoesStraightHome() throws Exception {
        ConfigStore.putString("user_info", "{\"userId\":\"7\",\"token\":\"tk\",\"platformNum\":\"880001\"}");
        // The saved login is read at start-up, as a new process would.
        app.onCreate();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals("com.quarinex.main.main.activity.MainActivity", awaitNext(splash).getComponent().getClassName());
    }

    private Intent loginIntent() {
        return new Intent().setComponent(new ComponentName(app, "com.quarinex.login.activity.LSLoginActivity"))
                .putExtra("launch", true);
    }

    private void type(Activity login, boolean agree) throws Exception {
        ((TextView) find(login, "et_username")).setText("13800000000");
        ((TextView) find(login, "et_password")).setText("Shop2024pass");
        View box = find(login, "ck_protocol_agree");
        if (box.isSelected() != agree) {
            box.performClick();
        }
        find(login, "tv_submit").performClick();
        settle();
    }

    private Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    private Intent next(Activity activity) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            intent = Shadows.shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    /** The next screen started, waiting (the main looper turning) for the answers it waits on. */
    private Intent awaitNext(Activity activity) throws InterruptedException {
        Intent intent = next(activity);
        for (long end = System.currentTimeMillis() + 20000; intent == null && System.currentTimeMillis() < end; ) {
            settle();
            intent = next(activity);
        }
        return intent;
    }

    private static String text(ViewGroup page, Activity activity, String idName) {
        TextView view = page.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
        return view == null ? null : String.valueOf(view.getText());
    }

    private static View find(Activity activity, String idName) {
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }
}
