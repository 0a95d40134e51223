/*
 * Two unbounded message queues each feed their own consumer thread, and all state lives in static
 * fields. init creates the local queue once and starts a MonitorEventConsumer on it; until then
 * addMessage drops messages silently. openRemoteDebug and closeRemoteDebug create and then discard
 * a second queue together with the MonitorRemoteConsumer that drains it, and addRemoteMessage
 * drops messages while no such queue exists. The three lifecycle methods lock on the class, while
 * the two add methods take no lock and read each field once into a local.
 */
package com.quarinex.monitor.handler;

import com.quarinex.monitor.model.MessageInfo;
import com.quarinex.monitor.util.MonitorLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class MonitorMessageQueue {

    private static MonitorRemoteConsumer remoteConsumer;
    /**
     * Volatile so that adders on other threads see the queue assigned by init without taking the
     * class lock.
     */
    private static volatile BlockingQueue<MessageInfo> queue;
    private static BlockingQueue<MessageInfo> remoteQueue;

    public static void addMessage(MessageInfo messageInfo) {
        // The field is read once, so the null check and the add below act on the same queue.
        BlockingQueue<MessageInfo> queue = MonitorMessageQueue.queue;
        if (queue == null) {
            return;
        }
        try {
            // On an unbounded LinkedBlockingQueue add does not fail for capacity, but a null
            // message throws NullPointerException, which is caught and only logged.
            queue.add(messageInfo);
        } catch (Exception e) {
            MonitorLogger.printErrorLogger(e.getMessage());
        }
    }

    public static void addRemoteMessage(MessageInfo messageInfo) {
        // local copy: closeRemoteDebug may clear the field concurrently
        BlockingQueue<MessageInfo> remoteQueue = MonitorMessageQueue.remoteQueue;
        if (remoteQueue == null) {
            return;
        }
        try {
            remoteQueue.add(messageInfo);
        } catch (Exception e) {
            MonitorLogger.printErrorLogger(e.getMessage());
        }
    }

    public static synchronized void closeRemoteDebug() {
        MonitorRemoteConsumer remoteConsumer = MonitorMessageQueue.remoteConsumer;
        // When nothing is open this does nothing, so closing twice is harmless.
        if (remoteConsumer != null) {
            // This only sets the consumer's stop flag, which its loop checks between takes; the
            // fields are then cleared so a later openRemoteDebug starts a fresh queue and
            // consumer.
            remoteConsumer.interrupt();
            MonitorMessageQueue.remoteConsumer = null;
            remoteQueue = null;
        }
    }

    public static synchronized void openRemoteDebug() {
        // A second open while a consumer exists logs and returns, so at most one remote consumer
        // is started.
        if (remoteConsumer != null) {
            MonitorLogger.printErrorLogger("Remote debugging has been opened!");
            return;
        }
        LinkedBlockingQueue<MessageInfo> remoteQueue = new LinkedBlockingQueue<>();
        // The queue is published before the consumer starts, so addRemoteMessage can enqueue as
        // soon as this line has run.
        MonitorMessageQueue.remoteQueue = remoteQueue;
        remoteConsumer = new MonitorRemoteConsumer(remoteQueue);
        startThread(remoteConsumer);
    }

    private static void startThread(Runnable runnable) {
        // A null runnable is ignored, and a failure to start the thread is logged rather than
        // thrown to the caller.
        if (runnable == null) {
            return;
        }
        try {
            new Thread(runnable).start();
        } catch (Exception e) {
            MonitorLogger.printErrorLogger(e.getMessage());
        }
    }

    public static synchronized void init() {
        // The queue is created only on the first call, but the consumer start below runs on every
        // call, each time against that same queue.
        if (queue == null) {
            queue = new LinkedBlockingQueue<>();
        }
        startThread(new MonitorEventConsumer(queue));
    }
}
