package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by store name (the app's default store when none is named), read and written at once.
 */
public class SpUtils {

    private static SharedPreferences prefs(Context context, String store) {
        return context.getSharedPreferences(store, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs(Context context) {
        return prefs(context, context.getPackageName() + "_preferences");
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String store, String key, int defValue) {
        return prefs(context, store).getInt(key, defValue);
    }

    public static void put(Context context, String store, String key, int value) {
        prefs(context, store).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String store, String key, boolean defValue) {
        return prefs(context, store).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String store, String key, boolean value) {
        prefs(context, store).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String store, String key, String defValue) {
        return prefs(context, store).getString(key, defValue);
    }

    public static void putString(Context context, String store, String key, String value) {
        prefs(context, store).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String store, String key) {
        prefs(context, store).edit().remove(key).apply();
    }
}
