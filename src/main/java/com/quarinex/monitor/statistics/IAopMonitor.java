package com.quarinex.monitor.statistics;

import com.quarinex.monitor.model.MethodInfo;

/**
 * Hears the monitored events (EventType) with the method they came from.
 */
public interface IAopMonitor {
    void onMonitorEvent(int type, MethodInfo methodInfo);
}
