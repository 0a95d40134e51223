package socket.core;

/**
 * What the channel side of a connection (app.socket.SocketClient, its handlers and its ConnectionTask) reads of the
 * socket it serves: its configuration. Every socket.core.SocketClient is one.
 */
public interface SocketContext {
    SocketConfig config();
}
