package com.daldenia.app.live.im.message;

import com.daldenia.app.live.im.model.LiveUserInfo;
import com.quarinex.kidgroupchat.external.GoSocketMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Date;

/**
 * A chat message: its text (message), the parsed bridge body, the sender, the time, whether it came
 * from the history, the channel it came by (0 the IM, 1 the room socket) and the IM message it was
 * made from (the anchor for loading older history).
 */
public abstract class LiveMessage implements ILiveMessage {
    public String message;
    public int channel;
    public boolean isOffline;
    public LiveBridgeMessage mBridgeMessage;
    public V2TIMMessage timMessage;
    private LiveUserInfo userInfo;
    /** Seconds, as the IM gives them. */
    private long messageTime;

    /** Reads the message from the IM message or from the room socket's message (one is null). */
    public abstract void parseMessage(V2TIMMessage timMessage, GoSocketMessage socketMessage);

    /** The IM message to send, or null when this kind is not sent. */
    public abstract V2TIMMessage generateMessage();

    public void setUserProfile(String userId, String nickName, String faceUrl) {
        LiveUserInfo info = new LiveUserInfo();
        info.setUserId(userId);
        info.setUserName(nickName);
        info.setUserAvatar(faceUrl);
        this.userInfo = info;
    }

    @Override
    public LiveUserInfo getMessageUserInfo() {
        return userInfo;
    }

    @Override
    public void setMessageUserInfo(LiveUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public Date getMessageTime() {
        return new Date(messageTime * 1000);
    }

    public LiveBridgeMessage getBridgeMessage() {
        return mBridgeMessage;
    }

    public void setBridgeMessage(LiveBridgeMessage bridgeMessage) {
        this.mBridgeMessage = bridgeMessage;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{message=" + message + ", channel=" + channel + ", offline=" + isOffline + "}";
    }
}
