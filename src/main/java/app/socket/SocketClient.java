/*
 * Netty TCP client. initBootstrap lazily builds one Bootstrap, one ConnectTask and the shared
 * watch handler; reconnect clears the dead flag and starts the task, whose connect2 closes any old
 * channel, picks a host and connects. ConnectListener hands the result to connectTask.post, where
 * ConnectResultTask stores the channel and either sends the init message or records a failure and
 * retries. disconnect also goes through post, marking the task dead so a later result is closed
 * rather than used.
 */
package app.socket;

import android.text.TextUtils;

import com.quarinex.kidgosocket.core.channel.SocketHost;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.CharsetUtil;

import java.util.concurrent.TimeUnit;

import assist.SocketAssist;
import socket.core.MessageDispatcher;
import socket.core.MessageSender;
import socket.core.SocketConfig;
import socket.core.SocketContext;

public class SocketClient {
    public final SocketContext socketContext;
    public final MessageDispatcher messageListener;
    public final MessageSender channelManager;
    public Bootstrap bootstrap;
    public ConnectionWatchHandler watchHandler;
    public ConnectionTask connectTask;
    /**
     * Last chosen target, reused by resolveSocketHost and never null after that method runs.
     */
    public SocketHost socketHost;
    /**
     * Volatile so threads other than the one running ConnectResultTask, which assigns it, read the
     * latest channel.
     */
    public volatile Channel channel;

    public SocketClient(SocketContext context, MessageDispatcher messageListener, MessageSender channelManager) {
        this.socketContext = context;
        this.messageListener = messageListener;
        this.channelManager = channelManager;
    }

    /**
     * Synchronized and null-checked so repeated or concurrent calls create only one event loop
     * group and ConnectTask; reconnect holds the same lock.
     */
    public final synchronized void initBootstrap() {
        if (bootstrap == null) {
            bootstrap = new Bootstrap();
            NioEventLoopGroup eventLoop = new NioEventLoopGroup();
            bootstrap.group(eventLoop);
            bootstrap.channel(NioSocketChannel.class);
            bootstrap.option(ChannelOption.TCP_NODELAY, true);
            // Must follow the bootstrap assignment, since ConnectTask is handed the bootstrap
            // reference.
            createConnectTask();
        }
    }

    public final void createConnectTask() {
        connectTask = new ConnectTask(this, socketContext, bootstrap, messageListener, socketContext.config());
        watchHandler = new ConnectionWatchHandler(socketContext, channelManager, connectTask);
    }

    public final void closeChannel() {
        // Reads the volatile field once so the null check and the close act on the same channel;
        // the field itself is not cleared.
        Channel current = channel;
        if (current != null) {
            current.deregister();
            current.close();
        }
    }

    public final void resolveSocketHost() {
        SocketConfig config = socketContext.config();
        SocketAssist socketAssist = config.getSocketAssist();
        // 当前地址有效且重试未达3次时，沿用当前地址
        if (socketHost != null && socketHost.valid()
                && connectTask != null && connectTask.getAttempts() < 3) {
            socketAssist.log("current socket target: " + socketHost.getHost() + ":" + socketHost.getPort(), null);
            return;
        }
        // Otherwise falls back in order: resolve getHostUrl through SocketAssist, passing the
        // current host, then config.getSocketHost(), then the fixed default below; e.g. a valid
        // host after 3 attempts is re-resolved rather than reused.
        SocketHost host = null;
        if (!TextUtils.isEmpty(config.getHostUrl())) {
            host = socketAssist.resolveHost(config.getHostUrl(), socketHost);
        }
        if (host == null || !host.valid()) {
            host = config.getSocketHost();
        }
        if (host == null || !host.valid()) {
            socketAssist.log("socketHost为空，设置为默认的IP地址: im-server.example:8081", null);
            // The default guarantees socketHost is non-null, which connect2 relies on when setting
            // the remote address.
            host = new SocketHost("im-server.example", 8081);
        } else {
            socketAssist.log("socket target: " + host.getHost() + ":" + host.getPort(), null);
        }
        socketHost = host;
    }

    public Channel getChannel() {
        return channel;
    }

    /**
     * Builds everything on first use, then clears the dead flag that disconnect sets so new
     * connect results are kept.
     */
    public synchronized void reconnect() {
        initBootstrap();
        connectTask.setDeadConn(false);
        connectTask.start();
    }

    /**
     * connectTask is null until initBootstrap runs, so this requires a prior reconnect or
     * initBootstrap.
     */
    public void disconnect() {
        connectTask.post(new Runnable() {
            @Override
            public void run() {
                // Setting the flag first makes any connect result handled afterwards close its
                // channel instead of sending the init message.
                connectTask.setDeadConn(true);
                SocketAssist socketAssist = socketContext.config().getSocketAssist();
                if (channel == null) {
                    socketAssist.log("通道尚未建立成功,忽略disConnect", null);
                } else {
                    socketAssist.log("执行disConnect 断开链接操作", null);
                    closeChannel();
                }
            }
        });
    }

