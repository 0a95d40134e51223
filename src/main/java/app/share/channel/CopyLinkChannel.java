/*
 * Channel that copies the share entity's link to the clipboard as plain text and shows a
 * copy-success toast, always reporting true from share and counting as installed.
 */
package app.share.channel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.quarinex.kwmoduleshare.R;

import app.common2.MediaUtils;
import app.share.ShareListener;
import app.share.ShareConfig;
import share2.ShareBuilder;

public class CopyLinkChannel extends BaseShareChannel {

    public CopyLinkChannel(ShareBuilder.ShareOptionResolver channelConfig) {
        super(channelConfig);
    }

    @Override
    public String getChannel() {
        return "8";
    }

    @Override
    public int getIcon() {
        int icon = super.getIcon();
        return icon > 0 ? icon : R.drawable.share_icon_copyurl;
    }

    @Override
    public int getTitle() {
        int title = super.getTitle();
        return title > 0 ? title : R.string.share_share_copy_url;
    }

    @Override
    public boolean share(Fragment fragment, ShareConfig config, String sceneId, ShareListener callback) {
        Context context = fragment.getContext();
        // A detached fragment or missing context returns true with nothing copied and the callback
        // untouched.
        if (!fragment.isAdded() || context == null) {
            return true;
        }
        String link = config.getShareEntity().getLink();
        // With an empty or null link nothing is copied, no toast shows and no callback fires, yet
        // true is still returned.
        if (!TextUtils.isEmpty(link)) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                // The link serves as both the clip label and its text.
                ClipData clipData = ClipData.newPlainText(link, link);
                cm.setPrimaryClip(clipData);
            }
            // The toast shows even if no clipboard service was returned.
            MediaUtils.showToastRes(context, R.string.share_copy_success);
            callback.notifyResult(false);
        }
        return true;
    }

    @Override
    public boolean isInstalled(Context context) {
        return true;
    }
}
