/*
 * Contract for message-channel handlers; returning true stops the bridge's search and leaves the
 * reply to the handler.
 */
package app.flutter.component;

import io.flutter.plugin.common.BasicMessageChannel;

import org.json.JSONObject;

public interface FlutterMessageHandler extends FlutterHandler {
    boolean onMessage(String code, JSONObject data, BasicMessageChannel.Reply<Object> reply);
}
