package app.live.listener;

import com.daldenia.app.live.im.message.ILiveMessage;

/**
 * Callbacks for chat messages, registered through LiveChatManager.addMessageListener.
 */
public interface MessageListener {

    void onError(int code, String desc);

    void onConnected();

    void onDisconnected();

    void receiveMessage(ILiveMessage message);

    void onKicked(int code, String desc);
}
