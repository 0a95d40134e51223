package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosPayDialog;
import com.quarinex.pos.model.OrderModel;
import com.quarinex.pos.model.PosRechargeModel;
import com.quarinex.pos.model.PosServiceSaleModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ApiPaths;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The package cashier ("cashiersale") opened with an order of 123.45 yuan: it shows the total and
 * what is still owed, takes a whole-order discount rate (its dialog shows the input and its confirm's word) and
 * refuses to pay an order not fully paid; two pays of one type show their sum on its paid line, below which the pay
 * types stay on the screen; after a discount a pay with decimals is booked in fen and 支付 ends in 下单成功.
 */
@RunWith(RobolectricTestRunner.class)
public class PosCashierSaleActivityTest {

    private ActivityController<PosCashierSaleActivity> screen;
    private PosCashierSaleActivity activity;

    @Before
    public void setUp() throws Exception {
        // No order number is handed out, so the pay types are listed once (an order number lists them again).
        StandInServer.start().reset().pointApp().putError(PosScreenCase.path(ApiPaths.DEAL_TYPE_VALUE), "1", "busy")
                .put(PosScreenCase.path(ApiPaths.PAY_TYPE_LIST), "{\"result\":[{\"interface_code\":\"3001\",\"payment_name\":\"现金\","
                + "\"is_payin\":1},{\"interface_code\":\"3002\",\"payment_name\":\"微信\",\"is_payin\":1}]}");
        RetrofitManager.setRetrofit(null);
        open();
    }

    private void open() {
        OrderModel order = new OrderModel();
        order.setOrderId("D1001");
        order.setOrder_fee(12345);
        order.setTotal_fee(12345);
        order.setProductNum(1);
        // One package line of the order's price (in fen), as the shop cart hands its lines over.
        PosServiceSaleModel line = new PosServiceSaleModel();
        line.setStkId("K1");
        line.setGiveFlag("0");
        line.setCount(1);
        line.setShowPrice("12345");
        order.setSaleList(new ArrayList<>(Collections.singletonList(line)));
        Intent intent = new Intent().putExtra("ordermodel", order).putExtra("dealtype", "1");
        screen = Robolectric.buildActivity(PosCashierSaleActivity.class, intent).setup();
        activity = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Its pay types' request is dropped with the screen, so its answer reaches no later test.
        screen.pause().stop().destroy();
        ConfigStore.remove(StandInServer.SETTING);
        UserSession.getInstance().clearLoginInfo();
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void aDiscountRateTakesItsShareOffWhatIsOwed() {
        assertEquals("¥123.45", text(R.id.total));
        assertEquals("¥123.45", text(R.id.need_pay));
        PosScreenCase.onPhone(activity);
        assertEquals("整单折扣", text(R.id.tv_zhekou));
        assertTrue(PosScreenCase.shows(activity.findViewById(R.id.tv_zhekou)));

        activity.findViewById(R.id.tv_zhekou).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PosInputDialog dialog = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PosInputDialog) dialog = (PosInputDialog) fragment;
        }
        assertNotNull(dialog);
        View shown = dialog.getView();
        shown.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        assertTrue(shown.findViewById(R.id.tv_message).getMeasuredHeight() > 0);
        assertEquals("确定", ((TextView) shown.findViewById(R.id.btnConfirm)).getText().toString());
        ((EditText) dialog.getView().findViewById(R.id.tv_message)).setText("90");
        dialog.getView().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 10% of 12345 fen is 1234.5, rounded up to 1235 fen.
        assertEquals("12.35", text(R.id.tv_discount));
        assertEquals("¥111.10", text(R.id.need_pay));
    }

    @Test
    public void payingAnOrderStillOwedIsRefused() {
        PosScreenCase.onPhone(activity);
        assertEquals("支付", text(R.id.pay));
        assertTrue(PosScreenCase.shows(activity.findViewById(R.id.pay)));
        activity.findViewById(R.id.pay).performClick();

        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTappedPayTypeShowsItsTick() throws Exception {
        RecyclerView types = activity.findViewById(R.id.recycler_view);
        PosScreenCase.waitFor(() -> PosScreenCase.onPhone(activity) != null && types.getChildCount() == 2);
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PosScreenCase.onPhone(activity);

        assertEquals(View.GONE, types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.choice).getVisibility());
        assertTrue(PosScreenCase.shows(types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.choice)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void twoPaysOfOneTypeShowTheirSumOnItsLine() throws Exception {
        RecyclerView types = activity.findViewById(R.id.recycler_view);
        PosScreenCase.waitFor(() -> PosScreenCase.onPhone(activity) != null && types.getChildCount() == 2);
        for (String amount : new String[]{"20", "25"}) {
            PosScreenCase.onPhone(activity);
            PosPayDialog pay = openPayDialog(types);
            ((EditText) pay.getView().findViewById(R.id.content)).setText(amount);
            pay.getView().findViewById(R.id.commit).performClick();
            PosScreenCase.waitFor(() -> !pay.isAdded());
        }

        ViewGroup paid = activity.findViewById(R.id.listview);
        assertEquals(1, paid.getChildCount());
        assertEquals("现金:", ((TextView) paid.getChildAt(0).findViewById(R.id.type)).getText().toString());
        assertEquals("¥45.00", ((TextView) paid.getChildAt(0).findViewById(R.id.price)).getText().toString());
        assertEquals("¥45.00", text(R.id.paid));
        // The paid line leaves the pay types on the screen for the next pay.
        PosScreenCase.onPhone(activity);
        assertTrue(PosScreenCase.shows(types.findViewHolderForAdapterPosition(1).itemView));
    }

    /**
     * At phone size each amount the screen fills reads beside its word, top to bottom 应付合计, 整单优惠 (after a
     * discount), 已支付, 待支付, 找零.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void eachAmountReadsBesideItsWord() {
        activity.discountAmount = 1235;
        ((TextView) activity.findViewById(R.id.tv_discount)).setText("12.35");
        activity.refreshAmounts();
        PosScreenCase.onPhone(activity);

        String[] words = {"应付合计", "整单优惠", "已支付", "待支付", "找零"};
        int[] ids = {R.id.total, R.id.tv_discount, R.id.paid, R.id.need_pay, R.id.change};
        int above = -1;
        for (int i = 0; i < ids.length; i++) {
            TextView amount = activity.findViewById(ids[i]);
            TextView word = null;
            ViewGroup line = (ViewGroup) amount.getParent();
            for (int k = 0; k < line.getChildCount(); k++) {
                View child = line.getChildAt(k);
                if (child != amount && child instanceof TextView && words[i].equals(((TextView) child).getText().toString())) {
                    word = (TextView) child;
                }
            }
            assertNotNull(words[i], word);
            assertTrue(words[i], PosScreenCase.shows(word) && PosScreenCase.shows(amount));
            assertEquals(words[i], word.getTop(), amount.getTop());
            int[] at = new int[2];
            amount.getLocationInWindow(at);
            assertTrue(words[i], at[1] > above);
            above = at[1];
        }
        assertEquals("¥0.00", text(R.id.change));
    }

    /**
     * The pay dialog a pay type opens shows its title above the amount field, which says what to type, on a white
     * panel (its window is transparent).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void thePayDialogsTitleIsAboveItsHintedField() throws Exception {
        RecyclerView types = activity.findViewById(R.id.recycler_view);
        PosScreenCase.waitFor(() -> PosScreenCase.onPhone(activity) != null && types.getChildCount() == 2);
        PosPayDialog pay = openPayDialog(types);

        TextView title = pay.getView().findViewById(R.id.title);
        EditText field = pay.getView().findViewById(R.id.content);
        assertEquals("现金", title.getText().toString());
        assertTrue(PosScreenCase.shows(title) && PosScreenCase.shows(field));
        int[] titleAt = new int[2];
        int[] fieldAt = new int[2];
        title.getLocationInWindow(titleAt);
        field.getLocationInWindow(fieldAt);
        assertTrue(titleAt[1] + title.getHeight() <= fieldAt[1]);
        assertEquals("请输入支付金额", String.valueOf(field.getHint()));
        assertEquals(Color.WHITE, ((ColorDrawable) pay.getView().getBackground()).getColor());
    }

    /**
     * With an order number handed out and a cashier signed in, a 90% rate leaves ¥111.10 owed; 111.10 typed in 现金's
     * pay dialog is booked as 11110 fen, and 支付 reports the pay and the order: 下单成功.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aDecimalPayAfterADiscountEndsInAnOrder() throws Exception {
        screen.pause().stop().destroy();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("E100");
        UserSession.getInstance().setLsLoginInfoModel(login);
        StandInServer server = StandInServer.start().put(PosScreenCase.path(ApiPaths.DEAL_TYPE_VALUE), "\"D2001\"");
        open();
        PosScreenCase.waitFor(() -> activity.payReport);
        PosScreenCase.onPhone(activity);
        activity.findViewById(R.id.tv_zhekou).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PosInputDialog rate = (PosInputDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(PosInputDialog.class::isInstance).findFirst().get();
        ((EditText) rate.getView().findViewById(R.id.tv_message)).setText("90");
        rate.getView().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¥111.10", text(R.id.need_pay));

        RecyclerView types = activity.findViewById(R.id.recycler_view);
        PosScreenCase.waitFor(() -> PosScreenCase.onPhone(activity) != null && types.getChildCount() == 2);
        PosPayDialog pay = openPayDialog(types);
        ((EditText) pay.getView().findViewById(R.id.content)).setText("111.10");
        pay.getView().findViewById(R.id.commit).performClick();
        PosScreenCase.waitFor(() -> !pay.isAdded());
        assertEquals("¥111.10", text(R.id.paid));
        assertEquals("¥0.00", text(R.id.need_pay));

        PosScreenCase.onPhone(activity).findViewById(R.id.pay).performClick();
        PosScreenCase.waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        String report = server.takeRequest(PosScreenCase.path(ApiPaths.PAY_REPORT), 1000).body;
        assertTrue(report, report.contains("\"pay_money\":11110"));
    }

    /** Without an order number, 支付 on a fully paid order says the number is missing and the screen stays. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void payingWithoutAnOrderNumberSaysSo() throws Exception {
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("E100");
        UserSession.getInstance().setLsLoginInfoModel(login);
        RecyclerView types = activity.findViewById(R.id.recycler_view);
        PosScreenCase.waitFor(() -> PosScreenCase.onPhone(activity) != null && types.getChildCount() == 2);
        PosPayDialog pay = openPayDialog(types);
        ((EditText) pay.getView().findViewById(R.id.content)).setText("123.45");
        pay.getView().findViewById(R.id.commit).performClick();
        PosScreenCase.waitFor(() -> !pay.isAdded());
        assertEquals("¥0.00", text(R.id.need_pay));

        PosScreenCase.onPhone(activity).findViewById(R.id.pay).performClick();
        assertEquals("获取单号失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A recharge order whose first member entry has no package chosen reports the next entry's chosen package as its
     * line and its recharge.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aRechargeAfterAnEntryWithoutAChoiceIsReported() throws Exception {
        screen.pause().stop().destroy();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("E100");
        UserSession.getInstance().setLsLoginInfoModel(login);
        StandInServer server = StandInServer.start().put(PosScreenCase.path(ApiPaths.DEAL_TYPE_VALUE), "\"D2001\"");
        PosRechargeModel.RechargeableListBean other = new PosRechargeModel.RechargeableListBean();
        other.setRealPrice("3000");
        PosRechargeModel.RechargeableListBean chosen = new PosRechargeModel.RechargeableListBean();
        chosen.setSelect(true);
        chosen.setRealPrice("5000");
        chosen.setStkId("K2");
        PosRechargeModel.RechargeableListBean.RechargeListBean rule = new PosRechargeModel.RechargeableListBean.RechargeListBean();
        rule.setSelect(true);
        rule.setId("R2");
        chosen.setRechargeList(new ArrayList<>(Collections.singletonList(rule)));
        ArrayList<PosRechargeModel> recharges = new ArrayList<>();
        for (PosRechargeModel.RechargeableListBean bean : new PosRechargeModel.RechargeableListBean[]{other, chosen}) {
            PosRechargeModel entry = new PosRechargeModel();
            entry.setRechargeableList(new ArrayList<>(Collections.singletonList(bean)));
            recharges.add(entry);
        }
        screen = Robolectric.buildActivity(PosCashierSaleActivity.class,
                new Intent().putExtra("rechargeList", recharges).putExtra("dealtype", "3")).setup();
        activity = screen.get();
        PosScreenCase.waitFor(() -> activity.payReport);

        RecyclerView types = activity.findViewById(R.id.recycler_view);
        PosScreenCase.waitFor(() -> PosScreenCase.onPhone(activity) != null && types.getChildCount() == 2);
        PosPayDialog pay = openPayDialog(types);
        ((EditText) pay.getView().findViewById(R.id.content)).setText("50");
        pay.getView().findViewById(R.id.commit).performClick();
        PosScreenCase.waitFor(() -> !pay.isAdded());
        PosScreenCase.onPhone(activity).findViewById(R.id.pay).performClick();

        String report = PosScreenCase.waitFor(() -> server.takeRequest(PosScreenCase.path(ApiPaths.ORDER_REPORT), 20)).body;
        assertTrue(report, report.contains("\"skuId\":\"K2\"") && report.contains("\"pkgRechargeId\":\"R2\""));
    }

    /** Taps the first pay type (现金) and returns the pay dialog it opens. */
    private PosPayDialog openPayDialog(RecyclerView types) throws Exception {
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        PosPayDialog pay = PosScreenCase.waitFor(() -> (PosPayDialog) activity.getSupportFragmentManager().getFragments()
                .stream().filter(PosPayDialog.class::isInstance).findFirst().orElse(null));
        shadowOf(Looper.getMainLooper()).idle();
        return pay;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
