package com.daldenia.app.live.ui;

import static com.daldenia.app.live.ui.LiveBoostListScreensTest.awaitRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.live.ui.dialog.LiveDrawLotteryTypeDialog;
import com.daldenia.component.live.R;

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
 * The rules of creating a lottery (route live_b2c_b_create_lottery): the draw way picked on its sheet is the one
 * posted (its row, under the page's title, shows the way picked on a phone); a custom prize without a name and a
 * lottery without winners are refused and nothing is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveLotteryCreatorRulesTest {

    private static final String SAVE = HttpUrl.get(BusinessModeParser.parse("live").URL_SAVE_LOTTERY).encodedPath();

    private StandInServer server;
    private LKLive_B2C_Lottery_creator_Activity creator;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        server.put(SAVE, new JSONObject());
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = new Intent(app, LKLive_B2C_Lottery_creator_Activity.class)
                .putExtra("activity_id", "88").putExtra("onLine_num", "120");
        creator = Robolectric.buildActivity(LKLive_B2C_Lottery_creator_Activity.class, started).setup().get();
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private void send(String prize, String winners) {
        ((EditText) creator.findViewById(R.id.et_award_name)).setText(prize);
        ((EditText) creator.findViewById(R.id.et_num_count)).setText(winners);
        creator.findViewById(R.id.tv_lottery_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDrawWayPickedOnItsSheetIsPosted() throws Exception {
        LivePhone.layOut(creator);
        assertTrue(LivePhone.top(creator.findViewById(R.id.tbl_title)) < LivePhone.top(creator.findViewById(R.id.cl_award_type)));
        assertEquals("自定义奖品", LivePhone.word(creator.findViewById(R.id.tv_award_type)));
        assertTrue(LivePhone.shows(creator.findViewById(R.id.cl_award_type)));
        assertEquals("发送弹幕留言后可抽奖", LivePhone.word(creator.findViewById(R.id.tv_draw_lottery_type)));
        assertTrue(LivePhone.shows(creator.findViewById(R.id.cl_draw_lottery_type)));
        creator.findViewById(R.id.cl_draw_lottery_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveDrawLotteryTypeDialog sheet = (LiveDrawLotteryTypeDialog) creator.getSupportFragmentManager().getFragments().get(0);
        sheet.getView().findViewById(R.id.tv_draw_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("所有观众可抽奖", ((TextView) creator.findViewById(R.id.tv_draw_lottery_type)).getText().toString());

        send("保温杯", "2");
        StandInServer.Recorded posted = awaitRequest(server, SAVE);
        assertNotNull(posted);
        assertEquals(1, JSONObject.parseObject(posted.body).getJSONObject("extend").getIntValue("draw_type"));
    }

    @Test
    public void aCustomPrizeWithoutANameIsRefused() {
        send("", "2");
        assertEquals("请输入奖品名称", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals(SAVE)));
        assertFalse(creator.isFinishing());
    }

    @Test
    public void aLotteryWithoutWinnersIsRefused() {
        send("保温杯", "0");
        assertEquals("中奖人数必须大于0", ShadowToast.getTextOfLatestToast());
        send("保温杯", "");
        assertEquals("请输入中奖人数", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals(SAVE)));
    }
}
