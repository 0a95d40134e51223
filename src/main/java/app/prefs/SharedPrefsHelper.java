package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A screen's saved values (SharedPreferences "shared_prefs_helper"); the put*4 forms write at once.
 */
public class SharedPrefsHelper {
    public final SharedPreferences prefs;

    public SharedPrefsHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("shared_prefs_helper", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putString4(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putInt4(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
