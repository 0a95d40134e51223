/*
 * Holds batch-lookup parameters keyed by goods: department code, goods code, sign and platform
 * number, all Strings stored as given and null until set.
 */
package com.quarinex.pos.model;

import params.JsParam;

public class QueryBatchInfoByGoodsRequest implements JsParam {

    private String deptCode;
    private String goodsCode;
    private String sign;
    /**
     * Its accessors append the field name verbatim, giving get_platform_num and set_platform_num.
     */
    private String _platform_num;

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
