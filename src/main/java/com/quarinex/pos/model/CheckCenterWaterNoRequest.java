package com.quarinex.pos.model;

import java.io.Serializable;
import params.JsParam;

/**
 * The check of a payment's serial number at the pay centre.
 */
public class CheckCenterWaterNoRequest implements Serializable, JsParam {
    private String centerWaterNo;
    private String paynumber;
    private String sign;
    private String timestamp;
    private String _platform_num;

    public String getCenterWaterNo() {
        return centerWaterNo;
    }

    public void setCenterWaterNo(String centerWaterNo) {
        this.centerWaterNo = centerWaterNo;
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
