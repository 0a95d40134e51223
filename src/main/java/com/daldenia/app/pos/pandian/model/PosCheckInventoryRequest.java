package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;

import params.JsParam;

public class PosCheckInventoryRequest implements JsParam, Serializable {
    private String planBillnum;
    private String countMancode;

    public String getPlanBillnum() {
        return planBillnum;
    }

    public void setPlanBillnum(String planBillnum) {
        this.planBillnum = planBillnum;
    }

    public String getCountMancode() {
        return countMancode;
    }

    public void setCountMancode(String countMancode) {
        this.countMancode = countMancode;
    }
}
