package cmbapi;

import android.content.Intent;

/**
 * Stand-in for the China Merchants Bank app-pay SDK (can't be had): see CMBApiFactory.
 */
public interface CMBApi {

    boolean isCMBAppInstalled();

    void handleIntent(Intent intent, CMBEventHandler handler);
}
