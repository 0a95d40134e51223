/*
 * Wraps a menu list response: a message, an error code and a list of DailyToolMenu. isExpireLogin
 * derives a boolean from the error code.
 */
package com.quarinex.component.function.behaviortrack.model;

import android.text.TextUtils;

import java.util.List;

import params.JsParam;

public class MenuData implements JsParam {

    private String msg;

    public boolean isExpireLogin() {
        // TextUtils.equals compares null-safely, so a null errorCode gives false; only the exact
        // string "1024" gives true, and "01024" or " 1024" do not.
        return TextUtils.equals(this.errorCode,"1024");
    }

    /**
     * data
     * msg
     * errorCode
     */
    private String errorCode;
    private List<DailyToolMenu> data;

    public List<DailyToolMenu> getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(List<DailyToolMenu> list) {
        this.data = list;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
