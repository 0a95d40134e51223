/*
 * Plays an mp3 from the app's assets for a SpeakTask, repeating it as many times as the task's
 * count asks, while holding transient audio focus that lets other audio duck. speak requests focus
 * first, then loads the asset named by the task content and prepares the player asynchronously. It
 * then wires listeners that start playback and replay on completion while the count stays above
 * zero; at the end they release the player, give focus back and report to the task's callback. The
 * task field is shared between speak and onAudioFocusChange, so focus changes report to the task
 * spoken last.
 */
package app.speech;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.quarinex.basic.app.UVBaseApplication;

/**
 * 播放assets中的mp3语音，播放期间占用音频焦点，播完后释放焦点
 */
public class MediaSpeaker implements Speaker, AudioManager.OnAudioFocusChangeListener {

    public MediaPlayer player = new MediaPlayer();
    public AudioManager audioManager;
    private SpeakTask task;

    public MediaSpeaker() {
        audioManager = (AudioManager) UVBaseApplication.instance.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void speak(final SpeakTask task) {
        // Kept in a field so the focus listener can report to the same task's callback.
        this.task = task;

        //Request audio focus for playback
        int result = audioManager.requestAudioFocus(this,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request transient focus, letting other audio duck.
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        // Without focus nothing is played, and the task is reported as complete rather than
        // failed, so callers see the same outcome as a normal finish.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            player.release();
            if (task.getSpeakCallback() != null) {
                task.getSpeakCallback().onComplete();
            }
            return;
        }
        try {
            AssetManager assetManager = UVBaseApplication.instance.getAssets();
            // The task content is used as an asset file name without its extension: content "x"
            // opens "x.mp3". A missing asset throws here and ends in the catch below.
            AssetFileDescriptor fd = assetManager.openFd(task.getContent() + ".mp3");
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // The descriptor can be closed once setDataSource has taken its offset and length.
            fd.close();
        } catch (Exception e) {
            player.release();
            // Focus was granted above, so it is given back here before onError is reported.
            audioManager.abandonAudioFocus(this);
            if (task.getSpeakCallback() != null) {
                task.getSpeakCallback().onError();
            }
            return;
        }
        player.prepareAsync();
        //开始播放
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player.start();
                player.setVolume(1.0f, 1.0f);
                // This first start uses up one play. With count 3, preparing leaves 2, so the
                // completion listener replays twice more.
                task.setCount(task.getCount() - 1);
            }
        });

        //播放结束之后恢复其它声音播放
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Replays while count is above zero. Trace for count 2: onPrepared leaves 1, the
                // first completion restarts and leaves 0, and the second completion releases. A
                // count of 0 or less still plays once, because onPrepared starts without checking
                // it.
                if (task.getCount() > 0) {
                    mp.start();
                    mp.setVolume(1.0f, 1.0f);
                    task.setCount(task.getCount() - 1);
                } else {
                    mp.reset();
                    mp.release();
                    audioManager.abandonAudioFocus(MediaSpeaker.this);
                    if (task.getSpeakCallback() != null) {
                        task.getSpeakCallback().onComplete();
                    }
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (task.getCount() > 0) {
                    mp.start();
                    task.setCount(task.getCount() - 1);
                } else {
                    player.reset();
                    player.release();
                    audioManager.abandonAudioFocus(MediaSpeaker.this);
                    if (task.getSpeakCallback() != null) {
                        task.getSpeakCallback().onError();
                    }
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });

    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // Regaining focus restores full volume after a duck and resumes a paused player.
            case AudioManager.AUDIOFOCUS_GAIN:
                if (player == null) {
                    player = new MediaPlayer();
                } else if (!player.isPlaying()) {
                    player.start();
                }
                player.setVolume(1.0f, 1.0f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (player.isPlaying()) {
                    player.stop();
                }
                // A permanent loss ends the task: the player is dropped, focus is given back so no
                // later change reaches the dropped player, and the task reports onError.
                player.release();
                player = null;
                audioManager.abandonAudioFocus(this);
                if (task.getSpeakCallback() != null) {
                    task.getSpeakCallback().onError();
                }
                break;
            // A short loss only pauses; the AUDIOFOCUS_GAIN branch resumes playback.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (player.isPlaying()) {
                    player.pause();
                }
                break;
            // Ducking lowers the volume to a tenth instead of pausing; regaining focus sets it
            // back to 1.0.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (player.isPlaying()) {
                    player.setVolume(0.1f, 0.1f);
                }
                break;
        }
    }
}
