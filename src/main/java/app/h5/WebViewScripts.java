/*
 * Runs JavaScript in a WebView and builds strings used with pages. evaluateJs adds a javascript:
 * prefix to the script and picks loadUrl or evaluateJavascript by OS version. loadJs calls
 * evaluateJs with a no-op callback. sendEventToH5 wraps an event's JSON in a guarded invokeJsEvent
 * call and sends it through loadJs. getUserAgent assembles a slash-separated identifier from the
 * provider's app name, the package version code, the OS release and the device model.
 */
package app.h5;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.quarinex.component.h5.event.Native2H5Event;

import app.net.KidInternal;

/**
 * webviews 脚本
 */
public class WebViewScripts {

    /**
     * @param js          js脚本
     * @param webView     webviwe
     * @param valueCallback 回调
     */
    public static void evaluateJs(String js,
                                  WebView webView,
                                  ValueCallback<String> valueCallback) {
        // A null view or an empty script does nothing, and the callback is then never invoked.
        if (webView != null && !TextUtils.isEmpty(js)) {
            js = js.trim();
            // Example: " foo() " is trimmed and becomes "javascript:foo()"; a script that already
            // has the prefix keeps it once.
            if (!js.startsWith("javascript:")) {
                js = "javascript:" + js;
            }

            // On API 29 only, the script goes through loadUrl and valueCallback is never called;
            // on every other level evaluateJavascript delivers the result to it.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                webView.loadUrl(js);
            } else {
                webView.evaluateJavascript(js, valueCallback);
            }
        }
    }

    /**
     * 事件传递
     */
    public static void sendEventToH5(@NonNull Native2H5Event event, WebView webView) {
        String data = event.toJsonString();
        if (webView != null && !TextUtils.isEmpty(data)) {
           // The typeof guard turns the call into a no-op on pages without invokeJsEvent. The JSON
           // is spliced in raw as the argument, so it must form a valid JS expression.
           String js= String.format("javascript:if(typeof(invokeJsEvent)!='undefined'){invokeJsEvent(%s);}", data);
            loadJs(js, webView);
        }
    }

    /**
     * Builds appName/versionCode/Android/release/model/, dropping empty parts. Example:
     * "App/120/Android/10/Pixel/". Falls back to "daldenia/android/" when there is no provider or
     * activity, or the package is not found.
     */
    public static String getUserAgent(Activity activity) {
        if (KidInternal.getInstance() == null
                || KidInternal.getInstance().getWebViewProvider() == null
                || activity == null) {
            return "daldenia/android/";
        }
        try {
            String appName = KidInternal.getInstance().getWebViewProvider().getWebViewUserAgent();
            // Only versionCode is read from this PackageInfo; the flag does not affect it.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager
                    .GET_CONFIGURATIONS);
            StringBuilder ua = new StringBuilder();
            if (!TextUtils.isEmpty(appName)) {
                ua.append(appName).append("/");
            }
            if (packageInfo != null) {
                ua.append(packageInfo.versionCode).append("/");
            }
            ua.append("Android").append("/");
            String osVersion = Build.VERSION.RELEASE;
            if (!TextUtils.isEmpty(osVersion)) {
                ua.append(osVersion).append("/");
            }
            String model = Build.MODEL;
            if (!TextUtils.isEmpty(model)) {
                ua.append(model).append("/");
            }
            return ua.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "daldenia/android/";
        }
    }




    /**
     * The script's result is discarded through the empty callback.
     */
    public static void loadJs(String js, WebView webView) {
        evaluateJs(js, webView, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }
}
