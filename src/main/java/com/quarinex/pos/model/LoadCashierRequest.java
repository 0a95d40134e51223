/*
 * A Serializable carrier of thirteen strings describing a bill: orderSource, billNumber,
 * companyCode, nodeCode, billMode, orderType, oldbillNumber, replacementFlag, owner, posid,
 * timestamp, _platform_num and sign. Every method is a plain getter or setter, so the object keeps
 * no rules between fields and does no parsing. All values start null until set.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import params.JsParam;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and instances serialized under the old shape then fail to
 * deserialize.
 */
public class LoadCashierRequest implements Serializable, JsParam {

    private String orderSource;
    private String billNumber;
    private String companyCode;
    private String nodeCode;
    private String billMode;
    private String orderType;
    /**
     * oldbillNumber keeps a lowercase b, so its accessors are getOldbillNumber and
     * setOldbillNumber. Any name-based mapping sees that exact spelling.
     */
    private String oldbillNumber;
    /**
     * replacementFlag is a String, not a boolean, so any value, including null or empty, is stored
     * unchanged.
     */
    private String replacementFlag;
    private String owner;
    private String posid;
    /**
     * timestamp is text. Its format is neither checked nor produced by this class.
     */
    private String timestamp;
    private String _platform_num;
    private String sign;

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getBillMode() {
        return billMode;
    }

    public void setBillMode(String billMode) {
        this.billMode = billMode;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOldbillNumber() {
        return oldbillNumber;
    }

    public void setOldbillNumber(String oldbillNumber) {
        this.oldbillNumber = oldbillNumber;
    }

    public String getReplacementFlag() {
        return replacementFlag;
    }

    public void setReplacementFlag(String replacementFlag) {
        this.replacementFlag = replacementFlag;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPosid() {
        return posid;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }
}
