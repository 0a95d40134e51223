package com.kuaiqian.fusedpay.sdk;

import android.app.Activity;
import android.content.Intent;

import com.kuaiqian.fusedpay.entity.FusedPayRequest;
import com.kuaiqian.fusedpay.entity.FusedPayResult;

/**
 * Stand-in for Kuaiqian's fused-pay SDK (can't be had): a payment reaches no pay app; when the screen is brought
 * back (handleIntent) the payment is answered unpaid ("-1"). Only a test's own call (setPaidForTest) makes it
 * answer paid.
 */
public final class FusedPayApiFactory {

    private static boolean paid;
    private static FusedPayRequest lastRequest;

    private FusedPayApiFactory() {
    }

    /** For tests only: the next answers are paid (true) or unpaid (false). */
    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    public static Api createPayApi(Activity activity) {
        return new Api();
    }

    /** The pay calls. */
    public static class Api {

        public void pay(FusedPayRequest request) {
            lastRequest = request;
        }

        public void handleIntent(Intent intent, IFusedPayEventHandler handler) {
            boolean wechat = lastRequest != null && "3".equals(lastRequest.getPlatform());
            handler.onResponse(paid ? new FusedPayResult(wechat ? "0" : "100", "paid")
                    : new FusedPayResult("-1", "unpaid"));
        }
    }
}
