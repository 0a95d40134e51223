/*
 * Wraps a response whose fields are public and also have accessors, so direct writes and setters
 * change the same storage. Success is errCode equal to "0", and login expiry is only "1024". Along
 * with the payload, it carries an addressList string and a privilegeType flag.
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class BaseHomeEntity<T> implements ExBaseEntity {

    /**
     * Public field, so deserializers or callers may set it without going through setMsg or
     * setMessage.
     */
    public String msg;

    public String errCode;

    public String addressList;

    public T data;

    //是否有权限
    public String privilegeType = "0";

    public String getAddressList() {
        return addressList;
    }

    @Override
    public String getCode() {
        return errCode;
    }

    public T getData() {
        return data;
    }

    public String getErrCode() {
        return errCode;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getPrivilegeType(){
        return privilegeType;
    }

    @Override
    public boolean isExpireLogin() {
        // Only "1024" counts here, so a "1008" code is treated as an ordinary failure by this
        // type.
        return TextUtils.equals("1024", errCode);
    }

    public boolean isPrivilege(){
        // privilegeType defaults to "0", so an untouched instance reports true. Null, "" or "0"
        // also give true, while "1" gives false.
        return TextUtils.isEmpty(privilegeType) || "0".equals(privilegeType);
    }

    @Override
    public boolean isSuccessful() {
        return TextUtils.equals("0", errCode);
    }

    public void setAddressList(String addressList) {
        this.addressList = addressList;
    }

    @Override
    public void setCode(String errCode) {
        this.errCode = errCode;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    @Override
    public void setMessage(String msg) {
        this.msg = msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Passing null does not revoke privilege, because isPrivilege treats null as empty.
     */
    public void setPrivilegeType(String privilegeType){
        this.privilegeType = privilegeType;
    }

}
