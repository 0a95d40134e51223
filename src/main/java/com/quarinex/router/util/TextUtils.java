package com.quarinex.router.util;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class TextUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * The query of a URI as a map, in order; for a key given twice the first value is kept. An
     * opaque URI or one without a query gives an empty map.
     */
    public static Map<String, String> splitQueryParameters(Uri uri) {
        Map<String, String> params = new LinkedHashMap<>();
        if (uri == null || uri.isOpaque()) return params;
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
