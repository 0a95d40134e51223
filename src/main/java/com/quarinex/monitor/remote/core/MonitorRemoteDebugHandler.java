package com.quarinex.monitor.remote.core;

import com.quarinex.monitor.KWMonitorClient;
import com.quarinex.monitor.model.MessageInfo;
import com.quarinex.monitor.remote.IRemoteDebug;

/**
 * Hands a remote debugging message to the remote debug receiver of the monitor's config, if any.
 */
public class MonitorRemoteDebugHandler {
    public static void dispatchRemote(MessageInfo messageInfo) {
        if (KWMonitorClient.monitorConfig == null || messageInfo == null) {
            return;
        }
        IRemoteDebug remoteDebug = KWMonitorClient.monitorConfig.getRemoteDebug();
        if (remoteDebug != null) {
            remoteDebug.onRemoteMessage(messageInfo);
        }
    }
}
