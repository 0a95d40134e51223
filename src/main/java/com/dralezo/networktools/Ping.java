package com.dralezo.networktools;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import config.ConfigStore;
import ping.PingError;
import ping.PingResult;

/**
 * Pings one host on a thread of its own: a TCP connection to the port when the host names one (host:port), else
 * a reachability check of its address, within the timeout. The callback hears the time to the answer, the failure
 * (no answer, unknown host) or, for a host that can't be read, an error. With the stand-in setting (standin_url)
 * present, every host is asked at the stand-in's address, with no name lookup, as the app's HTTP client does.
 */
public class Ping {

    public interface PingCallback {
        void onSuccess(PingResult result);

        void onFailure(Exception e);

        void onError(PingError error);
    }

    private final String host;
    private int timeout = 1000;

    private Ping(String host) {
        this.host = host;
    }

    public static Ping onHost(String host) {
        return new Ping(host);
    }

    public Ping setTimeout(int timeoutMillis) {
        this.timeout = timeoutMillis;
        return this;
    }

    public void start(final PingCallback callback) {
        new Thread(() -> run(callback), "ping-" + host).start();
    }

    private void run(PingCallback callback) {
        String name = host;
        int port = -1;
        String standIn = ConfigStore.getString("standin_url", null);
        if (!TextUtils.isEmpty(standIn)) {
            Uri uri = Uri.parse(standIn);
            name = uri.getHost();
            port = uri.getPort();
        } else {
            int colon = host.lastIndexOf(':');
            if (colon > 0) {
                name = host.substring(0, colon);
                try {
                    port = Integer.parseInt(host.substring(colon + 1));
                } catch (NumberFormatException e) {
                    callback.onError(new PingError("not a host: " + host));
                    return;
                }
            }
        }
        long start = System.currentTimeMillis();
        try {
            if (port > 0) {
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(name, port), timeout);
                }
            } else if (!InetAddress.getByName(name).isReachable(timeout)) {
                throw new IOException("no answer from " + host + " within " + timeout + " ms");
            }
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(new PingResult(host, System.currentTimeMillis() - start));
    }
}
