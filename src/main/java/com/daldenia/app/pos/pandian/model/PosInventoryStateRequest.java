/*
 * Wraps a single plan bill number as a JsParam; it stays null until setPlanBillNum runs.
 */
package com.daldenia.app.pos.pandian.model;

import params.JsParam;

public class PosInventoryStateRequest implements JsParam {
    private String planBillNum;

    public void setPlanBillNum(String planBillNum) {
        this.planBillNum = planBillNum;
    }

    public String getPlanBillNum() {
        return planBillNum;
    }
}
