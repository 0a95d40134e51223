/*
 * Plays a looping URL in a ScalableVideoView. The Builder supplies the view, the listener and the
 * autoPlay flag. The constructor creates a VideoStateMonitor on that view and forwards its
 * progress to the listener as PLAY_PROGRESS. loadVideo prepares asynchronously, starts playback,
 * and 500 ms later switches to FIT_CENTER scaling and reports PLAY_BEGIN.
 */
package app.video;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.IOException;

public class ScalableVideoPlayer extends AbstractVideoPlayer<ScalableVideoView> {


    @Override
    public void resumeVideo() {
        try {
            if (!view.isPlaying()) {
                view.start();
                view.invalidate();
            }
            // paused is cleared even when the view was already playing, so the next play call goes
            // back to the load path.
            paused = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadVideo(String url) {
        try {
            view.setDataSource(url);
            view.setLooping(true);
            view.prepareAsync(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // onDestroy may have cleared the view before preparation finished, so the
                    // callback must not touch it then.
                    if (view == null) {
                        return;
                    }
                    view.start();
                    // The view is checked again after the 500 ms delay for the same reason.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.setScalableType(com.yqritc.scalablevideoview.ScalableType.FIT_CENTER);
                                view.invalidate();
                                if (listener != null) {
                                    listener.onVideoPlayEvent(PlayEvent.PLAY_BEGIN, null);
                                }
                            }
                        }
                    }, 500);
                }
            });
        } catch (IOException e) {
        }
    }

    @Override
    public void pauseVideo() {
        try {
            if (view.isPlaying()) {
                view.pause();
                // paused is set only when something was playing. Pausing a stopped view leaves it
                // false, so play loads instead of resuming.
                paused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void stopVideo() {
        try {
            // Stops and releases whether or not the view is playing, including after pauseVideo.
            if (view != null) {
                view.stop();
                view.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ScalableVideoPlayer(Builder builder) {

        // autoPlay defaults to true, which lets play load the URL; with false, play only starts
        // polling.
        this.loaded = builder.autoPlay;
        this.view = builder.videoView;
        this.listener = builder.listener;
        // The monitor captures the view now, so setVideoView must be called on the Builder before
        // build.
        this.monitor = new VideoStateMonitor(view);
        this.monitor.setVideoStateListener(new VideoStateMonitor.VideoStateListener() {
            @Override
            public void onProgress(int progress, boolean completed) {
                // extras is read once into a local because onDestroy can null it on the main
                // thread while this runs on the monitor's thread. The same bundle is reused and
                // overwritten on every tick.
                Bundle data = extras;
                if (listener != null && data != null) {
                    data.putInt(KEY_PROGRESS_MS, progress);
                    data.putBoolean(KEY_COMPLETED, completed);
                    listener.onVideoPlayEvent(PlayEvent.PLAY_PROGRESS, data);
                }
            }
        });
    }

    public static final class Builder {
        private boolean autoPlay = true;
        private ScalableVideoView videoView;
        private VideoPlayer.PlayEventListener listener;

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setVideoView(ScalableVideoView videoView) {
            this.videoView = videoView;
            return this;
        }

        public Builder setListener(VideoPlayer.PlayEventListener listener) {
            this.listener = listener;
            return this;
        }

        public ScalableVideoPlayer build() {
            return new ScalableVideoPlayer(this);
        }
    }


}
