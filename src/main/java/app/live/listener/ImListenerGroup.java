/*
 * Fans each connection and message callback out to every registered MessageListener, so the
 * messaging layer can hold one listener while many parts of the app receive the events. Listeners
 * are called in the order they were added, on the thread that delivered the event.
 */
package app.live.listener;

import com.daldenia.app.live.im.message.ILiveMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImListenerGroup implements MessageListener {

    /**
     * Each loop walks a snapshot of this copy-on-write list, so a listener can remove itself
     * inside a callback without a ConcurrentModificationException.
     */
    public List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(MessageListener listener){
        // Null and already-present listeners, compared with equals, are skipped, so a listener
        // added twice is still called only once per event.
        if(listener!=null && !listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public void removeListener(MessageListener listener){
        if(listener!=null){
            listeners.remove(listener);
        }
    }

    @Override
    public void onError(int code, String desc) {
        for(MessageListener l : listeners){
            l.onError(code, desc);
        }
    }

    @Override
    public void onConnected() {
        for(MessageListener l : listeners){
            l.onConnected();
        }
    }

    @Override
    public void onDisconnected() {
        for(MessageListener l : listeners){
            l.onDisconnected();
        }
    }

    @Override
    public void receiveMessage(ILiveMessage message) {
        for(MessageListener l : listeners){
            l.receiveMessage(message);
        }
    }

    @Override
    public void onKicked(int errorCode, String errorMsg) {
        for(MessageListener l : listeners){
            l.onKicked(errorCode, errorMsg);
        }
    }
}
