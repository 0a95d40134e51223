package com.daldenia.app.live.im.model;

import params.JsParam;

/**
 * The user of a chat message or of the chat login: id, name (empty, not null, until set: a row of a
 * message without a sender shows no name) and avatar.
 */
public class LiveUserInfo implements JsParam {
    private String userId;
    private String userName = "";
    private String userAvatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }
}
