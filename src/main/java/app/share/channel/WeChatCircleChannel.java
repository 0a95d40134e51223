/*
 * Specializes the WeChat share channel for the timeline scene, giving its channel code, returning
 * true from isSceneTimeline(), and supplying its own icon and title fallbacks.
 */
package app.share.channel;

import android.content.Context;
import android.text.TextUtils;

import com.quarinex.kwmoduleshare.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import share2.ShareBuilder;

/**
 * @类描述:微信朋友圈Channel
 */
public class WeChatCircleChannel extends WechatShareChannel {

    @Override
    public String getChannel() {
        return "6";
    }

    @Override
    public boolean isSceneTimeline() {
        return true;
    }

    public WeChatCircleChannel(String wxAppid, int defaultLogoResId, ShareBuilder.ShareOptionResolver optionResolver) {
        super(wxAppid, defaultLogoResId, optionResolver);
    }

    @Override
    public boolean isInstalled(Context context) {
        // A null or empty app id makes the channel count as not installed before any WeChat API
        // object is created.
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId);
        // 微信版本需支持分享到朋友圈
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= 553779201;
    }

    @Override
    public int getIcon() {
        int sourceIcon = super.getIcon();
        return sourceIcon > 0 ? sourceIcon : R.drawable.share_icon_wechat_circle;
    }

    @Override
    public int getTitle() {
        int sourceTitle = super.getTitle();
        return sourceTitle > 0 ? sourceTitle : R.string.share_share_weichat_circle;
    }
}
