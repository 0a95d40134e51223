package com.quarinex.common.authapp;

import java.util.List;

/**
 * The mini programs authorised for the platform, as the app-info API answers.
 */
public class AuthAppModel {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One mini program: its app id, user name (for links into it), nickname and type ("A").
     */
    public static class Data {
        private String appid;
        private String userName;
        private String nickName;
        private String type;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
