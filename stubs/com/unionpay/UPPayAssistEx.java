package com.unionpay;

import android.content.Context;

/**
 * Stand-in for UnionPay's payment plugin (can't be had): no phone-maker pay is present on the device, so the query
 * answers with an error at once and the cashier goes on without one.
 */
public final class UPPayAssistEx {

    private UPPayAssistEx() {
    }

    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        callback.onError(null, null, "01", "no SE pay on this device");
        return 0;
    }
}
