package com.quarinex.tool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;
import com.quarinex.tool.activity.IntelligenceToolsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;

import app.event.EventBusHelper;
import app.login.UserSession;
import app.network2.RetrofitManager;
import app.urls.ApiUrls;
import config.ConfigStore;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.server.StandInServer;

/**
 * The tools pages, opened through their routes with their tab's info as the home opens its tabs: the tools tab
 * ("toolhome") lists the tool groups of the user's tab resources from the server stand-in, and a tool opens the
 * screen it routes to; the tools home ("apphomepage") and the intelligence tools page ("intelligencetools") show the
 * tools of their tab, and a search tapped there before the tools came leaves the page as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class LSToolHomeFragmentTest {

    private StandInServer server;
    private Fragment shown;

    /**
     * Two groups of the user's tab resources (the sso envelope, whose success code is 1001). The intelligence tools
     * page sizes its last group to the list once the list has scrolled; the first shows at once.
     */
    private static final String TWO_GROUPS = "{\"errorCode\":\"1001\",\"data\":{\"functions\":["
            + "{\"resName\":\"门店管理\",\"resourceId\":\"g1\",\"items\":[{\"resName\":\"盘点\",\"resourceId\":\"r1\","
            + "\"link\":\"lssearchtools\"},{\"resName\":\"意见反馈\",\"resourceId\":\"r2\",\"link\":\"lssuggest\"}]},"
            + "{\"resName\":\"营销\",\"resourceId\":\"g2\",\"items\":[{\"resName\":\"海报\",\"resourceId\":\"r3\","
            + "\"link\":\"lsposter\"}]}]}}";

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        login.setToken("tk");
        login.setPlatformNum("880001");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        if (shown != null) {
            EventBusHelper.unregister(shown);
        }
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void listsTheToolsOfTheTabAndOpensOne() throws Exception {
        // The user's tab resources come in the sso envelope, whose success code is 1001.
        server.putBody(path(ApiUrls.tabResListUrl), 200, "{\"errorCode\":\"1001\",\"data\":{\"functions\":[{\"resName\":\"门店管理\",\"resourceId\":\"g1\",\"items\":["
                + "{\"resName\":\"工具搜索\",\"resourceId\":\"r1\",\"link\":\"lssearchtools\",\"selected\":true},"
                + "{\"resName\":\"意见反馈\",\"resourceId\":\"r2\",\"link\":\"lssuggest\"}]}]}}");
        server.put(path(ApiUrls.toolsHomeNewJsonUrl), "{}");

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tools = shown = (Fragment) Router.getInstance().build("toolhome")
                .withString("tabInfo", "{\"resourceId\":\"tools\"}").skip().navigation(host);
        assertTrue(tools instanceof LSToolHomeFragment);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tools).commitNow();
        for (long end = System.currentTimeMillis() + 10000; findText(tools.getView(), "工具搜索") == null && System.currentTimeMillis() < end; ) {
            settle();
        }

        assertNotNull(findText(tools.getView(), "门店管理"));
        View tool = findText(tools.getView(), "工具搜索");
        assertNotNull(tool);
        assertTrue(server.takeRequest(path(ApiUrls.tabResListUrl), 0).param("resourceId").equals("tools"));

        tappable(tool).performClick();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals("com.quarinex.tool.activity.LSSearchToolsActivity", next.getComponent().getClassName());
    }

    @Test
    public void theToolsHomeShowsTheToolsOfItsTab() throws Exception {
        server.putBody(path(ApiUrls.tabResListUrl), 200, TWO_GROUPS);
        server.put(path(ApiUrls.toolsHomeLsgcJsonUrl), "{}");

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shown = (Fragment) Router.getInstance().build("apphomepage")
                .withString("tabInfo", "{\"resourceId\":\"sm\"}").skip().navigation(host);
        assertTrue(shown instanceof LSSMToolsFragment);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shown).commitNow();
        for (long end = System.currentTimeMillis() + 10000; findText(shown.getView(), "意见反馈") == null && System.currentTimeMillis() < end; ) {
            settle();
        }

        assertEquals("sm", server.takeRequest(path(ApiUrls.tabResListUrl), 0).param("resourceId"));
        assertNotNull(findText(shown.getView(), "盘点"));
        assertNotNull(findText(shown.getView(), "意见反馈"));
    }

    @Test
    public void theIntelligenceToolsPageShowsTheToolsOfItsTab() throws Exception {
        server.putBody(path(ApiUrls.tabResListUrl), 200, TWO_GROUPS);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("intelligencetools").withString("tabInfo", "{\"resourceId\":\"it\"}").navigation(host);
        Intent opened = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(IntelligenceToolsActivity.class.getName(), opened.getComponent().getClassName());

        IntelligenceToolsActivity page = Robolectric.buildActivity(IntelligenceToolsActivity.class, opened).setup().get();
        View root = page.getWindow().getDecorView();
        for (long end = System.currentTimeMillis() + 10000; findText(root, "意见反馈") == null && System.currentTimeMillis() < end; ) {
            settle();
        }

        assertEquals("it", server.takeRequest(path(ApiUrls.tabResListUrl), 0).param("resourceId"));
        assertNotNull(findText(root, "盘点"));
        assertNotNull(findText(root, "意见反馈"));

        // The common tools' title row shows the word of its tap, which saves the common tools, with room.
        View save = findText(root, "保存");
        assertNotNull(save);
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        assertTrue(save.getWidth() > 0 && save.hasOnClickListeners());
    }

    @Test
    public void theIntelligenceToolsPageShowsOnePageAfterItIsRecreated() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("intelligencetools").withString("tabInfo", "{\"resourceId\":\"it\"}").navigation(host);
        ActivityController<IntelligenceToolsActivity> page = Robolectric.buildActivity(IntelligenceToolsActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup();
        settle();

        // A turn of the phone recreates the page; its tools page is restored, not doubled.
        page.recreate();
        settle();
        assertEquals(1, ((ViewGroup) page.get().findViewById(com.quarinex.module_tool.R.id.container)).getChildCount());
    }

    @Test
    public void theIntelligenceToolsSearchTappedBeforeTheToolsCameKeepsThePage() throws Exception {
        // The tools' request has not answered yet: its io work is held.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("intelligencetools").withString("tabInfo", "{\"resourceId\":\"it\"}").navigation(host);
            IntelligenceToolsActivity page = Robolectric.buildActivity(IntelligenceToolsActivity.class,
                    Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
            IntelligenceToolsFragment tools = (IntelligenceToolsFragment) (shown = page.getSupportFragmentManager()
                    .findFragmentById(com.quarinex.module_tool.R.id.container));

            tools.getBinding().backText.performClick();

            assertFalse(page.isFinishing());
            assertNull(Shadows.shadowOf(page).getNextStartedActivity());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** The view that takes the tap on a shown text: the text's nearest clickable ancestor. */
    public static View tappable(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static String path(String url) throws Exception {
        return new URI(url).getPath();
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
