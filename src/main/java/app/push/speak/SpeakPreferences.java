/*
 * Gives static access to the private "push_speak" SharedPreferences file, opened lazily from the
 * application instance on first use. Every typed getter and setter appends "_speak" to the
 * caller's key, so callers use bare names while the file holds suffixed ones. clearAll and getAll
 * work on the whole file and ignore that suffix. Writes use apply, so they reach memory at once
 * and disk in the background. The OrDefault getters return -1, false or null when a key is absent.
 */
package app.push.speak;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarinex.basic.app.UVBaseApplication;

import java.util.Map;

public class SpeakPreferences {

    public static SharedPreferences prefs;

    public static SharedPreferences prefs() {
        if (prefs == null) {
            // UVBaseApplication.instance must already be set before the first call, because the
            // file is opened from it.
            prefs = UVBaseApplication.instance.getSharedPreferences("push_speak", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void clearAll() {
        prefs().edit().clear().apply();
    }

    public static void putBoolean2(String key, boolean value) {
        // For example key "volume" is stored as "volume_speak", and the matching getter adds the
        // same suffix.
        prefs().edit().putBoolean(key + "_speak", value).apply();
    }

    public static void putLong2(String key, long value) {
        prefs().edit().putLong(key + "_speak", value).apply();
    }

    public static long getLong2(String key, long defaultValue) {
        return prefs().getLong(key + "_speak", defaultValue);
    }

    /**
     * -1 stands for absent, so a stored -1 cannot be told apart from a missing key; use contains2
     * when that matters.
     */
    public static long getLongOrDefault(String key) {
        return getLong2(key, -1L);
    }

    public static void putInt2(String key, int value) {
        prefs().edit().putInt(key + "_speak", value).apply();
    }

    public static int getInt2(String key, int defaultValue) {
        return prefs().getInt(key + "_speak", defaultValue);
    }

    public static int getIntOrDefault(String key) {
        return getInt2(key, -1);
    }

    public static void putFloat2(String key, float value) {
        prefs().edit().putFloat(key + "_speak", value).apply();
    }

    public static float getFloat2(String key, float defaultValue) {
        return prefs().getFloat(key + "_speak", defaultValue);
    }

    public static float getFloatOrDefault(String key) {
        return getFloat2(key, -1.0F);
    }

    public static void putString2(String key, String value) {
        prefs().edit().putString(key + "_speak", value).apply();
    }

    public static String getString2(String key, String defaultValue) {
        return prefs().getString(key + "_speak", defaultValue);
    }

    public static String getStringOrNull(String key) {
        return getString2(key, null);
    }

    public static boolean getBoolean2(String key, boolean defaultValue) {
        return prefs().getBoolean(key + "_speak", defaultValue);
    }

    public static boolean getBooleanOrFalse(String key) {
        return getBoolean2(key, false);
    }

    public static boolean contains2(String key) {
        return prefs().contains(key + "_speak");
    }

    public static void remove2(String key) {
        prefs().edit().remove(key + "_speak").apply();
    }

    /**
     * Keys in the returned map carry the "_speak" suffix, since this reads the file directly.
     */
    public static Map<String, ?> getAll() {
        return prefs().getAll();
    }
}
