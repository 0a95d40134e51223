/*
 * Plays audio files and short sound effects by passing requests through two message queues. Public
 * calls post to a Handler on the thread that built the manager. Its handleMessage starts a
 * HandlerThread on first use and forwards each request to that thread's own Handler, which drives
 * the shared AudioPlayer and SoundEffectPlayer. Completion and error callbacks come back to the
 * first Handler. When playStone is set, it plays effect 2 and waits 500 ms, then reports the
 * stored path to the PlayListener and clears it.
 */
package app.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class AudioPlayManager implements Handler.Callback, AudioPlayer.AudioPlayerListener {
    public static final String PLAY_THREAD_NAME = "play_audio_thread";

    /**
     * Bound to the Looper of the thread that runs the constructor, so handleMessage and the
     * PlayListener callbacks run there. That thread must therefore have a Looper.
     */
    final Handler handler = new Handler(this);

    /**
     * These codes are used only by the manager's handler. The play thread's handler keeps its own
     * codes, so overlapping numbers such as 1002 do not collide.
     */
    static final int MSG_SOUND_EFFECT = 996;
    static final int MSG_PLAY_PATH    = 999;
    static final int MSG_RESET        = 1000;

    static final int MSG_CHECK_STATE   = 1001;
    static final int MSG_NOTIFY_STARTED = 1002;
    static final int MSG_RETRY         = 1003;
    static final int MSG_PAUSE         = 1004;
    static final int MSG_STOP          = 1005;
    /**
     * Held weakly so the manager does not keep the context alive. getCurrentVolume returns 0 once
     * the context has been collected.
     */
    private WeakReference<Context> contextRef;
    private AudioPlayer    audioPlayer;
    private SoundEffectPlayer soundEffectPlayer;
    private PlayThread     playThread;
    private PlayListener   playListener;
    /**
     * Set by play and cleared by prepare and stop3. It is read when the finish is reported, and
     * MSG_NOTIFY_STARTED then clears it.
     */
    private String         currentAudioPath;
    /**
     * When true, a finish plays sound effect 2 and delays the listener report by 500 ms.
     */
    private boolean        playStone;

    public AudioPlayManager(Context context) {
        this(context, AudioManager.STREAM_MUSIC);
    }

    public AudioPlayManager(Context context, int streamType) {
        this.contextRef = new WeakReference<Context>(context);
        audioPlayer = new AudioPlayer(context, streamType);
        // Registering the manager here routes completion into MSG_CHECK_STATE and errors into
        // MSG_RETRY.
        audioPlayer.setOnAudioMediaPlayerListener(this);
        soundEffectPlayer = new SoundEffectPlayer(context);
    }

    /**
     * Clears currentAudioPath on the caller's thread, as play sets it, and posts MSG_RESET, which
     * the play thread handles as a stop. The path travels with the message but is not loaded.
     */
    public void prepare(String path){
        currentAudioPath = null;
        handler.sendMessage(handler.obtainMessage(MSG_RESET, path));
    }

    /**
     * Stores the path before posting so the later finish report can read it. On the play thread,
     * any current audio is stopped before the new path is loaded.
     */
    public void play(String path) {
        currentAudioPath = path;
        handler.sendMessage(handler.obtainMessage(MSG_PLAY_PATH, path));
    }


    /**
     * Queued through both handlers, so the pause takes effect after any earlier queued load or
     * stop.
     */
    public void pause3() {
        handler.sendMessage(handler.obtainMessage(MSG_PAUSE));
    }

    /**
     * Reads the player directly on the caller's thread, not through the play thread. It gives 0
     * whenever nothing is playing, including while paused.
     */
    public int getCurrentPosition() {
        return audioPlayer.getCurrentPosition();
    }

    public boolean isPlaying() {
        return audioPlayer.isPlaying();
    }


    /**
     * Runs on the caller's thread: the players are released at once, and messages still queued for
     * the play thread are discarded when its looper quits.
     */
    public void release() {

        if (audioPlayer != null) {
            audioPlayer.release();
        }
        if (soundEffectPlayer != null) {
            soundEffectPlayer.release();
        }
        if (playThread != null && playThread.getLooper() != null) {
            playThread.getLooper().quit();
        }
        if (contextRef != null) {
            contextRef.clear();
        }
        playListener = null;
    }

    @Override
    public void onPlaybackCompleted() {
        // Posts to the manager's handler so the finish handling and the listener call run on that
        // handler's thread.
        handler.sendEmptyMessage(MSG_CHECK_STATE);
    }



    @Override
    public void onPlaybackError() {

        // Errors take the same path as completion, through MSG_RETRY; nothing is reloaded.
        handler.sendEmptyMessage(MSG_RETRY);

    }

    public void stop3() {
        // Cleared first so that a finish report still pending passes null to the listener.
        currentAudioPath = null;
        handler.sendMessage(handler.obtainMessage(MSG_STOP));
    }


    /**
     * Creates and starts the play thread on first use. Only the manager's handleMessage calls
     * this.
     */
    private void ensurePlayThread() {
        if (playThread == null) {
            playThread = new PlayThread();
            playThread.start();
        }
    }

    /**
     * Reads the voice call stream volume, whatever stream the player was built with.
     */
    public int getCurrentVolume(){
        Context    context = contextRef.get();
        AudioManager  audioManager;
        if(context!=null){
             audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            return audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        }
       return 0;
    }

    public void playSoundEffect(){
        sendSoundEffect();
    }

    /**
     * 负责音频播放的线程
     *
     */
    class PlayThread extends HandlerThread implements Handler.Callback {
        public PlayThread() {
            super(PLAY_THREAD_NAME);
        }

        /**
         * This field shadows the manager's handler of the same name, which is why prepareAudio
         * names AudioPlayManager.this.handler explicitly.
         */
        private Handler handler;

        /**
         * Codes 1002 to 1006 are read only by this thread's handler.
         */
        private static final int MSG_PREPARE   = 1002;
        private static final int MSG_PAUSE_AUDIO = MSG_PREPARE + 1;
        private static final int MSG_STOP_AUDIO  = MSG_PAUSE_AUDIO + 1;
        private static final int MSG_VOLUME      = MSG_STOP_AUDIO + 1;
        private static final int MSG_START_AUDIO = MSG_VOLUME + 1;


        /**
         * getLooper waits until the started thread has prepared its looper. The post methods call
         * this first, from the manager's thread.
         */
        public void ensureHandler() {
            if (handler == null) handler = new Handler(getLooper(), this);
        }

        @Override
        public boolean handleMessage(Message msg
        ) {
            // Volume messages carry the effect key in arg1 instead of a path, so they are handled
            // before obj is read.
            if (msg.what == MSG_VOLUME) {
                playEffect(msg.arg1);
                return true;
            }

            // A non-String obj becomes null, so MSG_PREPARE without a path only stops playback.
            String path = msg.obj instanceof String ? (String) msg.obj : null;
            switch (msg.what) {
                case MSG_PREPARE:
                    // Stopping resets the MediaPlayer to idle, the state that setDataSource in
                    // load requires.
                    stopAudio();
                    if (path != null) prepareAudio(path);
                    break;
                case MSG_STOP_AUDIO:
                    stopAudio();
                    break;

                case MSG_PAUSE_AUDIO:
                    pauseAudio();
                    break;

                case MSG_START_AUDIO:
                    startAudio();
                    break;

                default:
                    break;
            }
            return true;
        }

        public void pauseAudio(){
            audioPlayer.pause2();
        }

        public void startAudio(){
            audioPlayer.start4();
        }

        private void stopAudio() {
            audioPlayer.stop2();
        }

        private void playEffect(int res) {
            if (soundEffectPlayer != null) soundEffectPlayer.play(res);
        }

        /**
         * A load failure is turned into MSG_RETRY on the manager's handler, which then reports a
         * finish just as a completed playback would.
         */
        private void prepareAudio(String path) {
            try {
                audioPlayer.load(path);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                AudioPlayManager.this.handler.sendEmptyMessage(MSG_RETRY);
            } catch (IOException e) {
                e.printStackTrace();
                AudioPlayManager.this.handler.sendEmptyMessage(MSG_RETRY);
            }

        }

        private void postPrepare(Object obj) {
            ensureHandler();
            handler.sendMessage(handler.obtainMessage(MSG_PREPARE, obj));
        }

        private void postPause(Object o) {
            ensureHandler();
            handler.sendMessage(handler.obtainMessage(MSG_PAUSE_AUDIO, o));
        }

        private void postStart(Object o) {
            ensureHandler();
            handler.sendMessage(handler.obtainMessage(MSG_START_AUDIO, o));
        }

        private void postStop(Object o) {
            ensureHandler();
            handler.sendMessage(handler.obtainMessage(MSG_STOP_AUDIO, o));
        }

        private void postVolume(int res){
            ensureHandler();
            // The effect key travels in arg1; arg2 is unused.
            handler.sendMessage(handler.obtainMessage(MSG_VOLUME, res, 0));
        }
    }



    private void sendSoundEffect(){
        // Key 2 is fixed here and equals SoundEffectPlayer.SOUND_ID_2.
        handler.sendMessage(handler.obtainMessage(MSG_SOUND_EFFECT, 2, 0));
    }

    @Override
    public boolean handleMessage(Message msg
    ) {
        // Returning false for unknown codes lets the Handler's own handleMessage run.
        switch (msg.what) {
            case MSG_PLAY_PATH:
                // onPlayPrepare fires before the play thread even receives the load.
                if (playListener != null)
                    playListener.onPlayPrepare((String) msg.obj);
                ensurePlayThread();
                playThread.postPrepare(msg.obj);

                return true;
            case MSG_RESET:
                ensurePlayThread();
                playThread.postStop(msg.obj);
                return true;
            case MSG_SOUND_EFFECT:
                ensurePlayThread();
                playThread.postVolume(msg.arg1);
                return true;
            case MSG_CHECK_STATE:
                // Example: with playStone true, a completion plays effect 2 and the listener hears
                // about it 500 ms later; with playStone false it hears at once.
                if (playStone) {
                    playSoundEffect();
                    handler.sendEmptyMessageDelayed(MSG_NOTIFY_STARTED, 500);
                } else {
                    handler.sendEmptyMessage(MSG_NOTIFY_STARTED);
                }
                return true;
            case MSG_NOTIFY_STARTED:
                if (playListener != null)
                    playListener.onPlayStart(getCurrentAudioPath());
                currentAudioPath = null;
                return true;
            case MSG_RETRY:
                // A retry goes straight to the state check and does not reload the path.
                handler.sendEmptyMessage(MSG_CHECK_STATE);
                return true;
            case MSG_PAUSE:
                ensurePlayThread();
                playThread.postPause(msg.obj);

                return true;

            case MSG_STOP:
                ensurePlayThread();
                playThread.postStop(msg.obj);

                return true;
        }
        return false;
    }



    public void setPlayStone(boolean playStone) {
        this.playStone = playStone;
    }

    public String getCurrentAudioPath() {
        return currentAudioPath;
    }

    public interface PlayListener {

        /**
         * 正在准备播放的音频路径
         *
         * @param path
         */
        void onPlayPrepare(String path);

        /**
         * 开始播放的音频路径
         *
         * @param path
         */
        void onPlayStart(String path);
    }

    public void setOnAudioPlayListener(PlayListener onPlayCompletionListener) {
        this.playListener = onPlayCompletionListener;
    }
}
