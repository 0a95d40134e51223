/*
 * Holds the header text for a write-off view: store, cashier, sale man, member name and member
 * phone. Four of the getters return the stored value with a fixed Chinese label in front, while
 * getSaleMan returns the stored value as is.
 */
package com.quarinex.pos.model;

import params.JsParam;

public class PosHeadWriteOffModel implements JsParam {


    /**
     * Each field starts as an empty string, so an unset getter returns only its label. For
     * example, getDeptName returns "门店：" until setDeptName is called.
     */
    private String deptName = "";
    private String cashierMan = "";
    private String saleMan = "";
    private String memberName = "";
    private String memberPhone = "";

    /**
     * The label is added on every read and never stored, so setCashierMan("A01") gives "收银员：A01".
     * Passing a getter's result back into a setter would put the label in twice, and a null set
     * value prints as "收银员：null".
     */
    public String getCashierMan() {
        return "收银员："+cashierMan;
    }

    public String getDeptName() {
        return "门店："+deptName;
    }

    public String getMemberName() {
        return "会员名称："+memberName;
    }

    public String getMemberPhone() {
        return "会员电话："+memberPhone;
    }

    /**
     * Unlike the other getters, this one adds no label.
     */
    public String getSaleMan() {
        return saleMan;
    }

    public void setCashierMan(String cashierMan) {
        this.cashierMan = cashierMan;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setSaleMan(String saleMan) {
        this.saleMan = saleMan;
    }
}
