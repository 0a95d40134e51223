/*
 * Wraps an API response with a private errorCode, a success flag, a message and a typed content
 * payload. Here "0" means success and "1008" an expired login. isSuccessful reads only errorCode,
 * never the separate success field, so the two can disagree.
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class BaseAppEntity1<T> implements ExBaseEntity {



    private String errorCode;
    /**
     * Read only through isSuccess; it does not affect isSuccessful.
     */
    private boolean success;
    private String msg;
    private T content;
    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1008",errorCode);
    }

    @Override
    public boolean isSuccessful() {
        return TextUtils.equals("0", errorCode);
    }

    @Override
    public String getCode() {
        return this.errorCode;
    }

    public T getContent() {
        return content;
    }


    @Override
    public String getMessage() {
        return msg;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public void setCode(String code) {
        this.errorCode = code;
    }

    public void setContent(T content) {
        this.content = content;
    }

    @Override
    public void setMessage(String msg) {
        this.msg = msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
