package com.tencent.imsdk.v2;

/** Tencent IM SDK (not served; stand-in, see V2TIMManager): the result of a call with no value. */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
