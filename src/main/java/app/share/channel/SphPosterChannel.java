/*
 * Builds a poster fragment from the share entity and opens the SPH long-bitmap share dialog around
 * it with WeChat, WeChat circle and save-image sub-channels, then notifies dismiss and returns
 * false.
 */
package app.share.channel;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.fragment.KwSPHShareLongBitmapFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareBitmapFragment;

import share.ShareChannel;
import app.share.ShareListener;
import app.share.ShareConfig;
import share2.ShareBuilder;

import java.util.ArrayList;
import java.util.List;

public class SphPosterChannel extends BaseShareChannel {

    public String appId;
    public int shareType;

    public SphPosterChannel(String appId, int shareType, ShareBuilder.ShareOptionResolver channelConfig) {
        super(channelConfig);
        this.appId = appId;
        this.shareType = shareType;
    }

    @Override
    public boolean share(Fragment fragment, ShareConfig config, String sceneId, ShareListener callback) {

        // Each sub-channel gets this channel's appId, shareType and resolver and resolves its own
        // icon and title by its own id.
        List<ShareChannel> channels = new ArrayList<>();
        channels.add(new WechatShareChannel(appId, shareType, channelConfig));
        channels.add(new WeChatCircleChannel(appId, shareType, channelConfig));
        channels.add(new SaveImageChannel(channelConfig));

        // A new poster fragment is built on each call from the current entity.
        Fragment poster = KwShareBitmapFragment.newInstance(config.getShareEntity());
        config.setFragmentExtra(poster);
        config.setChannels(channels);
        // Shown through the parent fragment manager with no tag.
        KwSPHShareLongBitmapFragment.newInstance2(config).show(fragment.getParentFragmentManager(), null);

        callback.notifyDismiss();
        return false;
    }

    @Override
    public String getChannel() {
        // Id "2" is shared with the plain and WeChat poster channels, so all three resolve the
        // same option.
        return "2";
    }

    @Override
    public int getIcon() {
        int icon = super.getIcon();
        return icon > 0 ? icon : R.drawable.share_icon_poster;
    }

    @Override
    public int getTitle() {
        int title = super.getTitle();
        return title > 0 ? title : R.string.share_share_poster;
    }

    @Override
    public boolean isInstalled(Context context) {
        return true;
    }
}
