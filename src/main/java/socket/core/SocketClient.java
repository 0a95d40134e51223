/*
 * Client contract the core classes use: ChannelController and MessageSender read settings through
 * config(), and KidSocketClient implements it with sends returning Netty futures.
 */
package socket.core;

import app.message.MessageSpec;
import io.netty.channel.ChannelFuture;
import io.reactivex.Flowable;

public interface SocketClient extends SocketContext {
    void disconnect();

    ChannelFuture sendMsg(String text);

    void reset();

    SocketConfig config();

    void connect();

    void sendHeartbeat(String text);

    ChannelFuture sendAuthMsg();

    void sendDirectMsg(String text);

    Flowable getMessageFlow();

    ChannelFuture sendBusinessMsg(MessageSpec messageSpec);

    void setConfig(SocketConfig config);
}
