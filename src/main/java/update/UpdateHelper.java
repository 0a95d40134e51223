/*
 * Wraps MasterControlClient login and logout calls around an update check. Each start method logs
 * in with a different client variant and then calls runFullUpdate, which does nothing unless the
 * static autoUpdateEnabled flag is true. When it is true, runFullUpdate queries UpdateChecker and,
 * if any full updates are found, sends them with the app's package name to MasterControlClient.
 * Login exceptions reach the caller, while any exception inside runFullUpdate is printed and
 * swallowed. clearUpdateState and removeUpdateTarget call the client's logout methods.
 */
package update;

import android.content.Context;

import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;

import updatecheck.UpdateInfo2;
import updatecheck.UpdateChecker;

import java.util.List;

import runtime.MasterControlClient;

public class UpdateHelper {

    /**
     * Defaults to false, so the start methods only log in until something sets it to true.
     */
    public static boolean autoUpdateEnabled = false;

    public static void runFullUpdate(Context context) {


        if (autoUpdateEnabled) {
            UpdateChecker checker = UpdateChecker.getInstance();
            try {
                checker.queryUpdates(context);
                List<UpdateInfo2> list = checker.getFullUpdateInfos();

                // A null or empty list means nothing is sent.
                if (list==null || list.isEmpty()) {
                    return;
                }
                String packageName = context.getApplicationContext().getPackageName();
                MasterControlClient.getInstance().sendUpdateInfos(packageName, list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static void startUpdate(Context context) throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
        // Login runs even when auto-update is off; if it throws, runFullUpdate is never reached.
        MasterControlClient.getInstance().login(context);
        runFullUpdate(context);
    }

    public static void startUpdateByKey(Context context, String six6) throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
        MasterControlClient.getInstance().loginClient(context, six6);
        runFullUpdate(context);
    }

    public static void startUpdateByKeys(Context context, String str, String[] packageName) throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
        MasterControlClient.getInstance().loginClientWithArgs(context, str, packageName);
        runFullUpdate(context);
    }

    public static void startUpdateByList(Context context, String[] list) throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
        MasterControlClient.getInstance().login(context, list);
        runFullUpdate(context);
    }

    public static void clearUpdateState() {
        MasterControlClient.getInstance().logout();
    }

    public static void removeUpdateTarget(String s) {
        MasterControlClient.getInstance().logoutClient(s);
    }
}
