package com.daldenia.app.live.ui;

import static com.daldenia.app.live.ui.LiveBoostListScreensTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.live.ui.view.LiveVideoPlayView;
import com.daldenia.component.live.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.live.mode.BusinessModeParser;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The university's room before its show (route liveuniversityplay on a room not started): unlike the order
 * meeting's, its preheat page hides the viewer count and offers a share, which opens the poster of the room with
 * the room's link. Its reminder and share show their words at phone size. Its ad video goes full screen: 全屏 turns
 * the phone sideways with the video filling the screen, where its bar's play/pause pauses it and plays it on, and 退出全屏
 * turns it back to the page. With its bar's controls hidden, a swipe up on the video's lower half sets the volume, its
 * level showing while the finger is down; one on its left half brightens the screen from the phone's brightness, and a
 * drag to the right seeks the video ahead. A page restored when the screen is remade still hears its video go full screen.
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

    /** Opens the preheat page of the room with an ad video, laid out at phone size with its 全屏 showing. */
    private static ActivityController<LKLive_S2b_Play_Activity> openAdVideo() throws Exception {
        return openAdVideo(System.currentTimeMillis() / 1000 + 3600);
    }

    private static ActivityController<LKLive_S2b_Play_Activity> openAdVideo(long startTime) throws Exception {
        JSONObject room = new JSONObject();
        room.put("room_token", "r1");
        room.put("activity_status", 5);
        room.put("title", "新品培训课");
        room.put("start_time", startTime);
        room.put("ad", new JSONArray().fluentAdd(new JSONObject().fluentPut("url", "https://vod.example/ad.mp4")));
        StandInServer.start().put(HttpUrl.get(BusinessModeParser.parse("S2b").URL_ROOM_INFO).encodedPath(), room);
        Application app = ApplicationProvider.getApplicationContext();
        Router.getInstance().build("liveuniversityplay?token=r1").navigation(app);
        ActivityController<LKLive_S2b_Play_Activity> screen = Robolectric.buildActivity(LKLive_S2b_Play_Activity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        waitUntil(() -> screen.get().preheatFragment != null
                && screen.get().preheatFragment.fullScreenView.getVisibility() == View.VISIBLE);
        LivePhone.layOut(screen.get());
        return screen;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void itsAdVideoFillsTheScreenSidewaysAndExitBringsThePageBack() throws Exception {
        ActivityController<LKLive_S2b_Play_Activity> screen = openAdVideo();
        LivePhone.tap(screen.get(), screen.get().preheatFragment.fullScreenView);

        // The phone turns as the page asks: the page stays, its video fills the screen, 退出全屏 over it.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.get().getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        waitUntil(() -> screen.get().preheatFragment != null && screen.get().preheatFragment.roomInfo != null);
        LKLiveBasePreheatFragment page = screen.get().preheatFragment;
        View window = screen.get().getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1280, 720);
        View video = page.getVideoPlayView();
        assertEquals(1280, video.getWidth());
        assertEquals(720, video.getHeight());
        assertEquals(0, LivePhone.top(video));
        // Its bar's play/pause pauses the video there and plays it on again.
        LivePhone.tap(screen.get(), page.getVideoPlayView().progressBar.playControlButton);
        assertFalse(page.getVideoPlayView().isPlaying());
        LivePhone.tap(screen.get(), page.getVideoPlayView().progressBar.playControlButton);
        assertTrue(page.getVideoPlayView().isPlaying());
        assertEquals("退出全屏", LivePhone.word(page.normalScreenView));
        // The page's words left over the video read white on it.
        assertEquals(Color.WHITE, ((TextView) page.getView().findViewById(R.id.tv_content_title)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) page.zanView).getCurrentTextColor());

        LivePhone.tap(screen.get(), page.normalScreenView);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.get().getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        screen.configurationChange();
        LivePhone.layOut(screen.get());
        assertEquals("新品培训课", LivePhone.word(page.getView().findViewById(R.id.tv_content_title)));
        assertEquals("全屏", LivePhone.word(page.fullScreenView));
        assertEquals("添加提醒", LivePhone.word(page.noticeButton));
        assertEquals("分享", LivePhone.word(page.shareView));
        assertTrue(LivePhone.shows(video));
        assertEquals(400, video.getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aRoomWithNoStartTimeKeepsItsPageWhenItsAdVideoLeavesFullScreen() throws Exception {
        ActivityController<LKLive_S2b_Play_Activity> screen = openAdVideo(0);
        LKLiveBasePreheatFragment page = screen.get().preheatFragment;
        LivePhone.tap(screen.get(), page.fullScreenView);
        LivePhone.tap(screen.get(), page.normalScreenView);

        assertTrue(screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof LKLive_S2b_Preheat_Fragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPageRestoredWhenTheScreenIsRemadeHearsItsVideoGoFullScreen() throws Exception {
        ActivityController<LKLive_S2b_Play_Activity> screen = openAdVideo();
        // The room's info is refused while the screen is remade (as on a switch to dark mode), so the restored page stays.
        StandInServer.start().putError(HttpUrl.get(BusinessModeParser.parse("S2b").URL_ROOM_INFO).encodedPath(), "500", "busy");
        screen.recreate();
        LivePhone.layOut(screen.get());
        LKLiveBasePreheatFragment page = (LKLiveBasePreheatFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
        LivePhone.tap(screen.get(), page.getVideoPlayView().progressBar.fullScreenButton);

        // The video turns the phone and tells the page, which shows 退出全屏.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.get().getRequestedOrientation());
        assertEquals(View.VISIBLE, page.normalScreenView.getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void withItsControlsHiddenASwipeUpOnTheLowerAdVideoSetsTheVolumeShowingItsLevelWhileTheFingerIsDown()
            throws Exception {
        LKLive_S2b_Play_Activity activity = openAdVideo().get();
        LiveVideoPlayView video = activity.preheatFragment.getVideoPlayView();
        View window = activity.getWindow().getDecorView();
        float x = 540;
        float y = LivePhone.top(video) + video.getHeight() * 3 / 4f;
        // A tap on the video hides the bar's controls (it waits 400 ms for a second tap).
        LivePhone.lift(window, LivePhone.press(window, x, y, y), x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        LivePhone.layOut(activity);
        assertFalse(LivePhone.shows(video.progressBar.progressSeekBar));

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        long down = LivePhone.press(window, x, y, y - 200);
        LivePhone.layOut(activity);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);
        assertTrue(LivePhone.shows(video.progressBar.audioRegulateView));
        LivePhone.lift(window, down, x, y - 200);
        LivePhone.layOut(activity);
        assertFalse(LivePhone.shows(video.progressBar.audioRegulateView));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSwipeUpOnTheLeftHalfOfTheAdVideoBrightensTheScreenFromThePhonesBrightness() throws Exception {
        LKLive_S2b_Play_Activity activity = openAdVideo().get();
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        LiveVideoPlayView video = activity.preheatFragment.getVideoPlayView();
        View window = activity.getWindow().getDecorView();
        float x = 180;
        float y = LivePhone.top(video) + video.getHeight() * 3 / 4f;
        long down = LivePhone.press(window, x, y, y - 100);
        LivePhone.layOut(activity);
        // The window has no brightness of its own: a short swipe up starts from the phone's (102 of 255).
        assertTrue(activity.getWindow().getAttributes().screenBrightness > 0.4f);
        assertTrue(LivePhone.shows(video.progressBar.lightingRegulateView));
        LivePhone.lift(window, down, x, y - 100);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aDragToTheRightOnTheAdVideoSeeksItAhead() throws Exception {
        LKLive_S2b_Play_Activity activity = openAdVideo().get();
        LiveVideoPlayView video = activity.preheatFragment.getVideoPlayView();
        View window = activity.getWindow().getDecorView();
        float y = LivePhone.top(video) + video.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int step = 1; step <= 5; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, 100 + step * 80, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, 500, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The stand-in's video tells no length: the drag still moves the video on, not back to its start.
        assertTrue(video.player.getCurrentPosition() > 0);
    }
}
