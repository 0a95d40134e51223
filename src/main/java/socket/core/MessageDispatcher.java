/*
 * Fan-out hub that delivers each message to every registered listener, newest first.
 */
package socket.core;

import app.message.Message;
import java.util.ArrayList;
import java.util.List;

public class MessageDispatcher {
    /**
     * Null until the first addListener call, which creates it even for a null listener.
     */
    public List<MessageListener> listeners;

    public void dispatch(Message messageModel){
        try {
            if (listeners== null) {
                return;
            }
            // Iterating a snapshot lets a listener, such as a cancelled subscription, remove
            // itself during delivery.
            List<MessageListener> copy = new ArrayList<>();
            copy.addAll(listeners);
            for(MessageListener listener:copy){
                // One throwing listener is printed and the rest still receive the message.
                try {
                    listener.onMessage(messageModel);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void addListener(MessageListener listener){
        if (this.listeners==null) {
            this.listeners = new ArrayList<>();
        }
        if (listener==null) {
            return;
        }
        // Index 0 makes the latest listener run first; one listener added twice is called twice.
        this.listeners.add(0,listener);
    }


    public void removeListener(MessageListener listener){
        if (this.listeners==null) {
            return;
        }
        this.listeners.remove(listener);
    }
}
