/*
 * Runs a background-priority worker that takes items from a shared blocking queue one at a time
 * and hands each to a callback. quit() stops the loop by setting a flag, dropping the callback and
 * interrupting the thread so a blocked take() wakes up.
 */
package com.daldenia.app.live.ui.view;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

public class ConsumerThread<T> extends Thread {

    public final BlockingQueue<T> queue;

    public Consumer2<T> consumer;

    public volatile boolean stopped = false;

    public volatile boolean paused = false;


    public interface Consumer2<T> {
        void accept(T t);
    }

    public ConsumerThread(BlockingQueue<T> queue, Consumer2<T> consumer) {
        this.queue = queue;
        this.consumer = consumer;
    }

    public void quit() {
        stopped = true;
        consumer = null;
        this.interrupt();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (!stopped) {
            try {
                if (!paused) {
                    T take = queue.take();
                    // Read once into a local so a concurrent quit() cannot null the field between
                    // the check and the call.
                    Consumer2<T> consumer = this.consumer;
                    if (consumer != null) {
                        consumer.accept(take);
                    }
                }
            } catch (InterruptedException e) {
                if (stopped)
                    break;
            }
        }
    }

    public void setPause(boolean pause){
        paused=pause;
    }

}
