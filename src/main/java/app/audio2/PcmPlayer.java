/*
 * Plays raw PCM audio through a streaming AudioTrack on the music stream. Callers run init with
 * the sample rate, channel layout and encoding, then play, then feed chunks with write; release
 * stops and frees the track. play, write and release take the same lock, so a write cannot overlap
 * a release. write drops data unless play has run since the last init.
 */
package app.audio2;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

public class PcmPlayer {
    public AudioTrack audioTrack;
    public boolean playing = false;
    /**
     * The empty array only serves as the monitor that guards play, write and release.
     */
    public byte[] lock = new byte[0];

    /**
     * 播放，初始化成功之后，才可用
     */
    public void play(){
        synchronized (lock){
            if (audioTrack != null){
                audioTrack.play();
                playing = true;
            }
        }
    }

    /**
     * 写入PCM数据
     *
     * @param pcmData 数据
     * @param offset 偏移量
     * @param length 长度
     */
    public void write(byte[] pcmData,int offset,int length){
        synchronized (lock){
            // Data is dropped silently when the track is not playing or is gone, so chunks written
            // before play are lost.
            if (playing && audioTrack != null){
                audioTrack.write(pcmData, offset, length);
            }
        }
    }

    /**
     * 初始化AudioTrack
     * @return true：成功，false：失败
     */
    public boolean init(int sampleRateInHz, int channelConfig, int audioFormat) {
        // Re-initialising releases the previous track first, so only one native track is held at a
        // time.
        if (audioTrack != null) {
            release();
        }
        // Writes are dropped again until play is called on the new track.
        playing = false;
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        if (minBufferSize == AudioTrack.ERROR_BAD_VALUE) {
            Log.e("PcmPlayer", "Invalid parameter !");
            return false;
        }
        // MODE_STREAM with the minimum buffer size means audio is pushed piece by piece through
        // write, not loaded up front.
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,sampleRateInHz,channelConfig,audioFormat,minBufferSize,AudioTrack.MODE_STREAM);
        if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
            Log.e("PcmPlayer", "AudioTrack initialize fail !");
            return false;
        }

        return true;
    }

    public void release() {
        synchronized (lock){
            if (audioTrack != null) {
                playing = false;
                // stop is called only while the track is playing. Nulling the field afterwards
                // makes later play and write calls do nothing.
                if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.stop();
                }
                audioTrack.release();
                audioTrack = null;
            }
        }
    }
}
