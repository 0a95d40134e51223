package pushcore;

import android.content.Context;

import com.quarinex.kidpush.model.KidPushResponse;

import java.util.List;

import pushchannel.ThirdPushChannel;

/**
 * The app's push client as the receivers, services and screens hand it messages (PushHolder.instance; PushManager
 * is the one). The forms the callers use hand on to the client's own members.
 */
public interface Callback {

    void initThirdPush(Context appContext);

    void onPushReceived(KidPushResponse response, int cmd);

    void onThirdTokenReceived(String thirdToken, int thirdTokenType);

    boolean isSpeakEnabled(String cmd, String ptype);

    void setUid(String uid);

    void handleMessage(int cmd, Context context, KidPushResponse response);

    List<ThirdPushChannel> getThirdPushList();

    void setHttps(boolean https);

    void setVoipToken(String voipToken);

    /** A push opened on the screen that is on top (cmd is the screen's id). */
    default void handlePush(int cmd, Context context, KidPushResponse response) {
        handleMessage(cmd, context, response);
    }

    default void handlePushMessage(KidPushResponse response, int cmd) {
        onPushReceived(response, cmd);
    }

    default void reportToken(String thirdToken) {
        onThirdTokenReceived(thirdToken, 0);
    }

    default void reportToken(String thirdToken, int thirdTokenType) {
        onThirdTokenReceived(thirdToken, thirdTokenType);
    }

    /** A screen came to the front (the login screen calls it); nothing is pending for a client by default. */
    default void onResume(String page) {
    }
}
