package com.daldenia.app.pos.service.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinex.common.dialog.BaseLoadingDialog;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pos.R;
import com.quarinex.pos.activity.PosChoicePromotionRuleActivity;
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
import config.ApiPaths;
import pos.util.PosSettingsHelper;
import standin.server.StandInServer;

/**
 * The service sale's cashier (route "servicesalescashier", opened from the sale with the member, the POS and the
 * package type): with the pay types the sale kept, it asks for the cart's confirm order and shows what is to pay;
 * its coupon row (on screen at phone size) opens the coupon choice, its promotion row lists the sale's rules (each
 * row open, its goods shown, a tap closes it), and the pay button creates the order for the store, the member and
 * the package type.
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
        ServiceSalesCashierActivity cashier = openCashier();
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

    @Test
    public void aCashierWithoutAPayNumberLetsGoOfTheLoading() throws Exception {
        server.put(URI.create(PosServiceUrls.CASHIER_CONFIRM_URL).getPath(), "{\"shouldPay\":\"12800\",\"realPay\":\"12800\"}");
        server.put(URI.create(PosServiceUrls.CREATE_ORDER_URL).getPath(), "{\"dealCode\":\"D1\"}");
        server.put(path(ApiPaths.LOAD_CASHIER), "{\"result\":{\"paynumber\":\"\"}}");
        ServiceSalesCashierActivity cashier = openCashier();

        cashier.payButton.performClick();
        waitFor(() -> server.takeRequest(path(ApiPaths.LOAD_CASHIER), 20));
        waitFor(() -> cashier.getSupportFragmentManager().getFragments().stream()
                .noneMatch(shown -> shown instanceof BaseLoadingDialog));
    }

    @Test
    public void thePromotionRowListsTheSaleRulesWithTheirGoodsShown() throws Exception {
        server.put(URI.create(PosServiceUrls.CASHIER_CONFIRM_URL).getPath(), "{\"shouldPay\":\"12800\",\"promotionPrice\":\"1000\","
                + "\"promotionRuleList\":[{\"ruleName\":\"满100减10\",\"ruleType\":\"1\",\"ruleTypeName\":\"满减\","
                + "\"ruleDiscountPrice\":\"1000\",\"hitFlag\":1,\"hitSkuList\":[{\"goodsName\":\"洗车\",\"saleAmount\":\"1\"}]},"
                + "{\"ruleName\":\"第二件半价\",\"ruleType\":\"12\",\"ruleDiscountPrice\":\"0\",\"hitFlag\":0}]}");
        ServiceSalesCashierActivity cashier = openCashier();
        cashier.promotionLayout.performClick();
        PosChoicePromotionRuleActivity rules = open(PosChoicePromotionRuleActivity.class, shadowOf(cashier).getNextStartedActivity());

        ViewGroup list = laidOut(rules.findViewById(R.id.recycler_view));
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("满100减10", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("方案类型: 满减", ((TextView) row.findViewById(R.id.type)).getText().toString());
        assertEquals("优惠金额: ¥10.00", ((TextView) row.findViewById(R.id.price)).getText().toString());
        TextView toggle = row.findViewById(R.id.toggle);
        View goods = row.findViewById(R.id.listview);
        assertEquals("收起详情", toggle.getText().toString());
        assertTrue(goods.isShown() && ((TextView) goods.findViewById(R.id.name)).getText().toString().equals("洗车"));
        toggle.performClick();
        assertEquals("查看详情", toggle.getText().toString());
        assertEquals(View.GONE, goods.getVisibility());
    }

    private ServiceSalesCashierActivity openCashier() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("uid", "U1");
        extras.putString("posid", "POS-1");
        extras.putString("companyid", "C01");
        extras.putInt("packageType", 1);
        Activity sale = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("servicesalescashier").with(extras).navigation(sale);
        ServiceSalesCashierActivity cashier = open(ServiceSalesCashierActivity.class, shadowOf(sale).getNextStartedActivity());
        waitFor(() -> cashier.confirmOrder != null);
        return cashier;
    }

    private static void offMain(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }
}
