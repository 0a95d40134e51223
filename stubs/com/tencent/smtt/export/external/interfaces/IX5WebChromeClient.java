package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in: the Tencent X5 web view SDK (not served), its chrome client interface: the callback that ends
 * a full screen view.
 */
public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
