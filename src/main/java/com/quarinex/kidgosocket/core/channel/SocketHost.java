package com.quarinex.kidgosocket.core.channel;

import android.text.TextUtils;

/**
 * A socket server's host and port (SocketConfig.setSocketHost, SocketClient's connect target).
 */
public class SocketHost {
    private final String host;
    private final int port;

    public SocketHost(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    /** A host can be connected to when it has a name and a port in range. */
    public boolean valid() {
        return !TextUtils.isEmpty(host) && port > 0 && port <= 65535;
    }
}
