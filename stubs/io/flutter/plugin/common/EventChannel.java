/* Stand-in for the Flutter engine's embedding API (the Flutter engine can't be had): channels hand calls to the handlers set on them through the BinaryMessenger, in-process. */
package io.flutter.plugin.common;

public final class EventChannel {
    private StreamHandler handler;

    public EventChannel(BinaryMessenger messenger, String name) {
    }

    public void setStreamHandler(StreamHandler handler) {
        this.handler = handler;
    }

    public interface StreamHandler {
        void onListen(Object arguments, Object events);

        void onCancel(Object arguments);
    }
}
