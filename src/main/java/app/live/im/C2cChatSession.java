/*
 * Chat session for one-to-one chats built on BaseChatSession. It keeps the base id and listener
 * handling, and its enter, leave, send and receive methods do nothing.
 */
package app.live.im;

import com.daldenia.app.live.im.message.ILiveMessage;
import com.daldenia.app.live.im.message.LiveMessage;
import com.tencent.imsdk.v2.V2TIMCallback;

public class C2cChatSession extends BaseChatSession {

    public C2cChatSession(String chatIdValue) {
        super(chatIdValue);
    }

    @Override
    public void enterGroup(V2TIMCallback callback) {

    }

    @Override
    public void leaveGroup() {

    }

    @Override
    public void sendMessage2(LiveMessage liveMessage) {

    }

    @Override
    public void receiveMessage(ILiveMessage message) {

    }
}
