package cmbapi;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the China Merchants Bank app-pay SDK (can't be had): the bank's app is never installed, so the
 * cashier pays through the bank's web page, and no answer of the bank's app ever comes back to an intent.
 */
public final class CMBApiFactory {

    private CMBApiFactory() {
    }

    public static CMBApi createCMBAPI(Activity activity, String appId) {
        return new CMBApi() {
            @Override
            public boolean isCMBAppInstalled() {
                return false;
            }

            @Override
            public void handleIntent(Intent intent, CMBEventHandler handler) {
            }
        };
    }
}
