/*
 * Plain JsParam response holder with code, errmsg, errno and msg fields read and written through
 * getters and setters. None of the setters check their input, so any value, including null
 * strings, is stored as given.
 */
package com.quarinex.component.function.ai.response;

import params.JsParam;

public class KWAIRespModel implements JsParam {
    private int code;
    private String errmsg;
    /**
     * Starts at -1 rather than Java's default 0, so a response whose errno is never set reads back
     * as -1.
     */
    private int errno=-1;

    public int getCode() {
        return code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public String getMsg() {
        return msg;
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

    private String msg;
}
