package com.quarinex.router.util;

public class RouterUtils {

    /**
     * Puts the scheme given in place of the URL's own, so that an app link such as
     * "app://host/page?cmd=x" becomes "https://host/page?cmd=x". An empty scheme means https. A URL
     * without a scheme is returned as it is.
     */
    public static String changeUrlScheme(String scheme, String url) {
        if (TextUtils.isEmpty(url)) return url;
        int end = url.indexOf("://");
        if (end <= 0) return url;
        return (TextUtils.isEmpty(scheme) ? "https" : scheme) + url.substring(end);
    }
}
