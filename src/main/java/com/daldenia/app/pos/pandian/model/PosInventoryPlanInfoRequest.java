/*
 * Holds the query fields for a plan-info request as four strings: count state, department code,
 * mobile and year-month. Each field stays null until its setter runs. Nothing here checks formats,
 * so callers must supply values in whatever form the receiving side expects.
 */
package com.daldenia.app.pos.pandian.model;

import params.JsParam;

public class PosInventoryPlanInfoRequest implements JsParam {

    private String countState;
    private String deptCode;
    private String mobile;
    private String yearMonth;

    public String getCountState() {
        return countState;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setCountState(String countState) {
        this.countState = countState;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }
}
