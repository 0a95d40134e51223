/*
 * B2C chat room fragment whose only change is the room type "b2c".
 */
package com.daldenia.app.live.ui;

/**
 * B2C
 * B端聊天室
 */
public class LKLive_B2C_ChatRoom_Fragment extends LKLiveWorkbenchBaseChatRoomFragment {

    @Override
    public String getChatRoomType() {
        return "b2c";
    }

}
