/*
 * Wraps another H5WebViewProvider that is assembled through a fluent builder, forwarding each
 * interface call unchanged to it. The builder collects a context and the delegate. build passes
 * the builder to the constructor, which copies both values out through the builder's static
 * getters. The wrapper adds no behavior of its own, so a null delegate makes every forwarded call
 * throw NullPointerException.
 */
package app.h5;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import app.h5.bridge.NativeHandler;

import java.util.List;
import java.util.Map;

public class WebViewProviderWrapper  implements H5WebViewProvider {
    public Context context;
    public H5WebViewProvider provider;

    /**
     * Values are read once here; later changes to the builder do not reach a wrapper that is
     * already built.
     */
    public WebViewProviderWrapper(WebViewProviderBuilder builder) {
        this.context = WebViewProviderBuilder.getContext(builder);
        this.provider=WebViewProviderBuilder.getProvider(builder);
    }

    @Override
    public Map<String, String> addCommonParams(Map<String, String> map) {
        return provider.addCommonParams(map);
    }

    @Override
    public List<String> getH5Domains() {
        return provider.getH5Domains();
    }

    @Override
    public Map<String, String> addSignature(Map<String, String> map) {
        return provider.addSignature(map);
    }

    @Override
    public Map<String, Map<String, String>> getCookieMap(String url) {
        return provider.getCookieMap(url);
    }

    @Override
    public boolean interceptUrl(Activity paramActivity, WebView paramWebView, String paramString) {
        // The activity, view and URL go to the delegate untouched, and the delegate alone decides
        // on interception.
        return provider.interceptUrl(paramActivity,paramWebView,paramString);
    }

    @Override
    public String getLocalPath(String paramString) {
        return provider.getLocalPath(paramString);
    }

    @Override
    public boolean isWhiteListed(String paramString) {
        return provider.isWhiteListed(paramString);
    }

    @Override
    public List<String> getAppDomains() {
        return provider.getAppDomains();
    }

    @Override
    public List<String> getDisableRefreshDomains() {
        return provider.getDisableRefreshDomains();
    }

    @Override
    public List<NativeHandler> getH52NativeEventHandlers() {
        return provider.getH52NativeEventHandlers();
    }

    @Override
    public String getWebViewUserAgent() {
        return provider.getWebViewUserAgent();
    }

    @Override
    public String getUrlWithParams(String url, boolean isShare) {
        return provider.getUrlWithParams( url,  isShare);
    }

    /**
     * Setters return the builder for chaining; a field left unset reaches the wrapper as null.
     */
    public static class WebViewProviderBuilder {

        public Context context;
        public H5WebViewProvider provider;

        public WebViewProviderBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public WebViewProviderBuilder setProvider(H5WebViewProvider provider) {
            this.provider = provider;
            return this;
        }

        /**
         * Static accessors that take the builder as an argument; the wrapper's constructor uses
         * them.
         */
        public static Context getContext(WebViewProviderBuilder builder) {
            return builder.context;
        }

        public static H5WebViewProvider getProvider(WebViewProviderBuilder builder) {
            return builder.provider;
        }


        /**
         * Each call makes a new wrapper from the builder's current values.
         */
        public H5WebViewProvider build() {
            return new WebViewProviderWrapper(this);
        }


    }
}
