package apppush;

import android.content.Context;

import pushchannel.ThirdPushChannel;

/**
 * Stand-in for the application-level push channel SDK, which can't be had: a channel that registers nothing and so has no token; the push
 * client's own logic runs on Umeng's channel.
 */
public class ApplicationPushService implements ThirdPushChannel {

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
