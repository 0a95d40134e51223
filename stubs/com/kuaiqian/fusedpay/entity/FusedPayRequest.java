package com.kuaiqian.fusedpay.entity;

/**
 * Stand-in for Kuaiqian's fused-pay SDK (can't be had): a payment request (platform 2 Alipay, 3 WeChat).
 */
public class FusedPayRequest {

    private String platform;
    private String mpayInfo;
    private String merchantId;
    private String idBiz;
    private String callbackSchemeId;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setMpayInfo(String mpayInfo) {
        this.mpayInfo = mpayInfo;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setIdBiz(String idBiz) {
        this.idBiz = idBiz;
    }

    public void setCallbackSchemeId(String callbackSchemeId) {
        this.callbackSchemeId = callbackSchemeId;
    }
}
