/*
 * Reads string values from the app's manifest meta-data, with shortcuts for two fixed keys; any
 * failure yields an empty string.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataReader {
    public static String getMetaData(Context context, String key) {
        String value = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // getString returns null for a missing key or a non-string value, and a missing
            // meta-data bundle throws, which the catch-all turns into the empty default.
            Object metaData = info.metaData.getString(key);
            if (metaData != null) {
                value = metaData.toString();
            }
        } catch (Throwable e) {
        }
        return value;
    }

    public static String getUmengAppKey(Context context) {
        return getMetaData(context, "UMENG_APPKEY");
    }

    public static String getUmengMessageSecret(Context context) {
        return getMetaData(context, "UMENG_MESSAGE_SECRET");
    }
}
