/*
 * Starts a UmengPushService for a channel name ending in "channel", choosing its setup from
 * PushChannelUtil's channel type. Types 5 and 3 each build, init and set debug mode on a new
 * service; type 3 also turns on setONLY_USE_AUDIO before init. Any other type does nothing.
 */
package push2;

import android.content.Context;

import push.umeng.UmengPushService;
import pushsupport.PushChannelUtil;

public class ChannelPushHelper {

    public static void handleChannelPush(Context context, String channelPrivate, boolean debugMode){
        if (channelPrivate == null) {
            return;
        }
        // A null or non-matching name returns before any push service is created.
        if (!channelPrivate.endsWith("channel")) {
            return;
        }
        if (PushChannelUtil.getChannelType(context) == 5) {
            final UmengPushService pushService = new UmengPushService();
            pushService.init(context);
            pushService.setDebugMode(debugMode);
        } else if (PushChannelUtil.getChannelType(context) == 3) {
            final UmengPushService pushService = new UmengPushService();
            // The audio-only flag is set before init, so init already runs with it on.
            pushService.setONLY_USE_AUDIO(true);
            pushService.init(context);
            pushService.setDebugMode(debugMode);
        }
    }
}
