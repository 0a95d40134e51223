package com.quarinex.home.fragment;

import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.findText;
import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.quarinex.cms4.activity.view.Cms4View36013;
import com.quarinex.cms4.view.Cms4View36011;
import com.quarinex.cms4.view.Cms4View52003;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.home.R;
import com.quarinex.home.activity.LSAddMenuActivity;
import com.quarinex.router.Router;
import com.quarinex.template.view.Cms4View20015;
import com.quarinex.template.view.CmsView10001;
import com.quarinex.template.view.CmsView10005;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.event.EventBusHelper;
import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;
import urls.ApiUrls;

/**
 * The store home tab (opened by class): a CMS page whose template (lsHome.json) the server holds, its modules from
 * the cms4 tables; the tools module (36013) gets the home page's own "自定义" entry after the server's. And the
 * home's menu editor.
 */
@RunWith(RobolectricTestRunner.class)
public class LSHomeFragmentTest {

    /** The tab opened: it listens on the app's event bus (logins, menus added) until it is destroyed. */
    private static LSHomeFragment opened;

    @Before
    public void setUp() throws Exception {
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        if (opened != null) {
            EventBusHelper.unregister(opened);
        }
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void theHomePageShowsItsTemplatesModules() throws Exception {
        RecyclerView list = open("{\"content\": ["
                + "{\"meta\": {\"code\": \"36011\"}, \"data\": {\"data\": {\"name\": \"王店长\", \"companyName\": \"春风百货\"}}},"
                + "{\"meta\": {\"code\": \"36013\"}, \"data\": {\"data\": {\"header\": {\"title\": \"常用工具\"},"
                + "  \"list\": [{\"title\": \"盘点\"}]}}},"
                + "{\"meta\": {\"code\": \"52003\"}, \"data\": {\"data\": {\"title1\": \"今日销售\", \"data1\": \"1200\"}}}]}", 3).rvContent;

        assertEquals(3, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof Cms4View36011);
        assertTrue(texts(list.getChildAt(0)).containsAll(Arrays.asList("王店长", "春风百货")));
        assertTrue(list.getChildAt(1) instanceof Cms4View36013);
        assertTrue(texts(list.getChildAt(1)).containsAll(Arrays.asList("常用工具", "盘点", "自定义")));
        assertTrue(list.getChildAt(2) instanceof Cms4View52003);
        assertTrue(texts(list.getChildAt(2)).contains("今日销售"));
    }

    /** The template's own modules (the cmstemplate tables): an unknown code is left out, the message bar floats. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void theTemplatesOwnModulesShowTheirData() throws Exception {
        LSHomeFragment fragment = open("{\"content\": ["
                + "{\"meta\": {\"code\": \"10005\"}, \"data\": {\"data\": {\"leftTitle\": \"本周活动\", \"rightTitle\": \"更多\"}}},"
                + "{\"meta\": {\"code\": \"99999\"}, \"data\": {\"data\": {\"title\": \"未知\"}}},"
                + "{\"meta\": {\"code\": \"20015\"}, \"data\": {\"data\": {\"info\": {\"title\": \"会员中心\", \"subTitle\": \"领取积分\"}}}},"
                + "{\"meta\": {\"code\": \"10001\"}, \"data\": {\"data\": {\"rate\": \"0.5\","
                + "  \"info\": [{\"image\": \"a_size_750x375.png\"}, {\"image\": \"b.png\"}]}}},"
                + "{\"meta\": {\"code\": \"20012\"}, \"data\": {\"data\": {\"info\": {\"message\": \"满100减10\"}}}}]}", 3);
        RecyclerView list = fragment.rvContent;

        assertEquals(3, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof CmsView10005);
        assertEquals(Arrays.asList("本周活动", "更多"), texts(list.getChildAt(0)));
        assertTrue(list.getChildAt(1) instanceof Cms4View20015);
        assertEquals(Arrays.asList("会员中心", "领取积分"), texts(list.getChildAt(1)));
        CmsView10001 banner = (CmsView10001) list.getChildAt(2);
        assertEquals(2, banner.bannerLayout.getViewPager().getAdapter().getCount());
        assertEquals(list.getWidth() / 2, banner.bannerLayout.getHeight(), 1);
        assertTrue(texts(fragment.rootView).contains("满100减10"));
    }

    /** At phone size the title 首页 is on top, the list has the room below it and the tools show their names. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void atPhoneSizeTheTitleIsOnTopAndTheToolsAreNamed() throws Exception {
        LSHomeFragment fragment = open("{\"content\": [{\"meta\": {\"code\": \"36013\"}, \"data\": {\"data\": {"
                + "\"header\": {\"title\": \"常用工具\"}, \"list\": [{\"title\": \"盘点\"}, {\"title\": \"收银\"}]}}},"
                + "{\"meta\": {\"code\": \"20013\"}, \"data\": {\"data\": {\"list\": [{\"title\": \"调拨\"}]}}}]}", 2);
        settle();

        Rect title = onScreen(fragment.tblTitle.titleView);
        assertEquals("首页", fragment.tblTitle.titleView.getText().toString());
        Rect list = onScreen(fragment.rvContent);
        assertTrue(title.bottom <= list.top && list.height() > 640);
        for (String tool : Arrays.asList("常用工具", "盘点", "收银", "自定义", "调拨")) {
            TextView name = (TextView) findText(fragment.rvContent, tool);
            assertTrue(tool, name.getTextSize() > 0 && onScreen(name).top >= list.top);
        }
    }

    /**
     * The home's menu editor (route "lsaddmodel"): at phone size its categories name their tools; in edit mode a tap
     * on a tool adds it to the user's menus, and 完成 saves them.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aToolTappedInTheMenuEditorIsSavedToTheUsersMenus() throws Exception {
        StandInServer server = StandInServer.start().reset().pointApp();
        server.put(HttpUrl.get(ApiUrls.MY_MENU_URL).encodedPath(), JSON.parse("{\"myMenuList\": [{\"id\": \"1\", \"name\": \"盘点\"}]}"));
        server.put(HttpUrl.get(ApiUrls.MENU_LIST_URL).encodedPath(), JSON.parse("[{\"name\": \"门店\", \"children\": ["
                + "{\"id\": \"1\", \"name\": \"盘点\"}, {\"id\": \"3\", \"name\": \"调拨\"}]}]"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("lsaddmodel").navigation(caller);
        LSAddMenuActivity menus = Robolectric.buildActivity(LSAddMenuActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        settle();

        onScreen(findText(menus.findViewById(R.id.lv), "调拨"));
        menus.findViewById(R.id.edit).performClick();
        settle();
        ((View) findText(menus.findViewById(R.id.lv), "调拨").getParent()).performClick();
        settle();

        assertEquals("我的应用  (2/8)", ((TextView) menus.findViewById(R.id.title)).getText().toString());
        onScreen(findText(menus.findViewById(R.id.megv), "调拨"));
        ((TitleBarLayout) menus.findViewById(R.id.title_bar)).findActionView(menus.doneAction).performClick();
        settle();
        assertEquals("1,3", server.takeRequest(HttpUrl.get(ApiUrls.SAVE_MENU_URL).encodedPath(), 5000).param("menuIds"));
    }

    /** The part of the view on the phone's 720 x 1280 screen (the tests' size); fails when none of it is there. */
    private static Rect onScreen(View view) {
        Rect seen = new Rect();
        assertTrue(view.isShown() && view.getGlobalVisibleRect(seen) && seen.intersect(0, 0, 720, 1280)
                && seen.height() > 0);
        return seen;
    }

    /** The store home tab on the template the server holds, once its list shows the modules expected. */
    private static LSHomeFragment open(String template, int modules) throws Exception {
        StandInServer server = StandInServer.start().reset().pointApp();
        server.put(HttpUrl.get(ApiUrls.HOME_CONFIG_URL).encodedPath(), JSON.parse(template));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LSHomeFragment fragment = opened = new LSHomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        long end = System.currentTimeMillis() + 20000;
        while (fragment.rvContent.getChildCount() < modules && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return fragment;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
