/*
 * Serves one named Android local socket on a background thread and hands each accepted connection
 * to a subclass through handleStream. The thread binds the server, accepts a client and polls its
 * input until the subclass ends the exchange or the service is stopped. In restartable mode the
 * thread ends after one connection; otherwise it accepts clients one after another.
 */
package runtime;

import android.net.LocalServerSocket;
import android.net.LocalSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import device.msg.Logger;

public abstract class LocalSocketService {

    public String name;

    public LocalServerSocket serverSocket;

    public LocalSocket clientSocket;

    /**
     * Volatile because shutdown writes it from another thread while the connection loop reads it.
     */
    public volatile boolean stopped;

    public boolean restartable;

    public Thread t;

    public LocalSocketService(String name, boolean restartable) {
        this.name = name;
        this.restartable = restartable;
    }

    public final LocalServerSocket createServer() throws IOException {
        this.serverSocket = new LocalServerSocket(name);
        return this.serverSocket;
    }

    @Override
    public void finalize() throws Throwable {
        shutdown();
        super.finalize();
    }

    public void handleConnection(LocalSocket socket) {
        InputStream in;
        OutputStream out;
        try {
            in = socket.getInputStream();
            // Busy-polls without sleeping; stopped is checked only when available() reports zero
            // bytes, so the loop keeps handling input while data keeps arriving.
            while (true) {
                if (in.available() != 0) {
                    // The socket is the same object as clientSocket for connections from the
                    // service thread, so closeClientSocket waits until a running handleStream
                    // returns.
                    synchronized (socket) {
                        out = socket.getOutputStream();
                        if (!handleStream(in, out)) {
                            break;
                        }
                    }
                } else if (stopped) {
                    return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only when input is available; returning false ends handling of the current
     * connection.
     */
    public abstract boolean handleStream(InputStream in, OutputStream out);

    public boolean isRunning() {
        return t != null && t.isAlive();
    }

    public void shutdown() {
        Logger.debug("LocalSocketService", "shutdown");
        closeServerSocket();
        closeClientSocket();
        // Set after both closes, so the connection loop exits on its next idle poll.
        stopped = true;
    }

    public final void closeClientSocket() {
        try {
            if (clientSocket != null) {
                synchronized (clientSocket) {
                    clientSocket.close();
                    clientSocket = null;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void closeServerSocket() {
        try {
            if (serverSocket != null) {
                synchronized (serverSocket) {
                    serverSocket.close();
                    serverSocket = null;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final LocalSocket acceptClient(LocalServerSocket serverSocket) throws IOException {
        clientSocket = serverSocket.accept();
        return clientSocket;
    }

    /**
     * Does nothing while the thread is alive; otherwise clears stopped and starts a fresh thread,
     * which is how a restartable service serves its next client.
     */
    public void start6() {
        if (isRunning()) {
            return;
        }
        stopped = false;
        t = createThread();
        t.start();
    }

    public final Thread createThread() {
        return new Thread() {
            @Override
            public void run() {
                LocalServerSocket serverSocket;
                LocalSocket clientSock;
                try {
                    // Closes any server left from an earlier run before binding the name again.
                    closeServerFor(LocalSocketService.this);
                    serverSocket = createServerFor(LocalSocketService.this);
                    // 可重启模式下只处理一个连接
                    do {
                        // With restartable true: accept, close the server, handle, skip the client
                        // close, loop condition false, thread ends. With false: the server stays
                        // open, the client is closed after each connection and the loop accepts
                        // again.
                        clientSock = acceptFor(LocalSocketService.this, serverSocket);
                        if (isRestartable(LocalSocketService.this)) {
                            closeServerFor(LocalSocketService.this);
                        }
                        handleConnection(clientSock);
                        if (!isRestartable(LocalSocketService.this)) {
                            closeClientSocket();
                        }
                    } while (!isRestartable(LocalSocketService.this));
                } catch (IOException e) {
                    // Any socket error ends the thread; isRunning then reports false, so start6
                    // can start it again.
                    Logger.error("LocalSocketService", "--- io exception ---", e);
                }
            }
        };
    }

    public LocalSocket getClientSocket() {
        return clientSocket;
    }

    /**
     * Static helpers that forward to the instance methods of the given service.
     */
    public static void closeServerFor(LocalSocketService service) {
        service.closeServerSocket();
    }

    public static boolean isRestartable(LocalSocketService service) {
        return service.restartable;
    }

    public static LocalServerSocket createServerFor(LocalSocketService service) throws IOException {
        return service.createServer();
    }

    public static LocalSocket acceptFor(LocalSocketService service, LocalServerSocket serverSocket) throws IOException {
        return service.acceptClient(serverSocket);
    }

}
