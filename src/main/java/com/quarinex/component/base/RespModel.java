/*
 * Holds the common status fields of a server response: success means errno is 0, and re-login is
 * needed when code or errno equals LOGIN_EXPIRES.
 */
package com.quarinex.component.base;

import com.quarinex.component.mvp.ResponseStatus;

import params.JsParam;

public class RespModel  implements JsParam ,ResponseStatus {

    private static final int LOGIN_EXPIRES = 1024;
    /**
     * Starts at -1, so a response without errno counts as a failure in success().
     */
    private int errno = -1;
    private String msg;
    private String errmsg;
    private int code;

    @Override
    public int getCode() {
        return code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    @Override
    public String getMessage() {
        return getMsg();
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public boolean reLogin() {
        // Either field can carry the login-expired value; for example code 0 with errno 1024 still
        // returns true.
        if(code == LOGIN_EXPIRES){
            return true;
        }
        return errno == LOGIN_EXPIRES;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public boolean success() {
        return errno == 0;
    }
}
