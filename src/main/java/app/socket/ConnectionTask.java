package app.socket;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.message.MessageEntity;
import assist.SocketAssist;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import socket.core.MessageDispatcher;
import socket.core.SocketConfig;
import socket.core.SocketContext;

/**
 * The life of one connection (SocketClient.ConnectTask): each attempt runs connect2 on the task's own thread, every
 * new channel gets its pipeline from initPipeline, and failures are counted, told to the listeners (a type 400
 * message; a type 200 one when an attempt starts) and retried as the SocketAssist allows, unless the connection was
 * closed on purpose (deadConn).
 */
public abstract class ConnectionTask {
    public final SocketContext socketContext;
    public final Bootstrap bootstrap;
    public final MessageDispatcher messageListener;
    public final SocketConfig socketConfig;
    private final ScheduledExecutorService executor = newExecutor();
    private volatile boolean deadConn;
    private volatile int attempts;

    public ConnectionTask(SocketContext socketContext, Bootstrap bootstrap, MessageDispatcher messageListener, SocketConfig socketConfig) {
        this.socketContext = socketContext;
        this.bootstrap = bootstrap;
        this.messageListener = messageListener;
        this.socketConfig = socketConfig;
        bootstrap.handler(new ChannelInitializer<Channel>() {
            @Override
            protected void initChannel(Channel ch) {
                initPipeline(ch);
            }
        });
    }

    private static ScheduledExecutorService newExecutor() {
        ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(1, r -> {
            Thread thread = new Thread(r, "socket-connect");
            thread.setDaemon(true);
            return thread;
        });
        pool.setKeepAliveTime(60, TimeUnit.SECONDS);
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public abstract void connect2();

    public abstract void initPipeline(Channel ch);

    public void start() {
        post(() -> {
            if (deadConn) {
                return;
            }
            messageListener.dispatch(new MessageEntity(MessageTypes.CODE_OK, "connecting"));
            connect2();
        });
    }

    public void post(Runnable runnable) {
        executor.execute(runnable);
    }

    public void fail(String reason) {
        attempts++;
        socketConfig.getSocketAssist().log("connect fail: " + reason, null);
        messageListener.dispatch(new MessageEntity(MessageTypes.CODE_BAD_REQUEST, reason));
    }

    /** The next attempt waits one second per failure so far (ten at most), times the reconnect ratio. */
    public void retry() {
        SocketAssist socketAssist = socketConfig.getSocketAssist();
        if (deadConn || !socketAssist.isReconnectEnabled()) {
            return;
        }
        long delay = (long) Math.min(attempts, 10) * Math.max(1, socketAssist.getReconnectRatio());
        executor.schedule(() -> {
            if (!deadConn) {
                connect2();
            }
        }, delay, TimeUnit.SECONDS);
    }

    public void onDataReceived() {
        attempts = 0;
    }

    public int getAttempts() {
        return attempts;
    }

    public boolean isDeadConn() {
        return deadConn;
    }

    public void setDeadConn(boolean deadConn) {
        this.deadConn = deadConn;
    }
}
