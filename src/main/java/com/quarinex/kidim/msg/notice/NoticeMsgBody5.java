package com.quarinex.kidim.msg.notice;

/**
 * Notice of another user's action (NoticeTargetItem): the user (nick, photo, a user type and its label), the
 * target's title or picture, the text, the link of the row and the link of its right side.
 */
public class NoticeMsgBody5 extends NoticeMsgBody1 {
    public String nick;
    public String photo;
    public int userType;
    public String userTypeName;
    public String msgRightLinkUrl;

    public String getNick() {
        return nick;
    }

    public String getPhoto() {
        return photo;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public String getMsgRightLinkUrl() {
        return msgRightLinkUrl;
    }
}
