package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

/**
 * The app API's response envelope: errorCode "0" is success and "1024" an expired login; the
 * payload comes as content or as data.
 */
public class BaseAppEntity<T> implements ExBaseEntity {

    private String errorCode;
    private boolean success;
    private String msg;
    private T content;
    public T data;

    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1024", errorCode);
    }

    @Override
    public boolean isSuccessful() {
        return TextUtils.equals("0", errorCode);
    }

    @Override
    public String getCode() {
        return errorCode;
    }

    @Override
    public void setCode(String code) {
        this.errorCode = code;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    public void setMessage(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
