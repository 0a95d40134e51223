package com.tencent.imsdk.v2;

/** Tencent IM SDK (not served; stand-in, see V2TIMManager): a group the user has joined. */
public class V2TIMGroupInfo {
    private final String groupID;

    public V2TIMGroupInfo(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupID() {
        return groupID;
    }
}
