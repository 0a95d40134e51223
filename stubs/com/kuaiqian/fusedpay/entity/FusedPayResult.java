package com.kuaiqian.fusedpay.entity;

/**
 * Stand-in for Kuaiqian's fused-pay SDK (can't be had): the answer to a payment ("100" paid by Alipay, "0" by
 * WeChat).
 */
public class FusedPayResult {

    private final String resultStatus;
    private final String resultMessage;

    public FusedPayResult(String resultStatus, String resultMessage) {
        this.resultStatus = resultStatus;
        this.resultMessage = resultMessage;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
