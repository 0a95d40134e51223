package app.h5;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.KidInternal;

/**
 * For tests of screens that hold a web page: the web settings the app's start gives (no app domains, no cookies,
 * no extra parameters; a url is loaded as it is), installed where the web view reads them.
 */
public final class PlainWebViewProvider {

    private PlainWebViewProvider() {
    }

    public static void install() {
        KidInternal.getInstance().webViewProvider = (H5WebViewProvider) Proxy.newProxyInstance(
                H5WebViewProvider.class.getClassLoader(), new Class<?>[]{H5WebViewProvider.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == List.class) return new ArrayList<>();
                    if (type == Map.class) return args != null && args[0] instanceof Map ? args[0] : new HashMap<>();
                    if (type == boolean.class) return false;
                    if ("getUrlWithParams".equals(method.getName())) return args[0];
                    return null;
                });
    }

    public static void remove() {
        KidInternal.getInstance().webViewProvider = null;
    }
}
