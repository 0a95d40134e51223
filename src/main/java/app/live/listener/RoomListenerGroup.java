/*
 * Fans every session and room lifecycle callback out to all registered SessionListeners, so the
 * room layer can hold one listener while several components react. Dispatch is synchronous,
 * follows insertion order and runs on whichever thread delivered the event. Registration and
 * removal work the same way as in ImListenerGroup.
 */
package app.live.listener;

import com.daldenia.app.live.im.model.LiveUserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RoomListenerGroup implements SessionListener {

    /**
     * Iteration runs over a snapshot of this copy-on-write list, so a listener may unregister
     * itself inside a callback; the change applies from the next event.
     */
    public List<SessionListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(SessionListener listener){
        // Null and already-present listeners, compared with equals, are skipped, so each listener
        // gets one call per event.
        if(listener!=null && !listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public void removeListener(SessionListener listener){
        // Removing a listener that was never added leaves the list unchanged.
        if(listener!=null){
            listeners.remove(listener);
        }
    }

    @Override
    public void onJoinFailed(int code, String msg) {
        for(SessionListener l : listeners){
            // If a listener throws, the exception propagates out of this loop and the listeners
            // after it miss this event.
            l.onJoinFailed(code, msg);
        }
    }

    @Override
    public void onLoginFailed(int code, String msg) {
        for(SessionListener l : listeners){
            l.onLoginFailed(code, msg);
        }
    }

    @Override
    public void onLogout() {
        for(SessionListener l : listeners){
            l.onLogout();
        }
    }

    @Override
    public void onUserInfoUpdated(LiveUserInfo userInfo) {
        for(SessionListener l : listeners){
            l.onUserInfoUpdated(userInfo);
        }
    }

    @Override
    public void loginSuccess() {
        for(SessionListener l : listeners){
            l.loginSuccess();
        }
    }

    @Override
    public void onRoomClosed() {
        for(SessionListener l : listeners){
            l.onRoomClosed();
        }
    }

    @Override
    public void onForceOffline() {
        for(SessionListener l : listeners){
            l.onForceOffline();
        }
    }

    @Override
    public void onRoomError(int code, String msg) {
        for(SessionListener l : listeners){
            l.onRoomError(code, msg);
        }
    }

    @Override
    public void onUserSigExpired(LiveUserInfo userInfo) {
        for(SessionListener l : listeners){
            l.onUserSigExpired(userInfo);
        }
    }

    @Override
    public void onSessionError(int code, String msg) {
        for(SessionListener l : listeners){
            l.onSessionError(code, msg);
        }
    }

    @Override
    public void onLoginTimeout() {
        for(SessionListener l : listeners){
            l.onLoginTimeout();
        }
    }
}
