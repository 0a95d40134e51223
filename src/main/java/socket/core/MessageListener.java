/*
 * Callback receiving each message the dispatcher hands to its listeners.
 */
package socket.core;

import app.message.Message;

public interface MessageListener {
    public void onMessage(Message message);
}
