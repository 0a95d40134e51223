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

    void onUserInfoUpdated(LiveUserInfo userInfo);

    void loginSuccess();

    void onRoomClosed();

    void onForceOffline();

    void onRoomError(int code, String desc);
}
