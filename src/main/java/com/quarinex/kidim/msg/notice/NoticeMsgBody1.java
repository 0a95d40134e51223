package com.quarinex.kidim.msg.notice;

/**
 * Picture notice body (SingleImageNoticeHolder): a title, a text, a picture and the link it opens. The other picture
 * and text notices (NoticeMsgBody2, 5, 6, 11) carry the same fields.
 */
public class NoticeMsgBody1 extends NoticeMsgBody {
    public String msgTitle;
    public String msgContent;
    public String msgPicUrl;
    public String jumpUrl;

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgPicUrl() {
        return msgPicUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    @Override
    public String getShowContent() {
        return msgContent == null ? "" : msgContent;
    }
}
