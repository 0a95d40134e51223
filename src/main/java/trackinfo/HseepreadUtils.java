package trackinfo;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The install's tracking id: made once, then kept in the app's preferences.
 */
public final class HseepreadUtils {

    private static final String PREFS = "track_info";
    private static final String KEY = "hseepread";

    private HseepreadUtils() {
    }

    public static synchronized String getHseepread(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
