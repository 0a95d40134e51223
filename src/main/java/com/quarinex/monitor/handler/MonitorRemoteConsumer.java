/*
 * A Runnable that takes messages from the remote queue one at a time and passes each to
 * MonitorRemoteDebugHandler.dispatchRemote, until interrupt() sets its stop flag.
 */
package com.quarinex.monitor.handler;

import com.quarinex.monitor.model.MessageInfo;
import com.quarinex.monitor.remote.core.MonitorRemoteDebugHandler;
import com.quarinex.monitor.util.MonitorLogger;

import java.util.concurrent.BlockingQueue;

class MonitorRemoteConsumer implements Runnable {

    /**
     * Volatile so that the flag set by closeRemoteDebug's thread is seen by this loop.
     */
    private volatile boolean isInterrupt = false;
    private BlockingQueue<MessageInfo> queue;

    public MonitorRemoteConsumer(BlockingQueue<MessageInfo> queue) {

        this.queue = queue;
    }

    @Override
    public void run() {
        // The flag is checked only between takes; an InterruptedException is logged and the loop
        // goes on.
        while (!isInterrupt) {
            try {
                MonitorRemoteDebugHandler.dispatchRemote(queue.take());
            } catch (InterruptedException e) {
                MonitorLogger.printErrorLogger(e.getMessage());
            }
        }
    }

    public void interrupt() {
        isInterrupt = true;
    }
}
