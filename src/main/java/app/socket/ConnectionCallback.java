/*
 * Callbacks for a socket connection: one on connecting, one receiving the ready Netty channel.
 */
package app.socket;

import io.netty.channel.Channel;

public interface ConnectionCallback {
    void onConnect();
    void onChannelReady(Channel channel);
}
