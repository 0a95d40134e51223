package recorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the outside recorder library that app.audio.AudioRecorder uses (not served): records the microphone
 * into the file given, as AAC, with Android's MediaRecorder, and reports the loudness since the last ask.
 */
public class FileRecorder {
    private static final int MAX_AMPLITUDE = 32767;

    private final File file;
    private MediaRecorder mediaRecorder;
    private int realVolume;

    public FileRecorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (mediaRecorder != null) {
            return;
        }
        MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            throw e;
        }
        mediaRecorder = recorder;
    }

    public void stop() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException ignored) {
            // Stopped before any sound was taken: the file stays empty.
        }
        mediaRecorder.release();
        mediaRecorder = null;
    }

    public boolean isRecording() {
        return mediaRecorder != null;
    }

    public int getMaxVolume() {
        return MAX_AMPLITUDE;
    }

    /** The highest amplitude since the last ask (0 to getMaxVolume()). */
    public int getRealVolume() {
        realVolume = mediaRecorder != null ? mediaRecorder.getMaxAmplitude() : 0;
        return realVolume;
    }

    /** The last amplitude read, as a share of the highest (0 to 100). */
    public int getVolume() {
        return realVolume * 100 / MAX_AMPLITUDE;
    }
}
