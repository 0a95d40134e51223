package com.daldenia.app.live.ui;

import static com.daldenia.app.live.ui.LiveBoostListScreensTest.awaitRequest;
import static com.daldenia.app.live.ui.LiveBoostListScreensTest.confirm;
import static com.daldenia.app.live.ui.LiveBoostListScreensTest.row;
import static com.daldenia.app.live.ui.LiveBoostListScreensTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.component.live.R;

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
 * The records of a room's lotteries: a drawn lottery of the room's list opens its winners (route
 * live_b2c_b_history_lottery), where a custom prize handed over is checked off on confirm; the draw record page
 * (route live_b2c_b_lotterylist) lists the lotteries but offers no new one, even before the live ends.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveLotteryRecordsScreenTest {

    private static final String LOTTERIES = HttpUrl.get(BusinessModeParser.parse("live").URL_LOTTERY_ACTIVITY_LIST).encodedPath();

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

    private void putDrawnLottery() {
        JSONObject lottery = new JSONObject();
        lottery.put("title", "整点抽奖");
        lottery.put("status", 10);
        lottery.put("token", "lottery-1");
        lottery.put("attend_count", 40);
        lottery.put("winner_count", 1);
        JSONArray list = new JSONArray();
        list.add(lottery);
        JSONObject data = new JSONObject();
        data.put("list", list);
        server.put(LOTTERIES, data);
    }

    private static Intent room(Class<?> screen) {
        Application app = ApplicationProvider.getApplicationContext();
        return new Intent(app, screen).putExtra("activity_id", "88").putExtra("activity_status", "5");
    }

    @Test
    public void aDrawnLotteryOpensItsWinnersWhereAHandedOverPrizeIsCheckedOff() throws Exception {
        putDrawnLottery();
        JSONObject winner = new JSONObject();
        winner.put("id", 301);
        winner.put("tenant_id", 7);
        winner.put("nick_name", "小林");
        winner.put("phone", "138****0000");
        winner.put("platform_code", "CODE-9");
        winner.put("reward_type", 1);
        winner.put("grant_type", 1);
        winner.put("status", 3);
        JSONArray winners = new JSONArray();
        winners.add(winner);
        JSONObject data = new JSONObject();
        data.put("list", winners);
        String history = HttpUrl.get(BusinessModeParser.parse("live").URL_LOTTERY_RECORD_LIST).encodedPath();
        server.put(history, data);
        String verify = HttpUrl.get(BusinessModeParser.parse("live").URL_BOOST_AWARD_VERIFY).encodedPath();
        server.put(verify, new JSONObject());

        LKLive_B2C_Lottery_Activity lotteries = Robolectric
                .buildActivity(LKLive_B2C_Lottery_Activity.class, room(LKLive_B2C_Lottery_Activity.class)).setup().get();
        RecyclerView rows = lotteries.mBBSRecyclerView.getRecyclerView();
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        row(rows, 0).itemView.performClick();
        Intent opened = shadowOf(lotteries).getNextStartedActivity();
        assertEquals(LKLive_B2C_Lottery_historoy_Activity.class.getName(), opened.getComponent().getClassName());

        LKLive_B2C_Lottery_historoy_Activity winnersPage = Robolectric
                .buildActivity(LKLive_B2C_Lottery_historoy_Activity.class, opened).setup().get();
        assertEquals("lottery-1", awaitRequest(server, history).param("token"));
        RecyclerView list = winnersPage.mBBSRecyclerView.getRecyclerView();
        waitUntil(() -> list.getAdapter().getItemCount() >= 2);
        View header = row(list, 0).itemView;
        assertEquals("整点抽奖", ((TextView) header.findViewById(R.id.tv_award_name)).getText().toString());
        assertEquals("40", ((TextView) header.findViewById(R.id.tv_total_count)).getText().toString());
        View winnerRow = row(list, 1).itemView;
        assertEquals("小林", ((TextView) winnerRow.findViewById(R.id.tv_name)).getText().toString());
        TextView check = winnerRow.findViewById(R.id.tv_check_award);
        assertEquals("发奖核销", check.getText().toString());

        check.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm(winnersPage);
        StandInServer.Recorded checked = awaitRequest(server, verify);
        assertNotNull(checked);
        JSONObject body = JSONObject.parseObject(checked.body);
        assertEquals("CODE-9", body.getString("code"));
        assertEquals(301, body.getIntValue("record_id"));
    }

    @Test
    public void theDrawRecordPageListsTheLotteriesWithoutOfferingANewOne() throws Exception {
        putDrawnLottery();
        LKLive_B2C_Lottery_Activity lotteries = Robolectric
                .buildActivity(LKLive_B2C_Lottery_Activity.class, room(LKLive_B2C_Lottery_Activity.class)).setup().get();
        LKLive_B2C_Lottery_draw_history_Activity records = Robolectric
                .buildActivity(LKLive_B2C_Lottery_draw_history_Activity.class, room(LKLive_B2C_Lottery_draw_history_Activity.class))
                .setup().get();

        RecyclerView rows = records.mBBSRecyclerView.getRecyclerView();
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertEquals("整点抽奖", ((TextView) row(rows, 0).itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("直播抽奖记录", records.mTitleBarLayout.titleView.getText().toString());
        assertEquals(View.GONE, records.findViewById(R.id.group_add).getVisibility());
        assertEquals(View.VISIBLE, lotteries.findViewById(R.id.group_add).getVisibility());
    }
}
