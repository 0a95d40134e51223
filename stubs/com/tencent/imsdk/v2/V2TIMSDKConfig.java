package com.tencent.imsdk.v2;

/** Tencent IM SDK (not served; stand-in, see V2TIMManager): the settings of initSDK. */
public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
