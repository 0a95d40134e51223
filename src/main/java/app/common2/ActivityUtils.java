/*
 * Static helpers tied to an activity: telling whether another package started it for a result,
 * whether this app owns the top running task, and launching a view intent for a URL while
 * reporting the outcome through a callback.
 */
package app.common2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.log.Logger;

import java.util.List;

public class ActivityUtils {

    /**
     * getCallingPackage is non-null only when the activity was started for a result, so a plain
     * start or a call from this same app both give false.
     */
    public static boolean isCalledByOtherApp(Activity activity) {
        String packageName = activity.getCallingPackage();
        if (packageName == null || TextUtils.equals(packageName, activity.getPackageName()))
            return false;

        return true;
    }

    /**
     * Compares the package of the top activity in the most recent task with this app's package. A
     * failure to read tasks, an empty task list or an empty package name all give false.
     */
    public static boolean isAppInForeground(Context context) {
        String packageName;

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks;
        try {//确保权限设置不当引发崩溃
            tasks = activityManager.getRunningTasks(1);
        } catch (Exception e) {
            return false;
        }
        if (tasks != null && tasks.size() > 0) {
            ComponentName topActivity = tasks.get(0).topActivity;
            packageName = topActivity.getPackageName();
        } else {
            return false;
        }
        if (!TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * 打开第三方链接
     *
     * @param activity
     * @param url
     */
    public static void openUrl(Activity activity, String url, OpenUrlCallback pullAppExceptionCallback) {
        // A null or empty URL is ignored, and neither callback is invoked.
        if (!TextUtils.isEmpty(url)){
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            try {
                // If no activity can handle the URI, startActivityForResult throws, so onError
                // receives the exception in place of onSuccess.
                activity.startActivityForResult(it, 8899);
                pullAppExceptionCallback.onSuccess();
            } catch (Exception e) {
                pullAppExceptionCallback.onError(e);
                Logger.d("lqqqqqqqqqq:异常", e);
            }
        }
    }

    public interface OpenUrlCallback {
        void onSuccess();
        void onError(Throwable e);
    }
}
