package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

/**
 * Hands the chosen recount tasks to one counter.
 */
public class PosTaskSaveUserRequest implements JsParam, Serializable {
    private String _platform_num;
    private String mobile;
    private String countManCode;
    private String deptCode;
    private String deptName;
    private String planBillNum;
    private String pageType;
    private String taskOutOfDate;
    private String taskManCode;
    private String taskManName;
    private int[] taskStateList;
    private List<ItemBean> item;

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

    public String getCountManCode() {
        return countManCode;
    }

    public void setCountManCode(String countManCode) {
        this.countManCode = countManCode;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPlanBillNum() {
        return planBillNum;
    }

    public void setPlanBillNum(String planBillNum) {
        this.planBillNum = planBillNum;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getTaskOutOfDate() {
        return taskOutOfDate;
    }

    public void setTaskOutOfDate(String taskOutOfDate) {
        this.taskOutOfDate = taskOutOfDate;
    }

    public String getTaskManCode() {
        return taskManCode;
    }

    public void setTaskManCode(String taskManCode) {
        this.taskManCode = taskManCode;
    }

    public String getTaskManName() {
        return taskManName;
    }

    public void setTaskManName(String taskManName) {
        this.taskManName = taskManName;
    }

    public int[] getTaskStateList() {
        return taskStateList;
    }

    public void setTaskStateList(int[] taskStateList) {
        this.taskStateList = taskStateList;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean implements JsParam, Serializable {
        private String taskId;
        private String taskType;
        private String goodsCode;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }
    }
}
