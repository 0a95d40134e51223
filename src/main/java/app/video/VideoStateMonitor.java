/*
 * Polls a ScalableVideoView every 100 ms on a single background thread and reports position
 * changes to one listener, flagging when playback wrapped around from near the end. startPolling
 * and cancelPolling control the scheduled task, while the owning player shuts the executor down.
 */
package app.video;

import com.yqritc.scalablevideoview.ScalableVideoView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Video state monitor, check video playing state, call listener with playing progress
 */
public class VideoStateMonitor {

    public interface VideoStateListener {
        void onProgress(int progress, boolean completed);
    }

    public VideoStateListener listener;
    public ScalableVideoView videoView;
    /**
     * There is one thread, so polls never overlap, and listener calls arrive off the main thread.
     */
    public ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    public ScheduledFuture<?> scheduledTask;
    public int lastPosition;
    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            reportPosition();
        }
    };

    public final void reportPosition() {
        if (listener == null) {
            return;
        }
        int currentPosition = videoView.getCurrentPosition();
        // Callbacks fire only when the position changes, so a paused video produces none.
        if (lastPosition != currentPosition) {
            // if the position went back and the last position was within 500ms of the end, playback completed.
            boolean completed  = currentPosition < lastPosition && videoView.getDuration() - lastPosition < 500;
            lastPosition = currentPosition;
            listener.onProgress(currentPosition, completed);
        }
    }

    public final boolean isPolling() {
        return scheduledTask != null;
    }

    public void startPolling() {
        cancelPolling();
        // Cancelling first keeps restarts from stacking tasks, and the first poll runs
        // immediately.
        scheduledTask = executor.scheduleAtFixedRate(pollTask, 0, 100, TimeUnit.MILLISECONDS);
    }


    public void cancelPolling() {
        if (scheduledTask != null) {
            // Passing true interrupts a poll that is running.
            scheduledTask.cancel(true);
            scheduledTask = null;
        }
    }


    public void setVideoStateListener(VideoStateListener listener) {
        this.listener = listener;
    }

    public VideoStateMonitor(ScalableVideoView videoView) {
        this.videoView = videoView;
    }
}
