/*
 * Generic response envelope for decoration data, holding a status code and message, site and page
 * ids, and a payload of type T read through getData. The code string alone decides both status
 * checks.
 */
package com.daldenia.app.poster.ui.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class DecorationDataEntity<T> implements ExBaseEntity {
    public String code;
    public String message;
    public String siteId;

    public T data;

    public String pageId;

    /**
     * Only the exact code "1024" reports an expired login.
     */
    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1024", code);
    }

    /**
     * Both "0" and "1001" count as success. A null code matches neither, so isSuccessful and
     * isExpireLogin both return false.
     */
    @Override
    public boolean isSuccessful() {
        return TextUtils.equals("0", code) || TextUtils.equals("1001", code);
    }

    @Override
    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public String getPageId() {
        return pageId;
    }

    public String getSiteId() {
        return siteId;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
