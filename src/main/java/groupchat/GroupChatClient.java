/*
 * Wraps a socket client for group chat. The static factory builds the socket config, the
 * underlying socket client and a GroupChatInstrument wrapper, and returns null if any step throws.
 * connect() subscribes to the instrument's message flow and routes each MessageEntity by type,
 * either to the GroupChatListener or to a disconnect when authentication fails, and then starts
 * the socket. connect() and disconnect() both dispose the shared subscription first.
 */
package groupchat;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.quarinex.kidgroupchat.AbstractGroupSocketHandler;
import com.quarinex.kidgroupchat.external.SocketAuthJsonFactory;

import app.message.MessageEntity;
import app.message.MessageSpec;
import assist.SocketAssist;
import groupchat.log.LogTags;
import groupchat.model.GroupChatAuth;
import groupchat.model.GroupChatConfig;
import socket.core.KidSocketClient;
import socket.core.SocketClient;
import socket.core.SocketConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 群聊客户端
 */
public abstract class GroupChatClient {

    /**
     * Receives status and chat events. create sets it; build alone leaves it null.
     */
    public GroupChatListener callback;
    /**
     * Holds the current message-flow subscription. Each connect replaces it, and disconnect
     * disposes it without clearing it.
     */
    public Disposable subscription;

    /**
     * Returns null, with no callback attached, when build fails.
     */
    public static GroupChatClient create(boolean debug, Context context, String socketHost, int socketPort, GroupChatListener callback) {
        GroupChatClient client = build(debug, context, socketHost, socketPort);
        if (client != null) {
            client.callback = callback;
        }
        return client;
    }

    /**
     * Any exception while building the config, socket or wrapper is swallowed and becomes a null
     * result. The debug flag chooses the test host URL, heartbeat and idle time over the
     * production ones, and it also turns on error logging.
     */
    public static GroupChatClient build(boolean debug, Context context, String socketHost, int socketPort) {
        try {
            SocketConfig config = new SocketConfig.SocketConfigBuilder()
                    .setSocketHost(socketHost, socketPort)
                    .setHostUrl(debug ? GroupChatConfig.TEST_HOST_URL : GroupChatConfig.PROD_HOST_URL)
                    .setHeartSeconds(debug ? GroupChatConfig.TEST_HEART_SECONDS : GroupChatConfig.PROD_HEART_SECONDS)
                    .setMaxIdleTime(debug ? GroupChatConfig.TEST_MAX_IDLE_TIME : GroupChatConfig.PROD_MAX_IDLE_TIME)
                    .setChannelVersion(GroupChatConfig.CHANNEL_VERSION)
                    .setSocketAssist(new AbstractGroupSocketHandler() {
                        @Override
                        public void registerClasses(Map<String, Class<?>> classMap) {

                        }

                        // Reconnection is off, so a dropped socket stays closed until connect() is
                        // called again.
                        @Override
                        public boolean isReconnectEnabled() {
                            return false;
                        }

                        @Override
                        public String getAuthMsg() {
                            return SocketAuthJsonFactory.buildAuthJson(context);
                        }

                        // Errors are logged only when debug is set. The message is the given text
                        // (or empty), followed by the exception's message when it has one.
                        @Override
                        public void onError(String msg, Throwable e) {
                            if (debug) {
                                if (msg != null) {
                                    msg = msg + "";
                                } else {
                                    msg = "";
                                }
                                if (e != null && e.getMessage() != null) {
                                    msg = msg + e.getMessage();
                                }
                                LogTags.logError(msg, e);
                            }
                        }

                        @Override
                        public int getReconnectRatio() {
                            return 1;
                        }
                    })
                    .build();
            KidSocketClient kidSocket = new KidSocketClient.KidSocketBuilder()
                    .setConfig(config)
                    .setInstrumentId(GroupChatConfig.INSTRUMENT_ID)
                    .build();
            // GroupChatInstrument.Builder.build throws if the socket or the context is null, and
            // the catch below turns that into a null client.
            SocketClient instrument = new GroupChatInstrument.Builder().setInstrument(kidSocket).setContext(context).build();
            // The anonymous subclass captures the one instrument, so getInstrument returns the
            // same object for the life of this client.
            return new GroupChatClient() {
                @Override
                public SocketClient getInstrument() {
                    return instrument;
                }
            };
        } catch (Exception ex) {
            return null;
        }
    }

    public abstract SocketClient getInstrument();

    public void connect() {
        // Disposing the previous subscription keeps a single consumer on the flow. Without it,
        // calling connect twice would deliver every message to the listener twice.
        if (this.subscription != null) {
            this.subscription.dispose();
        }
        SocketClient instrument = getInstrument();
        if (instrument != null) {
            SocketAssist socketAssist = instrument.config().getSocketAssist();
            // The flow is observed on the Android main thread, so every listener method below runs
            // there.
            this.subscription = instrument.getMessageFlow().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object message) throws Exception {
                    if (!(message instanceof MessageEntity)) {
                        return;
                    }
                    try {
                        MessageEntity socketMessage = (MessageEntity) message;
                        int type = socketMessage.getType();
                        // Type 8 carries an auth result as JSON in the data message.
                        if (8 == type) {
                            String dataMessage = socketMessage.getDataMessage();
                            GroupChatAuth groupChatAuth = null;
                            try {
                                groupChatAuth = JSON.parseObject(dataMessage, GroupChatAuth.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // If the JSON failed to parse or parsed to null, an empty auth object
                            // carries the raw text as its message, so whichever branch runs next
                            // can report it.
                            if (groupChatAuth == null) {
                                groupChatAuth = GroupChatAuth.empty();
                                groupChatAuth.setMessage(dataMessage);
                            }
                            if (groupChatAuth.isSuccess()) {
                                socketAssist.log("认证成功", null);
                                getCallback(GroupChatClient.this).onAuthSuccess(groupChatAuth.getMessage());
                            } else {
                                socketAssist.log("认证失败, 断开连接:" + groupChatAuth.getMessage(), null);
                                // A failed auth closes the socket, and with reconnect disabled it
                                // stays closed.
                                getInstrument().disconnect();
                            }
                        } else if (200 == type) {
                            socketAssist.log("正在连接中...", null);
                            getCallback(GroupChatClient.this).onConnecting();
                        } else if (400 == type) {
                            socketAssist.log("连接失败", null);
                            getCallback(GroupChatClient.this).onConnectFailed(400, socketMessage.getDataMessage());
                        } else {
                            getCallback(GroupChatClient.this).onMessage(socketMessage);
                        }
                    } catch (Throwable t) {
                        // Exceptions from parsing or from listener methods are logged here and do
                        // not end the subscription. A null callback (a client made by build alone)
                        // lands here as a NullPointerException.
                        socketAssist.log("链接异常", t);
                    }
                }
            });
            instrument.connect();
        }
    }

    public void disconnect() {
        // Disposing first means no further messages reach the listener while the socket closes.
        if (this.subscription != null) {
            this.subscription.dispose();
        }
        SocketClient instrument = getInstrument();
        if (instrument != null) {
            instrument.disconnect();
        }
    }

    public static GroupChatListener getCallback(GroupChatClient client) {
        return client.callback;
    }

    /**
     * Wraps the type and text in a MessageSpec and sends it as a business message; the returned
     * ChannelFuture is not kept.
     */
    public void sendMessage(int type, String message) {
        getInstrument().sendBusinessMsg(new MessageSpec() {

            @Override
            public String getMessageText() {
                return message;
            }

            @Override
            public int getMessageType() {
                return type;
            }
        });
    }
}
