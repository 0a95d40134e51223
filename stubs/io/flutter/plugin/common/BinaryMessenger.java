/* Stand-in for the Flutter engine's embedding API (the Flutter engine can't be had): channels hand calls to the handlers set on them through the BinaryMessenger, in-process. */
package io.flutter.plugin.common;

/** Where channels are registered by name; send hands a message to the handler set for the channel. */
public interface BinaryMessenger {
    void setHandler(String channel, Handler handler);

    Object send(String channel, Object message);

    interface Handler {
        Object onMessage(Object message);
    }
}
