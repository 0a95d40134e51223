package com.quarinex.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.home.R;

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
import standin.server.StandInServer;
import urls.ApiUrls;

/**
 * The task home tab ("taskhome", as the main screen shows it): it asks the server for the signed-in employee's
 * home page and shows the day and its words over the store, notice and task report cards.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        login.setCode("E100");
        login.setToken("run-token");
        login.setPlatformNum("880001");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void theHomePageShowsTheDayItsWordsAndItsCards() throws Exception {
        String path = HttpUrl.get(ApiUrls.NEW_HOME_URL).encodedPath();
        server.put(path, JSON.parse("{"
                + "\"banner\": {\"details\": \"Sell well today\"},"
                + "\"time\": {\"day\": \"16\", \"monthZH\": \"12月\", \"week\": \"星期三\"},"
                + "\"currentStore\": {\"storeCode\": \"S1\", \"storeName\": \"Sample Store\"},"
                + "\"notice\": [{\"text\": \"Stock count at six\", \"link\": \"cmd=notice\"}],"
                + "\"taskDay\": {\"image\": \"\", \"link\": \"cmd=taskreport\"}}"));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewHomeFragment fragment = new NewHomeFragment();
        // As a tab that is not the selected one: the page still loads, and no page-view event goes to the monitor
        // (whose queue would outlive this test).
        fragment.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        StandInServer.Recorded request = null;
        long asked = System.currentTimeMillis() + 20000;
        while (request == null && System.currentTimeMillis() < asked) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(path, 50);
        }
        assertNotNull("the home page was not asked for", request);
        assertEquals("E100", request.param("employeCode"));
        assertEquals("880001", request.param("_platform_num"));

        RecyclerView cards = fragment.getView().findViewById(R.id.recycler_view);
        long end = System.currentTimeMillis() + 10000;
        while ((cards.getAdapter().getItemCount() < 3 || cards.getChildCount() < 3) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("Sell well today", ((TextView) fragment.getView().findViewById(R.id.tv_words)).getText().toString());
        assertEquals("16", ((TextView) fragment.getView().findViewById(R.id.tv_day)).getText().toString());
        assertEquals(3, cards.getAdapter().getItemCount());
        assertEquals("Sample Store", ((TextView) cards.findViewById(R.id.tv_store)).getText().toString());
        assertNotNull("no notice card", cards.findViewById(R.id.notice_layout));
        assertNotNull("no task report card", cards.findViewById(R.id.iv_task_report));
    }
}
