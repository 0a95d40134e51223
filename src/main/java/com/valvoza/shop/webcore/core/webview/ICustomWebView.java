package com.valvoza.shop.webcore.core.webview;

/**
 * A web view (the platform's or X5) as the chrome clients see it: they hide it while a video is full screen.
 */
public interface ICustomWebView {
    void setVisibility(int visibility);
}
