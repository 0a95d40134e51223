package com.daldenia.app.xiaotongren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.daldenia.app.officialaccounts.ui.activity.LKOfficialAccountPublishImageTextActivityTest;
import com.daldenia.app.xiaotongren.databinding.XiaoTongRenPosterBannerItemLayoutBinding;
import com.quarinex.component.h5.event.Native2H5Event;
import com.quarinex.router.Router;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.event.EventBusHelper;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The xiaotongren poster, opened by its route with the page's poster data (URL-encoded JSON in "data"): the
 * poster lays out the banner it is given under the screen's title, and its save uploads the poster and hands
 * the page its address; without data the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class LKXiaoTongRenPosterActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    /** What the page hears from the poster screen. */
    public static class Page {
        Native2H5Event heard;

        @Subscribe
        public void on(Native2H5Event event) {
            heard = event;
        }
    }

    private static LKXiaoTongRenPosterActivity open(String data) throws InterruptedException {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("xiaotongrenposter").withString("data", data).navigation(page);
        Intent intent = shadowOf(page).getNextStartedActivity();
        LKXiaoTongRenPosterActivity screen = Robolectric.buildActivity(LKXiaoTongRenPosterActivity.class, intent)
                .setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (!screen.isFinishing() && screen.getBinding().posterView.getChildCount() == 0
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    @Test
    public void thePosterShowsTheBannerGivenUnderTheTitle() throws Exception {
        LKXiaoTongRenPosterActivity screen = open(Uri.encode(
                "{\"banner\":\"https://cdn.example/banner.jpg\",\"wxacode\":\"https://m.example/code.png\"}"));

        assertEquals("海报预览", screen.getBinding().titleView.getText().toString());
        assertEquals(1, screen.getBinding().posterView.getChildCount());
        XiaoTongRenPosterBannerItemLayoutBinding banner =
                DataBindingUtil.getBinding(screen.getBinding().posterView.getChildAt(0));
        assertEquals("https://cdn.example/banner.jpg", banner.getVm().getImg());
    }

    @Test
    public void savingUploadsThePosterAndHandsThePageItsAddress() throws Exception {
        StandInServer server = StandInServer.start();
        // Uploads as the app makes them: the storage permissions granted, the upload layer joined, the bucket's keys.
        LKOfficialAccountPublishImageTextActivityTest.acceptUploads(server);
        LKXiaoTongRenPosterActivity screen = open(Uri.encode(
                "{\"banner\":\"https://cdn.example/banner.jpg\",\"wxacode\":\"https://m.example/code.png\"}"));
        Page page = new Page();
        EventBusHelper.register(page);
        try {
            screen.getBinding().saveView.performClick();
            long end = System.currentTimeMillis() + 10000;
            while (page.heard == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            EventBusHelper.unregister(page);
        }

        assertNotNull(page.heard);
        assertEquals("xiaotongrenposterimage", page.heard.code);
        String address = ((JSONObject) page.heard.data).getString("image");
        assertTrue(address, address.startsWith("https://photos.cos.ap-shanghai.myqcloud.com/up/"));
        assertTrue(server.requests().stream().anyMatch(r -> r.method.equals("PUT") && address.endsWith(r.path)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutDataTheScreenCloses() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("xiaotongrenposter").navigation(page);
        Intent intent = shadowOf(page).getNextStartedActivity();
        LKXiaoTongRenPosterActivity screen = Robolectric.buildActivity(LKXiaoTongRenPosterActivity.class, intent)
                .setup().get();

        assertEquals(true, screen.isFinishing());
        // The poster it had begun still comes out, empty, instead of failing on the missing data.
        long end = System.currentTimeMillis() + 10000;
        while (screen.viewModel.viewState.getValue().getList() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Collections.emptyList(), screen.viewModel.viewState.getValue().getList());
    }
}
