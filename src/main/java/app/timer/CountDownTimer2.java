/*
 * Abstract countdown that calls onTick at a fixed interval and onFinish at the end, driven by
 * MSG_TICK messages on a Handler. start fixes the stop time on the elapsed-realtime clock and
 * posts the first message. Each handled message works out the time left and posts the next one.
 * cancel sets a flag and removes pending messages. The handler and the public methods all lock the
 * timer object, so cancel cannot interleave with a tick.
 */
package app.timer;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer2 {

    /**
     * 让定时器持续工作的消息
     */
    public static final int MSG_TICK = 1;

    public final long millisInFuture;

    public final long countDownInterval;

    public long stopTimeMillis;

    public boolean cancelled = false;

    /**
     * A Handler created without a Looper binds to the creating thread's looper, so the timer must
     * be constructed on a thread that has one, and all callbacks run on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer2.this) {
                if (isCancelled(CountDownTimer2.this)) {
                    return;
                }
                final long millisLeft = getStopTimeMillis(CountDownTimer2.this) - SystemClock.elapsedRealtime();
                // No tick is sent for the last stretch: with a 1000 ms interval and 400 ms left,
                // the handler waits 400 ms and then calls onFinish without a final onTick.
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < getCountDownInterval(CountDownTimer2.this)) {
                    sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                } else {
                    // The next delay subtracts the time onTick took. With a 1000 ms interval and a
                    // 300 ms onTick, the next message comes 700 ms later. If onTick ran 2500 ms,
                    // the delay of -1500 is raised to 500 by adding whole intervals, so missed
                    // ticks are skipped.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    long delay = lastTickStart + getCountDownInterval(CountDownTimer2.this)
                            - SystemClock.elapsedRealtime();
                    while (delay < 0)
                        delay += getCountDownInterval(CountDownTimer2.this);
                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    };

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG_TICK);
    }

    public final synchronized CountDownTimer2 start() {
        // Clearing the flag lets a cancelled timer start again, and the stop time is recomputed
        // from the current time.
        cancelled = false;
        // A duration of zero or less calls onFinish at once, inside start on the caller's thread,
        // and posts no message.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public static boolean isCancelled(CountDownTimer2 timer) {
        return timer.cancelled;
    }

    public static long getStopTimeMillis(CountDownTimer2 timer) {
        return timer.stopTimeMillis;
    }

    public static long getCountDownInterval(CountDownTimer2 timer) {
        return timer.countDownInterval;
    }
}
