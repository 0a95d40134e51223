/*
 * Holds a message body and an integer content type, the form in which ShareService.sendMessage
 * receives content.
 */
package app.data;

public class MessageContent {
    public String msgContent;
    public int msgContentType;

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContentType(int msgContentType) {
        this.msgContentType = msgContentType;
    }

    public int getMsgContentType() {
        return msgContentType;
    }
}
