/*
 * Drives one live chat over two transports: the V2TIM SDK for login, group membership, history and
 * sending, and the GroupSocketManager socket for room broadcasts. start() initializes the SDK,
 * logs in and registers the socket listener. A successful login updates the profile, joins the
 * chat (creating the session) and then loads recent history. Messages from both transports are
 * converted to LiveMessage, filtered by processLiveMessage and by channel, and handed to
 * chatSession, which reports to messageListeners. Connection and session events fan out to the
 * listener groups, loginState follows the login calls, and destroy() undoes the registrations,
 * leaves the group and logs out.
 */
package app.live.listener;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.kidgroupchat.external.GoSocketMessage;
import com.quarinex.kidgroupchat.external.GroupSocketManager;
import com.daldenia.app.live.im.message.ILiveMessage;
import com.daldenia.app.live.im.message.LiveBridgeMessage;
import com.daldenia.app.live.im.message.LiveCustomMessage;
import com.daldenia.app.live.im.message.LiveMessage;
import com.daldenia.app.live.im.message.LiveTextMessage;
import com.daldenia.app.live.im.message.LiveUnKnownMessage;
import com.daldenia.app.live.im.model.LiveUserInfo;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.log.Logger;
import app.live.im.BaseChatSession;
import app.live.im.C2cChatSession;
import app.live.im.GroupChatSession;
import app.live.util.ArrayUtils;
import app.message.MessageEntity;
import groupchat.GroupChatListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The manager is itself the SDK's advanced message listener. initSdk registers it and destroy
 * unregisters it, so onRecvNewMessage only fires in between.
 */
public class LiveChatManager extends V2TIMAdvancedMsgListener {

    public static final String TAG = "h";
    /**
     * Null until joinChat calls initChat. While it is null, getOfflineMessage and
     * loadHistoryBefore return early and handleIncomingMessage drops its input.
     */
    public BaseChatSession chatSession;
    @NotNull
    public final ChatConfig config;
    /**
     * The listener groups exist from construction, so listeners can be added before start().
     */
    public final ConnectionListenerSet connectionListeners = new ConnectionListenerSet();
    public final ImListenerGroup messageListeners = new ImListenerGroup();
    public final RoomListenerGroup sessionListeners = new RoomListenerGroup();
    /**
     * Set by registerSocketListener and removed from the GroupSocketManager singleton in destroy.
     */
    public GroupChatListener socketListener;
    @LoginState
    public int loginState = LoginState.LOGGED_OUT;

    public LiveChatManager(@NotNull ChatConfig config) {
        this.config = config;
    }

    /**
     * 直播间回调
     */
    public void addSessionListener(SessionListener roomListener) {
        sessionListeners.addListener(roomListener);
    }


    /**
     * 添加链接回调
     */
    public void addConnectionListener(ConnectionListener connectionListener) {
        connectionListeners.addListener(connectionListener);
    }

    /**
     * 消息回调
     */
    public void addMessageListener(MessageListener messageListener) {
        messageListeners.addListener(messageListener);
    }

    // 使用配置中的用户信息登录
    public void loginWithConfig() {
        if (config == null) return;
        LiveUserInfo userInfo = config.getUserInfo();
        // Used by LiveChat.login to log in again with the config's credentials. Missing user info
        // passes a null user id.
        login2(userInfo != null ? userInfo.getUserId() : null, config.getUserSig());
    }


