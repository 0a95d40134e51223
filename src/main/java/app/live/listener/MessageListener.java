/*
 * Session message callbacks where only onConnected and receiveMessage must be implemented. By
 * default a successful group enter calls onConnected, and failed enters and sends call onError, so
 * one override handles every failure.
 */
package app.live.listener;

import com.daldenia.app.live.im.message.ILiveMessage;

public interface MessageListener {

    default void onError(int code, String desc) {
    }

    void onConnected();

    default void onDisconnected() {
    }

    void receiveMessage(ILiveMessage message);

    default void onKicked(int code, String desc) {
    }

    /** The session joined its group: the chat is connected. */
    default void onEnterGroupSuccess() {
        onConnected();
    }

    default void onEnterGroupError(int code, String desc) {
        onError(code, desc);
    }

    default void onSendMessageSuccess() {
    }

    default void onSendMessageError(int code, String desc) {
        onError(code, desc);
    }
}
