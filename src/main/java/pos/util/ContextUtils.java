package pos.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The identifiers of this cashier device: its Android id serves as device id, terminal id and POS
 * number ("unknown" where the system has none).
 */
public class ContextUtils {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "unknown" : id;
    }

    public static String getTerminalId(Context context) {
        return getDeviceId(context);
    }

    public static String getPosNo(Context context) {
        return getDeviceId(context);
    }
}
