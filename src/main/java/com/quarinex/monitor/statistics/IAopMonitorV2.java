package com.quarinex.monitor.statistics;

import com.quarinex.monitor.model.MessageInfo;

/**
 * Hears each monitored message as a whole.
 */
public interface IAopMonitorV2 {
    void onMonitorMessage(MessageInfo messageInfo);
}
