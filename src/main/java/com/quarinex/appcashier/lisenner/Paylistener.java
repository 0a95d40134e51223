package com.quarinex.appcashier.lisenner;

import android.app.Activity;

/**
 * The pay screen as PayCore reports to it: the payment went through or failed (with the message to show), and the
 * screen, payment and partner the pay SDKs are called for.
 */
public interface Paylistener {

    void onPaySuccess();

    void onPayFail(int resid);

    Activity getActivity();

    String getPaymentId();

    String getPartnerid();
}
