package com.quarinex.appcashier.lisenner;

/**
 * The pay screen as PayCore reports to it: the payment went through or failed (with the message to show), and the
 * payment and partner the pay SDKs are called for.
 */
public interface Paylistener {

    void onPaySuccess();

    void onPayFail(int resid);

    String getPaymentId();

    String getPartnerid();
}
