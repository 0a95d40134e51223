package com.daldenia.app.live.ui;

import static com.daldenia.app.live.ui.LiveBoostListScreensTest.BOARDS;
import static com.daldenia.app.live.ui.LiveBoostListScreensTest.awaitRequest;
import static com.daldenia.app.live.ui.LiveBoostListScreensTest.confirm;
import static com.daldenia.app.live.ui.LiveBoostListScreensTest.liveBoard;
import static com.daldenia.app.live.ui.LiveBoostListScreensTest.row;
import static com.daldenia.app.live.ui.LiveBoostListScreensTest.tier;
import static com.daldenia.app.live.ui.LiveBoostListScreensTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.live.ui.api.LiveActivityApi;
import com.daldenia.app.live.ui.dialog.LiveBoostListAwardTypeDialog;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.module.RedPacketItem;
import com.daldenia.component.live.R;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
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
 * The prizes of a help-boost board: on a phone a tier shows its prize as the tap target and its counts beside their
 * labels; a tier's prize kind sheet lists every kind with the tier's own marked, opens
 * the custom prize editor with the tier (route liveboostlistcustomaward), which hands the edited prize back and
 * refuses one without a name (the word its input shows) or picture, and makes the tier a red packet or coupon prize that is saved; the boost records' winners open the prize delivery record (route live_b2c_b_invitelist_award),
 * where a delivered prize is checked off on confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBoostListAwardScreensTest {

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

    /** Taps the "完成" of the custom prize editor. */
    private static void done(LKLiveBoostListCustomAwardActivity editor) {
        ((ViewGroup) editor.titleBar.actionView).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The board's prize setting, as its entry opens it. */
    private static LKLiveBoostListSettingActivity openSetting() throws InterruptedException {
        Activity entry = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("live_invite_setting").withString("activityId", "88").withInt("activityStatus", 5)
                .withString("scene", "b2c").withInt("effect", 2).navigation(entry);
        LKLiveBoostListSettingActivity setting = Robolectric
                .buildActivity(LKLiveBoostListSettingActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        waitUntil(() -> setting.inviteUserDetails != null);
        return setting;
    }

    /** The prize kind sheet of the tier at the position, opened by a tap on its prize. */
    private static LiveBoostListAwardTypeDialog kindSheet(LKLiveBoostListSettingActivity setting, int position) {
        RecyclerView tiers = setting.awardView.rootView.findViewById(R.id.rv_content);
        row(tiers, position).itemView.findViewById(R.id.ll_award_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment shown : setting.getSupportFragmentManager().getFragments()) {
            if (shown instanceof LiveBoostListAwardTypeDialog) {
                return (LiveBoostListAwardTypeDialog) shown;
            }
        }
        throw new AssertionError("no prize kind sheet shown");
    }

    /** Hands the picker that the tap opened its result, as the picker screen does when done. */
    private static void pick(LKLiveBoostListSettingActivity setting, Parcelable item) {
        Intent picker = shadowOf(setting).getNextStartedActivity();
        Bundle result = new Bundle();
        result.putParcelable(LiveActivityApi.KEY_ITEM, item);
        ((ResultReceiver) picker.getParcelableExtra(LiveActivityApi.KEY_FINISHER)).send(Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTiersPrizeKindSheetOpensTheCustomPrizeEditorWithTheTier() throws Exception {
        server.put(BOARDS, liveBoard(tier("保温杯", 10, 2)));
        LKLiveBoostListSettingActivity setting = openSetting();

        // On a phone the tier shows its prize as the tap target, and its counts beside their labels.
        LivePhone.layOut(setting);
        ViewGroup tier = (ViewGroup) ((RecyclerView) setting.awardView.rootView.findViewById(R.id.rv_content)).getChildAt(0);
        assertEquals("保温杯", LivePhone.word(((ViewGroup) tier.findViewById(R.id.ll_award_setting)).getChildAt(0)));
        assertEquals("最少邀请人数", LivePhone.word(((ViewGroup) tier.findViewById(R.id.et_award_count_min).getParent()).getChildAt(0)));
        assertEquals("中奖人数", LivePhone.word(((ViewGroup) tier.findViewById(R.id.et_award_count).getParent()).getChildAt(0)));
        assertEquals("添加奖励", LivePhone.word(setting.awardView.rootView.findViewById(R.id.tv_add_award)));
        LiveBoostListAwardTypeDialog sheet = kindSheet(setting, 0);
        // Every kind can be picked; the tier's own kind is the one marked.
        assertEquals(View.VISIBLE, sheet.getView().findViewById(R.id.tv_award_coupon).getVisibility());
        assertEquals(View.VISIBLE, sheet.getView().findViewById(R.id.tv_award_redpacket).getVisibility());
        assertEquals(View.VISIBLE, sheet.getView().findViewById(R.id.iv_award_custom_checked).getVisibility());
        assertEquals(View.GONE, sheet.getView().findViewById(R.id.iv_award_coupon_checked).getVisibility());

        sheet.getView().findViewById(R.id.tv_award_custom).performClick();
        Intent editor = shadowOf(setting).getNextStartedActivity();
        assertEquals(LKLiveBoostListCustomAwardActivity.class.getName(), editor.getComponent().getClassName());
        InviteUserDetailsModel.RewardListBean edited = editor.getParcelableExtra(LiveActivityApi.KEY_ITEM);
        assertEquals("保温杯", edited.getReward_name());
    }

    @Test
    public void aTiersPrizeMadeARedPacketOrACouponIsSaved() throws Exception {
        server.put(BOARDS, liveBoard(tier("保温杯", 10, 2), tier("帆布袋", 5, 8)));
        String save = HttpUrl.get(BusinessModeParser.parse("b2c").URL_OPEN_BOOST_LIST_OPEN).encodedPath();
        server.put(save, new JSONObject());
        LKLiveBoostListSettingActivity setting = openSetting();

        kindSheet(setting, 0).getView().findViewById(R.id.tv_award_redpacket).performClick();
        RedPacketItem packet = new RedPacketItem();
        packet.setReward_amount(880);
        packet.setUse_end_time(1900000000L);
        pick(setting, packet);
        kindSheet(setting, 1).getView().findViewById(R.id.tv_award_coupon).performClick();
        CouponDetailsInfo coupon = new CouponDetailsInfo();
        coupon.setC_name("满50减5");
        coupon.setC_bid("B-1");
        coupon.setC_type("1");
        coupon.setC_state("1");
        pick(setting, coupon);

        setting.saveLayout.performClick();
        StandInServer.Recorded saved = awaitRequest(server, save);
        assertNotNull(saved);
        JSONArray prizes = JSONObject.parseObject(saved.body).getJSONArray("reward_list");
        assertEquals(6, prizes.getJSONObject(0).getIntValue("reward_type"));
        assertEquals(880, prizes.getJSONObject(0).getJSONObject("extend").getIntValue("reward_amount"));
        assertEquals(2, prizes.getJSONObject(1).getIntValue("reward_type"));
        assertEquals("满50减5", prizes.getJSONObject(1).getString("reward_name"));
    }

    @Test
    public void theCustomPrizeEditorHandsBackTheRenamedPrize() throws Exception {
        InviteUserDetailsModel.RewardListBean prize = new InviteUserDetailsModel.RewardListBean();
        prize.setReward_type(LiveBoostListAwardTypeDialog.AwardType.CUSTOM.getType());
        prize.setReward_name("保温杯");
        prize.setImg("https://img.example/cup.png");
        Activity setting = Robolectric.buildActivity(Activity.class).setup().get();
        LiveActivityApi.pickCustomAward(setting, prize, item -> { });
        Intent opened = shadowOf(setting).getNextStartedActivity();
        // What the editor hands back, read where the setting's receiver would read it.
        Bundle[] result = new Bundle[1];
        opened.putExtra(LiveActivityApi.KEY_FINISHER, new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                result[0] = resultData;
            }
        });
        LKLiveBoostListCustomAwardActivity editor = Robolectric.buildActivity(LKLiveBoostListCustomAwardActivity.class, opened).setup().get();
        EditText name = editor.nameSection.titleEdit;
        assertEquals("保温杯", name.getText().toString());

        name.setText("马克杯");
        done(editor);
        waitUntil(() -> result[0] != null);
        InviteUserDetailsModel.RewardListBean returned = result[0].getParcelable(LiveActivityApi.KEY_ITEM);
        assertEquals("马克杯", returned.getReward_name());
        assertEquals("https://img.example/cup.png", returned.getImg());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aCustomPrizeNeedsANameAndAPicture() throws InterruptedException {
        Activity setting = Robolectric.buildActivity(Activity.class).setup().get();
        LiveActivityApi.pickCustomAward(setting, new InviteUserDetailsModel.RewardListBean(), item -> { });
        LKLiveBoostListCustomAwardActivity editor = Robolectric
                .buildActivity(LKLiveBoostListCustomAwardActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();

        // The name's input says what it takes, the word of the refusal.
        assertEquals("请输入自定义奖品名称", editor.nameSection.titleEdit.getHint().toString());
        // The check runs on the io thread, so each refusal's toast comes after the tap.
        int toasts = ShadowToast.shownToastCount();
        done(editor);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("请输入自定义奖品名称", ShadowToast.getTextOfLatestToast());
        editor.nameSection.titleEdit.setText("马克杯");
        done(editor);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts + 1);
        assertEquals("请上传奖品图片", ShadowToast.getTextOfLatestToast());
        assertTrue(!editor.isFinishing());
        // The picture is added through the add slot, which shows its word on a phone and opens the album.
        RecyclerView pictures = editor.imageSection.recyclerView;
        LivePhone.layOut(editor);
        ViewGroup add = pictures.getChildAt(0).findViewById(R.id.ll_add_image);
        assertEquals("添加图片", LivePhone.word(add.getChildAt(0)));
        // The picture's title comes above its slots, and the delivery choice shows its word.
        assertTrue(LivePhone.top(editor.imageSection.titleView) < LivePhone.top(pictures));
        TextView delivery = (TextView) ((ViewGroup) editor.awardSection.settingView).getChildAt(0);
        assertTrue(!LivePhone.word(delivery).isEmpty());
        add.performClick();
        assertNotNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    @Test
    public void theWinnersOfABoostRecordOpenItsDeliveryRecordWhereAPrizeIsCheckedOff() throws Exception {
        JSONObject record = new JSONObject();
        record.put("act_title", "春季新品直播");
        record.put("winner_count", 1);
        record.put("uuid", "board-1");
        JSONArray records = new JSONArray();
        records.add(record);
        JSONObject recordData = new JSONObject();
        recordData.put("list", records);
        server.put(HttpUrl.get(BusinessModeParser.parse("b2c").URL_BOOST_RECORD).encodedPath(), recordData);
        JSONObject reward = new JSONObject();
        reward.put("level", 1);
        reward.put("reward_name", "保温杯");
        reward.put("grant_reward_type", 1);
        JSONObject delivery = new JSONObject();
        delivery.put("id", 501);
        delivery.put("tenant_id", 7);
        delivery.put("platform_code", "CODE-1");
        delivery.put("reward_type", 1);
        delivery.put("status", 3);
        JSONObject user = new JSONObject();
        user.put("nick_name", "小林");
        JSONObject winner = new JSONObject();
        winner.put("reward", reward);
        winner.put("record", delivery);
        winner.put("user_info", user);
        JSONArray winners = new JSONArray();
        winners.add(winner);
        JSONObject awardData = new JSONObject();
        awardData.put("list", winners);
        String awards = HttpUrl.get(BusinessModeParser.parse("b2c").URL_BOOST_AWARD_RESULT).encodedPath();
        server.put(awards, awardData);
        String verify = HttpUrl.get(BusinessModeParser.parse("b2c").URL_BOOST_AWARD_VERIFY).encodedPath();
        server.put(verify, new JSONObject());

        LKLive_B2C_BoostListRecordActivity list = Robolectric.buildActivity(LKLive_B2C_BoostListRecordActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_content);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        row(rows, 0).itemView.findViewById(R.id.tv_live_boost_award_count).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(LKLiveBoostListAwardRecordActivity.class.getName(), opened.getComponent().getClassName());

        LKLiveBoostListAwardRecordActivity delivered = Robolectric.buildActivity(LKLiveBoostListAwardRecordActivity.class, opened).setup().get();
        assertEquals("board-1", awaitRequest(server, awards).param("uuid"));
        RecyclerView groups = delivered.findViewById(R.id.rv_content);
        waitUntil(() -> groups.getAdapter().getItemCount() > 0);
        LKLiveBoostListAwardRecordActivity.AwardRecordAdapter.AwardGroupViewHolder group =
                (LKLiveBoostListAwardRecordActivity.AwardRecordAdapter.AwardGroupViewHolder) row(groups, 0);
        assertEquals("保温杯", group.awardNameText.getText().toString());
        View winnerRow = group.recordList.getChildAt(0);
        assertEquals("小林", ((TextView) winnerRow.findViewById(R.id.tv_live_boost_name)).getText().toString());
        TextView check = winnerRow.findViewById(R.id.tv_live_boost_award_check);
        assertEquals("发奖核销", check.getText().toString());

        check.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm(delivered);
        StandInServer.Recorded checked = awaitRequest(server, verify);
        assertNotNull(checked);
        JSONObject body = JSONObject.parseObject(checked.body);
        assertEquals("CODE-1", body.getString("code"));
        assertEquals(501, body.getIntValue("record_id"));
    }
}
