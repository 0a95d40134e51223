package app.live.listener;

import static org.junit.Assert.assertEquals;

import com.daldenia.app.live.im.model.LiveUserInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's session listener group passes each callback on to the listeners registered with it.
 */
public class RoomListenerGroupTest {

    @Test
    public void signatureSessionAndTimeoutCallbacksReachTheListener() {
        final List<String> heard = new ArrayList<>();
        RoomListenerGroup group = new RoomListenerGroup();
        group.addListener(new SessionListener() {
            @Override public void onJoinFailed(int code, String desc) { }
            @Override public void onLoginFailed(int code, String desc) { }
            @Override public void onLogout() { }
            @Override public void loginSuccess() { }
            @Override public void onForceOffline() { }
            @Override public void onUserSigExpired(LiveUserInfo userInfo) { heard.add("sig " + userInfo.getUserId()); }
            @Override public void onSessionError(int code, String desc) { heard.add("session " + code + " " + desc); }
            @Override public void onLoginTimeout() { heard.add("timeout"); }
        });
        LiveUserInfo user = new LiveUserInfo();
        user.setUserId("u7");

        group.onUserSigExpired(user);
        group.onSessionError(6014, "not logged in");
        group.onLoginTimeout();

        assertEquals("[sig u7, session 6014 not logged in, timeout]", heard.toString());
    }
}
