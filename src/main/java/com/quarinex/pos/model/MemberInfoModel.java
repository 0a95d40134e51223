/*
 * Six string fields that start with fixed defaults rather than null. memeberName and deptName
 * start empty, level and creditName start as "0", and cashier and saleMan start as "admin". Each
 * setter replaces its default with whatever it is given, including null.
 */
package com.quarinex.pos.model;

import params.JsParam;

public class MemberInfoModel implements JsParam {
    /**
     * The field name's spelling carries into getMemeberName and setMemeberName.
     */
    private String memeberName = "";
    private String deptName = "";
    private String level = "0";
    private String cashier = "admin";
    private String creditName = "0";
    private String saleMan = "admin";

    public String getCashier() {
        return cashier;
    }

    public String getCreditName() {
        return creditName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getLevel() {
        return level;
    }

    public String getMemeberName() {
        return memeberName;
    }

    public String getSaleMan() {
        return saleMan;
    }

    public void setCashier(String cashier) {
        this.cashier = cashier;
    }

    public void setCreditName(String creditName) {
        this.creditName = creditName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMemeberName(String memeberName) {
        this.memeberName = memeberName;
    }

    public void setSaleMan(String saleMan) {
        this.saleMan = saleMan;
    }

}
