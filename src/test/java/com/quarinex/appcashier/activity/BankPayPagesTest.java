package com.quarinex.appcashier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.model.PayModel;
import com.quarinex.appcashier.util.Constants;
import com.quarinex.component.dialog.ConfirmDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import app.net.AuthAccount;
import app.net.KidInternal;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The bank pay pages: the server answers the pay request with the bank's page (operation 4), the pay screen opens
 * the page of the order's bank pay type, and the page's outcome comes back to the pay screen as paid or not.
 */
@RunWith(RobolectricTestRunner.class)
public class BankPayPagesTest {

    private static final String PAGE = "<form action=\"https://bank.example/pay\"></form>";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        KidInternal.getInstance().authAccount = (AuthAccount) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AuthAccount.class}, (p, m, a) -> m.getReturnType() == String.class ? "7001"
                        : m.getReturnType() == boolean.class ? Boolean.TRUE : m.getReturnType() == int.class ? 0 : null);
        server.put(Uri.parse(Constants.URL.URL_GET_PAY_INFO_NEW).getPath(),
                "{\"operation\":4,\"payInfo\":" + JSONObject.quote(PAGE) + "}");
    }

    @After
    public void tearDown() {
        KidInternal.getInstance().authAccount = null;
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private ActivityController<PayActivity> pay;

    /** Opens the pay screen as the cashier does for the pay type; returns the bank page it started, for a result. */
    private ShadowActivity.IntentForResult payBy(int payType) throws InterruptedException {
        Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
        PayActivity.startPayActivity(cashier, new PayModel("O1001", payType, 1, 2590, "P1", null, 0, 0, 2590, null,
                null, null, null, null, 7, 2590, null, null, 0, null, null, null, null, null, payType));
        pay = Robolectric.buildActivity(PayActivity.class, shadowOf(cashier).getNextStartedActivity()).setup();
        // The started list is the app's: the pay screen's own start stands in it until the bank page is started.
        await(() -> shadowOf(pay.get()).peekNextStartedActivityForResult() != null && !PayActivity.class.getName()
                .equals(shadowOf(pay.get()).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        return shadowOf(pay.get()).getNextStartedActivityForResult();
    }

    private static <T extends Activity> ActivityController<T> openPage(Class<T> page, ShadowActivity.IntentForResult started) {
        assertEquals(page.getName(), started.intent.getComponent().getClassName());
        ActivityController<T> activity = Robolectric.buildActivity(page, started.intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static WebView webView(Activity page) {
        WebView webView = ((com.quarinex.component.h5.KidH5Activity) page).getWebview();
        assertEquals(PAGE, shadowOf(webView).getLastLoadDataWithBaseURL().data);
        return webView;
    }

    /** Hands the page's result to the pay screen, as the system does when the page closes. */
    private void backToPay(Activity page, ShadowActivity.IntentForResult started) {
        assertTrue(page.isFinishing());
        shadowOf(pay.get()).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ccbBankAppAnswerPaysTheOrder() throws Exception {
        ShadowActivity.IntentForResult started = payBy(35);
        ActivityController<CCBActivity> page = openPage(CCBActivity.class, started);
        webView(page.get());
        // The bank's app comes back to the page with its answer.
        page.newIntent(new Intent(page.get(), CCBActivity.class).putExtra("CCBPARAM", "SUCCESS=Y"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.get().isFinishing());
        assertTrue(pay.get().isFinishing());
        assertEquals(page.get().getString(R.string.cashier_pay_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cmbPageIsCheckedByTheOrderState() throws Exception {
        server.putBody("/cashier/cashier_order_query.php", 200, "{\"errno\":2,\"errmsg\":\"\"}");
        ShadowActivity.IntentForResult started = payBy(33);
        CMBActivity page = openPage(CMBActivity.class, started).get();
        WebView webView = webView(page);
        pay.pause().stop();
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://cashier.mall.example/success/O1001");
        assertEquals("success", shadowOf(page).getResultIntent().getStringExtra("pay_result"));
        backToPay(page, started);
        pay.restart().resume();
        await(() -> pay.get().isFinishing());
        assertEquals(page.getString(R.string.cashier_pay_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ebPageAsksAndChecksTheOrderState() throws Exception {
        server.putBody("/cashier/cashier_order_query.php", 200, "{\"errno\":1,\"errmsg\":\"not paid\"}");
        ActivityController<EBActivity> page = Robolectric.buildActivity(EBActivity.class, payBy(34).intent).setup();
        webView(page.get());
        // Back from the bank's app: the page asks whether the payment was done.
        page.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        page.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ConfirmDialog).findFirst()
                .get().getView().findViewById(R.id.cacel_btn).performClick();
        await(() -> page.get().isFinishing());
        assertEquals("eb_fail", shadowOf(page.get()).getResultIntent().getStringExtra("pay_result"));
        assertEquals("not paid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pufaSuccessPagePaysTheOrder() throws Exception {
        ShadowActivity.IntentForResult started = payBy(31);
        PufaActivity page = openPage(PufaActivity.class, started).get();
        WebView webView = webView(page);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://cashier.store-one.example/success/1");
        backToPay(page, started);
        assertTrue(pay.get().isFinishing());
        assertEquals(page.getString(R.string.cashier_pay_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unionPageLeftBeforeItsResultCancels() throws Exception {
        ShadowActivity.IntentForResult started = payBy(3);
        UnionActivity page = openPage(UnionActivity.class, started).get();
        webView(page);
        page.onBackPressed();
        backToPay(page, started);
        assertTrue(pay.get().isFinishing());
        assertEquals(page.getString(R.string.cashier_pay_cancel), ShadowToast.getTextOfLatestToast());
    }
}
