package app.live.listener;

import com.daldenia.app.live.im.model.LiveUserInfo;

/**
 * Login and room lifecycle callbacks, fanned out by LiveChatManager through its session listener
 * group.
 */
public interface SessionListener {

    void onJoinFailed(int code, String desc);

    void onLoginFailed(int code, String desc);

    void onLogout();

    default void onUserInfoUpdated(LiveUserInfo userInfo) {
        onUserSigExpired(userInfo);
    }

    void loginSuccess();

    default void onRoomClosed() {
    }

    void onForceOffline();

    /** Logging in failed. */
    default void onRoomError(int code, String desc) {
        onLoginFailed(code, desc);
    }

    /** The user's signature ran out (the chat reports it as the user's info to update). */
    default void onUserSigExpired(LiveUserInfo userInfo) {
    }

    default void onSessionError(int code, String desc) {
    }

    default void onLoginTimeout() {
    }
}
