package vendorpush;

import android.content.Context;

import pushchannel.ThirdPushChannel;

/**
 * Stand-in for the phone maker's push channel (Huawei, Xiaomi, OPPO, vivo SDKs), which can't be had: a channel that registers nothing and so has no token; the push
 * client's own logic runs on Umeng's channel.
 */
public class VendorPushService implements ThirdPushChannel {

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
