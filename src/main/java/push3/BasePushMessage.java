/*
 * Plain holder of a push message's fields, exposed through the PushMessage getters and set one
 * field at a time. getMsgHandler returns null here, so a caller that needs a handler must use a
 * subclass that overrides it.
 */
package push3;

import handler.MsgHandler;

public class BasePushMessage implements PushMessage {
    /**
     * An int here, while PushData carries the id as a String, so the caller must convert it when
     * building one from the other.
     */
    public int msgId;
    public String type;
    public String pushContent;
    public String jumpType;
    public String jumpUrl;
    public String pushTitle;
    public boolean replace;

    @Override
    public boolean isReplace() {
        return replace;
    }

    public void setReplace(boolean replace) {
        this.replace = replace;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    @Override
    public int getMsgId() {
        return msgId;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public String getJumpType() {
        return jumpType;
    }

    @Override
    public String getJumpUrl() {
        return jumpUrl;
    }

    @Override
    public MsgHandler getMsgHandler() {
        return null;
    }

}
