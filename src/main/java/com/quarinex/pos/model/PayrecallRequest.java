/*
 * Carries the fields of one pay-recall request as plain strings: a pay number, a remark, a sign, a
 * timestamp, a platform number and a pay detail. No method builds or checks the sign, so the
 * caller must fill sign to match the other fields before sending.
 */
package com.quarinex.pos.model;

import params.JsParam;

public class PayrecallRequest implements JsParam {

    private String paynumber;
    private String remark;
    private String sign;
    private String timestamp;
    /**
     * The leading underscore is part of the property name; get_platform_num and set_platform_num
     * keep it.
     */
    private String _platform_num;
    /**
     * The pay detail is held as a single String rather than a list, so any structure inside it
     * must be encoded by the caller.
     */
    private String payDetail;

    public String getPayDetail() {
        return payDetail;
    }

    public void setPayDetail(String payDetail) {
        this.payDetail = payDetail;
    }

    public String getPaynumber() {
        return paynumber;
    }

    public void setPaynumber(String paynumber) {
        this.paynumber = paynumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
