package com.daldenia.app.pos.service.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.pos.service.model.ServiceSaleCoupon;
import com.daldenia.component.ui.view.bbsview.ListAnswers;
import com.quarinex.pos.databinding.ServiceSalesChoiceCouponListItemLayoutBinding;
import com.quarinex.pos.activity.PosScreenCase;
import com.quarinex.pos.model.PosSettingModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;

import app.pos.PosServiceUrls;
import pos.util.PosSettingsHelper;
import standin.server.StandInServer;

/**
 * The coupon choice of a service-package sale (route "servicesaleschoicecoupoin", opened from the cashier with the
 * order and the coupons already chosen): the server's coupons show with the count and sum (amounts in fen) of the chosen ones;
 * tapping one adds it to the choice and its reused row turns red (the server's list marks it chosen), and confirming (确定, on screen below the list at phone size) posts the chosen codes
 * and closes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceSalesChoiceCouponListActivityTest extends PosScreenCase {

    @Before
    public void setUp() throws Exception {
        ListAnswers.install();
        PosSettingModel setting = new PosSettingModel();
        setting.setDeptCode("S01");
        PosSettingsHelper.setPosSettingModel(setting);
    }

    @After
    public void tearDown() {
        ListAnswers.uninstall();
        PosSettingsHelper.setPosSettingModel(new PosSettingModel());
    }

    @Test
    public void chosenCouponsAreSummedAndTheChoiceIsPosted() throws Exception {
        String listPath = URI.create(PosServiceUrls.COUPON_LIST_URL).getPath();
        server.put(listPath, "{\"couponList\":[{\"couponCode\":\"C1\",\"couponName\":\"Ten off\",\"couponAmount\":1000,"
                + "\"selected\":1},{\"couponCode\":\"C2\",\"couponName\":\"Five and a half off\",\"couponAmount\":550,"
                + "\"selected\":1},{\"couponCode\":\"C3\",\"couponName\":\"Not chosen\",\"couponAmount\":800,\"selected\":0}]}");
        ArrayList<ServiceSaleCoupon> chosen = new ArrayList<>();
        chosen.add(new ServiceSaleCoupon("C1", "Ten off", 1000.0, null, null, null, null, null, null, 1, null, null, null));
        Intent started = new Intent(RuntimeEnvironment.getApplication(), ServiceSalesChoiceCouponListActivity.class)
                .putExtra("posid", "POS-9").putExtra("uid", "U7").putExtra("packageType", 1).putExtra("coupon", chosen);
        ServiceSalesChoiceCouponListActivity screen = open(ServiceSalesChoiceCouponListActivity.class, started);

        long end = System.currentTimeMillis() + 10000;
        while (!"2".equals(screen.getBinding().countText.getText().toString()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("2", screen.getBinding().countText.getText().toString());
        assertEquals("¥15.50", screen.getBinding().moneyText.getText().toString());
        StandInServer.Recorded firstList = server.takeRequest(listPath, 0);
        assertEquals("C1", firstList.param("couponInfo"));
        assertEquals("POS-9", firstList.param("posid"));

        // The list is asked for by the screen, by its list and by the choice's observer: each coupon shows once.
        ListAnswers.awaitAll();
        assertEquals(3, screen.getBinding().recyclerView.getKWRecyclerLoadMoreAdapter().getDataSize());
        RecyclerView list = screen.getBinding().recyclerView.getRecyclerView();
        onPhone(screen);
        assertTrue(shows(list.getChildAt(2)));
        assertEquals("确定", screen.getBinding().clickText.getText().toString());
        assertTrue(shows(screen.getBinding().clickText));
        assertEquals(0xFFC8C8C8, markColor(list.getChildAt(2)));
        server.put(listPath, "{\"couponList\":[{\"couponCode\":\"C1\",\"couponName\":\"Ten off\",\"couponAmount\":1000,"
                + "\"selected\":1},{\"couponCode\":\"C2\",\"couponName\":\"Five and a half off\",\"couponAmount\":550,"
                + "\"selected\":1},{\"couponCode\":\"C3\",\"couponName\":\"Not chosen\",\"couponAmount\":800,\"selected\":1}]}");
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("C1|C3", callWith(listPath, "C1|C3").param("couponInfo"));
        ListAnswers.awaitAll();
        assertEquals(3, screen.getBinding().recyclerView.getKWRecyclerLoadMoreAdapter().getDataSize());
        waitFor(() -> markColor(onPhone(screen).getBinding().recyclerView.getRecyclerView().getChildAt(2)) == 0xFFDE302E);

        // The confirm button drops a click within half a second of the last; the clock starts near zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.getBinding().clickText.performClick();
        String selectPath = URI.create(PosServiceUrls.COUPON_SELECT_URL).getPath();
        StandInServer.Recorded select = callWith(selectPath, "C1|C3");
        assertEquals("C1|C3", select.param("couponInfo"));
        end = System.currentTimeMillis() + 10000;
        while (!screen.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** The colour of a coupon row's choice mark: red (#DE302E) when chosen, grey (#C8C8C8) when not. */
    private static int markColor(View row) {
        ServiceSalesChoiceCouponListItemLayoutBinding binding = DataBindingUtil.getBinding(row);
        return ((GradientDrawable) binding.chooseIcon.getDrawable()).getColor().getDefaultColor();
    }

    /** The call to the path with these coupon codes (the list is asked again on each choice), or the last one. */
    private StandInServer.Recorded callWith(String path, String codes) throws InterruptedException {
        StandInServer.Recorded last = null;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (StandInServer.Recorded call : server.requests()) {
                if (call.path.endsWith(path)) {
                    last = call;
                    if (codes.equals(call.param("couponInfo"))) {
                        return call;
                    }
                }
            }
            Thread.sleep(20);
        }
        return last;
    }
}
