/*
 * Plays the device's default notification sound and vibrates the device. The Ringtone and the
 * Vibrator are cached in static fields and reused on later calls. Asynchronous vibration is also
 * offered, with any error logged.
 */
package app.voice;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import app.log.Logger;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AlertPlayer {
    private static Vibrator vibrator;
    private static Ringtone ringtone;
    public static void playDefaultRingtone(Context context){
        if (context==null){
            return;
        }
        // After the first successful lookup, the cached ringtone is reused and the default URI is
        // not read again.
        if (ringtone!=null){
            playIfIdle(ringtone);
            return;
        }
        Uri notificationUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
        // If no default notification sound is set, nothing plays and nothing is cached, so the
        // next call looks it up again.
        if (notificationUri!=null){
           ringtone=RingtoneManager.getRingtone(context, notificationUri);
            if (ringtone!=null){
                playIfIdle(ringtone);
            }
        }
    }



    /**
     * 震动指定毫秒数
     */
    public static void vibrate(Context context, long milliseconds) {
        if (context == null) {
            return;
        }
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Devices without a vibrator are skipped quietly.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }

    private static void playIfIdle(Ringtone ringtone) {
        // A ringtone that is already playing is not restarted.
        if (ringtone.isPlaying()) {
            return;
        }
        ringtone.play();
    }

    /**
     * 异步震动器开启
     */
    public static void vibrateAsync(final Context context, final long milliseconds) {
        // observeOn moves the single emission to an IO thread, so vibrate runs off the caller's
        // thread.
        Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                               @Override
                               public void accept(Integer integer) throws Exception {
                                   vibrate(context, milliseconds);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Logger.d("kwOpenVibrateAsync error", throwable);
                            }
                        });
    }

}
