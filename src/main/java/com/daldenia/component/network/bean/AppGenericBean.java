package com.daldenia.component.network.bean;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

/**
 * The app server's generic reply: a status in errCode ("0" for success), its message and the data.
 * Replies of other servers subclass it and read their status from code.
 */
public class AppGenericBean<T> implements ExBaseEntity {

    public String code;
    public String errCode;
    public String message;
    public T data;

    @Override
    public boolean isSuccessful() {
        return TextUtils.equals("0", getCode());
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getCode() {
        return errCode != null ? errCode : code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /** Code "1024": the login has expired. */
    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1024", getCode());
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
