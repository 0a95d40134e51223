/*
 * Delegating SocketClient that forwards config, connect, disconnect, auth, business and raw sends
 * to a wrapped client. Its Builder collects the wrapped client and an Android context. It refuses
 * to build without either, throwing KidSocketException, and the constructor then copies both
 * values out of the builder.
 */
package groupchat;

import android.content.Context;
import android.util.Log;

import com.quarinex.kidgosocket.core.exception.KidSocketException;

import app.message.MessageSpec;
import socket.core.SocketClient;
import socket.core.SocketConfig;

import io.netty.channel.ChannelFuture;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public class GroupChatInstrument implements SocketClient {

    /**
     * The wrapped client that receives every forwarded call.
     */
    public SocketClient instrument;
    public Context context;

    /**
     * Takes the fields as they are at build time, so later builder changes don't affect this
     * instance.
     */
    public GroupChatInstrument(Builder builder) {
        instrument = Builder.getInstrument(builder);
        context = Builder.getContext(builder);
    }

    @Override
    public void reset() {

    }

    @Override
    public SocketConfig config() {
        return instrument.config();
    }

    @Override
    public void connect() {
        instrument.connect();
    }

    @Override
    public void disconnect() {
        instrument.disconnect();
    }

    @Override
    public Flowable getMessageFlow() {
        // Each call returns a new Flowable mapped through an identity function, so messages pass
        // from the wrapped client's flow unchanged.
        return instrument.getMessageFlow().map(new Function<Object, Object>() {
            @Override
            public Object apply(Object msg) throws Exception {
                return msg;
            }
        });
    }

    @Override
    public void sendHeartbeat(String heart) {
    }

    @Override
    public ChannelFuture sendAuthMsg() {
        return instrument.sendAuthMsg();
    }

    @Override
    public void sendDirectMsg(String msg) {
    }

    @Override
    public ChannelFuture sendBusinessMsg(MessageSpec messageSpec) {
        return instrument.sendBusinessMsg(messageSpec);
    }

    @Override
    public ChannelFuture sendMsg(String s) {
        return instrument.sendMsg(s);
    }

    @Override
    public void setConfig(SocketConfig config) {
        instrument.setConfig(config);
    }

    /**
     * Setters return this for chaining, and the static getters let the constructor read the
     * fields.
     */
    public static class Builder {
        public SocketClient instrument;
        public Context context;

        public Builder setInstrument(SocketClient instrument) {
            this.instrument = instrument;
            return this;
        }

        public static SocketClient getInstrument(Builder builder) {
            return builder.instrument;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Both checks log under the KSL tag before throwing, so a missing value shows in logcat as
         * well as in the exception.
         */
        public GroupChatInstrument build() throws KidSocketException {
            if (instrument == null) {
                Log.e("KSL", "kidSocketInstrument is need");
                throw new KidSocketException("kidSocketInstrument is need");
            }
            if (context == null) {
                Log.e("KSL", "mContext is need");
                throw new KidSocketException("mContext is need");
            }
            return new GroupChatInstrument(this);
        }
    }

}
