/*
 * Static helpers that turn an OkHttp request body into text, read the app version, carrier name
 * and connection type from Android services, and cut host and path pieces out of URL strings. None
 * of them keeps state between calls.
 */
package monitor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

import okio.Buffer;

import app.common2.MediaUtils;

public class CommonUtils {

    /**
     * 提取请求体
     */
    public static String bodyToString(final RequestBody request) {
        // A null body gives "" and a failed write gives "get request body failed"; otherwise the
        // body is decoded as UTF-8. The finally block closes the buffer on either path.
        String params;
        Buffer buffer = null;
        try {
            buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
                params = buffer.readUtf8();
            } else {
                params = "";
            }
        } catch (Exception e) {
            params = "get request body failed";
        } finally {
            if (buffer != null) {
                buffer.close();
            }
        }
        return params;
    }

    public static String getVersionName(final Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getSimOperator(final Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm != null) {
            return tm.getSimOperatorName();
        }
        return MediaUtils.emptyIfNull(null);
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
        if (mNetworkInfo == null || !mNetworkInfo.isConnected()) {
            return "NotNet";
        } else {
            // Any connected type other than Wi-Fi, such as mobile data, is reported as "WAN".
            return (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) ? "WIFI" : "WAN";
        }
    }

    public static String extractHostPath(String url) {
        String hostPath = null;
        if (!TextUtils.isEmpty(url)) {
            String host = Uri.parse(url).getHost();
            Matcher m = Pattern.compile("(" + host + ")(/)(\\S+?)(/)").matcher(url);
            if (m.find()) {
                hostPath = m.group(1).concat(m.group(2)).concat(m.group(3));
            }
        }
        return hostPath;
    }

    public static String extractFirstPathSegment(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The same lazy match runs on the path alone: "/user/info" gives "user", while "/user"
            // has no closing slash and gives null.
            Matcher m = Pattern.compile("(/)(\\S+?)(/)").matcher(Uri.parse(url).getPath());
            return m.find() ? m.group(2) : null;
        }
        return null;
    }

    /**
     * Null and "" both return "".
     */
    public static String toStringOrEmpty(CharSequence cs) {
        return TextUtils.isEmpty(cs) ? "" : cs.toString();
    }
}
