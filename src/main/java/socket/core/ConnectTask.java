package socket.core;


public class ConnectTask implements Runnable{
    public app.socket.SocketClient channelClient;

    public final SocketClient client;
    public final MessageDispatcher dispatcher;
    public final MessageSender messageSender;


    public ConnectTask(app.socket.SocketClient channelClient,SocketClient client,MessageDispatcher dispatcher,MessageSender messageSender) {
        this.channelClient = channelClient;
        this.client = client;
        this.dispatcher = dispatcher;
        this.messageSender = messageSender;
    }

    /**
     * A null channel client makes this a no-op; otherwise each run asks the existing client to
     * reconnect.
     */
    public void run() {
        if (this.channelClient==null) {
            return;
        }
        this.channelClient.reconnect();
    }
}
