/*
 * ModeSwitch backed by the home mode settings: isEnabled reads ModeSettings, while enable and
 * disable write the home push-notify preference, and disable then calls ModeSettings.applyMode.
 */
package app.mode;

import android.content.Context;

import app.common2.ModeSettings;
import app.common2.PrefsStore;

public class LegacyModeSwitch implements ModeSwitch {

    @Override
    public boolean isEnabled(Context context) {
        return ModeSettings.isHomeModeEnabled(context);
    }

    @Override
    public void enable(Context context) {
        PrefsStore.setHomePushNotify(context, true);
    }

    @Override
    public void disable(Context context) {
        PrefsStore.setHomePushNotify(context, true);
        ModeSettings.applyMode(context);
    }


}
