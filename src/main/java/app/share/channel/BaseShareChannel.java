/*
 * Base for share channels: the constructor resolves this channel's option by its getChannel id;
 * getIcon and getTitle return 0 without one, and subclasses then use their own defaults. Loading
 * helpers act only on KidBaseActivity hosts.
 */
package app.share.channel;

import android.app.Activity;

import com.quarinex.component.base.KidBaseActivity;

import share.ShareChannel;
import share2.ShareBuilder;
import share2.ShareOption;

public abstract class BaseShareChannel implements ShareChannel {
    public ShareOption channelInfo;
    public ShareBuilder.ShareOptionResolver channelConfig;

    public BaseShareChannel(ShareBuilder.ShareOptionResolver channelConfig) {
        this.channelConfig = channelConfig;
        // getChannel is called here before subclass fields are assigned, so overrides must return
        // values that do not depend on those fields.
        this.channelInfo = channelConfig != null ? channelConfig.resolve(getChannel()) : null;
    }

    public void hideLoading(Activity activity) {
        if (activity instanceof KidBaseActivity) {
            ((KidBaseActivity) activity).hideLoadingProgress();
        }
    }

    public void showLoading(Activity activity) {
        if (activity instanceof KidBaseActivity) {
            ((KidBaseActivity) activity).showLoadingProgress();
        }
    }

    @Override
    public int getIcon() {
        if (channelInfo != null) {
            return channelInfo.iconRes;
        }
        return 0;
    }

    @Override
    public int getTitle() {
        if (channelInfo != null) {
            return channelInfo.titleRes;
        }
        return 0;
    }
}
