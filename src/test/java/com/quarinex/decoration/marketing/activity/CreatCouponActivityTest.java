package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.decoration.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The coupon creation screen as its intent opens it (create mode): a coupon whose validity ends
 * before it starts, picked in the time picker, is refused with its message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UVBaseApplication.class)
public class CreatCouponActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("1001");
        login.setToken("tok-1001");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private static void pick(CreatCouponActivity activity, int field, int year, int month, int day, int hour) {
        activity.findViewById(field).performClick();
        Calendar date = Calendar.getInstance();
        date.set(year, month, day, hour, 0, 0);
        activity.pickerView.setDate(date);
        activity.findViewById(R.id.tv_finish).performClick();
    }

    @Test
    public void anEndBeforeTheStartIsRefused() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreatCouponActivity.class);
        CreatCouponActivity activity = Robolectric.buildActivity(CreatCouponActivity.class, intent).setup().get();
        assertEquals("提交", activity.tvCreat.getText().toString());

        activity.etName.setText("新人满减券");
        activity.etPrice.setText("10");
        activity.etLimitPrice.setText("100");
        activity.etNumber.setText("50");
        pick(activity, R.id.start_time, 2030, Calendar.DECEMBER, 20, 10);
        pick(activity, R.id.end_time, 2030, Calendar.DECEMBER, 10, 10);
        assertEquals("2030-12-20 10:00", activity.tvStartTime.getText().toString());

        activity.tvCreat.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("结束时间不可早于开始时间", ShadowToast.getTextOfLatestToast());
    }
}
