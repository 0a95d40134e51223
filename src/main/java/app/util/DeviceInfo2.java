/*
 * Static helpers that describe the device as short strings: the active network's generation or
 * wifi, the screen's pixel size, the model name and the OS release. None keeps state; each reads
 * system services or Build fields on every call, and the network and screen helpers return an
 * empty string when the value can't be determined.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DeviceInfo2 {

    /**
     * 获取当前网络类型
     */
    public static String getNetworkType(Context context) {
        // Stays empty when there is no active network, when the network is neither mobile nor
        // wifi, or when the mobile subtype is not listed below, for example any subtype newer than
        // LTE. Callers must treat empty as unknown.
        String networkType = "";
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // A network that is still connecting counts as present, so a link that is mid-handshake
        // already reports its type.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        networkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = "4G";
                        break;
                    default:
                        break;
                }
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                networkType = "wifi";
            }
        }
        return networkType;
    }

    /**
     * 获取屏幕宽高 eg:1080*1920
     */
    public static String getScreenSize(Context context) {
        String screenSize = "";
        // A null context returns the empty string instead of throwing, and a missing window
        // service does the same.
        if (context == null) {return screenSize;}

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
            // Width comes first, e.g. a 1080 by 1920 display gives 1080*1920; the metrics follow
            // the current rotation, so turning the device swaps the two numbers.
            screenSize = dm.widthPixels + "*" + dm.heightPixels;
        }
        return screenSize;
    }

    /**
     * 获取手机型号
     */
    public static String getDeviceType() {
        return Build.MODEL;
    }

    /**
     * 获取手机操作系统版本
     */
    public static String getRelease() {
        // No space is inserted, so release 10 yields Android10.
        return "Android" + Build.VERSION.RELEASE;
    }
}
