package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings store. Values are kept as text in the app's SharedPreferences ("config_store", or the
 * store named by the three-argument forms). A key that nothing has written falls back to the app's meta data,
 * assets/app_meta.json: the build_*, third_*, cms_* and style_* values, as the code reads them. A run or a test
 * points the hosts (build_host, build_appHost) at the machine it serves from with putString.
 */
public final class ConfigStore {

    public static final String STORE_NAME = "config_store";
    public static final String META_FILE = "app_meta.json";

    private static JSONObject appMetaData;
    private static Context metaContext;

    private ConfigStore() {
    }

    private static SharedPreferences prefs(String name) {
        return Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The meta data read once per application from assets/app_meta.json; an empty object when there is none.
     */
    public static synchronized JSONObject getAppMetaData() {
        Context app = Utils.getApp();
        if (appMetaData == null || metaContext != app) {
            metaContext = app;
            appMetaData = new JSONObject();
            try (InputStream in = app.getAssets().open(META_FILE)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                appMetaData = new JSONObject(out.toString("UTF-8"));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        return appMetaData;
    }

    public static boolean contains(String key) {
        return prefs(STORE_NAME).contains(key) || getAppMetaData().has(key);
    }

    public static String getString(String key, String defValue) {
        return getString(STORE_NAME, key, defValue);
    }

    public static String getString(String storeName, String key, String defValue) {
        SharedPreferences sp = prefs(storeName);
        if (sp.contains(key)) {
            return sp.getString(key, defValue);
        }
        if (STORE_NAME.equals(storeName) && getAppMetaData().has(key)) {
            return getAppMetaData().optString(key, defValue);
        }
        return defValue;
    }

    /**
     * An empty string for a key that is set nowhere.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getStringOrDefault(String key, String defValue) {
        return getString(key, defValue);
    }

    public static String getOrDefault(String key, String defValue) {
        return getString(key, defValue);
    }

    public static String getConfig(String key, String defValue) {
        return getString(key, defValue);
    }

    public static String get(String key) {
        return getString(key);
    }

    public static String getValue(String key) {
        return getString(key);
    }

    public static String getConfig(String key) {
        return getString(key);
    }

    public static String getFlag(String key) {
        return getString(key);
    }

    public static String getConfigValue(String key) {
        return getString(key);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        String value = getString(key, null);
        return TextUtils.isEmpty(value) ? defValue : Boolean.parseBoolean(value);
    }

    public static int getInt(String key, int defValue) {
        try {
            return Integer.parseInt(getString(key, "").trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static long getLong(String key, long defValue) {
        try {
            return Long.parseLong(getString(key, "").trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * A list kept as a JSON array of strings; empty when unset or unreadable.
     */
    public static List<String> getStringList(String key) {
        List<String> list = new ArrayList<>();
        String value = getString(key);
        try {
            JSONArray array = new JSONArray(TextUtils.isEmpty(value) ? "[]" : value);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void putString(String storeName, String key, String value) {
        prefs(storeName).edit().putString(key, value).apply();
    }

    public static void putString(String key, String value) {
        putString(STORE_NAME, key, value);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }

    public static void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    public static void putLong(String key, long value) {
        putString(key, String.valueOf(value));
    }

    public static void remove(String key) {
        prefs(STORE_NAME).edit().remove(key).apply();
    }
}
