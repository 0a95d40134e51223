package com.tencent.imsdk.v2;

/** Tencent IM SDK (not served; stand-in, see V2TIMManager): receives the messages of joined groups. */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
