/*
 * Wraps a FileRecorder that writes to a given file path, and keeps the time the last recording
 * started. prepare must run, directly or through the path constructor, before startRecording. Each
 * prepare builds a new recorder for the new file. The volume getters and isRecording return 0 or
 * false when no recorder exists.
 */
package app.audio;

import java.io.File;

import recorder.FileRecorder;

/**
 * 录音实现类
 *
 */
public class AudioRecorder {
    // 最长60秒
    public  final  static int    MAX_DURATION_MS = 60000;
    private        FileRecorder  recorder;
    private        String        audioFilePath;
    /**
     * Wall-clock time in ms of the last successful start; a failed start leaves it unchanged.
     */
    private        long          startTime;

    public AudioRecorder() {
    }

    public AudioRecorder(String audioFilePath) {
        prepare(audioFilePath);
    }

    /**
     * 准备录音
     *
     * @param audioFilePath 录音文件路径
     */
    public void prepare(String audioFilePath) {
        this.audioFilePath = audioFilePath;
        recorder = new FileRecorder(new File(audioFilePath));
    }

    /**
     * 开始录音
     *
     * @return true 如果录音成功 否则 false
     */
    public boolean startRecording() {
        try {
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            // A start that throws stops the recorder before returning false.
            recorder.stop();
            return false;
        }
        return true;
    }

    public void stopRecording() {
        if (recorder != null) recorder.stop();
    }


    public boolean isRecording() {
        return recorder != null ? recorder.isRecording() : false;
    }

    /**
     * 获取录音文件路径
     *
     * @return
     */
    public String getAudioFilePath() {
        return audioFilePath;
    }

    /**
     * 获取录音开始时间戳(ms)
     *
     * @return 时间戳(ms)
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 获取录音最大振幅
     *
     * @return
     */
    public int getMaxVolume() {
        return recorder != null ? recorder.getMaxVolume() : 0;
    }

    public int getRealVolume() {
        return recorder != null ? recorder.getRealVolume() : 0;

    }

    public int getRelativeVolume() {
        return recorder != null ? recorder.getVolume() : 0;

    }
}
