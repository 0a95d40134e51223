package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/*
 * Stand-in for Tencent QQ Connect (open SDK), which the registry does not serve: the members QqChannel
 * calls. It plays a QQ app that is present and takes every share: the share parameters are kept (the
 * last ones) and the listener is told the share completed.
 */
public class Tencent {

    /** The parameters of the last share the stand-in QQ app received, or null. */
    public static Bundle lastShareParams;

    public final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        return true;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShareParams = new Bundle(params);
        if (listener != null) {
            listener.onComplete(null);
        }
    }

    public void releaseResource() {
    }

    /** The QQ app answers in shareToQQ already, so there is no activity result to read. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
