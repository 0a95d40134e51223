package com.daldenia.app.live.im.message;

import com.quarinex.kidgroupchat.external.GoSocketMessage;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * A chat text; its text is the JSON of a LiveBridgeMessage.
 */
public class LiveTextMessage extends LiveMessage {

    @Override
    public void parseMessage(V2TIMMessage timMessage, GoSocketMessage socketMessage) {
        if (timMessage != null) {
            message = timMessage.getText();
        } else if (socketMessage != null) {
            message = socketMessage.getMsg();
            channel = 1;
        }
    }

    @Override
    public V2TIMMessage generateMessage() {
        return message == null ? null : V2TIMManager.getMessageManager().createTextMessage(message);
    }
}
