/*
 * Holds five request strings: interface_code, paynumber, sign, timestamp and _platform_num, each
 * with a plain getter and setter. timestamp is held as text, so its format is whatever the caller
 * supplies. sign is stored as set rather than computed from the other fields.
 */
package com.quarinex.pos.model;

import params.JsParam;

public class IsTryCardPayRequest implements JsParam {

    private String interface_code;
    private String paynumber;
    private String sign;
    private String timestamp;
    /**
     * The leading underscore carries into the accessor names get_platform_num and
     * set_platform_num.
     */
    private String _platform_num;

    public String getInterface_code() {
        return interface_code;
    }

    public void setInterface_code(String interface_code) {
        this.interface_code = interface_code;
    }

    public String getPaynumber() {
        return paynumber;
    }

    public void setPaynumber(String paynumber) {
        this.paynumber = paynumber;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }
}
