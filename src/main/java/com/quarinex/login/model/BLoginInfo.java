/*
 * Holds one account's login details as plain strings, with getters and setters and the JsParam
 * marker. The only derived value is isUnRegister, which reads hasProduct. Nothing here parses or
 * checks any field.
 */
package com.quarinex.login.model;

import params.JsParam;

public class BLoginInfo implements JsParam {

    /**
     * Stored as text. Only isUnRegister reads its value, and only the exact string "0" counts
     * there.
     */
    private String hasProduct;
    private String truename;
    private String buyerCode;
    private String uid;

    /**
     * Kept as a string; no number conversion happens in this class.
     */
    private String commissionRate;
    private String nickname;
    private String status;
    private String busiSort;
    private String phoneNumber;

    private String fullName;

    /**
     * A single String, not a collection; any splitting is left to the caller.
     */
    private String addressList;

    /**
     * 是否没有注册
     */
    public boolean isUnRegister() {
        // Written as a constant-first equals so that null gives false rather than throwing.
        // Examples: "0" gives true; "1", "" or null give false.
        return "0".equals(hasProduct);
    }

    public String getAddressList() {
        return addressList;
    }

    public String getBusiSort() {
        return busiSort;
    }

    public String getBuyerCode() {
        return buyerCode;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public String getFullName() {
        return fullName;
    }

    public String getHasProduct() {
        return hasProduct;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getTruename() {
        return truename;
    }

    public String getUid() {
        return uid;
    }

    public void setAddressList(String addressList) {
        this.addressList = addressList;
    }

    public void setBusiSort(String busiSort) {
        this.busiSort = busiSort;
    }

    public void setBuyerCode(String buyerCode) {
        this.buyerCode = buyerCode;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setHasProduct(String hasProduct) {
        this.hasProduct = hasProduct;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
