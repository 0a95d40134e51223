package com.quarinex.cms4.activity.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.ui.activity.base.CmsActivityPreviewBaseFragment;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The activity page preview (route "s2cactivity"): it loads the page named by its src from the server and, for a
 * page that has a poster, offers sharing with the page's title and a mini program path back to the same page.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsActivityPreviewActivityTest {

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
    public void aPageWithAPosterIsLoadedBySrcAndOffersSharing() throws Exception {
        server.putBody("/cms/poster", 200, "{\"poster_url\":\"spring-poster\",\"data\":{\"title\":\"春季上新\","
                + "\"share\":{\"miniProgramImgUrl\":\"http://img.example/spring.png\"},\"content\":[]}}");
        Router.getInstance().register("com.quarinex.android.annotation.routes.KW$$KRoute$$module_cms4_activity");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("UkFXX1BBVEg", "https://m.shop.example/activity?src=spring");
        Router.getInstance().build("s2cactivity").with(extras).navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();

        CmsActivityPreviewActivity page = Robolectric.buildActivity(CmsActivityPreviewActivity.class, started)
                .setup().get();
        CmsActivityPreviewBaseFragment fragment = (CmsActivityPreviewBaseFragment) page.currentFragment;
        View share = fragment.getView().findViewById(R.id.ll_share);
        for (int i = 0; i < 200 && !fragment.loaded; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }

        StandInServer.Recorded call = server.takeRequest("/cms/poster", 1000);
        assertNotNull(call);
        assertEquals("spring", call.param("url"));
        assertEquals(View.VISIBLE, share.getVisibility());
        JSONObject shared = fragment.shareParams;
        assertEquals("spring-poster", shared.getString("cmsName"));
        assertEquals("春季上新", shared.getString("title"));
        assertEquals("http://img.example/spring.png", shared.getString("mpThemeURL"));
        assertTrue(shared.getString("path"), shared.getString("path").startsWith("/pages/index/index?src=spring"));
    }
}
