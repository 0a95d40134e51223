/*
 * Starts or stops a background service addressed by an explicit action and this app's own package
 * id from AppConfig. A main-activity call starts it only when the session's platform number is in
 * the current user's stored platform list and the service is not already running. Any other call
 * stops it.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import interceptors.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.login.UserSession;

public class JaldaLiaServiceController {

    public static void updateJaldaLiaService(Context context, boolean isMainActivity) {
        Intent intent = new Intent();
        intent.setAction("com.quarinex.jaldalia.JaldaLiaService");
        intent.setPackage(AppConfig.getValue("build_applicationId"));
        if (isMainActivity) {
            List<String> platformList = new ArrayList<>();
            if (!TextUtils.isEmpty(UserSession.getInstance().getLsLoginInfoModel().getUserId())) {
                // The stored value is a '#'-separated string keyed by user id plus "_platform";
                // for example "12#34" becomes ["12","34"].
                String platformListString = PrefsHelper.getString(UserSession.getInstance().getLsLoginInfoModel().getUserId() + "_platform");
                if (!TextUtils.isEmpty(platformListString)) {
                    platformList.addAll(Arrays.asList(platformListString.split("#")));
                }
            }
            // This code is appended after any stored entries, so it still matches when there is no
            // user id or no stored list.
            platformList.add("100344");
            if(platformList.contains(UserSession.getInstance().getPlatformNum()) && !ServiceUtil.isServiceRunning(context,"com.quarinex.jaldalia.JaldaLiaService")) {
                context.startService(intent);
            }
        } else {
            context.stopService(intent);
        }
    }

}
