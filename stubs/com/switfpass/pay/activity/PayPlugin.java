package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

/**
 * Stand-in for SwiftPass's WeChat pay SDK (can't be had): the payment reaches no WeChat app, so nothing is paid and
 * the cashier learns the order's state from the server when it comes back.
 */
public final class PayPlugin {

    private PayPlugin() {
    }

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
    }
}
