package com.daldenia.app.live.ui;

import static com.daldenia.app.live.ui.LiveBoostListScreensTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.live.stream.media.pili.LivePlayForQiNiuFragment;
import com.daldenia.app.live.ui.dialog.LiveRoomGoodsDialog;
import com.daldenia.app.live.ui.mvp.LiveIMPresenter;
import com.daldenia.app.live.ui.view.LiveChatBottomLayout;
import com.daldenia.app.live.ui.view.LiveVideoProgressBar;
import com.daldenia.app.live.ui.view.likeview.KsgLikeView;
import com.daldenia.component.live.R;
import com.quarinex.common.function.model.LSLoginInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import app.live.mode.BusinessMode;
import app.live.mode.BusinessModeParser;
import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The order meeting's live room (route livetransactrallyplay): opened with a room token and no
 * status, it asks the server for the room and shows the scene of its state: a room not started yet
 * shows the preheat page with the room's title and its goods button, where a like floats its hearts up (S2b's page alike), a
 * room on air plays its stream, where a finger on 商品 opens the sheet of the room's goods and one on retry asks for the
 * room again, an ended one replays its recordings, where a finger on the video bar's play/pause, 全屏
 * and back reaches them in both screen modes and the page stays, play after a pause playing the video on, and a finger
 * on the video shows play/pause again after the bar hid it (a double tap pauses), the bar draws nothing black over the
 * video and its hidden seek bar leaves the video's fingers to it, the page's bottom row taking turns with the seek row.
 * On the live page a finger on 我想问主播… opens the send row, where 发送 and the keyboard's send put the question in
 * the chat. A finger on 点赞 of the live and replay pages floats its hearts up and the page stays. The university's
 * room (route liveuniversityplay) shares a poster with its link, by a finger on 分享.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayScreenTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        LiveChatRoomScreenTest.dropChatClient();
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void aRoomNotStartedShowsThePreheatPageWithItsTitle() throws Exception {
        JSONObject room = new JSONObject();
        room.put("room_token", "r1");
        room.put("activity_status", 5);
        room.put("title", "春季订货会");
        room.put("start_time", System.currentTimeMillis() / 1000 + 3600);
        server.put(HttpUrl.get(BusinessModeParser.parse("B2b").URL_ROOM_INFO).encodedPath(), room);

        Application app = ApplicationProvider.getApplicationContext();
        Intent started = new Intent(app, LKLive_B2b_Play_Activity.class).putExtra("token", "r1");
        LKLive_B2b_Play_Activity activity = Robolectric.buildActivity(LKLive_B2b_Play_Activity.class, started)
                .setup().get();

        TextView title = null;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            title = activity.findViewById(R.id.tv_content_title);
            if (title != null && title.getText().length() > 0) {
                break;
            }
            Thread.sleep(50);
        }
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(shown instanceof LKLive_B2b_Preheat_Fragment);
        assertEquals("春季订货会", title.getText().toString());
        LivePhone.layOut(activity);
        assertEquals("商品", LivePhone.word(((LKLive_B2b_Preheat_Fragment) shown).storeView));
        assertEquals("r1", server.takeRequest(HttpUrl.get(BusinessModeParser.parse("B2b").URL_ROOM_INFO).encodedPath(), 1000)
                .param("token"));
    }

    /** Taps the like of the preheat page of a room not started yet, in the given mode, and gives its like view. */
    private KsgLikeView likeOnThePreheatPage(String mode, Class<? extends LKLivePlayActivity> screen) throws Exception {
        JSONObject room = new JSONObject();
        room.put("room_token", "r1");
        room.put("activity_status", 5);
        room.put("title", "春季订货会");
        room.put("start_time", System.currentTimeMillis() / 1000 + 3600);
        server.put(HttpUrl.get(BusinessModeParser.parse(mode).URL_ROOM_INFO).encodedPath(), room);
        server.put(HttpUrl.get(BusinessModeParser.parse(mode).URL_ROOM_INFO_RMTP).encodedPath(), room);
        Application app = ApplicationProvider.getApplicationContext();
        LKLivePlayActivity activity = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("token", "r1"))
                .setup().get();
        LKLiveBasePreheatFragment preheat = null;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && (preheat == null || preheat.roomInfo == null)) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
            preheat = shown instanceof LKLiveBasePreheatFragment ? (LKLiveBasePreheatFragment) shown : null;
            Thread.sleep(50);
        }
        preheat.zanView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return preheat.likeView;
    }

    @Test
    public void aLikeOnThePreheatPageFloatsItsHeartsUp() throws Exception {
        // A tap floats a heart every 80 ms for about half a second.
        assertTrue(likeOnThePreheatPage("B2b", LKLive_B2b_Play_Activity.class).likeAnimator.count > 0);
        assertTrue(likeOnThePreheatPage("S2b", LKLive_S2b_Play_Activity.class).likeAnimator.count > 0);
    }

    private LKLive_B2b_Play_Activity openRoom(JSONObject room) {
        BusinessMode mode = BusinessModeParser.parse("B2b");
        server.put(HttpUrl.get(mode.URL_ROOM_INFO).encodedPath(), room);
        server.put(HttpUrl.get(mode.URL_ROOM_INFO_RMTP).encodedPath(), room);
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = new Intent(app, LKLive_B2b_Play_Activity.class).putExtra("token", "r1");
        return Robolectric.buildActivity(LKLive_B2b_Play_Activity.class, started).setup().get();
    }

    private static String playing(Supplier<? extends LKLiveBasePlayFragment> shown) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shown.get() != null && shown.get().mediaFragment instanceof LivePlayForQiNiuFragment
                    && ((LivePlayForQiNiuFragment) shown.get().mediaFragment).videoUrl != null) {
                break;
            }
            Thread.sleep(50);
        }
        LivePlayForQiNiuFragment player = (LivePlayForQiNiuFragment) shown.get().mediaFragment;
        assertTrue(player.videoView.isPlaying());
        return player.videoView.getVideoPath();
    }

    @Test
    public void aRoomOnAirPlaysItsStream() throws Exception {
        JSONObject room = new JSONObject();
        room.put("room_token", "r1");
        room.put("activity_status", 11);
        room.put("live_name", "春季订货会");
        room.put("play_url", "rtmp://pull.example/live/r1");
        room.put("push_url", "rtmp://pull.example/live/r1");
        LKLive_B2b_Play_Activity activity = openRoom(room);

        String path = playing(() -> activity.playFragment);
        assertEquals("rtmp://pull.example/live/r1", path);
        assertEquals("春季订货会", activity.playFragment.tvName.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFingerOnTheGoodsOfTheLivePageOpensTheGoodsSheetWithTheRoomsGoods() throws Exception {
        JSONArray list = new JSONArray();
        list.add(new JSONObject().fluentPut("obj_id", 1).fluentPut("obj_type", 1).fluentPut("obj_name", "连衣裙").fluentPut("obj_price", 19900));
        list.add(new JSONObject().fluentPut("obj_id", 2).fluentPut("obj_type", 1).fluentPut("obj_name", "衬衫").fluentPut("obj_price", 9900));
        server.put(HttpUrl.get(BusinessModeParser.parse("B2b").URL_ROOM_GOODS).encodedPath(),
                new JSONObject().fluentPut("version", "1").fluentPut("list", list));
        LKLive_B2b_Play_Activity activity = openRoom(new JSONObject().fluentPut("room_token", "r1")
                .fluentPut("activity_status", 11).fluentPut("play_url", "rtmp://pull.example/live/r1"));
        playing(() -> activity.playFragment);
        LiveChatBottomLayout bottom = activity.playFragment.bottomLayout;
        long end = System.currentTimeMillis() + 5000;
        while (bottom.productNumView.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        LivePhone.layOut(activity);
        assertEquals("2", LivePhone.word(bottom.productNumView));
        LivePhone.tap(activity, bottom.productsLayout);
        LiveRoomGoodsDialog sheet = activity.playFragment.goodsDialog;
        assertTrue(sheet != null && sheet.isAdded());
        LivePhone.layOut(sheet.getDialog().getWindow().getDecorView());
        assertEquals(2, sheet.adapter.getItemCount());
        assertEquals("连衣裙", LivePhone.word(sheet.recyclerView.getChildAt(0).findViewById(R.id.tv_product_name)));
    }

    @Test
    public void anEndedRoomReplaysItsFirstRecording() throws Exception {
        JSONObject room = new JSONObject();
        room.put("room_token", "r1");
        room.put("activity_status", 12);
        JSONArray records = new JSONArray();
        records.add(new JSONObject().fluentPut("video_url", "https://vod.example/r1-1.mp4"));
        records.add(new JSONObject().fluentPut("video_url", "https://vod.example/r1-2.mp4"));
        room.put("record_list", records);
        LKLive_B2b_Play_Activity activity = openRoom(room);

        assertEquals("https://vod.example/r1-1.mp4", playing(() -> activity.replayFragment));
    }

    /** Opens an ended room with one recording, its replay playing. */
    private LKLive_B2b_Play_Activity openReplay() throws InterruptedException {
        JSONObject room = new JSONObject();
        room.put("room_token", "r1");
        room.put("activity_status", 12);
        room.put("record_list", new JSONArray().fluentAdd(new JSONObject().fluentPut("video_url", "https://vod.example/r1-1.mp4")));
        LKLive_B2b_Play_Activity activity = openRoom(room);
        playing(() -> activity.replayFragment);
        return activity;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFingerOnTheReplaysPlayFullScreenAndBackReachesTheVideoBarAndThePageStays() throws Exception {
        LKLive_B2b_Play_Activity activity = openReplay();

        LiveVideoProgressBar bar = LivePhone.layOut(activity).replayFragment.videoProgressBar;
        LivePhone.tap(activity, bar.fullScreenButton);
        assertTrue(bar.isFullScreen());
        LivePhone.tap(LivePhone.layOut(activity), bar.playControlButton);
        assertFalse(activity.replayFragment.mediaFragment.isPlay());
        assertEquals(LiveVideoProgressBar.PlayState.PAUSE, bar.playState);
        LivePhone.tap(LivePhone.layOut(activity), bar.backButton);
        assertFalse(bar.isFullScreen());
        // Out of full screen the bar's top row is gone and its controls move up, the page's title bar still above them.
        LivePhone.tap(LivePhone.layOut(activity), bar.playControlButton);
        assertEquals(LiveVideoProgressBar.PlayState.PLAYING, bar.playState);
        assertTrue(activity.replayFragment.mediaFragment.isPlay());
        for (boolean full : new boolean[] {true, false, true}) {
            LivePhone.tap(LivePhone.layOut(activity), bar.fullScreenButton);
            assertEquals(full, bar.isFullScreen());
        }
        assertFalse(activity.isFinishing());
        // The page's own back, above the bar, still closes the page.
        LivePhone.tap(LivePhone.layOut(activity), activity.findViewById(R.id.title_bar_s2b).findViewById(R.id.img_title_back));
        assertTrue(activity.isFinishing());
    }

    /** A finger on 点赞 of the page of the room (on air or ended), as the phone shows it: the page stays, its hearts float up. */
    private void likeByFinger(LKLive_B2b_Play_Activity activity, Function<LKLive_B2b_Play_Activity, LKLivePlayFragment> page)
            throws Exception {
        playing(() -> page.apply(activity));
        LivePhone.tap(LivePhone.layOut(activity), page.apply(activity).ivLove);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(activity.isFinishing());
        assertTrue(page.apply(activity).likeView.likeAnimator.count > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFingerOnTheLikeOfTheLiveAndReplayPagesFloatsItsHeartsAndThePageStays() throws Exception {
        JSONObject room = new JSONObject().fluentPut("room_token", "r1").fluentPut("activity_status", 11)
                .fluentPut("play_url", "rtmp://pull.example/live/r1");
        likeByFinger(openRoom(room), activity -> activity.playFragment);
        // The live page's like goes on as its report of the room's like.
        String report = HttpUrl.get(BusinessModeParser.parse("B2b").URL_REPORT).encodedPath();
        Predicate<StandInServer.Recorded> like = r -> r.path.equals(report) && r.body.contains("\"like\":1");
        long end = System.currentTimeMillis() + 5000;
        while (server.requests().stream().noneMatch(like) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(server.requests().stream().anyMatch(like));

        likeByFinger(openReplay(), activity -> activity.replayFragment);
    }

    /** Taps of a finger on the replay's video, that part of its height down (7/8: below the bar's controls), one after the other. */
    private static void fingerOnTheVideo(LKLive_B2b_Play_Activity activity, float down, int taps) {
        View video = ((LivePlayForQiNiuFragment) activity.replayFragment.mediaFragment).videoView;
        int[] at = new int[2];
        video.getLocationInWindow(at);
        float x = at[0] + video.getWidth() / 2f;
        float y = at[1] + video.getHeight() * down;
        View window = activity.getWindow().getDecorView();
        for (int i = 0; i < taps; i++) {
            LivePhone.lift(window, LivePhone.press(window, x, y, y), x, y);
        }
        // The bar counts the taps of one gesture for 400 ms before it acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    // The room's network speed monitor (app.live.util) divides by the time between its samples: instrumented, it reads the
    // looper's clock, which the test moves on by seconds, rather than the machine's, which barely moves meanwhile.
    @Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "app.live.util")
    public void aFingerOnTheReplaysVideoBringsBackPlayPauseWhichTheBarHidAndADoubleTapPauses() throws Exception {
        LKLive_B2b_Play_Activity activity = openReplay();
        LiveVideoProgressBar bar = LivePhone.layOut(activity).replayFragment.videoProgressBar;

        fingerOnTheVideo(activity, 7 / 8f, 2);
        assertFalse(activity.replayFragment.mediaFragment.isPlay());
        assertEquals(LiveVideoProgressBar.PlayState.PAUSE, bar.playState);
        // 5 s after the last finger the bar hides play/pause; a finger on the video shows it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        LivePhone.layOut(activity);
        assertFalse(LivePhone.shows(bar.playControlButton));
        fingerOnTheVideo(activity, 7 / 8f, 1);
        LivePhone.layOut(activity);
        assertTrue(LivePhone.shows(bar.playControlButton));
    }

    @Test
    // Instrumented for the room's network speed monitor, as above: the test moves the looper's clock on by seconds.
    @Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "app.live.util")
    public void theReplaysBarDrawsNothingBlackOverItsVideoAndWithItsControlsHiddenADoubleTapHighOnTheVideoPauses()
            throws Exception {
        LKLive_B2b_Play_Activity activity = openReplay();
        LiveVideoProgressBar bar = LivePhone.layOut(activity).replayFragment.videoProgressBar;
        // The black level panels show only while a vertical swipe sets the volume or the brightness.
        assertFalse(LivePhone.shows(bar.audioRegulateView));
        assertFalse(LivePhone.shows(bar.lightingRegulateView));

        // The page's loading animations move the looper's clock on for as long as their frames run, which depends on
        // when the room's answer lands, so the bar's 5 s auto-hide may have run already. It is let run; a finger on
        // the video then brings the controls back, and the next one hides them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        fingerOnTheVideo(activity, 7 / 8f, 1);
        fingerOnTheVideo(activity, 7 / 8f, 1);
        LivePhone.layOut(activity);
        assertFalse(LivePhone.shows(bar.progressSeekBar));
        fingerOnTheVideo(activity, 3 / 8f, 2);
        assertFalse(activity.replayFragment.mediaFragment.isPlay());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void onTheLivePageAFingerOnTheQuestionOpensTheSendRowWhoseSendAndTheKeyboardsSendPutTheQuestionInTheChat()
            throws Exception {
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        login.setToken("tk-7");
        UserSession.getInstance().setLsLoginInfoModel(login);
        server.put(HttpUrl.get(BusinessModeParser.parse("B2b").URL_USER_SIG).encodedPath(), "\"sig-7\"");
        LKLive_B2b_Play_Activity activity = openRoom(new JSONObject().fluentPut("room_token", "r1")
                .fluentPut("activity_status", 11).fluentPut("play_url", "rtmp://pull.example/live/r1")
                .fluentPut("im_app_id", 1400000001).fluentPut("im_group", "live-r1-" + System.nanoTime()));
        playing(() -> activity.playFragment);
        LKLivePlayFragment page = activity.playFragment;
        waitUntil(() -> LiveIMPresenter.imClient != null);
        LivePhone.tap(LivePhone.layOut(activity), page.bottomLayout.sendMessageView);
        assertTrue(LivePhone.shows(LivePhone.layOut(activity).playFragment.sendLayout));
        RecyclerView chat = page.chatLayout.findViewById(R.id.rv_message_list);

        page.inputEdit.setText("有红色吗");
        LivePhone.tap(activity, page.sendButton);
        assertEquals("", page.inputEdit.getText().toString());
        LivePhone.layOut(activity);
        assertTrue(LivePhone.word(chat.getChildAt(chat.getChildCount() - 1).findViewById(R.id.tv_message)).endsWith("有红色吗"));
        // The keyboard shows the field's action, send, and hands it to the field's editor listener.
        assertEquals(EditorInfo.IME_ACTION_SEND, page.inputEdit.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        page.inputEdit.setText("有XL吗");
        page.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        LivePhone.layOut(activity);
        assertTrue(LivePhone.word(chat.getChildAt(chat.getChildCount() - 1).findViewById(R.id.tv_message)).endsWith("有XL吗"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void onTheReplayTheBottomRowHidesWhileTheSeekRowShowsAndShowsWhenTheControlsHide() throws Exception {
        LKLive_B2b_Play_Activity activity = openReplay();
        LiveVideoProgressBar bar = LivePhone.layOut(activity).replayFragment.videoProgressBar;
        assertTrue(LivePhone.shows(bar.progressSeekBar));
        assertFalse(LivePhone.shows(activity.replayFragment.bottomLayout));

        fingerOnTheVideo(activity, 7 / 8f, 1);
        LivePhone.layOut(activity);
        assertFalse(LivePhone.shows(bar.progressSeekBar));
        assertTrue(LivePhone.shows(activity.replayFragment.bottomLayout));
    }

    @Test
    public void aUniversityRoomSharesItsPosterWithTheRoomsLink() throws Exception {
        JSONObject room = new JSONObject();
        room.put("room_token", "r1");
        room.put("activity_status", 11);
        room.put("title", "新品培训课");
        BusinessMode mode = BusinessModeParser.parse("S2b");
        server.put(HttpUrl.get(mode.URL_ROOM_INFO).encodedPath(), room);
        server.put(HttpUrl.get(mode.URL_ROOM_INFO_RMTP).encodedPath(), room);
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = new Intent(app, LKLive_S2b_Play_Activity.class).putExtra("token", "r1");
        LKLive_S2b_Play_Activity activity = Robolectric.buildActivity(LKLive_S2b_Play_Activity.class, started).setup().get();
        waitUntil(() -> activity.playFragment != null && activity.playFragment.roomInfo != null);
        assertEquals("示例学院", activity.playFragment.tvName.getText().toString());

        // 分享 shows its picture, where a finger finds it.
        ImageView share = activity.playFragment.bottomLayout.shareButton;
        assertTrue(share.getDrawable() != null);
        LivePhone.tap(LivePhone.layOut(activity), share);
        Intent poster = shadowOf(app).getNextStartedActivity();
        JSONObject shareInfo = JSONObject.parseObject(poster.getStringExtra("shareInfo"));
        assertEquals("新品培训课", shareInfo.getString("title"));
        assertTrue(shareInfo.getString("shareCodeURL").contains("cmd%3dliveuniversityplay%26token%3dr1"));
    }

    @Test
    public void aStateBelowElevenIsBeforeTheShowElevenLiveAboveReplay() {
        assertEquals(PlaySceneHelper.PlayScene.PLAY_PRE, PlaySceneHelper.toPlayScene(10));
        assertEquals(PlaySceneHelper.PlayScene.PLAY_STARTING, PlaySceneHelper.toPlayScene(11));
        assertEquals(PlaySceneHelper.PlayScene.PLAY_LOOKBACK, PlaySceneHelper.toPlayScene(12));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFingerOnRetryOfALiveStreamThatDidNotOpenAsksForTheRoomAgainAndThePageStays() throws Exception {
        // No stream address: the player can't open the stream and shows no video.
        LKLive_B2b_Play_Activity activity = openRoom(new JSONObject().fluentPut("room_token", "r1").fluentPut("activity_status", 11));
        waitUntil(() -> activity.playFragment != null && activity.playFragment.roomInfo != null);
        shadowOf(Looper.getMainLooper()).idle();
        String roomInfo = HttpUrl.get(BusinessModeParser.parse("B2b").URL_ROOM_INFO).encodedPath();
        Predicate<StandInServer.Recorded> asked = r -> r.path.equals(roomInfo);
        long before = server.requests().stream().filter(asked).count();

        LivePhone.tap(LivePhone.layOut(activity), ((LivePlayForQiNiuFragment) activity.playFragment.mediaFragment).retryView);
        assertFalse(activity.isFinishing());
        long end = System.currentTimeMillis() + 5000;
        while (server.requests().stream().filter(asked).count() == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(before + 1, server.requests().stream().filter(asked).count());
    }
}