    /**
     * ConnectionTask subclass supplying the connect step and the pipeline, reaching client state
     * through outer.
     */
    public class ConnectTask extends ConnectionTask {
        private SocketClient outer;

        public ConnectTask(SocketClient outer, SocketContext socketContext, Bootstrap bootstrap, MessageDispatcher messageListener, SocketConfig socketConfig) {
            super(socketContext, bootstrap, messageListener, socketConfig);
            this.outer = outer;
        }

        @Override
        public void connect2() {
            SocketAssist socketAssist = outer.socketContext.config().getSocketAssist();
            try {
                // Closes any previous channel before resolving the host and connecting, so the old
                // channel is not left open beside the new one.
                outer.closeChannel();

                outer.resolveSocketHost();
                outer.bootstrap.remoteAddress(outer.socketHost.getHost(), outer.socketHost.getPort());
                socketAssist.log("start connect channel", null);
                ChannelFuture channelFuture = outer.bootstrap.connect();
                if (channelFuture == null) {
                    socketAssist.log("bootstrap.connect 对应的ChannelFuture==null, 请求重连", null);
                    connectTask.fail("ChannelFuture is null!");
                    connectTask.retry();
                } else {
                    channelFuture.addListener(new ConnectListener(this, channelFuture, socketAssist));
                }
            } catch (Throwable e) {
                socketAssist.log("通道建立失败，程序异常,不触发重连", e);
            }
        }

        @Override
        public void initPipeline(Channel ch) {
            ChannelPipeline pipeline = ch.pipeline();
            // Reader idle after getMaxIdleTime seconds, writer idle after getHeartSeconds,
            // all-idle off (0); ConnectionWatchHandler turns these events into a close or a
            // handshake.
            pipeline.addLast(new IdleStateHandler(outer.socketContext.config().getMaxIdleTime(), outer.socketContext.config().getHeartSeconds(), 0, TimeUnit.SECONDS));
            // Outbound: prepends a 4-byte length that counts itself, so a 10-byte payload gets the
            // value 14.
            LengthFieldPrepender fieldPrepender = new LengthFieldPrepender(4, true);
            pipeline.addLast(fieldPrepender);
            // The 4-byte length is stripped: as text it would not survive the UTF-8 decoding once a byte is 0x80 or more.
            pipeline.addLast(new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 0, 4, -4, 4));
            pipeline.addLast("decoder", new StringDecoder(CharsetUtil.UTF_8));
            // Outbound writes travel toward the head, so a write from the watch or message context
            // passes StringEncoder and then LengthFieldPrepender, both earlier in the pipeline.
            pipeline.addLast("encoder", new StringEncoder(CharsetUtil.UTF_8));
            pipeline.addLast("watch", outer.watchHandler);
            pipeline.addLast("message", new MessageHandler(outer.connectTask, outer.messageListener, outer.socketContext, outer.channelManager));
        }

        public class ConnectListener implements ChannelFutureListener {
            private final SocketAssist socketAssist;
            private final ConnectTask task;
            private final ChannelFuture future;

            public ConnectListener(ConnectTask task, ChannelFuture channelFuture, SocketAssist socketAssist) {
                this.task = task;
                this.future = channelFuture;
                this.socketAssist = socketAssist;
            }

            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                task.outer.connectTask.post(new ConnectResultTask(this, future));
            }

            public class ConnectResultTask implements Runnable {
                private final ConnectListener listener;
                private final ChannelFuture future;

                public ConnectResultTask(ConnectListener connectListener, ChannelFuture future) {
                    this.listener = connectListener;
                    this.future = future;
                }

                @Override
                public void run() {
                    listener.task.outer.closeChannel();
                    if (future == null) {
                        return;
                    }

                    // Stored before the success check, after closing the previous channel, so
                    // disconnect can close it even if the attempt failed or is abandoned.
                    listener.task.outer.channel = listener.future.channel(); // saves the reference.
                    // Set by disconnect: the fresh channel is closed and no init message is sent.
                    if (listener.task.outer.connectTask.isDeadConn()) {
                        listener.task.outer.closeChannel();
                        return;
                    }
                    Channel channel = future.channel();
                    // Only a successful, active, writable and open channel gets the init message,
                    // carrying SocketAssist's auth message; anything else logs the cause, records
                    // a failure and retries.
                    if (future.isSuccess() && channel != null &&
                            channel.isActive() &&
                            channel.isWritable() &&
                            channel.isOpen()) {
                        listener.socketAssist.log("channel build success", null);
                        listener.task.outer.channelManager.sendInitMsg(listener.future.channel(), listener.socketAssist.getAuthMsg());
                    } else {
                        listener.socketAssist.log("connect fail response: ", future.cause());
                        listener.task.outer.connectTask.fail("socket address error!");
                        listener.task.outer.connectTask.retry();
                    }
                }
            }
        }
    }
}
