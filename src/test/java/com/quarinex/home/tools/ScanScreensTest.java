package com.quarinex.home.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.home.R;
import com.quarinex.router.Router;
import com.quarinex.router.facade.Postcard;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.event.EventBusHelper;
import app.login.UserSession;
import app.network2.RetrofitManager;
import com.alibaba.fastjson.JSON;
import config.ConfigStore;
import standin.server.StandInServer;
import urls.ApiUrls;

/**
 * The tools' scan screens: the B2B scan screen (route "commonscan") with its scan kinds, handing a decoded code back
 * to the page that asked for it, and scan-to-pay (route "scancodepay") sending its pay request for a scanned code.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanScreensTest {

    private StandInServer server;
    private ActivityController<? extends Activity> screen;

    /** Keeps the scan results the screens post to the page. */
    public static class PageListener {
        public final List<LSScanToH5Event> results = new ArrayList<>();

        @Subscribe
        public void onScan(LSScanToH5Event event) {
            results.add(event);
        }
    }

    private final PageListener page = new PageListener();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        login.setToken("tk");
        UserSession.getInstance().setLsLoginInfoModel(login);
        EventBusHelper.register(page);
    }

    @After
    public void tearDown() {
        EventBusHelper.unregister(page);
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private <T extends Activity> T open(Class<T> type, Postcard route) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        route.navigation(caller);
        ActivityController<T> controller = Robolectric.buildActivity(type, shadowOf(caller).getNextStartedActivity()).setup();
        screen = controller;
        return controller.get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void theB2BScanScreenShowsItsKindsAndHandsADecodedCodeBack() throws Exception {
        server.put(Uri.parse(ApiUrls.SCANNER_CATEGORY_URL).getPath(), JSON.parse(
                "{\"items\":[{\"name\":\"扫一扫\",\"type\":\"0\"},{\"name\":\"核销\",\"type\":\"2\",\"tips\":\"扫描券码\"}]}"));
        B2BCommonCaptureActivity scan = open(B2BCommonCaptureActivity.class,
                Router.getInstance().build("commonscan").withString("callbackName", "onScan"));
        TabLayout kinds = scan.findViewById(R.id.tl_scan_type);
        waitFor(() -> kinds.getTabCount() == 2);
        assertEquals(2, kinds.getTabCount());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.rl_scanner_category).getVisibility());
        // Both kinds fit on the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(kinds.getTabAt(1).view.getRight() <= kinds.getWidth());

        scan.handleDecodedResult(new Result("6901234567892", null, null, BarcodeFormat.EAN_13));
        assertEquals(1, page.results.size());
        assertEquals("6901234567892", page.results.get(0).getScanResult());
        assertEquals("onScan", page.results.get(0).getH5CallBack());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aTypedCodeShowsItsClearButton() throws Exception {
        B2BCommonCaptureActivity scan = open(B2BCommonCaptureActivity.class,
                Router.getInstance().build("commonscan").withString("callbackName", "onScan"));
        ((TextView) scan.findViewById(R.id.barcode_et)).setText("6901234567892");
        assertEquals(View.VISIBLE, scan.findViewById(R.id.clean_iv).getVisibility());
    }

    @Test
    public void scanToPaySendsThePayRequestForTheScannedCode() throws Exception {
        server.put(Uri.parse(ApiUrls.SCAN_PAY_CONFIG_URL).getPath(), JSON.parse("{\"config\":[{\"partnerId\":\"default\","
                + "\"success\":\"https://m.shop.example/paid\",\"failure\":\"https://m.shop.example/unpaid\"}]}"));
        LSScanPayActivity pay = open(LSScanPayActivity.class, Router.getInstance().build("scancodepay")
                .withString("price", "1999").withString("partnerid", "P1").withString("storeid", "S1"));
        assertEquals("扫码付款", pay.titleTextView.getText().toString());
        assertEquals("¥19.99", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        waitFor(() -> pay.successUrl != null);

        pay.handleDecodedResult(new Result("134567890123456789", null, null, BarcodeFormat.CODE_128));
        StandInServer.Recorded request = server.takeRequest(Uri.parse(ApiUrls.MICROPAY_URL).getPath(), 10000);
        assertNotNull(request);
        assertEquals("134567890123456789", request.param("auth_code"));
        assertEquals("1999", request.param("total_fee"));
        assertEquals("P1", request.param("partner_id"));
        assertEquals("S1", request.param("store_id"));
    }

    @Test
    public void aDeclinedPaymentOpensTheFailurePageWithItsTradeDetails() throws Exception {
        server.put(Uri.parse(ApiUrls.SCAN_PAY_CONFIG_URL).getPath(), JSON.parse("{\"config\":[{\"partnerId\":\"default\","
                + "\"success\":\"https://m.shop.example/paid\",\"failure\":\"https://m.shop.example/unpaid\"}]}"));
        server.putBody(Uri.parse(ApiUrls.MICROPAY_URL).getPath(), 200, "{\"return_code\":\"SUCCESS\",\"result_code\":\"FAIL\","
                + "\"err_code\":\"NOTENOUGH\",\"trade_no\":\"T1\",\"out_trade_no\":\"O1\",\"pay_type\":\"2\"}");
        LSScanPayActivity pay = open(LSScanPayActivity.class, Router.getInstance().build("scancodepay")
                .withString("price", "1999").withString("partnerid", "P1").withString("storeid", "S1"));
        waitFor(() -> pay.successUrl != null);

        pay.handleDecodedResult(new Result("134567890123456789", null, null, BarcodeFormat.CODE_128));
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent page = shadowOf(pay).getNextStartedActivity();
        assertNotNull(page);
        assertEquals("https://m.shop.example/unpaid?trade_no=T1&out_trade_no=O1&payType=2&err_code=NOTENOUGH&payPrice=1999",
                page.getStringExtra("key_web_url"));
    }

    @Test
    public void aScannedCodeWithADollarSignOpensTheScanLink() throws Exception {
        B2BCommonCaptureActivity scan = open(B2BCommonCaptureActivity.class, Router.getInstance().build("commonscan")
                .withString("type", "1").withString("scanurl", "https://m.shop.example/verify?code=${result}"));

        scan.handleDecodedResult(new Result("AB$12", null, null, BarcodeFormat.CODE_39));
        Intent page = shadowOf(scan).getNextStartedActivity();
        assertNotNull(page);
        assertEquals("https://m.shop.example/verify?code=AB$12", page.getStringExtra("key_web_url"));
    }
}
