/*
 * Holds the parameters of a location query: category, department, goods, location, plan bill and
 * platform values, all plain strings that stay null until set.
 */
package com.daldenia.app.pos.pandian.model;

import bean.Bean;

public class QueryLocationRequest implements Bean {
    public String getCategoryCode() {
        return categoryCode;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getPlanBillNum() {
        return planBillNum;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    /**
     * The parameter is named locationId, but the value is stored in locationCode and read back
     * through getLocationCode.
     */
    public void setLocationCode(String locationId) {
        this.locationCode = locationId;
    }

    public void setPlanBillNum(String planBillNum) {
        this.planBillNum = planBillNum;
    }

    /**
     * Stores its platformId argument in _platform_num. The accessor names keep the field's
     * underscore form rather than camel case.
     */
    public void set_platform_num(String platformId) {
        this._platform_num = platformId;
    }

    private String categoryCode;
    private String deptCode;
    private String goodsCode;
    private String locationCode;
    private String planBillNum;
    private String _platform_num;


}
