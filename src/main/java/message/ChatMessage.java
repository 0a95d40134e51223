package message;

import com.quarinex.kidim.msg.model.ChatMsgBody;

import notice.NoticeTemplateFactory;

/**
 * One notice of the message box (the notice lists, NoticeMsgAdapter): its id, type, template, time and the JSON of
 * its body, read into the body class of its template the first time it is asked for (NoticeTemplateFactory).
 */
public class ChatMessage {
    private String msgId;
    private String msgType;
    private String templatId;
    private long createTime;
    private String skuId;
    private String content;
    private transient ChatMsgBody chatMsgBody;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getTemplatId() {
        return templatId;
    }

    public void setTemplatId(String templatId) {
        this.templatId = templatId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ChatMsgBody getChatMsgBody() {
        if (chatMsgBody == null) {
            chatMsgBody = NoticeTemplateFactory.parseBody(templatId, content);
        }
        return chatMsgBody;
    }

    public void setChatMsgBody(ChatMsgBody chatMsgBody) {
        this.chatMsgBody = chatMsgBody;
    }
}
