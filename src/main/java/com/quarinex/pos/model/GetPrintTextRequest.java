/*
 * Carries the parameters for fetching print text for a bill: bill mode and number, owner, platform
 * and department codes, a timestamp, a sign and two int values, overType and saleTag. All
 * accessors are plain, and nothing here computes sign or timestamp.
 */
package com.quarinex.pos.model;

import params.JsParam;

public class GetPrintTextRequest implements JsParam {

    private String billMode;
    private String sign;
    private String owner;
    private String platformNum;
    private String deptCode;
    /**
     * overType and saleTag read 0 when never set, so a deliberate 0 cannot be told apart from an
     * unset value.
     */
    private int overType;
    /**
     * timestamp is a string, so its format is whatever the caller writes into it.
     */
    private String timestamp;
    private int saleTag;
    private String billNumber;

    public String getBillMode() {
        return billMode;
    }

    public void setBillMode(String billMode) {
        this.billMode = billMode;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPlatformNum() {
        return platformNum;
    }

    public void setPlatformNum(String platformNum) {
        this.platformNum = platformNum;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public int getOverType() {
        return overType;
    }

    public void setOverType(int overType) {
        this.overType = overType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getSaleTag() {
        return saleTag;
    }

    public void setSaleTag(int saleTag) {
        this.saleTag = saleTag;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }
}
