/*
 * Holds shared state and lifecycle for VideoPlayer implementations. play resumes a paused video or
 * loads the URL, then starts progress polling. onPause pauses and stops polling. onDestroy stops
 * the video, shuts down the monitor's executor and drops the view and extras.
 */
package app.video;

import android.os.Bundle;

public abstract class AbstractVideoPlayer<T> implements VideoPlayer {
    public boolean loaded;
    public boolean paused;
    public VideoPlayer.PlayEventListener listener;
    public T view;
    public VideoStateMonitor monitor;
    public Bundle extras = new Bundle();

    @Override
    public void play(String url) {
        if (paused) {
            resumeVideo();
        } else if (loaded) {
            loadVideo(url);
        }

        if (monitor != null) {
            monitor.startPolling();
        }
    }

    @Override
    public void onDestroy() {
        stopVideo();
        if (monitor != null) {
            monitor.cancelPolling();
            // Once shut down the executor accepts no new tasks, so a destroyed player cannot poll
            // again.
            monitor.executor.shutdown();
        }
        view = null;
        extras = null;
    }

    @Override
    public void onPause() {
        pauseVideo();
        if (monitor != null) {
            monitor.cancelPolling();
        }
    }
}
