package com.quarinex.kidim.msg.notice;

/**
 * Icon notice body (NoticeIconItem): a title, a text, an icon picture and the link it opens (msgUrl).
 */
public class NoticeMsgBody7 extends NoticeMsgBody {
    public String msgTitle;
    public String msgContent;
    public String msgPicUrl;
    public String msgUrl;

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgPicUrl() {
        return msgPicUrl;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    @Override
    public String getShowContent() {
        return msgContent == null ? "" : msgContent;
    }
}
