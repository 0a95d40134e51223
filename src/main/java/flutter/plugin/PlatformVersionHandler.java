/*
 * Answers the Flutter platformVersion call with "Android " plus the OS release string, such as
 * "Android 13", and returns false for any other method name.
 */
package flutter.plugin;

import android.text.TextUtils;

import app.flutter.component.NativeMethodHandler;

import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;

public class PlatformVersionHandler implements NativeMethodHandler {

    @Override
    public boolean onMethodCall(String method, JSONObject args, MethodChannel.Result result) {
        if (TextUtils.equals(method, "platformVersion")) {
            result.success("Android " + android.os.Build.VERSION.RELEASE);
            return true;
        }
        return false;
    }
}
