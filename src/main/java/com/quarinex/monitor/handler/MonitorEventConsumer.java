package com.quarinex.monitor.handler;

import com.quarinex.monitor.KWMonitorClient;
import com.quarinex.monitor.KWMonitorConfig;
import com.quarinex.monitor.model.MessageInfo;
import com.quarinex.monitor.statistics.IAopMonitor;
import com.quarinex.monitor.statistics.IAopMonitorV2;
import com.quarinex.monitor.util.MonitorLogger;

import java.util.concurrent.BlockingQueue;

/**
 * Drains the local monitor queue on its own thread and hands each message to the monitors of the
 * config (the event monitor and the message monitor).
 */
class MonitorEventConsumer implements Runnable {

    private final BlockingQueue<MessageInfo> queue;

    MonitorEventConsumer(BlockingQueue<MessageInfo> queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        while (true) {
            MessageInfo messageInfo;
            try {
                messageInfo = queue.take();
            } catch (InterruptedException e) {
                MonitorLogger.printErrorLogger(e.getMessage());
                return;
            }
            KWMonitorConfig config = KWMonitorClient.monitorConfig;
            if (config == null) {
                continue;
            }
            try {
                IAopMonitor aopMonitor = config.getAopMonitor();
                if (aopMonitor != null) {
                    aopMonitor.onMonitorEvent(messageInfo.type, messageInfo.methodInfo);
                }
                IAopMonitorV2 aopMonitorV2 = config.getAopMonitorV2();
                if (aopMonitorV2 != null) {
                    aopMonitorV2.onMonitorMessage(messageInfo);
                }
            } catch (Exception e) {
                MonitorLogger.printErrorLogger(e.getMessage());
            }
        }
    }
}
