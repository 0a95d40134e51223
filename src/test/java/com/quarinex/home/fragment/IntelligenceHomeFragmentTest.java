package com.quarinex.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.home.R;
import com.quarinex.home.databinding.IntelligenceHomeLayoutBindingImpl;
import com.quarinex.home.view.Cms4View52005;
import com.quarinex.home.view.IntelligenceHomeCms4View20006;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.activity.view.ImageSizeType;
import com.quarinex.template.model.Cms4Model20006;
import com.quarinex.template.model.CmsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;
import urls.ApiUrls;

/**
 * The intelligence home tab ("intelligencehome"): a CMS page of cards whose template the server holds; the
 * opportunities card (52005) shows the opportunities the server counts for the employee, by the card's entries.
 */
@RunWith(RobolectricTestRunner.class)
public class IntelligenceHomeFragmentTest {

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
    public void theOpportunitiesCardShowsTheServersCounts() throws Exception {
        server.put(HttpUrl.get(ApiUrls.HOME_CMS_URL).encodedPath(), JSON.parse("{\"content\": ["
                + "{\"meta\": {\"code\": \"52005\"}, \"data\": {\"data\": {"
                + "  \"title_desc\": {\"name\": \"Opportunities\", \"link\": \"cmd=opportunities\"},"
                + "  \"list\": [{\"id\": \"op1\", \"num\": 0}, {\"id\": \"op2\", \"num\": 0}]}}}]}"));
        server.put(HttpUrl.get(ApiUrls.SELECT_OPPORTUNITY_URL).encodedPath(), JSON.parse("{\"opportunityInfoList\": ["
                + "{\"opportunityCode\": \"op1\", \"opportunityName\": \"New customers\", \"count\": 3},"
                + "{\"opportunityCode\": \"op2\", \"opportunityName\": \"Visits\", \"count\": 150}]}"));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IntelligenceHomeFragment fragment = new IntelligenceHomeFragment();
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putString("tabInfo", "Sample Store");
        fragment.setArguments(arguments);
        fragment.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        long end = System.currentTimeMillis() + 20000;
        while (!(list.getChildCount() > 0 && list.getChildAt(0) instanceof Cms4View52005
                && "153".equals(((TextView) list.getChildAt(0).findViewById(R.id.count)).getText().toString()))
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("the CMS page was not asked for", server.takeRequest(HttpUrl.get(ApiUrls.HOME_CMS_URL).encodedPath(), 1000));

        View card = list.getChildAt(0);
        assertEquals(Cms4View52005.class, card.getClass());
        assertEquals("153", ((TextView) card.findViewById(R.id.count)).getText().toString());
        RecyclerView entries = card.findViewById(R.id.recycler_view);
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        entries.layout(0, 0, 1080, 400);
        assertEquals("New customers", ((TextView) entries.getChildAt(0).findViewById(R.id.tv_icon_name)).getText().toString());
        assertEquals("99", ((TextView) entries.getChildAt(1).findViewById(R.id.tv_icon_count)).getText().toString());
    }

    @Test
    public void aTapOnShareOpensThePosterWithTheShareKeyFromTheMainThread() throws Exception {
        server.put(HttpUrl.get(ApiUrls.NEW_HOME_PAGE_URL).encodedPath(), JSON.parse(
                "{\"banner\": {\"shareInfo\": {\"shareCodeURL\": \"https://poster.example/p?s=1\"}}}"));
        server.put(HttpUrl.get(app.config3.ApiUrls.oneKeyUrl).encodedPath(), JSON.parse("{\"result\": \"K9\"}"));
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        IntelligenceHomeFragment fragment = new IntelligenceHomeFragment();
        fragment.setArguments(new android.os.Bundle());
        fragment.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ImageView shareIcon = ((IntelligenceHomeLayoutBindingImpl) fragment.getBinding()).mboundView2.iconImage;
        long end = System.currentTimeMillis() + 20000;
        while (shareIcon.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // A second share carries the key once, as the first did.
        for (int share = 0; share < 2; share++) {
            activity.poster = null;
            shareIcon.performClick();
            end = System.currentTimeMillis() + 10000;
            while (activity.poster == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull("the poster was not opened", activity.poster);
            assertTrue("share " + (share + 1), activity.poster.getStringExtra("shareInfo").contains("\"https://poster.example/p?s=1&bsharekey=K9\""));
            assertTrue("opened off the main thread", activity.posterOnMainThread);
        }
    }

    /** The tab's host, noting the screen it opens and whether it was opened from the main thread. */
    public static class Host extends FragmentActivity {
        Intent poster;
        boolean posterOnMainThread;

        @Override
        public void startActivity(Intent intent, android.os.Bundle options) {
            posterOnMainThread = Looper.myLooper() == Looper.getMainLooper();
            poster = intent;
            super.startActivity(intent, options);
        }
    }

    @Test
    public void aTapOnTheBroadcastOpensTheLinkOfTheEntryShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IntelligenceHomeCms4View20006 broadcast = new IntelligenceHomeCms4View20006(activity);
        List<String> opened = new ArrayList<>();
        broadcast.setCmsViewListener(new CmsViewListener() {
            @Override
            public void onCmsViewClickListener(CmsModel model, String link, boolean newTitle) {
                opened.add(link);
            }

            @Override
            public void onCmsReportEvent(Object data, int action, String cmsCode, String view, String key) {
            }

            @Override
            public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType type, int position) {
            }
        });
        broadcast.setData(JSON.parseObject("{\"data\": {\"list\": [{\"text\": \"\", \"link\": \"cmd=notice\"},"
                + " {\"text\": \"New arrivals today\", \"link\": \"cmd=arrivals\"}]},"
                + " \"style\": {\"container\": {}}, \"setting\": {}}", Cms4Model20006.class), null);

        broadcast.findViewById(R.id.marquee).performClick();
        assertEquals(Arrays.asList("cmd=arrivals"), opened);
    }
}
