/*
 * Callback contract for connection state: connect and disconnect must be implemented, while
 * failure, error and reconnect callbacks default to doing nothing.
 */
package app.live.listener;

public interface ConnectionListener {

    void onConnected();

    void onDisconnected(int code, String desc);


    default void onConnectFailed(int code, String desc) {
    }

    default void onConnectError(int code, String desc) {
    }

    default void onReconnecting() {
    }

    default void onReconnected() {
    }
}
