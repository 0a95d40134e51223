/*
 * Get-or-put helpers for Android Intent extras and Bundle entries. An existing value under the key
 * is returned unchanged; otherwise the given value is stored according to its boxed type and null
 * is returned.
 */
package extras;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class ExtrasUtil {
    public static Object getOrPutExtra(Intent intent, String key, Object value) {
        if (!TextUtils.isEmpty(key)) {
            // An existing extra wins: it is returned and value is ignored, so a repeat call never
            // overwrites the first stored value.
            if (intent.hasExtra(key)) {
                return intent.getExtras().get(key);
            }
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (Float) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else {
                // Any other type, such as Double, is stored as its toString text, and a null value
                // stores a null String under the key.
                intent.putExtra(key, value != null ? value.toString() : null);
            }
        }
        // Null covers an empty key, where nothing is stored, and a fresh put, so callers cannot
        // tell these apart.
        return null;
    }

    public static Object getOrPutBundle(Bundle bundle, String key, Object value) {
        if (!TextUtils.isEmpty(key)) {
            // Same rules as getOrPutExtra, keyed on containsKey, so a key already mapped to null
            // returns null rather than being replaced.
            if (bundle.containsKey(key)) {
                return bundle.get(key);
            }
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else {
                bundle.putString(key, value != null ? value.toString() : null);
            }
        }
        return null;
    }
}
