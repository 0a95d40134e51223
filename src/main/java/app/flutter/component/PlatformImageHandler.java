/*
 * Contract for platform_image handlers; returning true stops the bridge's search and leaves the
 * result to the handler.
 */
package app.flutter.component;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public interface PlatformImageHandler extends FlutterHandler {
    boolean handlePlatformImage(String code, Map<String, String> data, MethodChannel.Result result);
}
