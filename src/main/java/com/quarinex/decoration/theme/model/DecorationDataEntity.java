/*
 * Response envelope that pairs a status code and message with a generic payload and the site and
 * page ids it belongs to, and maps the code to the success and login-expired checks of
 * ExBaseEntity.
 */
package com.quarinex.decoration.theme.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class DecorationDataEntity<T> implements ExBaseEntity {
    public String  siteId;
    public String  pageId;
    public String code;
    public String message;
    public T data;


    /**
     * True only when code equals "1024"; TextUtils.equals is null-safe, so a null code gives false
     * rather than throwing.
     */
    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1024",code);
    }



    /**
     * Both "0" and "1001" count as success; a null code or any other value is a failure.
     */
    @Override
    public boolean isSuccessful() {
        return TextUtils.equals("0",code) || TextUtils.equals("1001",code);
    }

    @Override
    public void setCode(String code) {
        this.code = code;

    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }


    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setPageId(String pageId){
        this.pageId = pageId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setSiteId(String siteId){
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId;
    }
}
