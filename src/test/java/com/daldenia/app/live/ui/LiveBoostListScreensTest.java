package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.component.live.R;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import app.live.mode.BusinessModeParser;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The help-boost ranking of a B2C room, opened from the workbench's "助力榜" (route live_b2c_b_invite): the entry
 * shows which boards are set, and opens a board's prizes (live_invite_details) and its ranking
 * (live_invite_boarddetails) with the board's effect; on a phone (720 x 1280 px) the entry's title comes first and its
 * row to the ranking shows its word, the prizes show each tier, and the ranking shows its title, its first inviter and
 * its settle button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveBoostListScreensTest {

    static final String BOARDS = HttpUrl.get(BusinessModeParser.parse("b2c").URL_BOOST_LIST_DETAILS).encodedPath();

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

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static JSONObject tier(String name, int minInvite, int winners) {
        JSONObject extend = new JSONObject();
        extend.put("min_invite_num", minInvite);
        extend.put("winner_num", winners);
        JSONObject tier = new JSONObject();
        tier.put("reward_type", 1);
        tier.put("reward_name", name);
        tier.put("img", "https://img.example/cup.png");
        tier.put("extend", extend);
        return tier;
    }

    /** The live board (effect 2) of the room with the given prize tiers. */
    static JSONArray liveBoard(JSONObject... tiers) {
        JSONObject info = new JSONObject();
        info.put("uuid", "board-1");
        info.put("status", 1);
        JSONObject board = new JSONObject();
        board.put("effect", 2);
        board.put("invite_info", info);
        JSONArray list = new JSONArray();
        for (JSONObject tier : tiers) {
            list.add(tier);
        }
        board.put("reward_list", list);
        JSONArray boards = new JSONArray();
        boards.add(board);
        return boards;
    }

    /** Opens a route as the workbench does for its room 88, and returns the screen's intent. */
    static Intent openFromWorkbench(String route) {
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(route).withString("token", "room-token").withString("activityId", "88")
                .withInt("activityStatus", 5).withLong("startTime", 1700000000L).navigation(workbench);
        return shadowOf(workbench).getNextStartedActivity();
    }

    @Test
    public void theEntryShowsTheSetBoardAndOpensItsPrizesAndRanking() throws Exception {
        server.put(BOARDS, liveBoard(tier("保温杯", 10, 2)));
        Intent opened = openFromWorkbench("live_b2c_b_invite");
        LKLive_B2C_BoostListSetting_Activity entry = Robolectric
                .buildActivity(LKLive_B2C_BoostListSetting_Activity.class, opened).setup().get();

        assertEquals("88", awaitRequest(server, BOARDS).param("activity_id"));
        View liveCard = entry.liveBoostCard.rootView;
        TextView state = liveCard.findViewById(R.id.tv_content);
        waitUntil(() -> "已设置".equals(state.getText().toString()));
        assertEquals("已设置", state.getText().toString());
        assertEquals("", ((TextView) entry.previewBoostCard.rootView.findViewById(R.id.tv_content)).getText().toString());

        liveCard.findViewById(R.id.ll_entry_switch).performClick();
        Intent prizes = shadowOf(entry).getNextStartedActivity();
        assertEquals(LKLiveBoostListDetailsActivity.class.getName(), prizes.getComponent().getClassName());
        assertEquals("b2c", prizes.getStringExtra("scene"));
        assertEquals(2, prizes.getIntExtra("effect", 0));
        assertEquals("88", prizes.getStringExtra("activityId"));

        // On a phone the title comes first and the set board's row to its ranking shows its word.
        LivePhone.layOut(entry);
        assertTrue(LivePhone.top(entry.titleBar) < LivePhone.top(liveCard));
        ViewGroup details = liveCard.findViewById(R.id.ll_entry_details);
        assertEquals("实时榜单", LivePhone.word(details.getChildAt(0)));
        details.performClick();
        Intent ranking = shadowOf(entry).getNextStartedActivity();
        assertEquals(LKLiveBoostListBoardDetailsActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals(2, ranking.getIntExtra("effect", 0));
    }

    /** A board page as the entry opens it for the room's live board. */
    static Intent boardPage(String route) {
        Activity entry = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(route).withString("token", "room-token").withString("activityId", "88")
                .withInt("activityStatus", 5).withLong("startTime", 1700000000L)
                .withString("scene", "b2c").withInt("effect", 2).navigation(entry);
        return shadowOf(entry).getNextStartedActivity();
    }

    /** Taps the confirm button of the confirmation the screen shows. */
    static void confirm(FragmentActivity screen) {
        for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            if (shown instanceof BaseConfirmDialog) {
                shown.getView().findViewById(R.id.tv_confirm).performClick();
                return;
            }
        }
        throw new AssertionError("no confirmation shown");
    }

    static StandInServer.Recorded awaitRequest(StandInServer server, String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        StandInServer.Recorded call = null;
        while (call == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            call = server.takeRequest(path, 20);
        }
        return call;
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theBoardsPrizesListItsTiers() throws Exception {
        server.put(BOARDS, liveBoard(tier("保温杯", 10, 2), tier("帆布袋", 5, 8)));
        LKLiveBoostListDetailsActivity prizes = Robolectric
                .buildActivity(LKLiveBoostListDetailsActivity.class, boardPage("live_invite_details")).setup().get();

        RecyclerView outer = prizes.recyclerView.getRecyclerView();
        waitUntil(() -> outer.getAdapter().getItemCount() > 0);
        RecyclerView tiers = row(outer, 0).itemView.findViewById(R.id.rv_content);
        assertEquals(2, tiers.getAdapter().getItemCount());
        View second = row(tiers, 1).itemView;
        assertEquals("帆布袋", ((TextView) second.findViewById(R.id.tv_award_title)).getText().toString());
        assertEquals("最少邀请5人·8人可中奖", ((TextView) second.findViewById(R.id.tv_min_invite_num)).getText().toString());
        assertEquals("直播助力榜", prizes.titleBar.titleView.getText().toString());
        // On a phone both tiers show on the first screen.
        LivePhone.layOut(prizes);
        View shownTiers = ((ViewGroup) outer.getChildAt(0)).findViewById(R.id.rv_content);
        assertEquals("帆布袋", LivePhone.word(((ViewGroup) shownTiers).getChildAt(1).findViewById(R.id.tv_award_title)));
        assertEquals(View.VISIBLE, prizes.settingButton.getVisibility());
    }

    @Test
    public void theRankingListsTheInvitersAndSettlesTheBoardOnConfirm() throws Exception {
        JSONArray boards = liveBoard(tier("保温杯", 10, 2));
        JSONObject user = new JSONObject();
        user.put("nick_name", "小林");
        user.put("phone", "138****0000");
        JSONObject inviter = new JSONObject();
        inviter.put("user_info", user);
        inviter.put("invite_user_num", 12);
        JSONObject summary = new JSONObject();
        summary.put("join_user_num", 3);
        summary.put("invite_user_num", 20);
        JSONObject assist = new JSONObject();
        assist.put("summary", summary);
        JSONArray inviters = new JSONArray();
        inviters.add(inviter);
        assist.put("list", inviters);
        boards.getJSONObject(0).put("assist", assist);
        server.put(BOARDS, boards);
        String settle = HttpUrl.get(BusinessModeParser.parse("b2c").URL_BOOST_MANUAL_SETTLE).encodedPath();
        server.put(settle, new JSONObject());

        LKLiveBoostListBoardDetailsActivity ranking = Robolectric
                .buildActivity(LKLiveBoostListBoardDetailsActivity.class, boardPage("live_invite_boarddetails")).setup().get();
        RecyclerView outer = ranking.recyclerView.getRecyclerView();
        waitUntil(() -> row(outer, 0) instanceof LKLiveBoostListBoardDetailsActivity.AssistViewHolder);
        LKLiveBoostListBoardDetailsActivity.AssistViewHolder board = (LKLiveBoostListBoardDetailsActivity.AssistViewHolder) row(outer, 0);
        assertEquals("3人参与，共邀请20人", board.summaryText.getText().toString());
        View first = row(board.listRecyclerView, 0).itemView;
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_award_icon)).getText().toString());
        assertEquals("小林", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("12人", ((TextView) first.findViewById(R.id.tv_invitenum)).getText().toString());

        TextView settleButton = board.manualSettleButton;
        assertEquals(View.VISIBLE, settleButton.getVisibility());
        // row() laid the lists out at its own size: they are laid out again at the phone's.
        board.listRecyclerView.requestLayout();
        LivePhone.layOut(ranking);
        assertTrue(LivePhone.shows(ranking.titleBar.titleView));
        assertTrue(LivePhone.shows(ranking.recyclerView));
        assertTrue(LivePhone.top(ranking.titleBar) < LivePhone.top(ranking.recyclerView));
        assertEquals("小林", LivePhone.word(board.listRecyclerView.getChildAt(0).findViewById(R.id.tv_name)));
        assertEquals("手动结算", LivePhone.word(settleButton));
        settleButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm(ranking);
        StandInServer.Recorded settled = awaitRequest(server, settle);
        assertNotNull(settled);
        assertEquals("88", settled.param("id"));
        assertEquals("board-1", settled.param("obj_id"));
    }
}
