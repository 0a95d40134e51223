package pushchannel;

import android.content.Context;

/**
 * A phone maker's or a vendor's push channel that the push client starts (UmengPushService is one): it registers
 * the device and keeps the token that the server pushes to.
 */
public interface ThirdPushChannel {

    void onActivityStart(Context context);

    void initPush(Context context);

    void setChannelEnabled(boolean enabled);

    String getToken();

    /** The forms the push client calls: init registers the channel, start tells it the app started. */
    default void init(Context context) {
        initPush(context);
    }

    default void start(Context context) {
        onActivityStart(context);
    }

    default void setDebugMode(boolean debug) {
    }
}
