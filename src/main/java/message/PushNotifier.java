package message;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;

import app.log.Logger;
import push2.PushHolder;

/**
 * The alert of a received push: the phone vibrates when the push asks for it ("1") and the sound it names (a raw
 * resource of the app) plays; the text to speak goes, with the push's app info (its JSON: msgSendId, extraParams), to
 * the push client's speech check, which hands it to the app's push callback to be queued and spoken.
 */
public final class PushNotifier {

    private PushNotifier() {
    }

    public static void showNotification(Context context, String speakContent, String isShaking, String sound, String appInfo) {
        Logger.info("push alert: " + speakContent + " (" + appInfo + ")");
        if (!TextUtils.isEmpty(speakContent)) {
            PushHolder.instance.isSpeakEnabled(speakContent, appInfo);
        }
        if ("1".equals(isShaking)) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(500);
            }
        }
        if (!TextUtils.isEmpty(sound)) {
            int id = context.getResources().getIdentifier(sound, "raw", context.getPackageName());
            MediaPlayer player = id == 0 ? null : MediaPlayer.create(context, id);
            if (player != null) {
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        }
    }
}
