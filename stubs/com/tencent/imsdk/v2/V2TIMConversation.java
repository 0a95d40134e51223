package com.tencent.imsdk.v2;

/** Tencent IM SDK (not served; stand-in, see V2TIMManager): the conversation of a group. */
public class V2TIMConversation {
    private final String groupID;

    public V2TIMConversation(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupID() {
        return groupID;
    }
}
