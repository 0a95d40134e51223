/*
 * Contract that every chat session implements. Set the listener before anything else, since
 * implementations drop callbacks while it is null. After that, the session joins, sends, relays
 * incoming messages and leaves.
 */
package app.live.im;

import app.live.listener.MessageListener;

import com.daldenia.app.live.im.message.ILiveMessage;
import com.daldenia.app.live.im.message.LiveMessage;
import com.tencent.imsdk.v2.V2TIMCallback;

public interface ChatSession {

    /**
     * 设置消息监听
     */
    void setMessageListener(MessageListener messageListener);

    /**
     * 加入群聊
     */
    void enterGroup(V2TIMCallback callback);

    /**
     * 离开群聊
     */
    void leaveGroup();

    /**
     * 发送消息
     */
    void sendMessage2(LiveMessage liveMessage);

    /**
     * 收到消息
     */
    void receiveMessage(ILiveMessage liveMessage);
}
