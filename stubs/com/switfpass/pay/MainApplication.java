package com.switfpass.pay;

/**
 * Stand-in for SwiftPass's WeChat pay SDK (can't be had): its trade types.
 */
public final class MainApplication {

    public static final String WX_APP_TYPE = "pay.weixin.app";

    private MainApplication() {
    }
}
