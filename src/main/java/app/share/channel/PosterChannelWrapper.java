/*
 * Adds nothing to WechatPosterChannel; it only passes the same constructor arguments through.
 */
package app.share.channel;

import share2.ShareBuilder;

public class PosterChannelWrapper extends WechatPosterChannel {

    public PosterChannelWrapper(String appId, int shareType, ShareBuilder.ShareOptionResolver channelConfig) {
        super(appId, shareType, channelConfig);
    }
}
