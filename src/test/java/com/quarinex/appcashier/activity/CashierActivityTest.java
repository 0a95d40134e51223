package com.quarinex.appcashier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;
import com.quarinex.appcashier.R;
import com.quarinex.appcashier.dialog.AuthCodeDialog;
import com.quarinex.appcashier.dialog.BxhPromotionDialog;
import com.quarinex.appcashier.dialog.CardListDialog;
import com.quarinex.appcashier.dialog.CashierMommyPayExplainDialog;
import com.quarinex.appcashier.model.PayModel;
import com.quarinex.appcashier.model.router.EnterPaySuccessModel;
import com.quarinex.appcashier.util.Constants;
import com.quarinex.cashier.activity.BiretaiCashierActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.h5.KidH5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import app.net.AuthAccount;
import app.net.KidInternal;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The cashier, opened by its "nrpaycashier" command, shows the order's amount and the pay ways of the server; paying
 * by Kuaiqian's Alipay (pay type 45) goes through the pay screen to the Kuaiqian stand-in, which answers unpaid
 * (the failure is shown) unless the test sets it paid (the paid order reaches the pay-success screen).
 */
@RunWith(RobolectricTestRunner.class)
public class CashierActivityTest {

    private static final String ORDER = "{\"bizOrderId\":\"O1001\",\"totalAmount\":2590,\"needPayAmount\":2590,"
            + "\"thirdPayType\":45,\"payTypeList\":["
            + "{\"id\":45,\"name\":\"Kuaiqian Alipay\",\"status\":1,\"selected\":1,\"level\":1},"
            + "{\"id\":63,\"name\":\"SwiftPass WeChat\",\"status\":1,\"level\":1}]}";

