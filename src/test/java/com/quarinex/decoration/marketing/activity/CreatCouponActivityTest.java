package com.quarinex.decoration.marketing.activity;

import static com.quarinex.decoration.marketing.activity.AddRuleActivityTest.showsWord;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.formFitsPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.decoration.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.login.UserSession;
import app.marketing.api.MarketingApi;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The coupon creation screen as its intent opens it (create mode), with the stores the server (here
 * the stand-in) authorises: a coupon ending before it starts is refused with its message; a filled-in
 * coupon for the chosen store is posted with its fields; at phone size its form scrolls under its title and its
 * submit shows; each input shows the word its refusal gives it, and each choice (满减 or 无门槛, dates or days) shows
 * the inputs of its own kind.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatCouponActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        server.put(HttpUrl.get(MarketingApi.authStoreListUrl).encodedPath(),
                "{\"result\":[{\"cityName\":\"上海\",\"districtList\":[{\"districtName\":\"浦东\","
                        + "\"storeList\":[{\"storeCode\":\"S1\",\"storeName\":\"一号店\"}]}]}]}");
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("1001");
        login.setToken("tok-1001");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private static CreatCouponActivity open() throws InterruptedException {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreatCouponActivity.class);
        CreatCouponActivity activity = Robolectric.buildActivity(CreatCouponActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.shops.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.shops.size());
        activity.etName.setText("新人满减券");
        activity.etPrice.setText("10");
        activity.etLimitPrice.setText("100");
        activity.etNumber.setText("50");
        return activity;
    }

    private static void pick(CreatCouponActivity activity, int field, int year, int month, int day, int hour) {
        activity.findViewById(field).performClick();
        Calendar date = Calendar.getInstance();
        date.set(year, month, day, hour, 0, 0);
        activity.pickerView.setDate(date);
        activity.findViewById(R.id.tv_finish).performClick();
    }

    @Test
    public void anEndBeforeTheStartIsRefused() throws Exception {
        CreatCouponActivity activity = open();
        pick(activity, R.id.start_time, 2030, Calendar.DECEMBER, 20, 10);
        pick(activity, R.id.end_time, 2030, Calendar.DECEMBER, 10, 10);
        assertEquals("2030-12-20 10:00", activity.tvStartTime.getText().toString());

        activity.tvCreat.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("结束时间不可早于开始时间", ShadowToast.getTextOfLatestToast());
    }

    private static void tap(CreatCouponActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddRuleActivityTest.onPhone(activity);
    }

    /** The word shows in the choice's line, after it or before it. */
    private static void besideItsWord(View choice, String word, boolean after) {
        View shown = JoinGroupGuideActivityTest.withText((View) choice.getParent(), word);
        assertTrue(word, shown != null && shown.getHeight() > 0 && shown.getTop() < choice.getBottom());
        assertTrue(word, after ? shown.getLeft() >= choice.getRight() : shown.getRight() <= choice.getLeft());
    }

    @Test
    public void eachInputShowsItsWordAndEachChoiceItsOwnInputs() throws Exception {
        CreatCouponActivity activity = open();
        activity.etName.setText("");
        activity.etPrice.setText("");
        activity.etLimitPrice.setText("");
        activity.etNumber.setText("");
        showsWord(activity, R.id.coupon_name, "请输入优惠券名称");
        showsWord(activity, R.id.price, "请输入优惠金额");
        showsWord(activity, R.id.limit_price, "请输入满减金额");
        showsWord(activity, R.id.coupon_number, "请输入券数量");
        showsWord(activity, R.id.can_receive, "每人可领取数");
        showsWord(activity, R.id.explain, "优惠券说明");
        // The share switch shows its picture (on, as a new coupon starts) after its word; each amount kind's
        // circle is followed by its word.
        assertTrue(activity.ivToggleWeichat.getDrawable() != null && activity.ivToggleWeichat.getHeight() > 0);
        besideItsWord(activity.ivToggleWeichat, "允许分享", false);
        besideItsWord(activity.ivManjian, "满减", true);
        besideItsWord(activity.ivWumenkan, "无门槛", true);
        // The stores' select-all, at the bottom of the form.
        ScrollView form = (ScrollView) activity.etName.getParent().getParent();
        form.scrollTo(0, form.getChildAt(0).getHeight());
        showsWord(activity, R.id.llChooseAll, "全选");
        form.scrollTo(0, 0);

        // A coupon with no threshold asks for none.
        tap(activity, R.id.wumenkan);
        assertFalse(activity.etLimitPrice.isShown());
        tap(activity, R.id.manjian);
        assertTrue(activity.etLimitPrice.isShown());

        // A coupon for dates asks for its dates, one for a number of days for the days and its last day.
        showsWord(activity, R.id.type_time, "活动时间");
        showsWord(activity, R.id.type_days, "有效天数");
        assertTrue(activity.tvStartTime.isShown() && activity.tvEndTime.getTop() >= activity.tvStartTime.getBottom());
        assertFalse(activity.etDays.isShown());
        tap(activity, R.id.type_days);
        showsWord(activity, R.id.days, "请输入有效天数");
        assertFalse(activity.tvStartTime.isShown() || activity.tvEndTime.isShown());
    }

    @Test
    public void theLastDayOfADaysCouponShowsItsPromptAndIsPicked() throws Exception {
        CreatCouponActivity activity = open();
        activity.findViewById(R.id.type_days).performClick();
        AddRuleActivityTest.onPhone(activity);
        assertEquals("请选择最晚领券日期", activity.tvLastDay.getHint().toString());
        assertTrue(activity.tvLastDay.getHeight() > 0);

        pick(activity, R.id.last_day, 2030, Calendar.DECEMBER, 31, 10);
        assertEquals("2030-12-31 10:00", activity.tvLastDay.getText().toString());
    }

    @Test
    public void aFilledInCouponIsPostedForTheChosenStore() throws Exception {
        server.put(HttpUrl.get(MarketingApi.createCouponUrl).encodedPath(), "{\"c_bmd5\":\"batch-1\"}");
        CreatCouponActivity activity = open();
        pick(activity, R.id.start_time, 2030, Calendar.DECEMBER, 1, 10);
        pick(activity, R.id.end_time, 2030, Calendar.DECEMBER, 31, 10);
        activity.findViewById(R.id.llChooseAll).performClick();
        assertEquals("1", activity.tvStoreChoice.getText().toString());

        formFitsPhone(activity, activity.etName, activity.tvCreat, "提交");
        activity.tvCreat.performClick();
        StandInServer.Recorded post = null;
        for (int i = 0; i < 50 && post == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            post = server.takeRequest(HttpUrl.get(MarketingApi.createCouponUrl).encodedPath(), 100);
        }
        assertEquals("POST", post.method);
        assertEquals("1001", post.param("uid"));
        JSONObject coupon = JSON.parseObject(post.param("params"));
        assertEquals("新人满减券", coupon.getString("c_name"));
        assertEquals(1000, coupon.getIntValue("c_amt"));
        assertEquals(10000, coupon.getIntValue("c_saleamt"));
        assertEquals(50, coupon.getIntValue("c_issuenum"));
        assertEquals("S1", coupon.getString("c_rangestore"));
        assertTrue(coupon.getLongValue("c_starttime") < coupon.getLongValue("c_endtime"));
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAmountInCentsIsPostedToTheCent() throws Exception {
        server.put(HttpUrl.get(MarketingApi.createCouponUrl).encodedPath(), "{\"c_bmd5\":\"batch-2\"}");
        CreatCouponActivity activity = open();
        activity.etPrice.setText("2.1");
        pick(activity, R.id.start_time, 2030, Calendar.DECEMBER, 1, 10);
        pick(activity, R.id.end_time, 2030, Calendar.DECEMBER, 31, 10);
        activity.findViewById(R.id.llChooseAll).performClick();

        activity.tvCreat.performClick();
        StandInServer.Recorded post = null;
        for (int i = 0; i < 50 && post == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            post = server.takeRequest(HttpUrl.get(MarketingApi.createCouponUrl).encodedPath(), 100);
        }
        assertEquals(210, JSON.parseObject(post.param("params")).getIntValue("c_amt"));
    }
}
