package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;

import params.JsParam;

public class PosExpiryBatchInfoRequest implements JsParam, Serializable {
    private String _platform_num;
    private String deptCode;
    private String goodsCode;
    private String planBillNum;

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getPlanBillNum() {
        return planBillNum;
    }

    public void setPlanBillNum(String planBillNum) {
        this.planBillNum = planBillNum;
    }
}
