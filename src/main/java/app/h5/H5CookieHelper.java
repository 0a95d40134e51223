/*
 * Manages the WebView's global cookie store for H5 pages, using the web-view provider held by
 * KidInternal. Both clearing and syncing first skip any URL whose host is in the provider's
 * disable-refresh domain list. clearSessionCookies only wipes the store. syncCookies wipes it,
 * writes the provider's per-domain cookie map for the URL, then flushes. getCookies never returns
 * null, so callers can iterate its result directly.
 */
package app.h5;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.common2.MediaUtils;
import app.net.KidInternal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H5CookieHelper {

    /**
     * 清除Cookie，不允许刷新的域名除外
     */
    public static void clearSessionCookies(String url) {
        // With no provider nothing is excluded, and the clearing goes ahead.
        final H5WebViewProvider provider = KidInternal.getInstance().getWebViewProvider();
        if(provider != null){
            List<String> list = provider.getDisableRefreshDomains();
            if(!TextUtils.isEmpty(url) && list != null && !list.isEmpty()){
                Uri uri = Uri.parse(url);
                // The host must equal a list entry exactly; an entry for a parent domain does not
                // cover its subdomains.
                if(list.contains(uri.getHost())){
                    return;
                }
            }
        }

        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Removal runs asynchronously; the empty callbacks only satisfy the API, and nothing
            // waits on them before flush.
            cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                }
            });
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                }
            });
            cookieManager.flush();
        } catch (Exception e) {
        }
    }

    public static Map<String, Map<String, String>> getCookies(String url){
        final H5WebViewProvider provider = KidInternal.getInstance().getWebViewProvider();
        final Map<String, Map<String, String>> cookies =
                provider != null ? provider.getCookieMap(url) : null;
        // Falls back to an empty map when there is no provider or the provider returns null.
        return cookies != null ? cookies : new HashMap<String, Map<String, String>>();
    }

    @SuppressWarnings("ConstantConditions")
    public static void syncCookies(String url, WebView webView){
        final H5WebViewProvider provider = KidInternal.getInstance().getWebViewProvider();
        // A missing provider means no domains are excluded here.
        List<String> list = provider != null ? provider.getDisableRefreshDomains() : null;
        if(!TextUtils.isEmpty(url) && list != null && !list.isEmpty()){
            Uri uri = Uri.parse(url);
            if(list.contains(uri.getHost())){
                return;
            }
        }

        CookieManager cookieManager = CookieManager.getInstance();
        // Third-party cookies are enabled per WebView instance, which is why this method needs the
        // view.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
            }
        });
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
            }
        });

        final H5WebViewProvider webViewProvider =
                KidInternal.getInstance().getWebViewProvider();
        // getCookies looks up the provider again, and without one it yields an empty map, which
        // skips the loop.
        final Map<String, Map<String, String>> cookieMap = getCookies(url);
        if (webViewProvider != null && !cookieMap.isEmpty()) {
            for (Map.Entry<String, Map<String, String>> p : cookieMap.entrySet()) {
                String key = p.getKey();
                Map<String, String> value = p.getValue();
                // An empty inner map is skipped, and the domains after it are still written.
                if (value.isEmpty()) {
                    continue;
                }
                for (Map.Entry<String, String> p2 : value.entrySet()) {
                    // Each pair is set under its domain key. Example: key k with entry sid→v is
                    // written to k as sid=v;domain=k.
                    cookieManager.setCookie(key, p2.getKey() + "=" + MediaUtils.emptyIfNull(p2.getValue())
                            + ";domain=" + key);
                }
            }
        }
        // flush writes the in-memory cookie store to persistent storage.
        cookieManager.flush();
    }
}
