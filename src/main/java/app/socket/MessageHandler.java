/*
 * Final inbound handler: takes each string frame from the UTF-8 decoder, parses it with
 * MessageParser, and passes init responses and every other non-heartbeat type to the
 * MessageDispatcher, while heartbeats are only logged; null or unparsable frames are logged and
 * dropped. It does not call super.channelRead, so messages stop here.
 */
package app.socket;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import app.message.MessageEntity;

import assist.SocketAssist;
import socket.core.MessageDispatcher;
import socket.core.MessageSender;
import socket.core.SocketContext;

/**
 * 消息收听handle
 */
public class MessageHandler extends ChannelInboundHandlerAdapter {
    public MessageDispatcher messageListener;
    public SocketContext socketContext;
    public ConnectionTask connectTask;
    public MessageSender channelManager;

    public MessageHandler(ConnectionTask connectTask, MessageDispatcher messageListener, SocketContext socketContext, MessageSender channelManager) {
        this.messageListener = messageListener;
        this.socketContext = socketContext;
        this.channelManager = channelManager;
        this.connectTask = connectTask;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {

        SocketAssist socketAssist = socketContext.config().getSocketAssist();

        if (msg == null) {
            socketAssist.log("收到消息msg=null 不做任何处理", null);
            return;
        }
        // The cast holds because StringDecoder sits earlier in the pipeline; parse returns null
        // for frames under 12 characters or on any exception.
        MessageEntity message = MessageParser.parse((String) msg);
        if (message == null) {
            socketAssist.log("收到消息 解析错误!", null);
            return;
        }

        // Only type 3 is dropped; 8 and any other type, e.g. 4 or 12, are dispatched, the two
        // dispatching branches differing only in log text.
        if (message.getType() == MessageTypes.TYPE_INIT_RESPONSE) {
            socketAssist.log("init_msg_response", null);
            messageListener.dispatch(message);
        } else if (message.getType() == MessageTypes.TYPE_HEARTBEAT) {
            socketAssist.log("heart_ok", null);
        } else {
            socketAssist.log("business_msg_received", null);
            messageListener.dispatch(message);
        }
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        // Flushes writes queued while handling the batch of reads that just finished.
        ctx.flush();
    }
}
