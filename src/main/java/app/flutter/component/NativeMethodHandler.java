/*
 * Contract for native_method handlers; returning true stops the bridge's search and leaves the
 * result to the handler.
 */
package app.flutter.component;

import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;

public interface NativeMethodHandler extends FlutterHandler {
    boolean onMethodCall(String code, JSONObject data, MethodChannel.Result result);
}
