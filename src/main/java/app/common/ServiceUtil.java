package app.common;

import android.content.Context;

import com.blankj.utilcode.util.ServiceUtils;

/**
 * Whether a service of this app runs, by its class name.
 */
public class ServiceUtil {

    public static boolean isServiceRunning(Context context, String className) {
        return ServiceUtils.isServiceRunning(className);
    }
}
