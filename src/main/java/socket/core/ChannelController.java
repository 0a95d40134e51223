/*
 * Owns the single app-level socket client for one SocketClient and routes connect, close and both
 * send paths through it. That client is created lazily on the first connect, so a close or send
 * before then only logs. A send also logs and returns null while the client has no channel. Packet
 * framing is delegated to one MessageSender built from the configured channel version.
 */
package socket.core;

import assist.SocketAssist;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;

public class ChannelController {
    /**
     * Null until connect first runs; every later connect reuses it.
     */
    public app.socket.SocketClient channelClient;
    public final SocketClient client;
    public final MessageDispatcher dispatcher;
    public final MessageSender messageSender;

    public ChannelController(SocketClient client,MessageDispatcher dispatcher) {
        this.client = client;
        this.dispatcher = dispatcher;
        // The channel version is read once here, so swapping the config later does not change it
        // for this sender.
        this.messageSender = new MessageSender(client,client.config().getChannelVersion());
    }

    /**
     * Synchronized so concurrent connects share one channel client; the task runs on the calling
     * thread.
     */
    public synchronized void connect(){
        if (this.channelClient==null) {
            this.channelClient = new app.socket.SocketClient(client,dispatcher,messageSender);
        }
        // Each call runs a fresh ConnectTask, which asks the same client to reconnect even when it
        // was just created.
        new ConnectTask(channelClient,client,dispatcher,messageSender).run();
    }

    public void close(){
        if (channelClient==null) {
            client.config().getSocketAssist().log("channelClient 为空，还没用建立过链接",null);
        }else{
            channelClient.disconnect();
        }
    }

    /**
     * Returns null instead of a future when there is no client or no channel, so callers must
     * check before attaching listeners.
     */
    public ChannelFuture sendInitMsg(String initMessage){
        SocketAssist socketAssist = client.config().getSocketAssist();
        if (channelClient==null) {
            socketAssist.log("发送socket消息失败，因为channelClient=null",null);
            return null;
        }
        Channel channel = channelClient.getChannel();
        if (channel==null) {
            socketAssist.log("发送socket消息失败，因为channel=null",null);
            return null;
        }
        return messageSender.sendInitMsg(channel,initMessage);
    }

    public ChannelFuture sendBusinessMsg(int messageType,String messageBody){
        SocketAssist socketAssist = client.config().getSocketAssist();
        if (channelClient==null) {
            socketAssist.log("发送socket消息失败，因为channelClient=null",null);
            return null;
        }
        Channel channel = channelClient.getChannel();
        if (channel==null) {
            socketAssist.log("发送socket消息失败，因为channel=null",null);
            return null;
        }
        return messageSender.sendBusinessMsg(channel,messageType,messageBody);
    }
}