    private StandInServer server;
    private ActivityController<CashierActivity> cashier;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        // The cashier is opened for a signed-in member.
        KidInternal.getInstance().authAccount = (AuthAccount) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AuthAccount.class}, (p, m, a) -> m.getReturnType() == String.class ? "7001"
                        : m.getReturnType() == boolean.class ? Boolean.TRUE : m.getReturnType() == int.class ? 0 : null);
        server.put(Uri.parse(Constants.URL.URL_CASHIER_INFO_NEW).getPath(), ORDER);
        server.put(Uri.parse(Constants.URL.URL_GET_PAY_INFO_NEW).getPath(),
                "{\"operation\":4,\"cash\":2390,\"coupon\":200,\"payInfo\":\"{\\\"mpayInfo\\\":\\\"pay-info\\\",\\\"merchantId\\\":\\\"M1\\\"}\"}");
    }

    @After
    public void tearDown() {
        if (cashier != null) {
            cashier.destroy();
        }
        FusedPayApiFactory.setPaidForTest(false);
        KidInternal.getInstance().authAccount = null;
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private ActivityController<CashierActivity> openCashier() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(KidInternal.getInstance().getRouter().kwOpenRouter(host, "nrpaycashier?dealcode=O1001&partnerid=P1"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        cashier = Robolectric.buildActivity(CashierActivity.class, intent).setup();
        View root = cashier.get().getWindow().getDecorView();
        await(() -> shows(root, "SwiftPass WeChat"));
        return cashier;
    }

    /** Confirms the selected pay way; the pay screen pays through the Kuaiqian screen, which comes back. */
    private PayActivity payAndComeBack(ActivityController<CashierActivity> cashier) throws InterruptedException {
        cashier.get().findViewById(R.id.comfirm_pay).performClick();
        Intent payIntent = shadowOf(cashier.get()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        cashier.pause().stop();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent kuaiqian = shadowOf(pay).getNextStartedActivity();
        assertEquals(BiretaiCashierActivity.class.getName(), kuaiqian.getComponent().getClassName());
        Robolectric.buildActivity(BiretaiCashierActivity.class, kuaiqian).setup()
                .newIntent(new Intent(pay, BiretaiCashierActivity.class));
        ShadowLooper.idleMainLooper();
        return pay;
    }

    @Test
    public void showsTheOrderAmountAndThePayWays() throws Exception {
        View root = openCashier().get().getWindow().getDecorView();
        assertTrue(shows(root, "25.9"));
        assertTrue(shows(root, "Kuaiqian Alipay"));
        assertTrue(shows(root, "SwiftPass WeChat"));
    }

    @Test
    public void anUnpaidAnswerShowsTheFailure() throws Exception {
        PayActivity pay = payAndComeBack(openCashier());
        assertTrue(pay.isFinishing());
        assertEquals(pay.getString(R.string.cashier_pay_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidOrderReachesThePaySuccessScreen() throws Exception {
        FusedPayApiFactory.setPaidForTest(true);
        ActivityController<CashierActivity> cashier = openCashier();
        payAndComeBack(cashier);
        cashier.start().resume();
        Intent success = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
        assertNotNull(success);
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(2590, success.getIntExtra(EnterPaySuccessModel.KEY.KEY_ORDERPRICE, 0));
        // The amount paid and the discount are those of the pay answer.
        assertEquals(2390, success.getIntExtra(EnterPaySuccessModel.KEY.KEY_ORDERPAYMENT, 0));
        assertEquals(200, success.getIntExtra(EnterPaySuccessModel.KEY.KEY_ORDERDISCOUNT, 0));
        assertTrue(cashier.get().isFinishing());
    }

    private void putOrder(String way) {
        server.put(Uri.parse(Constants.URL.URL_CASHIER_INFO_NEW).getPath(), "{\"bizOrderId\":\"O1001\",\"totalAmount\":2590,"
                + "\"needPayAmount\":2590,\"payTypeList\":[" + way + ",{\"id\":63,\"name\":\"SwiftPass WeChat\",\"status\":1,\"level\":1}]}");
    }

    /** Runs what the page's script calls on its "localjs" bridge. */
    private static void callPage(Activity page, String method) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Object bridge = shadowOf(((KidH5Activity) page).getWebview()).getJavascriptInterface("localjs");
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.invoke(bridge, m.getParameterCount() == 0 ? new Object[0] : new Object[]{1});
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCardPagePaysAndTheCashierReachesThePaySuccessScreen() throws Exception {
        putOrder("{\"id\":32,\"name\":\"Pufa quick\",\"status\":1,\"selected\":1,\"level\":1,"
                + "\"detail\":[{\"cardId\":\"C1\",\"cardNo\":\"6222\"}],\"list\":\"https://pay.example/cards?o=O1001\"}");
        ActivityController<CashierActivity> cashier = openCashier();
        cashier.get().findViewById(R.id.comfirm_pay).performClick();
        ShadowActivity.IntentForResult started = shadowOf(cashier.get()).getNextStartedActivityForResult();
        assertEquals(CashH5Activity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(cashier.get()).getNextStartedActivity(); // the same start, off the list of plain starts
        cashier.pause().stop();
        CashH5Activity page = Robolectric.buildActivity(CashH5Activity.class, started.intent).setup().get();
        assertEquals("https://pay.example/cards?o=O1001", shadowOf(page.getWebview()).getLastLoadedUrl());
        callPage(page, "cashierPay");
        assertTrue(page.isFinishing());
        shadowOf(cashier.get()).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        cashier.restart().resume();
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnactivatedWayOpensItsActivationPageAndTheCashierReloads() throws Exception {
        putOrder("{\"id\":66,\"name\":\"Credit pay\",\"status\":1,\"selected\":1,\"level\":1,\"authFlag\":0,"
                + "\"activateUrl\":\"https://pay.example/activate?o=O1001\",\"adDesc\":\"Activate credit pay first\"}");
        ActivityController<CashierActivity> cashier = openCashier();
        cashier.get().findViewById(R.id.comfirm_pay).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = cashier.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmDialog).findFirst().get().getView();
        assertTrue(shows(dialog, "Activate credit pay first"));
        dialog.findViewById(R.id.ok_btn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(cashier.get()).getNextStartedActivityForResult();
        assertEquals(WalletAuthH5Activity.class.getName(), started.intent.getComponent().getClassName());
        WalletAuthH5Activity page = Robolectric.buildActivity(WalletAuthH5Activity.class, started.intent).setup().get();
        assertEquals("https://pay.example/activate?o=O1001&paytype=66", shadowOf(page.getWebview()).getLastLoadedUrl());
        callPage(page, "gotoCashier");
        assertTrue(page.isFinishing());
        String info = Uri.parse(Constants.URL.URL_CASHIER_INFO_NEW).getPath();
        int loads = (int) server.requests().stream().filter(r -> r.path.equals(info)).count();
        shadowOf(cashier.get()).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        await(() -> server.requests().stream().filter(r -> r.path.equals(info)).count() > loads);
        assertEquals(loads + 1, server.requests().stream().filter(r -> r.path.equals(info)).count());
    }

    private static androidx.fragment.app.DialogFragment shownDialog(CashierActivity cashier, Class<?> type) {
        ShadowLooper.idleMainLooper();
        return (androidx.fragment.app.DialogFragment) cashier.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get();
    }

    @Test
    public void theCardListOfTheCardPayShowsItsCards() throws Exception {
        putOrder("{\"id\":10000,\"name\":\"Gift card pay\",\"status\":1,\"selected\":1,\"level\":1,"
                + "\"detail\":[{\"name\":\"Gift card A\",\"balance\":5000,\"amount\":2590}]}");
        CashierActivity screen = openCashier().get();
        screen.findViewById(R.id.card_list_tv).performClick();
        androidx.fragment.app.DialogFragment cards = shownDialog(screen, CardListDialog.class);
        await(() -> shows(cards.getView(), "Gift card A"));
        assertTrue(shows(cards.getView(), "Gift card A"));
        assertTrue(shows(cards.getView(), "25.9"));
    }

    @Test
    public void theMommyPayNoticeOpensItsHelpPage() throws Exception {
        putOrder("{\"id\":100000,\"name\":\"Mommy pay\",\"status\":1,\"level\":1}");
        CashierActivity screen = openCashier().get();
        screen.findViewById(R.id.iv_remind).performClick();
        androidx.fragment.app.DialogFragment help = shownDialog(screen, CashierMommyPayExplainDialog.class);
        assertTrue(shadowOf((android.webkit.WebView) help.getView().findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("payhelp.html"));
        help.getView().findViewById(R.id.view_close).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.getSupportFragmentManager().getFragments().stream().noneMatch(CashierMommyPayExplainDialog.class::isInstance));
    }

    @Test
    public void theInstalmentPaySendsACodeAndPaysWithTheCodeEntered() throws Exception {
        putOrder("{\"id\":60,\"name\":\"Instalment pay\",\"status\":1,\"selected\":1,\"level\":1,\"isOpen\":1,\"amount\":2590}");
        server.put("/cashier/authcode_query.php", "{\"phoneNumber\":\"138****0000\"}");
        CashierActivity screen = openCashier().get();
        screen.findViewById(R.id.comfirm_pay).performClick();
        View code = shownDialog(screen, AuthCodeDialog.class).getView();
        await(() -> shows(code, "138****0000"));
        assertEquals("60", server.takeRequest("/cashier/authcode_query.php", 0).param("paytype"));
        ((TextView) code.findViewById(R.id.cashier_input_code)).setText("246810");
        code.findViewById(R.id.cashier_code_done).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("246810", ((PayModel) pay.getSerializableExtra("key_pay_model")).getAuthCode());
    }

    @Test
    public void aWalletAmountAloneInItsRowCanBeChosen() throws Exception {
        putOrder("{\"id\":68,\"name\":\"Xb wallet\",\"status\":1,\"selected\":1,\"level\":1,"
                + "\"detail\":[{\"name\":\"Top up\",\"money\":2590,\"status\":1,\"key\":5}]}");
        CashierActivity screen = openCashier().get();
        View left = screen.findViewById(R.id.rl_xb_left);
        left.performClick();
        assertTrue(left.isSelected());
    }

    @Test
    public void theInstalmentPromotionsOpenInTheirPicker() throws Exception {
        putOrder("{\"id\":60,\"name\":\"Instalment pay\",\"status\":1,\"selected\":1,\"level\":1,\"isOpen\":1,"
                + "\"detail\":[{\"instalmentTotal\":3,\"money\":2590,\"selected\":1}],\"promotion\":{\"enableList\":"
                + "[{\"promotionCode\":\"PC1\",\"titleLabel\":\"Spring discount\",\"promotionDescLabel\":\"5 off\",\"selected\":1}]}}");
        CashierActivity screen = openCashier().get();
        screen.findViewById(R.id.bxh_promotion_ll).performClick();
        View picker = shownDialog(screen, BxhPromotionDialog.class).getView();
        await(() -> shows(picker, "Spring discount"));
        assertTrue(shows(picker, "Spring discount"));
    }
}
