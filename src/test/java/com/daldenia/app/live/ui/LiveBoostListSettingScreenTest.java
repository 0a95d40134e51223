package com.daldenia.app.live.ui;

import static com.daldenia.app.live.ui.LiveBoostListScreensTest.BOARDS;
import static com.daldenia.app.live.ui.LiveBoostListScreensTest.awaitRequest;
import static com.daldenia.app.live.ui.LiveBoostListScreensTest.confirm;
import static com.daldenia.app.live.ui.LiveBoostListScreensTest.liveBoard;
import static com.daldenia.app.live.ui.LiveBoostListScreensTest.tier;
import static com.daldenia.app.live.ui.LiveBoostListScreensTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.live.ui.dialog.BootstListSettingTipsDialog;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.live.mode.BusinessModeParser;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * A board's prize setting (route live_invite_setting, opened from the entry's board switch): saving posts the
 * board's tiers; its usage notes come from the server; a board opened without a prize, a lower tier asking
 * more invites than the one above, and a board of an ended live are refused. On a phone the save shows its word.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBoostListSettingScreenTest {

    private static final String SAVE = HttpUrl.get(BusinessModeParser.parse("b2c").URL_OPEN_BOOST_LIST_OPEN).encodedPath();

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    /** The setting of the room's live board, as the entry opens it (onExpand) for a room in the given status. */
    private LKLiveBoostListSettingActivity open(int activityStatus) throws InterruptedException {
        Activity entry = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("live_invite_setting").withString("token", "room-token").withString("activityId", "88")
                .withInt("activityStatus", activityStatus).withLong("startTime", 1700000000L)
                .withBoolean("gotoDetails", true).withString("scene", "b2c").withInt("effect", 2).navigation(entry);
        Intent opened = shadowOf(entry).getNextStartedActivity();
        LKLiveBoostListSettingActivity setting = Robolectric.buildActivity(LKLiveBoostListSettingActivity.class, opened).setup().get();
        waitUntil(() -> setting.inviteUserDetails != null);
        return setting;
    }

    @Test
    public void savingPostsTheBoardsTiersAndOpensItsPrizes() throws Exception {
        // Three tiers: more rows than the phone's screen holds, which scroll above the save.
        server.put(BOARDS, liveBoard(tier("保温杯", 10, 2), tier("帆布袋", 5, 8), tier("钥匙扣", 3, 10)));
        server.put(SAVE, new JSONObject());
        LKLiveBoostListSettingActivity setting = open(5);
        assertEquals(View.VISIBLE, setting.saveLayout.getVisibility());

        LivePhone.layOut(setting);
        assertTrue(LivePhone.shows(setting.saveLayout));
        assertEquals("保存", LivePhone.word(setting.saveLayout.getChildAt(0)));
        setting.saveLayout.performClick();
        StandInServer.Recorded saved = awaitRequest(server, SAVE);
        assertNotNull(saved);
        JSONObject body = JSONObject.parseObject(saved.body);
        assertEquals(88, body.getIntValue("id"));
        assertEquals("board-1", body.getString("obj_id"));
        assertEquals(2, body.getIntValue("effect"));
        // The board's limit is the last tier's least invites.
        assertEquals(3, body.getIntValue("limit_invite_num"));
        JSONObject first = body.getJSONArray("reward_list").getJSONObject(0);
        assertEquals("保温杯", first.getString("reward_name"));
        assertEquals(1, first.getIntValue("level"));
        waitUntil(setting::isFinishing);
        assertTrue(setting.isFinishing());
        assertEquals(LKLiveBoostListDetailsActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheUsageNotesTheServerGives() throws Exception {
        server.put(BOARDS, liveBoard(tier("保温杯", 10, 2)));
        JSONObject config = new JSONObject();
        config.put("tips", "邀请好友进入直播间即可上榜");
        server.put(HttpUrl.get(BusinessModeParser.parse("b2c").URL_BOOST_LIST_CMS_CONFIG).encodedPath(), config);
        LKLiveBoostListSettingActivity setting = open(5);

        ((ViewGroup) setting.titleBar.actionView).getChildAt(0).performClick();
        waitUntil(() -> !setting.getSupportFragmentManager().getFragments().isEmpty());
        BootstListSettingTipsDialog notes = (BootstListSettingTipsDialog) setting.getSupportFragmentManager().getFragments().get(0);
        assertEquals("使用须知", notes.titleView.getText().toString());
        assertEquals("邀请好友进入直播间即可上榜", notes.rulesView.getText().toString());
    }

    @Test
    public void aBoardOpenedWithoutAPrizeIsNotSaved() throws Exception {
        server.put(BOARDS, new JSONArray());
        LKLiveBoostListSettingActivity setting = open(5);
        assertEquals(View.GONE, setting.saveLayout.getVisibility());

        setting.homeView.switchIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm(setting);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, setting.saveLayout.getVisibility());
        setting.saveLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最少设置一个获奖名额", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals(SAVE)));
    }

    @Test
    public void aLowerTierMayNotAskMoreInvitesThanTheOneAbove() throws Exception {
        server.put(BOARDS, liveBoard(tier("保温杯", 10, 2), tier("帆布袋", 20, 5)));
        LKLiveBoostListSettingActivity setting = open(5);

        setting.saveLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("二等奖最少邀请人数不可大于 一等奖的最少邀请人数", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals(SAVE)));
    }

    @Test
    public void theBoardOfAnEndedLiveCannotBeOpened() throws Exception {
        server.put(BOARDS, new JSONArray());
        LKLiveBoostListSettingActivity setting = open(23);

        setting.homeView.switchIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("直播已结束，无法使用助力榜功能", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(setting.inviteUserDetails.isEnable());
    }
}
