/*
 * Holds the string fields of a request about one deal, including a sign, a timestamp and the
 * platform number, each read and written through its own accessor pair. The class computes
 * nothing, so the caller must fill timestamp and sign itself and keep the signed values identical
 * to the values it sends.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import params.JsParam;

public class ViolationOrderRequest implements Serializable, JsParam {

    private String sign;
    private String dealSource;
    private String nodeCode;
    private String timestamp;
    //当前工号
    private String cashierId;
    private String dealCode;
    private String uid;
    private String posId;
    /**
     * The leading underscore carries into the accessor names get_platform_num and
     * set_platform_num, the same naming that PayListRequest and GetKeyRequest use in
     * CommonPresenter.
     */
    private String _platform_num;
    private String saleTag;

    public String getCashierId() {
        return cashierId;
    }

    public String getDealCode() {
        return dealCode;
    }

    public String getDealSource() {
        return dealSource;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public String getPosId() {
        return posId;
    }

    public String getSaleTag() {
        return saleTag;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUid() {
        return uid;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public void setDealSource(String dealSource) {
        this.dealSource = dealSource;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setSaleTag(String saleTag) {
        this.saleTag = saleTag;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }
}
