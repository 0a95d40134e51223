/*
 * Socket client facade built from an instrument id and a validated SocketConfig. Construction
 * wires one MessageDispatcher into one ChannelController, and connect, disconnect and the auth and
 * business sends all delegate to that controller. Incoming messages reach callers through
 * messageFlow. Each subscriber registers its own dispatcher listener, receives converted copies of
 * dispatched messages and unregisters on cancellation.
 */
package socket.core;

import android.text.TextUtils;
import app.message.Message;
import app.message.MessageEntity;
import app.message.MessageSpec;
import com.quarinex.kidgosocket.core.exception.KidSocketException;
import assist.SocketAssist;
import io.netty.channel.ChannelFuture;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Cancellable;

public class KidSocketClient implements SocketClient {
    public SocketConfig config;
    /**
     * This is a cold stream: nothing listens on the dispatcher until someone subscribes, and
     * BUFFER holds every undelivered message in memory for a slow subscriber.
     */
    public final Flowable messageFlow;

    public MessageDispatcher dispatcher;
    public ChannelController channelManager;
    public String instrumentId;

    public KidSocketClient(KidSocketBuilder builder) {
        // Build has already rejected an empty id and a null config before these reads.
        this.instrumentId = KidSocketBuilder.getInstrumentId(builder);
        this.config = KidSocketBuilder.getConfig(builder);

        this.dispatcher = new MessageDispatcher();
        this.channelManager = new ChannelController(this, dispatcher);

        this.config.getSocketAssist().log("KidSocketInstrument init start", null);

        messageFlow = Flowable.create(new FlowableOnSubscribe<Message>() {
            public void subscribe(final FlowableEmitter<Message> emitter) throws Exception {
                final MessageListener listener = new MessageListener() {
                    public void onMessage(Message model) {
                        if (model == null) {
                            return;
                        }
                        // Each subscriber gets its own copy before conversion. A Message that is
                        // not a MessageEntity throws here, and the dispatcher catches and prints
                        // that error.
                        MessageEntity copy = ((MessageEntity) model).copy();
                        // Config is looked up per message, so an assist installed later through
                        // setConfig is the one that converts.
                        emitter.onNext(KidSocketClient.configOf(KidSocketClient.this).getSocketAssist().toMessage(copy));
                    }
                };

                // Cancelling or disposing the subscription removes only this subscriber's
                // listener, leaving the others on the dispatcher.
                emitter.setCancellable(new Cancellable() {
                    public void cancel() throws Exception {
                        dispatcherOf(KidSocketClient.this).removeListener(listener);
                    }
                });
                dispatcherOf(KidSocketClient.this).addListener(listener);
            }
        }, BackpressureStrategy.BUFFER);
    }

    public static SocketConfig configOf(KidSocketClient client) {
        return client.config;
    }
    public static MessageDispatcher dispatcherOf(KidSocketClient client) {
        return client.dispatcher;
    }

    public void disconnect() {
        this.channelManager.close();
    }

    public ChannelFuture sendAuthMsg() {
        String authMsg = "";
        // The auth text stays empty when the config has no assist.
        SocketAssist assist = config.getSocketAssist();
        if (assist != null) {
            authMsg = assist.getAuthMsg();
        }
        return this.channelManager.sendInitMsg(authMsg);
    }

    public ChannelFuture sendMsg(String text){
        return null;
    }

    public void reset() {

    }

    public SocketConfig config(){
        return this.config;
    }

    public void connect(){
        this.channelManager.connect();
    }

    public void sendHeartbeat(String text) {

    }

    public void sendDirectMsg(String text) {

    }

    public Flowable getMessageFlow() {
        return this.messageFlow;
    }

    public ChannelFuture sendBusinessMsg(MessageSpec msg){
        // A null spec yields a null future, the same signal the controller gives when no channel
        // exists.
        if (msg == null) {
            return null;
        }
        return this.channelManager.sendBusinessMsg(msg.getMessageType(),msg.getMessageText());
    }

    public void setConfig(SocketConfig newConfig){
        // Only readers of config() see the new value; the MessageSender built in the constructor
        // keeps the old channel version.
        this.config = newConfig;
    }

    public static class KidSocketBuilder {
        public String instrumentId;
        public SocketConfig config;

        public KidSocketBuilder() {
        }

        public KidSocketClient build() throws KidSocketException {
            // The id is checked before the config, so a builder missing both reports the id;
            // logging happens only when a config is set.
            if (TextUtils.isEmpty(getInstrumentId(this))) {
                if (getConfig(this) != null) {
                    getConfig(this).getSocketAssist().log("instrumentId is need", null);
                }
                throw new KidSocketException("instrumentId is need");
            }
            if (getConfig(this) == null) {
                throw new KidSocketException("configuration is need");
            }
            return new KidSocketClient(this);
        }

        public static SocketConfig getConfig(KidSocketBuilder builder) {
            return builder.config;
        }

        public static String getInstrumentId(KidSocketBuilder builder) {
            return builder.instrumentId;
        }

        public KidSocketBuilder setConfig(SocketConfig config) {
            this.config = config;
            return this;
        }

        public KidSocketBuilder setInstrumentId(String instrumentId) {
            this.instrumentId = instrumentId;
            return this;
        }
    }
}
