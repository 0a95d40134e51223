/*
 * Carries one task's details as strings plus a list of target URLs. It is Serializable, and every
 * field type here is serializable as well. requireAmount and finishedAmount start as "0", while
 * every other field starts null. finishedPercent is stored separately and is never derived from
 * the two amounts.
 */
package com.quarinex.home.model;

import java.io.Serializable;
import java.util.ArrayList;

import params.JsParam;

public class MissionInfo implements JsParam, Serializable {
    private String tagName;
    private String taskName;
    private String taskType;
    private String taskId;
    /**
     * The "0" defaults hold only until a setter runs. setRequireAmount(null) stores null, so code
     * that parses these values must still handle null.
     */
    private String requireAmount = "0";
    private String finishedAmount = "0";
    /**
     * Not computed here. With requireAmount "10" and finishedAmount "4", this still reads null, or
     * whatever was last set, rather than "40".
     */
    private String finishedPercent;
    private String defaultStoreCode;
    /**
     * Declared as ArrayList, so the setter accepts only ArrayList instances. The list is kept by
     * reference and may be null.
     */
    private ArrayList<String> targetUrl;
    private String definedData;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getRequireAmount() {
        return requireAmount;
    }

    public void setRequireAmount(String requireAmount) {
        this.requireAmount = requireAmount;
    }

    public String getFinishedAmount() {
        return finishedAmount;
    }

    public void setFinishedAmount(String finishedAmount) {
        this.finishedAmount = finishedAmount;
    }

    public String getFinishedPercent() {
        return finishedPercent;
    }

    public void setFinishedPercent(String finishedPercent) {
        this.finishedPercent = finishedPercent;
    }

    public ArrayList<String> getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(ArrayList<String> targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getDefaultStoreCode() {
        return defaultStoreCode;
    }

    public void setDefaultStoreCode(String defaultStoreCode) {
        this.defaultStoreCode = defaultStoreCode;
    }

    public String getDefinedData() {
        return definedData;
    }

    public void setDefinedData(String definedData) {
        this.definedData = definedData;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
