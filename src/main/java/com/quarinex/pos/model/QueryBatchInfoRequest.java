/*
 * Holds batch-lookup parameters keyed by sale bill: YM, department code, sale bill number, sign
 * and platform number, all Strings stored and returned as given, and null until set.
 */
package com.quarinex.pos.model;

import params.JsParam;

public class QueryBatchInfoRequest implements JsParam {

    /**
     * YM is uppercase as a field, and getYM and setYM keep that spelling, unlike the lowercase
     * style of the other fields.
     */
    private String YM;
    private String deptCode;
    private String saleBillNum;
    private String sign;
    private String _platform_num;

    public String getDeptCode() {
        return deptCode;
    }

    public String getSaleBillNum() {
        return saleBillNum;
    }

    public String getSign() {
        return sign;
    }

    public String getYM() {
        return YM;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setSaleBillNum(String saleBillNum) {
        this.saleBillNum = saleBillNum;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setYM(String YM) {
        this.YM = YM;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }
}
