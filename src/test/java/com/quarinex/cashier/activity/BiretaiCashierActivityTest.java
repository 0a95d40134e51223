package com.quarinex.cashier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * The Kuaiqian Alipay payment (pay type 45) as the cashier starts it: the pay app's answer is unpaid, so the
 * cashier is told the payment failed; paid only when the test itself makes the stand-in answer so.
 */
@RunWith(RobolectricTestRunner.class)
public class BiretaiCashierActivityTest {

    @After
    public void tearDown() {
        FusedPayApiFactory.setPaidForTest(false);
    }

    private List<Integer> payAndComeBack() {
        Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
        PublishSubject<Integer> subject = PublishSubject.create();
        List<Integer> results = new ArrayList<>();
        subject.subscribe(results::add);
        BiretaiCashierActivity.start(cashier, "O1001", "P1",
                "{\"mpayInfo\":\"pay-info\",\"merchantId\":\"M1\",\"idBiz\":\"B1\"}", 45, subject);

        Intent started = shadowOf(cashier).getNextStartedActivity();
        ActivityController<BiretaiCashierActivity> controller =
                Robolectric.buildActivity(BiretaiCashierActivity.class, started).setup();
        controller.newIntent(new Intent(cashier, BiretaiCashierActivity.class));
        assertTrue(controller.get().isFinishing());
        return results;
    }

    @Test
    public void anUnpaidAnswerTellsTheCashierThePaymentFailed() {
        assertEquals(Collections.singletonList(2), payAndComeBack());
    }

    @Test
    public void aPaidAnswerTellsTheCashierItWasPaid() {
        FusedPayApiFactory.setPaidForTest(true);
        assertEquals(Collections.singletonList(1), payAndComeBack());
    }
}
