/*
 * Holds one device registration record: owning company and department, two logo URLs, the device's
 * MAC address and code, and a numeric id, platform number and state, plus audit fields for
 * creation, modification, registration and stopping. Every accessor is a plain get or set with no
 * checks.
 */
package com.quarinex.pos.model;

import params.JsParam;

public class RegisterDeviceModel implements JsParam{

    private String companyCode;
    /**
     * The audit fields are typed Object, so they accept any value; under Gson's default handling a
     * JSON string stays a String, a number becomes a Double and an object becomes a map, so
     * readers must check the runtime type before casting, and a missing key leaves null.
     */
    private Object createTime;
    private Object createUserId;
    private Object createUserName;
    private String deptCode;
    private String deptName;
    /**
     * Named fristLogoUrl, and its accessors share that spelling; name-based mapping uses it
     * exactly.
     */
    private String fristLogoUrl;
    /**
     * id, platformNum and state are ints that start at 0, so a record whose source omits them
     * reads 0, indistinguishable from a sent 0.
     */
    private int id;
    private String macAddress;
    /**
     * macAddress and macCode are separate strings; neither is derived from the other or checked
     * for format here.
     */
    private String macCode;
    private Object modifyTime;
    private Object modifyUserId;
    private Object modifyUserName;
    private int platformNum;
    private Object registerTime;
    private String secondLogoUrl;
    private int state;
    private Object stopTime;
    private Object stopUserId;
    private Object stopUserName;

    public String getCompanyCode() {
        return companyCode;
    }

    /**
     * Returns whatever object was stored, possibly null; the declared type gives no hint of its
     * runtime class.
     */
    public Object getCreateTime() {
        return createTime;
    }

    public Object getCreateUserId() {
        return createUserId;
    }

    public Object getCreateUserName() {
        return createUserName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getFristLogoUrl() {
        return fristLogoUrl;
    }

    public int getId() {
        return id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getMacCode() {
        return macCode;
    }

    public Object getModifyTime() {
        return modifyTime;
    }

    public Object getModifyUserId() {
        return modifyUserId;
    }

    public Object getModifyUserName() {
        return modifyUserName;
    }

    public int getPlatformNum() {
        return platformNum;
    }

    public Object getRegisterTime() {
        return registerTime;
    }

    public String getSecondLogoUrl() {
        return secondLogoUrl;
    }

    public int getState() {
        return state;
    }

    public Object getStopTime() {
        return stopTime;
    }

    public Object getStopUserId() {
        return stopUserId;
    }

    public Object getStopUserName() {
        return stopUserName;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * Accepts any object, including null, and stores it as is.
     */
    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(Object createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(Object createUserName) {
        this.createUserName = createUserName;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setFristLogoUrl(String fristLogoUrl) {
        this.fristLogoUrl = fristLogoUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMacCode(String macCode) {
        this.macCode = macCode;
    }

    public void setModifyTime(Object modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setModifyUserId(Object modifyUserId) {
        this.modifyUserId = modifyUserId;
    }

    public void setModifyUserName(Object modifyUserName) {
        this.modifyUserName = modifyUserName;
    }

    public void setPlatformNum(int platformNum) {
        this.platformNum = platformNum;
    }

    public void setRegisterTime(Object registerTime) {
        this.registerTime = registerTime;
    }

    public void setSecondLogoUrl(String secondLogoUrl) {
        this.secondLogoUrl = secondLogoUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStopTime(Object stopTime) {
        this.stopTime = stopTime;
    }

    public void setStopUserId(Object stopUserId) {
        this.stopUserId = stopUserId;
    }

    public void setStopUserName(Object stopUserName) {
        this.stopUserName = stopUserName;
    }
}
