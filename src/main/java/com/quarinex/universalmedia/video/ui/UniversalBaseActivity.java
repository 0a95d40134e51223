package com.quarinex.universalmedia.video.ui;

import android.os.Handler;
import android.os.Looper;

import com.quarinex.component.base.KidBaseActivity;

/**
 * Base of the universal media screens: the app's base screen, with a delayed run on the UI thread.
 */
public class UniversalBaseActivity extends KidBaseActivity {

    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public void runOnUiThreadDelay(Runnable runnable, int delayMs) {
        uiHandler.postDelayed(runnable, delayMs);
    }

    @Override
    public void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
