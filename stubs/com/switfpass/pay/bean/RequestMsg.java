package com.switfpass.pay.bean;

/**
 * Stand-in for SwiftPass's WeChat pay SDK (can't be had): a payment request.
 */
public class RequestMsg {

    private String tokenId;
    private String tradeType;
    private String appId;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
