package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;

import params.JsParam;

public class PosInventoryHistoryRequest implements JsParam, Serializable {
    private String _platform_num;
    private String mobile;
    private String deptCode;
    private String planBillNum;
    private String taskManCode;
    private String goodsCode;
    private String taskOutOfDate;
    private String authType;
    private String pageIndex;
    private String pageSize;
    private int[] taskStateList;

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getPlanBillNum() {
        return planBillNum;
    }

    public void setPlanBillNum(String planBillNum) {
        this.planBillNum = planBillNum;
    }

    public String getTaskManCode() {
        return taskManCode;
    }

    public void setTaskManCode(String taskManCode) {
        this.taskManCode = taskManCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getTaskOutOfDate() {
        return taskOutOfDate;
    }

    public void setTaskOutOfDate(String taskOutOfDate) {
        this.taskOutOfDate = taskOutOfDate;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public int[] getTaskStateList() {
        return taskStateList;
    }

    public void setTaskStateList(int[] taskStateList) {
        this.taskStateList = taskStateList;
    }
}
