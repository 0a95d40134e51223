/*
 * Calls a listener repeatedly on the Looper of the thread that constructs it, every period ms (200
 * by default), starting as soon as it is built. Each tick schedules the next one until stop
 * removes the pending tick and drops the handler. No method restarts it after that.
 */
package app.audio;

import android.os.Handler;

/**
 * 周期计时器
 *
 */

public class PeriodTimer {
    private Handler handler;
    private int     period;
    private PeriodUpdateListener listener;
    public interface PeriodUpdateListener {
        /**
         * 周期更新
         */
        void onPeriodUpdate();
    }

    public PeriodTimer(PeriodUpdateListener listener) {
        this(200, listener);
    }

    public PeriodTimer(int period, PeriodUpdateListener listener) {
        this.period = period;
        handler = new Handler();
        this.listener = listener;
        // updateTask is already set here, because field initializers run before the constructor
        // body.
        handler.postDelayed(updateTask, period);
    }

    /**
     * With period 200, ticks fall at about 200, 400 and 600 ms after construction, and so on.
     */
    private Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.onPeriodUpdate();
            // The null check stops a repost when stop was called from inside the listener.
            if (handler != null) handler.postDelayed(this, period);
        }
    };

    public void stop() {
        if (handler != null){
            handler.removeCallbacks(updateTask);
            handler = null;
        }
    }

    public void setPeriodUpdateListener(PeriodUpdateListener listener) {
        this.listener = listener;
    }
}
