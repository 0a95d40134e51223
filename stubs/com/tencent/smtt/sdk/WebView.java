package com.tencent.smtt.sdk;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in: the Tencent X5 web view (not served): a plain view with no page engine behind it.
 */
public class WebView extends FrameLayout {
    public WebView(Context context) {
        super(context);
    }
}
