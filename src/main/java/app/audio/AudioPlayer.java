/*
 * Wraps one reusable MediaPlayer and the audio focus around it. load sets the data source and
 * requests transient focus. It prepares synchronously only when focus is granted, and a prepared
 * listener then starts playback. stop2 resets the player so it can be loaded again. Focus changes
 * pause, resume or stop the same player, and completion and errors go to one AudioPlayerListener.
 */
package app.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 负责播放音频文件
 */

public class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private   MediaPlayer                mediaPlayer;
    private   AudioManager               audioManager;
    protected AudioPlayerListener        listener;
    /**
     * Transient loss pauses playback and regained focus resumes a stopped-playing player.
     * Permanent loss stops playback and gives up focus, so the next load must request it again.
     */
    private   AudioManager.OnAudioFocusChangeListener focusListener= new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if (mediaPlayer != null && mediaPlayer.isPlaying())
                    mediaPlayer.pause();

            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                if (mediaPlayer != null && mediaPlayer != null && !mediaPlayer.isPlaying())
                    mediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (mediaPlayer != null && mediaPlayer.isPlaying())
                    mediaPlayer.stop();
                audioManager.abandonAudioFocus(focusListener);
            }
        }
    };

    public interface AudioPlayerListener {
        void onPlaybackCompleted();

        void onPlaybackError();
    }

    public AudioPlayer(Context context, int streamType) {
        mediaPlayer = new MediaPlayer();
        // The stream type has to be set before prepare, so it is set here.
        mediaPlayer.setAudioStreamType(streamType);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }


    public void pause2() {
        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) this.mediaPlayer.pause();
        }
    }

    /**
     * Requires the player to be idle, which the play thread ensures by calling stop2 first. If
     * focus is refused, nothing is prepared or started and no listener is called.
     */
    public void load(String path) throws IOException, IllegalStateException {

        if (mediaPlayer != null) {

            mediaPlayer.setDataSource(path);

            mediaPlayer.setOnCompletionListener(this);

            mediaPlayer.setOnErrorListener(this);

            // Because prepare below is synchronous, this listener runs once preparation ends and
            // starts playback.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });

            // Focus is requested for the music stream whatever stream type the player uses.
            int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
                mediaPlayer.prepare();
        }
    }


    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Once this is null, every later method does nothing and reports not playing.
            mediaPlayer = null;
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    public void start4() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) mediaPlayer.start();
        }
    }

    public int getCurrentPosition() {
        // Returns 0 while paused or stopped; for example, a player paused at 5000 ms still gives
        // 0.
        if (isPlaying()) return mediaPlayer.getCurrentPosition();
        return 0;
    }

    public void stop2() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            // reset returns the player to idle even when it was not playing, so the next load can
            // set a new data source.
            mediaPlayer.reset();
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp
    ) {
        audioManager.abandonAudioFocus(focusListener);
        if (listener != null) listener.onPlaybackCompleted();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (listener != null) listener.onPlaybackError();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null)
            return mediaPlayer.isPlaying();
        return false;
    }

    public void setOnAudioMediaPlayerListener(AudioPlayerListener onAudioMediaPlayerListener) {
        this.listener = onAudioMediaPlayerListener;
    }
}