    //加载离线消息
    public void getOfflineMessage() {
        if (this.chatSession == null) {
            return;
        }
        // Asks for the 20 most recent group messages. The null anchor means the page starts from
        // the newest message.
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatSession.getChatId(), 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                ArrayUtils.logDebug(TAG, "offline  code =  " + code + "  desc =  " + desc);
                ArrayUtils.reportEvent("event_gethistorymessage", "errorCode: " + code + "; errorMsg: " + desc, config);
            }

            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                if (v2TIMMessages != null) {
                    ArrayUtils.logDebug(TAG, "offline message size : " + v2TIMMessages.size());
                    List<V2TIMMessage> mutable = new ArrayList<>(v2TIMMessages);
                    // The SDK lists history newest first, so reversing hands the session the
                    // oldest message first.
                    Collections.reverse(mutable);
                    for (V2TIMMessage msg : mutable) {
                        // Marked offline, so processLiveMessage drops event and notice custom
                        // messages from this batch.
                        LiveMessage message = handleIncomingMessage(msg, true);
                        if (message != null) {
                            chatSession.receiveMessage(message);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRecvNewMessage(V2TIMMessage msg) {
        // Live SDK messages are marked not offline, so event and notice messages pass.
        LiveMessage message = handleIncomingMessage(msg, false);
        if (message != null && chatSession != null) {
            chatSession.receiveMessage(message);
        }
    }


    /**
     * 初始化SDK、登录并注册群聊监听
     */
    public void start() {
        // Without a context nothing starts and no callback fires. Otherwise the SDK is initialized
        // before logging in, because login needs an initialized SDK, and the socket listener is
        // registered last; a successful login then joins the chat.
        if (config.getContext() == null) {
            return;
        }
        //初始化sdk 各种监听信息
        initSdk();
        //登录
        loginOnStart();
        // IM群聊监听
        registerSocketListener();
    }

    /**
     * Creates the session from the config: exactly "Group" gives a group session tied to this
     * manager, anything else a one-to-one session. Either kind forwards received messages to
     * messageListeners.
     */
    public final void initChat() {

        if (TextUtils.equals(config.getChatType(), "Group")) {
            chatSession = new GroupChatSession(this, config.getChatId());
        } else {
            chatSession = new C2cChatSession(config.getChatId());
        }
        chatSession.setMessageListener(messageListeners);
    }

    // IM群聊广播监听
    public final void registerSocketListener() {
        socketListener = new GroupChatListener() {

            @Override
            public void onMessage(final MessageEntity data) {
                // Types 3 and 8 are ignored and 13 is only logged. Every other type is parsed as a
                // socket message, but only type 4 reaches the session.
                int type = data.getType();
                switch (type) {
                    case 3:
                    case 8: {
                        break;
                    }
                    case 13: {
                        Logger.log("LiveChatManager.onChanged : " + data.getDataMessage());
                        break;
                    }
                    default: {
                        GoSocketMessage msg = null;
                        try {
                            // A payload that fails to parse is logged and then dropped, because
                            // msg stays null.
                            msg = JSON.parseObject(data.getDataMessage(), GoSocketMessage.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (msg == null) return;
                        // Drops messages meant for other rooms. TextUtils.equals treats two nulls
                        // as equal, so with no activity id only messages without a room_id pass.
                        if (!TextUtils.equals(msg.room_id, config.getActivity_id())) {
                            return;
                        }
                        // 只处理房间消息
                        if (type == 4) {
                            // Example: a type 4 payload with a matching room_id, msg_type 1 and
                            // channel 1 becomes a LiveTextMessage with its bridge payload parsed,
                            // and it reaches the session. The same payload on channel 0 is dropped
                            // by the channel check below.
                            LiveMessage message = parseGoSocketMessage(msg);
                            message = processLiveMessage(message);
                            if (message == null) {
                                return;
                            }

                            // Only channel 1 is taken from the socket. SDK messages on nonzero
                            // channels are dropped in handleIncomingMessage while the socket is
                            // connected.
                            if (message.channel != 1) {
                                return;
                            }

                            if (chatSession != null) {
                                chatSession.receiveMessage(message);
                            }
                        }
                        break;
                    }
                }
            }

            @Override
            public void onAuthSuccess(String userId) {
                // After authentication two strings are sent on the socket. The second is built
                // from activityId, the same value onMessage compares room_id against.
                GroupSocketManager.getInstance().sendMessage("");
                GroupSocketManager.getInstance().sendMessage("live://" + config.getActivity_id());
                Logger.log("liveChatManager goim onConnectSuccess");
                ArrayUtils.reportEvent("event_onConnected_goim", "", config);
            }

            @Override
            public void onConnecting() {
                Logger.log("liveChatManager goim onConnecting");
            }

            @Override
            public void onConnectFailed(int code, String desc) {
                Logger.log("liveChatManager goim onConnectFailed");
                // Socket failures are only logged and reported; connection listeners are not told.
                ArrayUtils.reportEvent("event_onDisconnected_goim", "errorCode: " + code + "; errorMsg: " + desc, config);
            }

        };
        GroupSocketManager.getInstance().addListener(socketListener);
    }

    public final void initSdk() {
        V2TIMSDKConfig sdkConfig = new V2TIMSDKConfig();
        sdkConfig.setLogLevel(4);
        // SDK connection events go to connectionListeners, and kick and signature-expiry events go
        // to sessionListeners. Connecting and profile-update events are ignored.
        V2TIMManager.getInstance().initSDK(this.config.getContext(), this.config.getAppId(), sdkConfig, new V2TIMSDKListener() {
            @Override
            public void onConnectSuccess() {
                if (connectionListeners != null) {
                    connectionListeners.onConnected();
                }
                ArrayUtils.reportEvent("event_onConnected", "", config);
            }

            @Override
            public void onConnecting() {
            }

            @Override
            public void onConnectFailed(int code, String error) {
                if (connectionListeners != null) {
                    // A failed connection reaches listeners as onDisconnected, not
                    // onConnectFailed, so this manager never calls
                    // ConnectionListener.onConnectFailed.
                    connectionListeners.onDisconnected(code, error);
                }
                ArrayUtils.reportEvent("event_onDisconnected", "errorCode: " + code + "; errorMsg: " + error, config);
            }

            @Override
            public void onKickedOffline() {
                // The SDK has ended this login, so the state returns to LOGGED_OUT before
                // listeners are told.
                loginState = LoginState.LOGGED_OUT;
                if (sessionListeners != null) {
                    sessionListeners.onForceOffline();
                }
                ArrayUtils.reportEvent("event_forceoffline", "", config);
            }

            @Override
            public void onUserSigExpired() {
                loginState = LoginState.LOGGED_OUT;
                if (sessionListeners != null) {
                    // Reported as a user-info update carrying the config's user. SessionListener's
                    // default turns that into onUserSigExpired.
                    sessionListeners.onUserInfoUpdated(config.getUserInfo());
                }

                ArrayUtils.reportEvent("event_usersigexpired", "", config);
            }


            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
            }
        });
        // Registers this object so onRecvNewMessage receives new SDK messages.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
    }


    /**
     *正常加入聊天室方法
     *
     * 自动获取离线消息
     */
    public void joinChat() {
        if (chatSession == null) {
            // The session is created lazily, on the first join.
            initChat();
        }
        // History loads only after entering succeeds; a failed enter stops here.
        chatSession.enterGroup(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                getOfflineMessage();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public void destroy() {
        if (socketListener != null) {
            // Teardown order: stop socket callbacks, send an empty string on the socket, leave the
            // group, log out, then stop SDK message callbacks.
            GroupSocketManager.getInstance().removeListener(socketListener);
        }
        GroupSocketManager.getInstance().sendMessage("");
        if (chatSession != null) {
            chatSession.leaveGroup();
        }
        // Asynchronous: loginState turns LOGGED_OUT only when the logout callback succeeds.
        logout2();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
    }

    /**
     * 发送消息
     *
     * @param message 消息body
     */
    public void sendMessage(LiveMessage message) {
        // Stamps the sender from the config before sending, so message must not be null. Without a
        // session, that is before the first join, the message is silently dropped.
        message.setMessageUserInfo(config != null ? config.getUserInfo() : null);

        if (chatSession != null) {
            chatSession.sendMessage2(message);
        }
    }

    /**
     * 获取指定消息前格式化的消息，用于上拉历史消息
     */
    public void loadHistoryBefore(ILiveMessage iMessage, MessageHistoryCallback messageHistoryCallback) {
        if (this.chatSession == null) {
            return;
        }
        V2TIMMessage message = null;
        if (iMessage instanceof LiveMessage) {
            // Only a LiveMessage carries the SDK message to page from. Any other type, or a
            // missing timMessage, gives a null anchor, which fetches the newest page.
            message = ((LiveMessage) iMessage).timMessage;
        }
        V2TIMMessage finalMessage = message;
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatSession.getChatId(), 20, finalMessage, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                ArrayUtils.logDebug(TAG, "offline  code =  " + code + "  desc =  " + desc);
                ArrayUtils.reportEvent("event_gethistorymessage", "errorCode: " + code + "; errorMsg: " + desc, config);
                if (messageHistoryCallback != null) {
                    messageHistoryCallback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                if (v2TIMMessages != null) {
                    ArrayUtils.logDebug(TAG, "offline message size : " + v2TIMMessages.size());
                    List<V2TIMMessage> mutable = new ArrayList<>(v2TIMMessages);
                    Collections.reverse(mutable);
                    //先回调一次可以选中的消息
                    if (!mutable.isEmpty() && messageHistoryCallback != null) {
                        // A placeholder text message wrapping the oldest raw message of the page
                        // goes out first. The caller can hold it as the anchor for the next older
                        // page even if that message is filtered out below. An empty page skips
                        // this step, and a null list calls neither callback.
                        LiveMessage message = new LiveTextMessage();
                        message.timMessage = mutable.get(0);
                        messageHistoryCallback.onMessage(message);
                    }

                    List<ILiveMessage> data = new ArrayList<>();
                    for (V2TIMMessage msg : mutable) {
                        // Converted as offline, so event and notice custom messages and messages
                        // from other groups are left out of data.
                        LiveMessage message = handleIncomingMessage(msg, true);
                        if (message != null) {
                            data.add(message);
                        }
                    }
                    if (messageHistoryCallback != null) {
                        messageHistoryCallback.onSuccess(data);
                    }
                }
            }
        });
    }


    /**
     * Pushes the config user's name and avatar to the SDK profile. A failure reaches session
     * listeners as onLoginFailed even though the login itself succeeded.
     */
    public final void updateSelfProfile() {
        LiveUserInfo userInfo = config.getUserInfo();
        if (userInfo == null) {
            return;
        }
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(userInfo.getUserName());
        info.setFaceUrl(userInfo.getUserAvatar());
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                if (sessionListeners != null) {
                    sessionListeners.onLoginFailed(code, desc);
                }
                ArrayUtils.reportEvent("event_updateprofile", "errorCode: " + code + "; errorMsg: " + desc, config);
            }
        });
    }


    public final void loginOnStart() {
        LiveUserInfo userInfo = config.getUserInfo();
        login2(userInfo != null ? userInfo.getUserId() : null, config.getUserSig());
    }

    public final void login2(String userId, String userSig) {
        // Set before the call so getLoginState shows LOGGING_IN while the SDK request is pending.
        loginState = LoginState.LOGGING_IN;
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // On success the order is state, profile, listeners, then joinChat, so joining and
                // history loading follow every successful login, including one from
                // LiveChat.login.
                loginState = LoginState.LOGGED_IN;
                updateSelfProfile();
                if (sessionListeners != null) {
                    sessionListeners.loginSuccess();
                }
                //正常登录,直接就加入聊天室
                joinChat();
                ArrayUtils.reportEvent("event_login", "success", config);
            }

            @Override
            public void onError(int code, String desc) {
                loginState = LoginState.LOGGED_OUT;
                if (sessionListeners != null) {
                    // SessionListener's default onRoomError forwards to onLoginFailed.
                    sessionListeners.onRoomError(code, desc);
                }
                ArrayUtils.reportEvent("event_login", "errorCode: " + code + "; errorMsg: " + desc, config);
            }
        });
    }


    /**
     * Turns an SDK message into a LiveMessage for the session. It returns null when there is no
     * session, when the group id differs, when processLiveMessage drops the message, or when the
     * socket covers its channel.
     */
    public final LiveMessage handleIncomingMessage(V2TIMMessage message, boolean isOfflineMessage) {
        if (chatSession == null) {
            return null;
        }
        // Only messages from the configured chat id pass. A null group id passes only if the chat
        // id is also null.
        boolean sameId = TextUtils.equals(message.getGroupID(), chatSession.getChatId());
        if (!sameId) {
            return null;
        }
        // 拿到消息转换成通用的前端需要的数据
        ArrayUtils.logDebug(TAG, " onNewMessages  " + message.toString());
        message.getNickName();
        message.getFaceUrl();
        LiveMessage targetMessage = convertTimMessage(message, isOfflineMessage);
        //后面处理
        targetMessage = processLiveMessage(targetMessage);
        //直播间消息,并且连接状态是连上的,直接过滤掉
        if (targetMessage != null && targetMessage.channel != 0 && GroupSocketManager.getInstance().isConnected()) {
            // Channel 0 always passes. Any other channel is dropped while GroupSocketManager
            // reports a connection, and passes when it does not.
            targetMessage = null;
        }

        return targetMessage;
    }

    /**
     * Builds a LiveMessage from a socket payload and never returns null for a non-null payload.
     * parseMessage gets no SDK message, and the result is marked live, not offline.
     */
    public final LiveMessage parseGoSocketMessage(GoSocketMessage message) {
        if (message == null) return null;
        LiveMessage targetMessage;
        // msg_type 1 becomes a text message, 2 a custom message and anything else an unknown
        // message. All are parsed from the socket payload with no V2TIM message.
        if (message.msg_type == 1) {
            targetMessage = new LiveTextMessage();
        } else if (message.msg_type == 2) {
            targetMessage = new LiveCustomMessage();
        } else {
            //其他消息类型
            targetMessage = new LiveUnKnownMessage();
        }
        // 拿到消息转换成通用的前端需要的数据
        targetMessage.parseMessage(null, message);
        //这里设置非离线消息
        targetMessage.setOffline(false);
        return targetMessage;
    }

    /**
     * Post-processing shared by both transports. Text messages get their text parsed as a bridge
     * payload, a forward_msg custom message is rebuilt as a text message, and event and notice
     * custom messages are kept only when live. Anything else, null included, is returned as given.
     */
    public final LiveMessage processLiveMessage(LiveMessage message) {

        if (message instanceof LiveTextMessage) {
            // Text that is not valid JSON throws, is logged and leaves the bridge payload unset;
            // the message is still returned.
            try {
                ((LiveTextMessage) message).setBridgeMessage(JSON.parseObject(((LiveTextMessage) message).message, LiveBridgeMessage.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return message;
        } else if (message instanceof LiveCustomMessage) {
            // mType must not be null, because a switch on a null String throws
            // NullPointerException.
            switch (((LiveCustomMessage) message).mType) {
                case "forward_msg": {
                    // The user info, offline flag, channel, time and bridge payload are carried
                    // over to the new text message.
                    LiveTextMessage textMessage = new LiveTextMessage();
                    textMessage.setMessageUserInfo(message.getMessageUserInfo());
                    textMessage.setOffline(message.isOffline);
                    textMessage.channel = message.channel;
                    // getTime() is in milliseconds and is divided by 1000 with truncation, so
                    // 12,345 becomes 12.
                    textMessage.setMessageTime(message.getMessageTime().getTime() / 1000);
                    try {
                        textMessage.setBridgeMessage(JSON.parseObject(((LiveCustomMessage) message).message, LiveBridgeMessage.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return textMessage;
                }
                case "event_enter":
                case "event_buy":
                case "event_like":
                case "notice_like":
                case "event_share":
                case "event_follow":
                case "notice_follower":
                case "notice_goods_update":
                case "notice_goods_active_update":
                case "notice_online_user_uv":
                case "notice_online_user":
                case "notice_online_user_real":
                case "notice_stream_start":
                case "notice_stream_end":
                    //离线的此类消息过滤掉
                    if (message.isOffline) {
                        // These messages are dropped when offline, so history pages and the
                        // post-join batch never contain them; live copies pass.
                        return null;
                    }
                    return message;
                default:
                    break;
            }
        }
        return message;
    }


    /**
     * Picks the LiveMessage subclass from the SDK element type (text, custom, or anything else),
     * then fills in sender, content, time and the offline flag.
     */
    public final LiveMessage convertTimMessage(V2TIMMessage message, boolean isOfflineMessage) {
        if (message == null) {
            return null;
        }
        LiveMessage targetMessage;
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT: {
                targetMessage = new LiveTextMessage();
                break;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM: {
                targetMessage = new LiveCustomMessage();
                break;
            }
            default: {
                targetMessage = new LiveUnKnownMessage();
                break;
            }
        }
        // 拿到消息转换成通用的前端需要的数据
        targetMessage.setUserProfile(message.getSender(), message.getNickName(), message.getFaceUrl());
        // Unlike parseGoSocketMessage, the content comes from the SDK message and the socket
        // argument is null.
        targetMessage.parseMessage(message, null);
        targetMessage.setMessageTime(message.getTimestamp());
        targetMessage.setOffline(isOfflineMessage);

        // 保留原始消息,用于加载更早的历史消息
        targetMessage.timMessage = message;


        // timMessage is kept so loadHistoryBefore can page backward from this message.
        return targetMessage;

    }

    public void removeConnectionListener(ConnectionListener connectionListener) {
        connectionListeners.removeListener(connectionListener);
    }

    /**
     * 移除直播间回调
     */
    public void removeSessionListener(SessionListener roomListener) {
        sessionListeners.removeListener(roomListener);
    }

    /**
     * 移除消息回调
     */
    public void removeMessageListener(MessageListener messageListener) {
        messageListeners.removeListener(messageListener);
    }

    public ChatConfig getChatConfig() {
        return config;
    }

    /**
     * 登出
     */
    public final void logout2() {
        // Also called from destroy. A successful logout resets loginState and reports
        // onRoomClosed; a failed one reports onJoinFailed and leaves the state unchanged.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                loginState = LoginState.LOGGED_OUT;
                if (sessionListeners != null) {
                    sessionListeners.onRoomClosed();
                }
                ArrayUtils.reportEvent("event_logout", "success", config);
            }

            @Override
            public void onError(int code, String desc) {
                if (sessionListeners != null) {
                    sessionListeners.onJoinFailed(code, desc);
                }
                ArrayUtils.reportEvent("event_logout", "errorCode: " + code + "; errorMsg: " + desc, config);
            }
        });
    }

    @LoginState
    public int getLoginState() {
        return loginState;
    }
}
