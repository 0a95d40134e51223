/*
 * Netty inbound handler that watches connection health for a ConnectionTask: an inactive channel
 * records a failure and asks for a retry, every read notifies the task before the message moves
 * on, exceptions are logged and close the channel, and idle events either close the channel or
 * send a handshake. It is @Sharable because SocketClient keeps one instance and adds it to every
 * new channel's pipeline.
 */
package app.socket;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import socket.core.MessageSender;
import socket.core.SocketContext;

/**
 * 事件监听
 */
@ChannelHandler.Sharable
public class ConnectionWatchHandler extends ChannelInboundHandlerAdapter {
    public final ConnectionTask connectTask;
    public final MessageSender channelManager;
    public final SocketContext socketContext;

    public ConnectionWatchHandler(SocketContext socketContext, MessageSender channelManager, ConnectionTask connectTask) {
        this.channelManager  = channelManager;
        this.connectTask = connectTask;
        this.socketContext = socketContext;
    }


    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        socketContext.config().getSocketAssist().log("detect channel inactive", null);
        connectTask.fail("channel inactive!");
        connectTask.retry();
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        connectTask.onDataReceived();
        // Forwards to the next handler, the MessageHandler added after this one in SocketClient,
        // which would otherwise never see the message.
        super.channelRead(ctx, msg);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        socketContext.config().getSocketAssist().log("ChannelConnectionWatch exceptionCaught execute", cause);
        // Closing an active channel fires channelInactive, so the failure and retry above run from
        // there.
        ctx.close();
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        ctx.fireChannelActive();
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // Non-idle user events are dropped here rather than forwarded down the pipeline.
        if (IdleStateEvent.class.isAssignableFrom(evt.getClass())) {
            IdleStateEvent event = (IdleStateEvent) evt;
            try {
                // With SocketClient's IdleStateHandler, reader idle means no read for
                // getMaxIdleTime seconds and writer idle means no write for getHeartSeconds, so
                // the handshake keeps writes flowing.
                if (event.state() == IdleState.READER_IDLE) {
                    socketContext.config().getSocketAssist().log("channel " + ctx.channel().id().asLongText() + " read timeout", null);
                    ctx.close();
                } else if (event.state() == IdleState.WRITER_IDLE) {
                    channelManager.sendHandshake(ctx);
                }
            } catch (Throwable e) {
                socketContext.config().getSocketAssist().log("userEventTriggered error", e);
            }
        }
    }
}
