package cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.Utils;

/**
 * Keeps one instance of a model class (as JSON in the app's preferences, by class name), so that it
 * can be read back later, also after a restart.
 */
public class ModelCache {

    public static final String STORE_NAME = "model_cache";

    static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveModel(Object model) {
        if (model == null) return;
        prefs().edit().putString(model.getClass().getName(), JSON.toJSONString(model)).apply();
    }

    /** The instance saved last, or null when none was saved or it can't be read. */
    public static <T> T getModel(Class<T> cls) {
        String json = prefs().getString(cls.getName(), null);
        if (TextUtils.isEmpty(json)) return null;
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /** Keeps a model under a key of its own (several models of one class can be kept apart). */
    public static void put(String key, Object model) {
        if (model == null) {
            prefs().edit().remove(key).apply();
            return;
        }
        prefs().edit().putString(key, JSON.toJSONString(model)).apply();
    }

    /** The model kept last under the key, or null when none was kept or it can't be read. */
    public static <T> T getModel(String key, Class<T> cls) {
        String json = prefs().getString(key, null);
        if (TextUtils.isEmpty(json)) return null;
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /** The model kept under the key read back as the given type (a list of models, say), or null. */
    public static <T> T getByKey(String key, TypeReference<T> type) {
        String json = prefs().getString(key, null);
        if (TextUtils.isEmpty(json)) return null;
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /** The role the home tabs came with, kept for the screens that read it. */
    public static void cacheRoleInfo(Object roleInfo) {
        saveModel(roleInfo);
    }

    /** Keeps a model under a key of its own (as JSON). */
    public static void save(String key, Object model) {
        if (model == null) {
            prefs().edit().remove(key).apply();
            return;
        }
        prefs().edit().putString(key, JSON.toJSONString(model)).apply();
    }

    /** The model kept under the key, or null when none was or it can't be read. */
    public static <T> T read(String key, Class<T> cls) {
        String json = prefs().getString(key, null);
        if (TextUtils.isEmpty(json)) return null;
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
