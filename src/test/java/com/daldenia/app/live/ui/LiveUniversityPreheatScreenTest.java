package com.daldenia.app.live.ui;

import static com.daldenia.app.live.ui.LiveBoostListScreensTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.daldenia.component.live.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.mode.BusinessModeParser;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The university's room before its show (route liveuniversityplay on a room not started): unlike the order
 * meeting's, its preheat page hides the viewer count and offers a share, which opens the poster of the room with
 * the room's link. Its reminder and share show their words at phone size.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveUniversityPreheatScreenTest {

    @Before
    public void setUp() throws Exception {
        JSONObject room = new JSONObject();
        room.put("room_token", "r1");
        room.put("activity_status", 5);
        room.put("title", "新品培训课");
        room.put("start_time", System.currentTimeMillis() / 1000 + 3600);
        StandInServer.start().reset().pointApp()
                .put(HttpUrl.get(BusinessModeParser.parse("S2b").URL_ROOM_INFO).encodedPath(), room);
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void itsPreheatPageHidesTheViewersAndSharesTheRoomsPoster() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Router.getInstance().build("liveuniversityplay?token=r1").navigation(app);
        LKLive_S2b_Play_Activity activity = Robolectric.buildActivity(LKLive_S2b_Play_Activity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitUntil(() -> activity.preheatFragment != null && activity.preheatFragment.roomInfo != null);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof LKLive_S2b_Preheat_Fragment);
        assertEquals(View.GONE, activity.preheatFragment.viewerNumLayout.getVisibility());
        LivePhone.layOut(activity);
        assertEquals("添加提醒", LivePhone.word(activity.preheatFragment.noticeButton));
        assertEquals("分享", LivePhone.word(activity.preheatFragment.shareView));
        activity.preheatFragment.shareView.performClick();
        Intent poster = shadowOf(app).getNextStartedActivity();
        JSONObject shareInfo = JSONObject.parseObject(poster.getStringExtra("shareInfo"));
        assertEquals("新品培训课", shareInfo.getString("title"));
        assertTrue(shareInfo.getString("shareCodeURL").contains("cmd%3dliveuniversityplay%26token%3dr1"));
    }
}
