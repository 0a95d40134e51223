/*
 * ModeSwitch backed by the "other" mode settings: isEnabled reads ModeSettings, while enable and
 * disable write the other push-notify preference, and disable then calls ModeSettings.applyMode.
 */
package app.mode;

import android.content.Context;

import app.common2.ModeSettings;
import app.common2.PrefsStore;

public class DefaultModeSwitch implements ModeSwitch {

    @Override
    public boolean isEnabled(Context context) {
        return ModeSettings.isOtherModeEnabled(context);
    }

    @Override
    public void enable(Context context) {
        PrefsStore.setOtherPushNotify(context, true);
    }

    @Override
    public void disable(Context context) {
        PrefsStore.setOtherPushNotify(context, true);
        ModeSettings.applyMode(context);
    }

}
