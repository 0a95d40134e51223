/*
 * Plays short prompt sounds and speaks text. A sound comes either from a type string mapped
 * through the SoundType table to a raw resource, or from a file name looked up in the assets root
 * and prepared asynchronously. Speech goes through a cloud speech synthesizer with fixed voice,
 * speed and volume settings, and its errors are swallowed. Every call returns at once and playback
 * continues in the background.
 */
package app.common;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechSynthesizer;
import com.quarinex.basic.app.UVBaseApplication;
import com.daldenia.component.R;

import java.io.IOException;

import ui.ToastUtils2;

/**
 * Static helpers for short prompt sounds from raw resources or assets, and for speaking text.
 * Every MediaPlayer created here is released by its own completion listener, or by its error listener.
 */
public class SoundPlayer {

    /**
     * 根据类型判断获取播报音
     *
     * @param type
     */
    public static int getAudioResByType(String type) {
        // -1 is the "not found" value that playByType checks; "success" maps to the SUCCESS
        // resource, while an unknown string such as "warn" yields -1.
        int result = -1;
        for (SoundType musicType : SoundType.values()) {
            // equals is called on the enum's string, so a null type never matches and also yields
            // -1.
            if (musicType.getType().equals(type)) {
                result = musicType.getAudioRes();
                break;
            }
        }

        return result;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean assetExists(Context context, String name) {
        boolean result = false;
        AssetManager assetManager = context.getAssets();
        try {
            // Only the top level of assets is listed, so a name with a folder, such as "a/b.mp3",
            // is never found.
            String[] names = assetManager.list("");
            for (String assetName : names) {
                // An IOException while listing leaves result false, the same as a missing file.
                if (TextUtils.equals(name, assetName)) {
                    result = true;
                    break;
                }
            }
        } catch (IOException e) {
            // no action required
        }

        return result;
    }

    /**
     * 播放assets中的音频文件
     *
     * @param name
     */
    public static boolean playAsset(String name) {
        // Existence is checked first, so a missing asset returns false instead of failing in
        // openFd.
        if (!assetExists(UVBaseApplication.instance, name)) {
            return false;
        }
        //初始化播放器对象
        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor assetFileDescriptor = UVBaseApplication.instance.getAssets().openFd(name);
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // MediaPlayer lets the caller close the descriptor as soon as setDataSource returns.
            assetFileDescriptor.close();
        } catch (IOException e) {
            return false;
        }
        //异步准备
        mediaPlayer.prepareAsync();
        //设置准备监听器
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //开始播放
                mediaPlayer.start();
            }
        });
        // 设置播放完毕以后的响应
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.stop();
                mp.release();
            }
        });
        //设置播放监听 异常监听器
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false makes MediaPlayer call the completion listener after an error,
                // which stops and releases the player.
                return false;
            }
        });

        return true;
    }

    public static void speak(Context context, final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        try {
            // A new synthesizer is created on each call with no init listener; a null result
            // returns quietly.
            SpeechSynthesizer speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, null);

            if (speechSynthesizer == null) {
                return;
            }
            speechSynthesizer.setParameter("voice_name", "nannan");
            speechSynthesizer.setParameter("speed", "70");
            speechSynthesizer.setParameter("volume", "100");
            // 引擎类型
            speechSynthesizer.setParameter("engine_type", "cloud");

            // No listener is passed, so neither the end of speech nor its errors are reported;
            // Throwable is caught so even runtime errors from the engine never reach the caller.
            speechSynthesizer.startSpeaking(text, null);
        } catch (Throwable e) {
            // 忽略语音合成中的异常
        }
    }

    /**
     * 根据类型播放播报音
     *
     * @param type
     */
    public static void playByType(final Context context, String type) {
        // The type is resolved twice: once to reject unknown types with a toast, and again below
        // to get the resource id.
        if (getAudioResByType(type) == -1) {
            ToastUtils2.showToast(context, "播报类型不存在");
            return;
        }
        MediaPlayer soundPlayer = MediaPlayer.create(context, getAudioResByType(type));
        soundPlayer.start();
        soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.stop();
                mp.release();
            }
        });

        soundPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so the completion listener does not
                // run; the player is released here instead.
                mp.release();
                return true;
            }
        });
    }

    public static void playSound(Context context, SoundType soundType) {
        // The enum is taken directly, so unlike playByType there is no unknown-type check or
        // toast.
        MediaPlayer soundPlayer = MediaPlayer.create(context, soundType.getAudioRes());
        soundPlayer.start();
        soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.stop();
                mp.release();
            }
        });

        soundPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.release();
                return true;
            }
        });
    }

    /**
     * Each constant pairs the type string matched by getAudioResByType with a raw audio resource.
     */
    public enum SoundType {
        SUCCESS("success", R.raw.ls_audio_success),
        ERROR("error", R.raw.ls_audio_error);
        private String type;
        private int audioRes;

        SoundType(String type, int audioRes) {
            this.type = type;
            this.audioRes = audioRes;
        }

        public int getAudioRes() {
            return audioRes;
        }

        public String getType() {
            return type;
        }

        /**
         * These setters change the shared constant, so later lookups and playback see the new
         * value.
         */
        public void setAudioRes(int audioRes) {
            this.audioRes = audioRes;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
