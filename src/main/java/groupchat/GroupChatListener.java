/*
 * Receives group chat connection states, auth success and every other incoming message.
 */
package groupchat;

import app.message.MessageEntity;

public interface GroupChatListener {

    void onConnecting();

    void onConnectFailed(int code, String msg);

    void onAuthSuccess(String message);

    void onMessage(MessageEntity message);
}
