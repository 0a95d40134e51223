package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.daldenia.app.live.ui.api.LiveActivityApi;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.module.RedPacketItem;
import com.daldenia.component.live.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The boost list's red packet setting (route liveboostlistredpacketsetting): it shows the packet's
 * amount in yuan and "永久有效" for a packet with no end; in the date picker, turning "forever" off
 * and saving gives the packet the picked day (a year and a day from now by default). On a phone the amount input
 * shows its hint, the validity row, which opens the picker, and the save show, and the picker's 保存 is in the picker alone.
 * A packet with an end day gets 永久有效 back through the picker's 永久有效 row, which shows with its mark above the
 * whole calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRedPacketSettingScreenTest {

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

    @Test
    public void showsTheAmountAndSetsAPickedEndDay() {
        RedPacketItem item = new RedPacketItem();
        item.setReward_amount(1230);
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = new Intent(app, LKLiveBoostListRedPacketSettingActivity.class)
                .putExtra("token", "r1").putExtra("key_item", item);
        LKLiveBoostListRedPacketSettingActivity activity = Robolectric
                .buildActivity(LKLiveBoostListRedPacketSettingActivity.class, started).setup().get();

        assertEquals("12.30", activity.awardNameInput.getText().toString());
        TextView validity = activity.findViewById(R.id.tv_validity);
        LivePhone.layOut(activity);
        assertEquals("永久有效", LivePhone.word(validity));
        assertTrue(LivePhone.shows(activity.findViewById(R.id.ll_choose_validity)));
        assertTrue(LivePhone.shows(activity.saveLayout));
        assertTrue(LivePhone.shows(activity.awardNameInput));
        assertEquals("请输入红包金额", activity.awardNameInput.getHint().toString());
        assertNull(activity.findViewById(R.id.tv_save));

        activity.findViewById(R.id.ll_choose_validity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = activity.dialogPage.findViewById(R.id.ll_validity_forever);
        picker.performClick();
        assertEquals("保存", LivePhone.word(LivePhone.layOut(activity).dialogPage.findViewById(R.id.tv_save)));
        activity.dialogPage.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, 1);
        day.add(Calendar.DATE, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime()),
                validity.getText().toString());
    }

    /** What the editor hands back to the sheet that opened it (held here: the editor keeps it weakly). */
    private final List<RedPacketItem> results = new ArrayList<>();
    private final LiveActivityApi.ItemCallback<RedPacketItem> handBack = results::add;

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPacketWithAnEndDayIsMadeForeverAgainInThePicker() {
        InviteUserDetailsModel.RewardListBean prize = new InviteUserDetailsModel.RewardListBean();
        prize.setReward_type(6);
        prize.getExtend().setReward_amount(880);
        prize.getExtend().setUse_end_time(1900000000L);
        Activity sheet = Robolectric.buildActivity(Activity.class).setup().get();
        LiveActivityApi.pickRedPacketSetting(sheet, new Bundle(), prize, handBack);
        LKLiveBoostListRedPacketSettingActivity activity = Robolectric.buildActivity(
                LKLiveBoostListRedPacketSettingActivity.class, shadowOf(sheet).getNextStartedActivity()).setup().get();
        assertEquals(1900000000L, activity.item.getUse_end_time());

        activity.findViewById(R.id.ll_choose_validity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View forever = activity.dialogPage.findViewById(R.id.ll_validity_forever);
        ImageView mark = (ImageView) activity.dialogPage.findViewById(R.id.iv_validity_forever);
        ViewGroup picker = (ViewGroup) forever.getParent().getParent();
        View calendar = picker.getChildAt(picker.getChildCount() - 1);
        LivePhone.layOut(activity);
        int given = calendar.getHeight();
        calendar.measure(View.MeasureSpec.makeMeasureSpec(calendar.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(calendar.getMeasuredHeight() <= given); // all the calendar's rows show
        LivePhone.layOut(activity);
        assertEquals("永久有效", LivePhone.word(((ViewGroup) forever).getChildAt(0)));
        forever.performClick();
        LivePhone.layOut(activity);
        assertTrue(LivePhone.shows(mark) && mark.getDrawable() != null);
        activity.dialogPage.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("永久有效", activity.validityText.getText().toString());
        activity.saveLayout.performClick();

        assertEquals(0L, results.get(0).getUse_end_time());
        assertEquals(880L, results.get(0).getReward_amount());
    }
}
