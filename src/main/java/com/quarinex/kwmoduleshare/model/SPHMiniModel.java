/*
 * Holds a parsed reply: a list of MiniAppInfo entries, an error code and message, and a
 * hasStandAloneApp flag, each read and written through a getter and setter pair. MiniAppInfo keeps
 * its values in public fields and also has accessors whose names differ from the field names, so a
 * field and its accessor always give the same value.
 */
package com.quarinex.kwmoduleshare.model;

import java.util.ArrayList;

import params.JsParam;

public class SPHMiniModel implements JsParam {
    /**
     * Null until setData is called; getData hands back this same list, so changes made through it
     * show up here.
     */
    private ArrayList<MiniAppInfo> data;
    private String errcode;
    private String errmsg;
    private boolean hasStandAloneApp;
    public ArrayList<MiniAppInfo> getData() {
        return data;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public boolean isHasStandAloneApp() {
        return hasStandAloneApp;
    }

    public void setData(ArrayList<MiniAppInfo> data) {
        this.data = data;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setHasStandAloneApp(boolean hasStandAloneApp) {
        this.hasStandAloneApp = hasStandAloneApp;
    }

    /**
     * Each accessor pair reads and writes one field: Appid with appId, Nick_name with nickName,
     * Username with userName, _platform_num with platformNum.
     */
    public static class MiniAppInfo{
        public String userName;
        public String appId;
        public String nickName;
        public String platformNum;
        public String type;

        public String getAppid() {
            return appId;
        }

        public String getNick_name() {
            return nickName;
        }

        public String getType() {
            return type;
        }

        public String getUsername() {
            return userName;
        }

        public String get_platform_num() {
            return platformNum;
        }

        public void setAppid(String appid) {
            this.appId = appid;
        }

        public void setNick_name(String nick_name) {
            this.nickName = nick_name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUsername(String username) {
            this.userName = username;
        }

        public void set_platform_num(String _platform_num) {
            this.platformNum = _platform_num;
        }
    }
}
