package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tencent IM SDK (com.tencent.imsdk:imsdk-plus is not served): a plain stand-in for the cloud IM
 * service, in this process. initSDK connects at once; login takes any user and signature; joined
 * groups keep the messages sent to them (the history) and hand each message that another member
 * posts ({@link #deliver}) to the advanced message listeners. Callbacks come on the main thread, as
 * the SDK's do.
 */
public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMGroupManager groupManager = new V2TIMGroupManager(this);
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    final Map<String, List<V2TIMMessage>> history = new LinkedHashMap<>();
    final Set<String> joined = new LinkedHashSet<>();
    final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    private V2TIMSDKListener sdkListener;
    String loginUser;
    String nickName;
    String faceUrl;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return INSTANCE.groupManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    void post(Runnable r) {
        main.post(r);
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        sdkListener = listener;
        if (listener != null) {
            post(listener::onConnectSuccess);
        }
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            post(() -> callback.onError(6017, "invalid userID"));
            return;
        }
        loginUser = userID;
        post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        joined.clear();
        post(callback::onSuccess);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            post(() -> callback.onError(6014, "not logged in"));
            return;
        }
        nickName = info.getNickName();
        faceUrl = info.getFaceUrl();
        if (sdkListener != null) {
            post(() -> sdkListener.onSelfInfoUpdated(info));
        }
        post(callback::onSuccess);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (loginUser == null) {
            post(() -> callback.onError(6014, "not logged in"));
            return;
        }
        if (!joined.add(groupID)) {
            post(() -> callback.onError(10013, "already group member"));
            return;
        }
        post(callback::onSuccess);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        if (!joined.remove(groupID)) {
            post(() -> callback.onError(10007, "not group member"));
            return;
        }
        post(callback::onSuccess);
    }

    /**
     * A message that another member of the group posts: kept in the group's history and handed to
     * the message listeners when this user has joined the group.
     */
    public void deliver(String groupID, String sender, String nickName, String faceUrl, V2TIMMessage message) {
        message.groupID = groupID;
        message.sender = sender;
        message.nickName = nickName;
        message.faceUrl = faceUrl;
        message.timestamp = System.currentTimeMillis() / 1000;
        historyOf(groupID).add(message);
        if (joined.contains(groupID)) {
            post(() -> {
                for (V2TIMAdvancedMsgListener l : msgListeners) {
                    l.onRecvNewMessage(message);
                }
            });
        }
    }

    List<V2TIMMessage> historyOf(String groupID) {
        List<V2TIMMessage> list = history.get(groupID);
        if (list == null) {
            list = new ArrayList<>();
            history.put(groupID, list);
        }
        return list;
    }

    /** The message manager: creates, sends and lists messages. */
    public static class V2TIMMessageManager {
        private final V2TIMManager im;

        V2TIMMessageManager(V2TIMManager im) {
            this.im = im;
        }

        public V2TIMMessage createTextMessage(String text) {
            V2TIMMessage m = new V2TIMMessage();
            m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
            m.text = text;
            return m;
        }

        public V2TIMMessage createCustomMessage(byte[] data) {
            V2TIMMessage m = new V2TIMMessage();
            m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
            m.data = data;
            return m;
        }

        public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
            if (listener != null && !im.msgListeners.contains(listener)) im.msgListeners.add(listener);
        }

        public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
            im.msgListeners.remove(listener);
        }

        /** Sends to a group the user has joined; the message gets its group, sender and time. */
        public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                                  boolean onlineUserOnly, Object offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
            if (im.loginUser == null) {
                im.post(() -> callback.onError(6014, "not logged in"));
                return null;
            }
            if (groupID != null && !im.joined.contains(groupID)) {
                im.post(() -> callback.onError(10007, "not group member"));
                return null;
            }
            message.groupID = groupID;
            message.sender = im.loginUser;
            message.nickName = im.nickName;
            message.faceUrl = im.faceUrl;
            message.timestamp = System.currentTimeMillis() / 1000;
            if (groupID != null) im.historyOf(groupID).add(message);
            im.post(() -> {
                callback.onProgress(100);
                callback.onSuccess(message);
            });
            return String.valueOf(System.identityHashCode(message));
        }

        /**
         * Up to count messages of the group sent before lastMsg (the newest when null), newest
         * first, as the SDK gives them.
         */
        public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
            List<V2TIMMessage> all = new ArrayList<>(im.historyOf(groupID));
            int end = lastMsg == null ? all.size() : Math.max(0, all.indexOf(lastMsg));
            List<V2TIMMessage> page = new ArrayList<>(all.subList(Math.max(0, end - count), end));
            Collections.reverse(page);
            im.post(() -> callback.onSuccess(page));
        }
    }

    /** The group manager: the joined groups. */
    public static class V2TIMGroupManager {
        private final V2TIMManager im;

        V2TIMGroupManager(V2TIMManager im) {
            this.im = im;
        }

        public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
            List<V2TIMGroupInfo> list = new ArrayList<>();
            for (String id : im.joined) list.add(new V2TIMGroupInfo(id));
            im.post(() -> callback.onSuccess(list));
        }
    }

    /** The conversation manager: a conversation by group id. */
    public static class V2TIMConversationManager {
        public V2TIMConversation getConversation(String conversationID) {
            return new V2TIMConversation(conversationID);
        }
    }
}
