/*
 * Wraps the app's default SharedPreferences in static getters and setters. The store is created
 * lazily from the application instance on first use and cached in a static field, so every method
 * reads and writes the same file. Getters without a default fall back to false, -1 or null. Every
 * write uses apply, which changes memory at once and writes to disk asynchronously, so a read
 * right after a put already sees the new value.
 */
package app.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quarinex.basic.app.UVBaseApplication;

import java.util.Map;

/**
 * SharedPreferences工具类
 */
@Deprecated
public class PrefsHelper {

    /**
     * Public and mutable: assigning it replaces the store that every method here uses.
     */
    public static SharedPreferences prefs;

    public static SharedPreferences getPreferences() {
        // Null until the first call; the application instance must already exist when this first
        // runs.
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(UVBaseApplication.instance);
        }

        return prefs;
    }

    public static void clear() {
        // Removes every key in the file, including per-user entries such as the platform lists
        // read by JaldaLiaServiceController.
        getPreferences().edit().clear().apply();
    }

    public static boolean contains(String key) {
        return getPreferences().contains(key);
    }

    public static boolean getBoolean(String key) {
        return getBooleanWithDefault(key, false);
    }

    public static boolean getBooleanWithDefault(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static float getFloat(String key) {
        // -1 doubles as "missing", so a stored -1 cannot be told apart from an absent key;
        // contains can tell them apart.
        return getFloatWithDefault(key, -1);
    }

    public static float getFloatWithDefault(String key, float defValue) {
        return getPreferences().getFloat(key, defValue);
    }

    public static int getInt(String key) {
        return getIntWithDefault(key, -1);
    }

    public static Map<String, ?> getAll() {
        // SharedPreferences requires that this returned map not be modified.
        return getPreferences().getAll();
    }

    public static int getIntWithDefault(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static long getLong(String key) {
        return getLongWithDefault(key, -1L);
    }

    public static long getLongWithDefault(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static String getString(String key) {
        // A missing key gives null, which callers such as the platform-list lookup test with
        // TextUtils.isEmpty.
        return getStringWithDefault(key, null);
    }

    public static String getStringWithDefault(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void putFloat(String key, float value) {
        getPreferences().edit().putFloat(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }

    /** The forms with a 3 that the home screen and others call: the same store. */
    public static String getString3(String key) {
        return getString(key);
    }

    public static void putString3(String key, String value) {
        putString(key, value);
    }

    public static long getLong3(String key) {
        return getLong(key);
    }

    public static void putLong3(String key, long value) {
        putLong(key, value);
    }

    public static void putInt3(String key, int value) {
        putInt(key, value);
    }

    public static void remove3(String key) {
        remove(key);
    }

    public static boolean contains3(String key) {
        return contains(key);
    }
}
