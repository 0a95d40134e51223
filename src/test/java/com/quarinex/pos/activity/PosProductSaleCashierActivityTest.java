package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daldenia.app.live.ui.LivePhone;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosConfirmDialog;
import com.quarinex.pos.dialog.PosPayDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import config.ApiPaths;
import config.ConfigStore;
import printer.PrinterHolder;
import printer.StandInPrinter;

/**
 * The goods sale's cashier (route "productcashier", opened by the sale with the member's uid and the register): its
 * pay types are listed and its discount and recheck buttons show their words; cash confirmed in the pay dialog
 * creates the order with the amount due, loads the cashier, reports the payment; paying commits the order, the paid
 * dialog's confirm shows its word and the sale's ticket is printed with its bill number. Its coupon and promotion
 * rows show at phone size and open the coupon choice and the promotion rules. With all its discount rows shown, each
 * amount reads beside its word and every pay type's row shows whole, at open and after a part pay (a finger reaches it);
 * with four pay types the page opens at its top and a finger scrolls it to the fourth, whose tap opens its pay dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PosProductSaleCashierActivityTest extends PosScreenCase {

    private static final String[] SETTINGS = {"ispoints", "pointsOpen", "pointsMax", "payTypeList", "S0120261217001"};

    private PosProductSaleCashierActivity cashier;

    @Before
    public void setUp() {
        PrinterHolder.setPrinter(null);
        StandInPrinter.clearPrinted();
        ConfigStore.putString("ispoints", "0");
        ConfigStore.putString("pointsOpen", "0");
        ConfigStore.putString("pointsMax", "0");
        ConfigStore.putString("payTypeList", "{\"result\":["
                + "{\"interface_code\":\"3001\",\"payment_code\":\"01\",\"payment_name\":\"现金\"},"
                + "{\"interface_code\":\"3002\",\"payment_code\":\"02\",\"payment_name\":\"微信\"}]}");
    }

    @After
    public void tearDown() {
        for (String key : SETTINGS) {
            ConfigStore.remove(key);
        }
        PrinterHolder.setPrinter(null);
    }

    @Test
    public void cashConfirmedInThePayDialogPaysTheSaleAndPrintsItsTicket() throws Exception {
        server.put(path(ApiPaths.CONFIRM_ORDER), "{\"RealPay\":\"35640\",\"ShouldPay\":\"35640\",\"CouponPayment\":\"0\","
                + "\"ScorePayment\":\"0\",\"VipRebate\":\"0\",\"PromotionPrice\":\"0\",\"OrderRebateValue\":\"0\",\"GiftPrice\":\"0\"}");
        server.put(path(ApiPaths.CREATE_ORDER), "{\"orderId\":\"S0120261217001\"}");
        server.put(path(ApiPaths.LOAD_CASHIER), "{\"result\":{\"paynumber\":\"P9001\",\"saleMoney\":35640,\"unpaidMoney\":35640}}");
        server.put(path(ApiPaths.PAY_RECALL), "{\"result\":{\"paynumber\":\"P9001\",\"saleMoney\":35640,\"paidMoney\":35640,"
                + "\"unpaidMoney\":0,\"paidList\":[{\"paymentName\":\"现金\",\"payMoney\":35640}]}}");
        server.put(path(ApiPaths.PRINT_TEXT), "{\"result\":\"单号:S0120261217001\\n合计:356.40\"}");
        Bundle extras = new Bundle();
        extras.putString("uid", "U1");
        extras.putString("posid", "POS-1");
        extras.putString("companyid", "C01");
        cashier = route(PosProductSaleCashierActivity.class, "productcashier", extras);
        waitFor(() -> cashier.unpaidMoney == 35640 && cashier.pointsDiscounted);

        assertEquals(2, laidOut(cashier.recyclerView).getChildCount());
        assertEquals("整单折扣", ((TextView) cashier.findViewById(R.id.discount_btn)).getText().toString());
        assertEquals("重查", ((TextView) cashier.findViewById(R.id.repay_btn)).getText().toString());
        cashier.recyclerView.getChildAt(0).performClick();
        PosPayDialog pay = waitFor(() -> find(PosPayDialog.class));
        assertEquals("356.40", pay.inputEdit.getText().toString());
        pay.confirmButton.performClick();

        assertEquals("35640", waitFor(() -> server.takeRequest(path(ApiPaths.CREATE_ORDER), 20)).param("price"));
        String loaded = waitFor(() -> server.takeRequest(path(ApiPaths.LOAD_CASHIER), 20)).body;
        assertTrue(loaded, loaded.contains("S0120261217001"));
        String recall = waitFor(() -> server.takeRequest(path(ApiPaths.PAY_RECALL), 20)).body;
        assertTrue(recall, recall.contains("35640") && recall.contains("P9001"));
        waitFor(() -> cashier.unpaidMoney == 0);

        onPhone(cashier);
        assertEquals("支付", ((TextView) cashier.findViewById(R.id.pay)).getText().toString());
        assertTrue(shows(cashier.findViewById(R.id.pay)));
        cashier.findViewById(R.id.pay).performClick();
        String commit = waitFor(() -> server.takeRequest(path(ApiPaths.COMMIT_ORDER), 20)).body;
        assertTrue(commit, commit.contains("P9001"));
        TextView paid = waitFor(() -> find(PosConfirmDialog.class)).getView().findViewById(R.id.tvConfirm);
        assertEquals("确定", paid.getText().toString());
        paid.performClick();

        List<String> ticket = waitFor(() -> StandInPrinter.printed().isEmpty() ? null : StandInPrinter.printed().get(0));
        assertTrue(ticket.toString(), ticket.get(0).contains("S0120261217001"));
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void theCouponAndPromotionRowsOpenTheirLists() throws Exception {
        server.put(path(ApiPaths.CONFIRM_ORDER), "{\"RealPay\":\"30000\",\"CouponPayment\":\"500\",\"PromotionPrice\":\"5140\","
                + "\"CouponList\":[{\"Name\":\"5元券\",\"Price\":500}],\"PromotionRuleList\":[{\"RuleName\":\"满减\",\"RuleType\":\"1\"}]}");
        Bundle extras = new Bundle();
        extras.putString("uid", "U1");
        extras.putString("posid", "POS-1");
        cashier = route(PosProductSaleCashierActivity.class, "productcashier", extras);
        waitFor(() -> cashier.confirmOrder != null);

        onPhone(cashier);
        assertTrue(cashier.couponDiscountLayout.getHeight() > 0 && shows(cashier.couponDiscountLayout));
        assertTrue(cashier.promotionLayout.getHeight() > 0 && shows(cashier.promotionLayout));
        cashier.couponDiscountLayout.performClick();
        assertEquals(PosChoiceCouponActivity.class.getName(), shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
        cashier.promotionLayout.performClick();
        assertEquals(PosChoicePromotionRuleActivity.class.getName(), shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void eachAmountHasItsWordAndEveryPayTypeShowsWithAllDiscountRows() throws Exception {
        openWithAllDiscountRows();

        onPhone(cashier);
        assertEquals(2, cashier.recyclerView.getChildCount());
        for (int row = 0; row < 2; row++) {
            assertTrue(LivePhone.shows(cashier.recyclerView.getChildAt(row)));
            assertTrue(LivePhone.shows(cashier.recyclerView.getChildAt(row).findViewById(R.id.name)));
        }
        String[] words = {"合计", "优惠券", "整单折扣", "积分", "促销", "用户等级优惠", "赠品价格", "已支付", "待支付", "找零", "还需支付"};
        int[] amounts = {R.id.total, R.id.coupon_discount, R.id.discount_value, R.id.points_discount, R.id.promotion,
                R.id.vip_promotion, R.id.tv_gift, R.id.paid, R.id.need_pay, R.id.change, R.id.need_pay1};
        for (int i = 0; i < words.length; i++) {
            assertEquals(words[i], wordOf(amounts[i]));
        }
        assertEquals("¥300.00", ((TextView) cashier.findViewById(R.id.need_pay)).getText().toString());

        cashier.recyclerView.getChildAt(0).performClick();
        PosPayDialog cash = waitFor(() -> find(PosPayDialog.class));
        cash.inputEdit.setText("100.00");
        cash.confirmButton.performClick();
        waitFor(() -> cashier.unpaidMoney == 20000);

        onPhone(cashier);
        assertEquals("已支付", wordOf(R.id.paid));
        assertEquals("¥100.00", ((TextView) cashier.findViewById(R.id.paid)).getText().toString());
        View wechat = cashier.recyclerView.getChildAt(1);
        assertEquals("微信", ((TextView) wechat.findViewById(R.id.name)).getText().toString());
        assertTrue(LivePhone.shows(wechat.findViewById(R.id.name)));
        LivePhone.tap(cashier, wechat);
        PosPayDialog pay = waitFor(() -> find(PosPayDialog.class));
        assertEquals("微信", pay.title_tv.getText().toString());
        assertEquals("200.00", pay.inputEdit.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withFourPayTypesAndAllDiscountRowsAFingerScrollsToTheBankCard() throws Exception {
        ConfigStore.putString("payTypeList", "{\"result\":["
                + "{\"interface_code\":\"3001\",\"payment_code\":\"01\",\"payment_name\":\"现金\"},"
                + "{\"interface_code\":\"3002\",\"payment_code\":\"02\",\"payment_name\":\"微信\"},"
                + "{\"interface_code\":\"3003\",\"payment_code\":\"03\",\"payment_name\":\"支付宝\"},"
                + "{\"interface_code\":\"3006\",\"payment_code\":\"06\",\"payment_name\":\"银行卡\"}]}");
        openWithAllDiscountRows();

        onPhone(cashier);
        assertEquals("合计", wordOf(R.id.total));
        drag(1200, 200);
        onPhone(cashier);
        View bankCard = null;
        for (int row = 0; row < cashier.recyclerView.getChildCount(); row++) {
            View child = cashier.recyclerView.getChildAt(row);
            if ("银行卡".equals(((TextView) child.findViewById(R.id.name)).getText().toString())) {
                bankCard = child;
            }
        }
        assertTrue(bankCard != null && LivePhone.shows(bankCard.findViewById(R.id.name)));
        LivePhone.tap(cashier, bankCard);
        PosPayDialog pay = waitFor(() -> find(PosPayDialog.class));
        assertEquals("银行卡", pay.title_tv.getText().toString());
        assertEquals("300.00", pay.inputEdit.getText().toString());
    }

    /** The cashier opened on an order with every discount row, points and the paid list's amounts shown. */
    private void openWithAllDiscountRows() throws Exception {
        ConfigStore.putString("pointsOpen", "1");
        server.put(path(ApiPaths.CONFIRM_ORDER), "{\"RealPay\":\"30000\",\"ShouldPay\":\"35640\",\"CouponPayment\":\"500\","
                + "\"ScorePayment\":\"100\",\"VipRebate\":\"300\",\"PromotionPrice\":\"5140\",\"OrderRebateValue\":\"1000\","
                + "\"GiftPrice\":\"2000\",\"ScoreInfo\":{\"AvailableScore\":\"100\",\"MaxScore\":\"100\",\"Ratio\":\"100\"},"
                + "\"CouponList\":[{\"Name\":\"5元券\",\"Price\":500}],\"PromotionRuleList\":[{\"RuleName\":\"满减\",\"RuleType\":\"1\"}]}");
        server.put(path(ApiPaths.CREATE_ORDER), "{\"orderId\":\"S0120261217001\"}");
        server.put(path(ApiPaths.LOAD_CASHIER), "{\"result\":{\"paynumber\":\"P9001\",\"saleMoney\":35640,\"unpaidMoney\":30000}}");
        server.put(path(ApiPaths.PAY_RECALL), "{\"result\":{\"paynumber\":\"P9001\",\"saleMoney\":35640,\"paidMoney\":10000,"
                + "\"unpaidMoney\":20000,\"paidList\":[{\"paymentName\":\"现金\",\"payMoney\":10000}]}}");
        Bundle extras = new Bundle();
        extras.putString("uid", "U1");
        extras.putString("posid", "POS-1");
        cashier = route(PosProductSaleCashierActivity.class, "productcashier", extras);
        waitFor(() -> cashier.unpaidMoney == 30000);
    }

    /** A finger's drag up the screen from one height to another (px), as when the user scrolls the page. */
    private void drag(float fromY, float toY) {
        View window = cashier.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 360, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            float y = fromY + (toY - fromY) * step / 10;
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * step, MotionEvent.ACTION_MOVE, 360, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, 360, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The word at the start of the amount's line, both whole on the phone's screen and on the same line. */
    private String wordOf(int amountId) {
        View amount = cashier.findViewById(amountId);
        View word = ((ViewGroup) amount.getParent()).getChildAt(0);
        assertTrue(word != amount && word instanceof TextView);
        assertTrue(LivePhone.shows(amount) && LivePhone.shows(word));
        assertTrue(word.getTop() < amount.getBottom() && amount.getTop() < word.getBottom());
        return ((TextView) word).getText().toString();
    }

    private <F extends Fragment> F find(Class<F> type) {
        for (Fragment fragment : cashier.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
