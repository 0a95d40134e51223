package com.daldenia.app.pos.service.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pos.activity.PosScreenCase;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

import app.kvcache.KvCache;
import app.login.UserSession;
import app.pos.PosServiceUrls;
import pos.util.PosSettingsHelper;
import standin.server.StandInServer;

/**
 * The service sale's cashier (route "servicesalescashier", opened from the sale with the member, the POS and the
 * package type): with the pay types the sale kept, it asks for the cart's confirm order and shows what is to pay;
 * its coupon row (on screen at phone size) opens the coupon choice, and the pay button creates the order for the
 * store, the member and the package type.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceSalesCashierActivityTest extends PosScreenCase {

    @Before
    public void setUp() throws Exception {
        PosSettingModel setting = new PosSettingModel();
        setting.setDeptCode("S01");
        setting.setDeptName("Store one");
        PosSettingsHelper.setPosSettingModel(setting);
        LSLoginInfoModel cashier = new LSLoginInfoModel();
        cashier.setCode("E1001");
        cashier.setPlatformNum("P01");
        UserSession.getInstance().setLsLoginInfoModel(cashier);
        // The sale keeps its pay types off the main thread, as the cache's database asks.
        offMain(() -> KvCache.put("posService", "serviceSalesPayTypeList",
                "{\"result\":[{\"interface_code\":\"3001\",\"payment_name\":\"Cash\"}]}", false));
    }

    @After
    public void tearDown() throws Exception {
        offMain(() -> KvCache.remove("posService", "serviceSalesPayTypeList", false));
    }

    @Test
    public void theConfirmOrderShowsAndPayingCreatesTheOrder() throws Exception {
        String confirm = URI.create(PosServiceUrls.CASHIER_CONFIRM_URL).getPath();
        server.put(confirm, "{\"shouldPay\":\"12800\",\"realPay\":\"12800\",\"couponPayment\":\"0\",\"promotionPrice\":\"0\"}");
        Bundle extras = new Bundle();
        extras.putString("uid", "U1");
        extras.putString("posid", "POS-1");
        extras.putString("companyid", "C01");
        extras.putInt("packageType", 1);
        Activity sale = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("servicesalescashier").with(extras).navigation(sale);
        ServiceSalesCashierActivity cashier = open(ServiceSalesCashierActivity.class, shadowOf(sale).getNextStartedActivity());

        waitFor(() -> cashier.confirmOrder != null);
        StandInServer.Recorded asked = server.takeRequest(confirm, 0);
        assertEquals("U1", asked.param("uid"));
        assertEquals("POS-1", asked.param("posid"));
        assertEquals("S01", asked.param("entityid"));
        assertEquals("128.00", cashier.totalAmount.getText().toString());
        assertEquals(1, cashier.payTypes.size());
        onPhone(cashier);
        assertTrue(cashier.couponDiscountLayout.getHeight() > 0 && shows(cashier.couponDiscountLayout));
        assertTrue(shows(cashier.payButton));
        cashier.couponDiscountLayout.performClick();
        assertEquals(ServiceSalesChoiceCouponListActivity.class.getName(),
                shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());

        cashier.payButton.performClick();
        String create = URI.create(PosServiceUrls.CREATE_ORDER_URL).getPath();
        StandInServer.Recorded created = null;
        long end = System.currentTimeMillis() + 10000;
        while (created == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            created = server.takeRequest(create, 20);
        }
        assertTrue(created != null);
        assertTrue(created.body, created.body.contains("\"uid\":\"U1\"") && created.body.contains("\"posId\":\"POS-1\"")
                && created.body.contains("\"storeCode\":\"S01\"") && created.body.contains("\"dealType\":\"1\""));
    }

    private static void offMain(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }
}
