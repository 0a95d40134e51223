package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.decoration.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.login.UserSession;
import app.marketing.api.CouponBatchApi;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The coupon list, opened by its route "markettoolcouponlist" for a store: it lists the store's
 * coupons that the server (here the stand-in) returns, with their remaining count; opened as a form's coupon row
 * opens it before a store is chosen, its store entry shows 选择门店 with room and a tap opens the store picker.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCouponActivityTest {

    private StandInServer server;
    private ActivityController<SelectCouponActivity> opened;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("1001");
        login.setToken("tok-1001");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        // The screen listens on the app's event bus (page refreshes other screens post) until it is destroyed.
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void theRouteOpensTheStoresCouponsFromTheServer() throws Exception {
        server.put(HttpUrl.get(CouponBatchApi.couponBatchListUrl).encodedPath(),
                "{\"totalNum\":1,\"couponList\":[{\"c_name\":\"满100减10\",\"c_iscash\":0,"
                        + "\"c_issuenum\":\"100\",\"c_issuednum\":\"30\",\"c_time\":\"2030.12.01 00:00-2030.12.31 23:59\"}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Router.getInstance().build("markettoolcouponlist").withString("shopid", "S1")
                .withString("shopname", "一号店").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectCouponActivity.class.getName(), started.getComponent().getClassName());

        opened = Robolectric.buildActivity(SelectCouponActivity.class, started).setup();
        SelectCouponActivity activity = opened.get();
        assertEquals("一号店", ((TextView) activity.findViewById(R.id.shop)).getText().toString());
        // The screen of the test before, opened with no store, may ask for its list late, with an empty store.
        StandInServer.Recorded request = server.takeRequest(
                HttpUrl.get(CouponBatchApi.couponBatchListUrl).encodedPath(), r -> !"".equals(r.param("storeId")), 10000);
        assertEquals("S1", request.param("storeId"));

        View row = firstRow(activity.findViewById(R.id.rv_content));
        assertNotNull("no coupon row shown", row);
        assertEquals("满100减10", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("满减券", ((TextView) row.findViewById(R.id.type)).getText().toString());
        assertEquals("70", ((TextView) row.findViewById(R.id.number)).getText().toString());
    }

    @Test
    public void anAmountTypedOverTheSelectedOneIsTakenWithinTheCap() throws Exception {
        server.put(HttpUrl.get(CouponBatchApi.couponBatchListUrl).encodedPath(),
                "{\"totalNum\":1,\"couponList\":[{\"c_bid\":\"B1\",\"c_name\":\"满100减10\",\"c_maxLimit\":5,"
                        + "\"c_issuenum\":\"100\",\"c_issuednum\":\"30\",\"c_time\":\"2030.12.01 00:00-2030.12.31 23:59\"}]}");
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("markettoolcouponlist").withString("shopid", "S1")
                .withString("showInputAmount", "true").navigation(form);
        opened = Robolectric.buildActivity(SelectCouponActivity.class, shadowOf(form).getNextStartedActivity()).setup();
        EditText amount = firstRow(opened.get().findViewById(R.id.rv_content)).findViewById(R.id.et_num);
        assertEquals("1", amount.getText().toString());

        // 3 typed over the selected 1 is checked against the cap 5 as 3, not as "13".
        amount.getText().replace(0, amount.length(), "3");
        assertEquals("3", amount.getText().toString());
    }

    @Test
    public void withNoStoreTheStoreEntryAsksForOne() {
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("markettoolcouponlist").withString("showInputAmount", "true").navigation(form);
        opened = Robolectric.buildActivity(SelectCouponActivity.class, shadowOf(form).getNextStartedActivity()).setup();
        SelectCouponActivity activity = opened.get();
        shadowOf(Looper.getMainLooper()).idle();

        AddRuleActivityTest.showsWord(activity, R.id.shop, "选择门店");
        activity.findViewById(R.id.layout1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.quarinex.setstore.activity.ChoseStoreActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Lays the list out at phone size until its first row shows (about 10 s at most); null if none does. */
    private static View firstRow(RecyclerView list) throws InterruptedException {
        View row = null;
        for (int i = 0; i < 200 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            row = list.getChildCount() > 0 ? list.getChildAt(0) : null;
            if (row == null) {
                Thread.sleep(50);
            }
        }
        return row;
    }
}
