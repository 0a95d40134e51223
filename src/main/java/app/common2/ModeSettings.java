package app.common2;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * The push-notification prompt: it is due while the system blocks this app's notifications and the
 * user has not yet answered it (PrefsStore's push-notify flags), and it leads to the system's
 * notification settings.
 */
public class ModeSettings {

    public static boolean isHomeModeEnabled(Context context) {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled()
                && !PrefsStore.isHomePushNotify(context);
    }

    public static boolean isOtherModeEnabled(Context context) {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled()
                && !PrefsStore.isOtherPushNotify(context);
    }

    public static void applyMode(Context context) {
        openNotificationSettings(context);
    }

    public static void openNotificationSettings(Context context) {
        if (context == null) return;
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
