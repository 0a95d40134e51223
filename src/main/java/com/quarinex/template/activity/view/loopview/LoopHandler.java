/*
 * Runs the subclass's du() repeatedly on this handler's thread, every loopTime milliseconds, while
 * loop is true. setLoop(true) posts a delayed MSG_LOOP, handleMessage calls du and posts the next
 * message, and setLoop(false) removes the pending message.
 */
package com.quarinex.template.activity.view.loopview;

import android.os.Handler;
import android.os.Message;

public abstract class LoopHandler extends Handler {
    public static final int MSG_LOOP = 1000;

    public boolean          loop     = false;
    public long             loopTime = 0;
    public Message loopMessage = createMsg();

    public LoopHandler(int delayTime) {
        this.loopTime = delayTime;
    }

    public abstract void du();

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (loop) {
            scheduleLoop();
        } else {
            try {
                removeMessages(MSG_LOOP);
            } catch (Exception e) {
            }
        }
    }

    /**
     * This does not reschedule; the new delay takes effect at the next scheduleLoop.
     */
    public void setLoopTime(long loopTime) {
        this.loopTime = loopTime;
    }

    /**
     * Pending MSG_LOOP messages are removed first, so repeated calls leave only one queued.
     */
    public final void scheduleLoop() {
        try {
            removeMessages(MSG_LOOP);
        } catch (Exception e) {
        }

        loopMessage = createMsg();
        sendMessageDelayed(loopMessage, this.loopTime);
    }

    public Message createMsg(){
        Message message = new Message();
        message.what = MSG_LOOP;
        return message;
    }

    /**
     * When loop is false on arrival, du is skipped and nothing is rescheduled, so the cycle ends.
     */
    public void handleMessage(Message msg) {
        msg.what = 1000;
        if (this.loop) {
            this.du();
            this.scheduleLoop();
        }

        super.handleMessage(msg);
    }
}
