/*
 * Describes one scanner entry as a set of strings such as name, code, type, request, callback,
 * keys, link, method and tips. Only parseCallbackKey does any work, splitting callbackKey into
 * parts; every other member stores or returns a field.
 */
package com.quarinex.home.model;

import android.text.TextUtils;

import params.JsParam;

public class ScannerCategory implements JsParam {
    private String name;
    private String code;
    private String type;
    private String request;
    private String callback;
    private String callbackKey;
    private String errorKey;
    private String link;
    private String method;
    private String tips;
    private String key;

    /**
     * Returns null rather than an empty array when callbackKey is null or empty, so callers must
     * check for null. Otherwise it splits on a literal '#': "a#b" gives [a, b], "a##b" gives [a, ,
     * b], and "a#b#" gives [a, b] because String.split drops trailing empty parts. A new array is
     * built on every call.
     */
    public String[] parseCallbackKey() {
        if (TextUtils.isEmpty(callbackKey)) {
            return null;
        }
        return callbackKey.split("#");
    }

    public String getCallback() {
        return callback;
    }

    public String getCallbackKey() {
        return callbackKey;
    }

    public String getCode() {
        return code;
    }

    public String getErrorKey() {
        return errorKey;
    }

    public String getKey() {
        return key;
    }

    public String getLink() {
        return link;
    }

    public String getMethod() {
        return method;
    }

    public String getName() {
        return name;
    }

    public String getRequest() {
        return request;
    }

    public String getTips() {
        return tips;
    }

    public String getType() {
        return type;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setCallbackKey(String callbackKey) {
        this.callbackKey = callbackKey;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorKey(String errorKey) {
        this.errorKey = errorKey;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setType(String type) {
        this.type = type;
    }
}
