package com.quarinex.monitor.remote;

import com.quarinex.monitor.model.MessageInfo;

/**
 * Receives the messages of remote debugging while it is open.
 */
public interface IRemoteDebug {
    void onRemoteMessage(MessageInfo messageInfo);
}
