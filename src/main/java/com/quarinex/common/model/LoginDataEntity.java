/*
 * Wraps a login response whose payload is in data. Both "2000000" and "1001" count as success, and
 * "1008" alone signals expired login. setCode and getCode map onto errorCode, and the two message
 * accessor pairs share msg.
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class LoginDataEntity<T> implements ExBaseEntity {

    public String msg;
    public T data;
    public String errorCode;

    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1008", errorCode);
    }

    @Override
    public boolean isSuccessful() {
        // A null errorCode matches neither value, so it counts as failure.
        return TextUtils.equals("2000000", errorCode) || TextUtils.equals("1001",errorCode);
    }

    @Override
    public String getCode() {
        return errorCode;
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

    @Override
    public void setCode(String code) {
        // Writes the same public errorCode field that isSuccessful and isExpireLogin inspect.
        this.errorCode = code;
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

}
