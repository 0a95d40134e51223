package app.common2;

import android.net.Uri;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Query parameters of links, null-safe strings for logs and cent amounts shown in yuan.
 */
public class UrlUtils {

    /** The text URL-encoded as UTF-8; null stays null. */
    public static String encode(String text) {
        return text == null ? null : Uri.encode(text);
    }

    /** The URL-encoded text decoded as UTF-8; null stays null. */
    public static String decode(String text) {
        return text == null ? null : Uri.decode(text);
    }

    public static String safeString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static String toSafeString(Object value) {
        return safeString(value);
    }

    /**
     * The decoded value of the query parameter, or null when the link or the parameter is absent.
     */
    public static String getQueryParameter(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) return null;
        try {
            Uri uri = Uri.parse(url);
            return uri.isHierarchical() ? uri.getQueryParameter(key) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getQueryParam(String url, String key) {
        return getQueryParameter(url, key);
    }

    public static String getUrlParam(String url, String key) {
        return getQueryParameter(url, key);
    }

    public static String getParam(String url, String key) {
        return getQueryParameter(url, key);
    }

    /**
     * Every query parameter of the link with its (first) decoded value, in link order; empty when
     * there are none.
     */
    public static Map<String, String> getParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        if (TextUtils.isEmpty(url)) return params;
        try {
            Uri uri = Uri.parse(url);
            if (uri.isHierarchical()) {
                for (String name : uri.getQueryParameterNames()) {
                    params.put(name, uri.getQueryParameter(name));
                }
            }
        } catch (Exception e) {
            // an unparsable link has no parameters
        }
        return params;
    }

    /**
     * The link without its query (and fragment): "a/b?x=1" gives "a/b".
     */
    public static String getUrlWithoutParams(String url) {
        if (TextUtils.isEmpty(url)) return url;
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) end = query;
        if (fragment >= 0 && fragment < end) end = fragment;
        return url.substring(0, end);
    }

    /**
     * Adds key=value to the link (value encoded), keeping any parameter of that name already there.
     */
    public static String appendParam(String url, String key, String value) {
        if (url == null) url = "";
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value == null ? "" : value).build().toString();
    }

    public static String addQueryParameter(String url, String key, String value) {
        return appendParam(url, key, value);
    }

    /**
     * Sets key to value, replacing any value the link had for it.
     */
    public static String setQueryParam(String url, String key, String value) {
        if (url == null) url = "";
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) return appendParam(url, key, value);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        Set<String> names = uri.getQueryParameterNames();
        for (String name : names) {
            if (name.equals(key)) continue;
            for (String v : uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, v);
            }
        }
        builder.appendQueryParameter(key, value == null ? "" : value);
        return builder.build().toString();
    }

    /**
     * An amount in cents as yuan with two decimals, e.g. 1234 -> "12.34".
     */
    public static String formatPrice(int cents) {
        return new BigDecimal(cents).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String getUnitYuan(int cents) {
        return formatPrice(cents);
    }
}
