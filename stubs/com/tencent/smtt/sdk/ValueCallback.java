package com.tencent.smtt.sdk;

/**
 * Stand-in: the Tencent X5 web view SDK (not served), the callback that takes a value, as the platform's.
 */
public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
