package com.kuaiqian.fusedpay.sdk;

import com.kuaiqian.fusedpay.entity.FusedPayResult;

/**
 * Stand-in for Kuaiqian's fused-pay SDK (can't be had): told the answer to a payment.
 */
public interface IFusedPayEventHandler {

    void onResponse(FusedPayResult payResult);
}
