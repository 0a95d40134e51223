package share;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.share.ShareConfig;
import app.share.ShareListener;


/**
 * One way of sharing (WeChat, QQ, WeWork, a poster, a copied link...), as the share dialog lists
 * and runs it.
 */
public interface ShareChannel {

    /** The channel's key, by which its title and icon can be configured. */
    String getChannel();

    int getIcon();

    int getTitle();

    /**
     * Shares config's entity from the dialog fragment; the outcome goes to callback. Returns
     * whether the share was started.
     */
    boolean share(Fragment fragment, ShareConfig config, String sceneId, ShareListener callback);

    boolean isInstalled(Context context);

    /** Whether the channel can be offered: its app is there. */
    default boolean isAvailable(Context context) {
        return isInstalled(context);
    }
}
