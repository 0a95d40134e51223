package com.quarinex.appcashier.eventbus;

/**
 * WeChat's answer to a payment (its errCode: 0 paid).
 */
public class WxPayEvent {

    private final int code;

    public WxPayEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
