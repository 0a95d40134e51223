/*
 * Holds six String request parameters, all of them public. Code can read or assign them directly
 * or through the matching getters and setters, with the same effect either way.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import params.JsParam;

public class PayListRequest implements Serializable, JsParam {

    /**
     * Every field defaults to null. Setters store the value as given with no check, so timestamp
     * is never parsed and can be any text.
     */
    public String timestamp;
    public String deptcode;
    public String sign;
    public String saleType;
    public String _platform_num;
    /**
     * replacement_flag is text, not a boolean.
     */
    public String replacement_flag;

    public String getDeptcode() {
        return deptcode;
    }

    public String getReplacement_flag() {
        return replacement_flag;
    }

    public String getSaleType() {
        return saleType;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void setDeptcode(String deptcode) {
        this.deptcode = deptcode;
    }

    public void setReplacement_flag(String replacement_flag) {
        this.replacement_flag = replacement_flag;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }
}
