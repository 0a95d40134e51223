/*
 * Shows a toast for the Flutter method platformAppToast and always replies with state true, even
 * when no message was shown. Other methods return false.
 */
package flutter.channel;

import android.content.Context;
import android.text.TextUtils;

import app.flutter.component.NativeMethodHandler;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ui.ToastUtils2;

public class ToastHandler implements NativeMethodHandler {

    public Context context;

    public ToastHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean onMethodCall(String method, JSONObject messageData, MethodChannel.Result result) {
        if (TextUtils.equals(method, "platformAppToast")) {
            try {
                // A missing or empty msg skips the toast silently, and a JSONException is only
                // logged; getString also turns a non-string value into its text.
                if (messageData.has("msg") && !TextUtils.isEmpty(messageData.getString("msg"))) {
                    ToastUtils2.showToast(context, messageData.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map<String, Object> map = new HashMap<>(1);
            map.put("state", true);
            result.success(map);
            return true;
        }
        return false;
    }
}
