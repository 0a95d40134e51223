/*
 * Opens the long-bitmap share dialog around the fragment given at construction, offering WeChat,
 * WeChat circle and save-image sub-channels; share then notifies dismiss and returns false.
 */
package app.share.channel;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.fragment.KwShareLongBitmapFragment;

import share.ShareChannel;
import app.share.ShareListener;
import app.share.ShareConfig;
import share2.ShareBuilder;

import java.util.ArrayList;
import java.util.List;

public class LongImageChannel extends BaseShareChannel {

    public String appId;
    public int shareType;
    public Fragment extraFragment;

    public LongImageChannel(String appId, int shareType, Fragment fragment, ShareBuilder.ShareOptionResolver channelConfig) {
        super(channelConfig);
        this.appId = appId;
        this.shareType = shareType;
        this.extraFragment = fragment;
    }

    @Override
    public boolean share(Fragment fragment, ShareConfig config, String sceneId, ShareListener callback) {

        // The sub-channels share this channel's appId, shareType and resolver; each resolves its
        // own icon and title by its own id.
        List<ShareChannel> channels = new ArrayList<>();
        channels.add(new WechatShareChannel(appId, shareType, channelConfig));
        channels.add(new WeChatCircleChannel(appId, shareType, channelConfig));
        channels.add(new SaveImageChannel(channelConfig));

        // The caller's config is changed in place, and newInstance4 receives that same config
        // after both values are set.
        config.setFragmentExtra(extraFragment);
        config.setChannels(channels);
        // Shown through the parent fragment manager with no tag, so it sits beside the calling
        // fragment rather than inside it.
        KwShareLongBitmapFragment.newInstance4(config).show(fragment.getParentFragmentManager(), null);

        callback.notifyDismiss();
        // Returns before the dialog is used; the callback only hears dismiss here, not a share
        // result.
        return false;
    }

    @Override
    public String getChannel() {
        return "10";
    }

    @Override
    public int getIcon() {
        int icon = super.getIcon();
        return icon > 0 ? icon : R.drawable.share_icon_longimage;
    }

    @Override
    public int getTitle() {
        int title = super.getTitle();
        return title > 0 ? title : R.string.share_share_longimage;
    }

    @Override
    public boolean isInstalled(Context context) {
        return true;
    }
}
