/*
 * Runs a small request listener on the loopback interface. bindPort opens a server socket on the
 * first usable port from a comma-separated list. listen then blocks, accepting connections and
 * handing each one to a LinkRequestHandler on the shared TaskExecutor pool. stop ends that loop.
 * bindPort must succeed before listen runs, since listen calls accept on serverSocket directly.
 */
package app.deeplink;

import android.content.Context;
import android.text.TextUtils;

import app.helper.DeepLinkHelper;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

public class DeepLinkServer {
    public ServerSocket serverSocket;

    public Context context;

    public boolean running = false;

    public DeepLinkServer(Context context) {
        this.context = context;
        this.running = false;
    }


    public void listen() {
        DeepLinkHelper.log("RStart");

        running = true;

        // The loop ends when stop closes the socket: the blocked accept throws SocketException,
        // which clears running and breaks out. Any other IOException is logged and accepting
        // continues.
        while (running) {
            try {
                Socket socket = serverSocket.accept();  //accept
                if (socket.isClosed())
                    continue;

                DeepLinkHelper.log("RComming");

                //go to thread pool
                Runnable runnable = new LinkRequestHandler(context, socket);
                TaskExecutor.getInstance().submit(runnable);

            }catch (SocketException e) {
                DeepLinkHelper.log("RClosed ");
                running = false;
                break;
            } catch (IOException e) {
                DeepLinkHelper.log(e.getMessage());
            }
        }

    }

    /**
     * Example "8080,8081": if 8080 is taken, the BindException is logged and 8081 is tried. A
     * non-numeric entry such as "x" throws NumberFormatException, which the general branch
     * catches, returning false without trying the remaining ports.
     */
    public boolean bindPort(String ports) {
        if (TextUtils.isEmpty(ports))
            return false;

        String[] serverPorts = TextUtils.split(ports, ",");

        if (serverPorts.length < 1)
            return false;

        int serverPort;
        for (int i= 0; i<serverPorts.length; ++i) {
            try {
                serverPort = Integer.valueOf(serverPorts[i]);
                // A backlog of 0 makes ServerSocket use its default queue length, and binding to
                // the loopback address limits clients to the same device.
                serverSocket = new ServerSocket(serverPort, 0, InetAddress.getLoopbackAddress());
            } catch (BindException e) {
                DeepLinkHelper.log(e.getMessage());
            } catch (Exception e) {
                DeepLinkHelper.log(e.getMessage());
                return false;
            }
            if (serverSocket != null) {
                break;
            }
        }

        return serverSocket != null;
    }

    public void stop() {
        DeepLinkHelper.log("RStop!");
        running = false;

        try {
            // shutdownNow interrupts handlers still running, and closing the socket unblocks
            // accept in listen. A later submit on the executor builds a fresh pool.
            TaskExecutor.getInstance().shutdownNow();
            serverSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
