/*
 * Carries the four string values of a validity-period lookup for one goods code. All four are set
 * through the constructor and can be changed later with the setters.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import params.JsParam;

public class SingleValidityPeriodRequest implements Serializable,JsParam {

    private String _platform_num;
    private String sign;
    private String goodsCode;
    private String deptCode;

    /**
     * The argument order differs from the field order: storeNo is stored as _platform_num and sign
     * comes last, so swapping positions silently sets the wrong fields. Because it is the only
     * constructor, Java provides no no-arg constructor.
     */
    public SingleValidityPeriodRequest(String storeNo, String deptCode, String goodsCode,String sign) {
        this._platform_num = storeNo;
        this.sign = sign;
        this.goodsCode = goodsCode;
        this.deptCode = deptCode;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getSign() {
        return sign;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }
}
