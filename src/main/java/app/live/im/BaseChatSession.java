/*
 * Shared state for chat sessions: the chat id fixed at construction, a title, the listener that
 * subclasses notify, and a cached IM conversation. Subclasses supply the group and message
 * operations.
 */
package app.live.im;

import app.live.listener.MessageListener;

import com.tencent.imsdk.v2.V2TIMConversation;

public abstract class BaseChatSession implements ChatSession {

    public String chatId;

    public String title;

    public MessageListener listener;

    public V2TIMConversation conversation;

    public BaseChatSession(String chatIdValue) {
        this.chatId = chatIdValue;
    }

    public String getChatId() {
        return chatId;
    }

    @Override
    public void setMessageListener(MessageListener messageListener) {
        this.listener = messageListener;
    }
}
