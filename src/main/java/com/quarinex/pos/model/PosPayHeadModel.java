/*
 * Holds the text and data for the head of a payment screen: four name strings, the total,
 * discount, needed, paid and change amounts as ready-made Strings, a show flag and a list of
 * paid-detail entries. Values are stored as given and returned unchanged; the model does no
 * arithmetic, so any amounts must be computed and formatted before the setters are called.
 * PayTypeInfo can refer to an instance through setPosPayHeadModel.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import params.JsParam;

public class PosPayHeadModel implements JsParam {


    private String tvName1;
    private String tvName2;
    private String tvName3;
    private String tvName4;

    /**
     * The amounts are Strings, not numbers, so whatever formatting the caller applies is displayed
     * as is, and the fields are null until set.
     */
    private String tvTotal;
    private String tvZhekou;
    private String tvYijia;

    private String tvNeedPay;
    private String tvPaid;

    private String tvChange;
    private String tvDiscount;

    /**
     * The accessors are isShow and setShow, so under JavaBeans naming the bean property is show;
     * the flag starts false.
     */
    private boolean isShow;

    /**
     * The field is declared as an ArrayList of PayReportModel.PayDetails rather than a List, so
     * setPaidInfoList requires an ArrayList. The list is null until set and is stored and returned
     * by reference.
     */
    private ArrayList<PayReportModel.PayDetails> paidInfoList;

    public ArrayList<PayReportModel.PayDetails>  getPaidInfoList() {
        return paidInfoList;
    }

    public void setPaidInfoList(ArrayList<PayReportModel.PayDetails>  paidInfoList) {
        this.paidInfoList = paidInfoList;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getTvChange() {
        return tvChange;
    }

    public String getTvDiscount() {
        return tvDiscount;
    }

    public String getTvName1() {
        return tvName1;
    }

    public String getTvName2() {
        return tvName2;
    }

    public String getTvName3() {
        return tvName3;
    }

    public String getTvName4() {
        return tvName4;
    }

    public String getTvNeedPay() {
        return tvNeedPay;
    }

    public String getTvPaid() {
        return tvPaid;
    }

    public String getTvTotal() {
        return tvTotal;
    }

    public String getTvYijia() {
        return tvYijia;
    }

    public String getTvZhekou() {
        return tvZhekou;
    }

    public void setTvChange(String tvChange) {
        this.tvChange = tvChange;
    }

    public void setTvDiscount(String tvDiscount) {
        this.tvDiscount = tvDiscount;
    }

    public void setTvName1(String tvName1) {
        this.tvName1 = tvName1;
    }

    public void setTvName2(String tvName2) {
        this.tvName2 = tvName2;
    }

    public void setTvName3(String tvName3) {
        this.tvName3 = tvName3;
    }

    public void setTvName4(String tvName4) {
        this.tvName4 = tvName4;
    }

    public void setTvNeedPay(String tvNeedPay) {
        this.tvNeedPay = tvNeedPay;
    }

    public void setTvPaid(String tvPaid) {
        this.tvPaid = tvPaid;
    }

    public void setTvTotal(String tvTotal) {
        this.tvTotal = tvTotal;
    }

    public void setTvYijia(String tvYijia) {
        this.tvYijia = tvYijia;
    }

    public void setTvZhekou(String tvZhekou) {
        this.tvZhekou = tvZhekou;
    }
}
