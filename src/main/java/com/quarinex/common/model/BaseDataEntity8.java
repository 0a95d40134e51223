/*
 * Wraps a generic response whose payload may arrive in either content or data, with a message, a
 * string code and a separate boolean flag. isSuccessful goes only by code equal to "0" and ignores
 * the success flag. isExpireLogin is true for code "1024" or "1008". The interface message
 * accessors and getMsg/setMsg read and write the same msg field.
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class BaseDataEntity8<T> implements ExBaseEntity {

    private T content;
    private String msg;
    private String code;
    /**
     * Independent of isSuccessful: a response with success true but code "5" still counts as
     * failed.
     */
    private boolean success;
    private T data;

    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1024", code) || TextUtils.equals("1008", code);
    }

    @Override
    public boolean isSuccessful() {
        // A null code is unequal to "0", so a missing code means failure.
        return TextUtils.equals("0", code);
    }

    @Override
    public String getCode() {
        return code;
    }

    public T getContent() {
        return content;
    }

    public T getData() {
        return data;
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
        this.code = code;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public void setData(T data) {
        this.data = data;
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
