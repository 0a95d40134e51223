/*
 * Static helpers that read an audio file's duration through a temporary MediaPlayer, and probe
 * microphone access by briefly starting an AudioRecord.
 */
package app.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

/**
 * 音频工具类
 *
 */
public class AudioUtils {
    /**
     * 获取音频时长(ms)
     *
     * @param audioFilePath
     * @return
     */
    public static int getDuration(String audioFilePath) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(audioFilePath);
            player.prepare();
            // The finally block releases the player even on this return. Any failure yields 0.
            return player.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            player.release();
        }
        return 0;
    }

    /**
     * 获取音频时长（截取后的）
     *
     * @param audioFilePath  音频文件路径
     * @param maxDuration    时长上限（ms）
     * @param toAlignSeconds 是否容错至秒（时长距上限不足1秒时，返回上限）
     * @return 音频时长(ms)
     */
    public static int getDurationWithLimit(String audioFilePath, int maxDuration, boolean toAlignSeconds) {
        MediaPlayer player = new MediaPlayer();
        int result;
        try {
            player.setDataSource(audioFilePath);
            player.prepare();
            int rawDuration = player.getDuration();
            // Clamps the raw duration into the range 0 to maxDuration.
            if (rawDuration < 0) result = 0;
            else if (rawDuration > maxDuration) result = maxDuration;
            else result = rawDuration;
        } catch (Exception e) {
            e.printStackTrace();
            // A failure returns 0 before the alignment step, and the player is still released.
            return 0;
        } finally {
            player.release();
        }
        // Example with maxDuration 60000: 59300 is above 59000 and becomes 60000, while 59000 is
        // not above it and stays 59000.
        if (toAlignSeconds && result > (maxDuration - 1000)) return maxDuration;
        return result;
    }

    public static boolean isHasPermission() {
        // Probes at 44100 Hz, stereo, 16-bit PCM, using the smallest buffer the platform allows.
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC
                , 44100, AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Any state other than 3 after the start attempt counts as no access. Only an
        // IllegalStateException from startRecording is caught. Both branches release the recorder,
        // stopping it first only when it reached that state.
        if (audioRecord.getRecordingState() != 3) {
            audioRecord.release();
            return false;
        } else {
            audioRecord.stop();
            audioRecord.release();
            return true;
        }
    }
}
