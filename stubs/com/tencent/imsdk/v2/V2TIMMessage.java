package com.tencent.imsdk.v2;

import java.nio.charset.StandardCharsets;

/**
 * Tencent IM SDK (not served; stand-in, see V2TIMManager): a message with a text or a custom
 * element. The manager fills in the group, the sender and the time (seconds) when it is sent.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    int elemType;
    String text;
    byte[] data;
    String groupID;
    String sender;
    String nickName;
    String faceUrl;
    long timestamp;

    public int getElemType() {
        return elemType;
    }

    /** The text of a text element, null for other elements. */
    public String getText() {
        return text;
    }

    /** The data of a custom element, null for other elements. */
    public byte[] getData() {
        return data;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "V2TIMMessage{group=" + groupID + ", sender=" + sender + ", elem=" + elemType + ", "
                + (elemType == V2TIM_ELEM_TYPE_CUSTOM && data != null ? new String(data, StandardCharsets.UTF_8) : text) + "}";
    }
}
