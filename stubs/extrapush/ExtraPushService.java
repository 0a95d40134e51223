package extrapush;

import android.content.Context;

import pushchannel.ThirdPushChannel;

/**
 * Stand-in for the extra push channel SDK used beside Umeng's sound-only mode, which can't be had: a channel that registers nothing and so has no token; the push
 * client's own logic runs on Umeng's channel.
 */
public class ExtraPushService implements ThirdPushChannel {

    @Override
    public void onActivityStart(Context context) {
    }

    @Override
    public void initPush(Context context) {
    }

    @Override
    public void setChannelEnabled(boolean enabled) {
    }

    @Override
    public String getToken() {
        return null;
    }
}
