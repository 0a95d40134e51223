/*
 * S2B2C chat room fragment whose only change is the room type "S2b2c".
 */
package com.daldenia.app.live.ui;

/**
 * S2B2C
 * B端聊天室
 */
public class LKLive_B2b2c_ChatRoom_Fragment extends LKLiveWorkbenchBaseChatRoomFragment {

    @Override
    public String getChatRoomType() {
        return "S2b2c";
    }

}
