package support2;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version name, as the log file names carry it ("" when the package can't be read).
 */
public class AppInfoUtils {
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
