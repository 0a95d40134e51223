/*
 * Fans connection events out to its registered listeners, but only onConnected and onDisconnected.
 * The other callbacks keep the interface's empty defaults.
 */
package app.live.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectionListenerSet implements ConnectionListener {
    /**
     * Copy-on-write, so a listener may add or remove listeners during a dispatch loop. The loop
     * keeps iterating the snapshot it started with.
     */
    public List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ConnectionListener listener) {
        // Null listeners are ignored, as are listeners already registered (compared by equals).
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }

    }

    @Override
    public void onConnected() {
        for (ConnectionListener listener : listeners) {
            listener.onConnected();
        }
    }

    @Override
    public void onDisconnected(int code, String message) {
        for (ConnectionListener listener : listeners) {
            listener.onDisconnected(code, message);
        }
    }

    public void removeListener(ConnectionListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
