package com.daldenia.app.live.im.message;

import com.quarinex.kidgroupchat.external.GoSocketMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * A message of a kind the live chat does not show; it is never sent.
 */
public class LiveUnKnownMessage extends LiveMessage {

    @Override
    public void parseMessage(V2TIMMessage timMessage, GoSocketMessage socketMessage) {
        if (socketMessage != null) {
            message = socketMessage.getMsg();
            channel = 1;
        }
    }

    @Override
    public V2TIMMessage generateMessage() {
        return null;
    }
}
