package pushsupport;

import android.content.Context;

/**
 * The push channel the device uses (5 Umeng, 3 Umeng for sound only with the extra channel, 1 the phone maker's,
 * 2 the application's). Umeng is the channel this app carries.
 */
public final class PushChannelUtil {

    private PushChannelUtil() {
    }

    public static int getChannelType(Context context) {
        return 5;
    }
}
