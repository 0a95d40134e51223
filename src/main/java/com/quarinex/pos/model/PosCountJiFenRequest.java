/*
 * Gathers the inputs for one points-calculation request at the POS as a Serializable JsParam bean:
 * member and card data, the sale lines, the sale time, the department, a sign and platform number,
 * and the old and new bill references. Each value is stored exactly as given and no method checks
 * or derives anything. The sale lines and baby data are single Strings, so any list structure
 * inside them must be encoded before setSaleDetailList or setBabyInfo is called.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import params.JsParam;

public class PosCountJiFenRequest implements Serializable,JsParam {
    /** 会员卡号 */
    private String billnumber;
    /** 商品信息 */
    private String saleDetailList;
    /** 交易时间 */
    private String saletime;
    /** 宝宝信息 */
    private String babyInfo;
    /** 卡号类型 */
    private String cardType;
    /** 卡等级 */
    private String cardLevel;
    /** 部门号 */
    private String deptCode;

    /**
     * The sign is passed in ready-made; nothing here computes it from the other fields.
     */
    private String sign;

    /**
     * The leading underscore is part of the property name, as in get_platform_num and
     * set_platform_num.
     */
    private String _platform_num;

    /**
     * The birth day is held as a String, so its format is whatever the caller supplies; no parsing
     * takes place here.
     */
    private String birth_day;

    /** 积分消费销售额 */
    private int scorePayMoney;

    /**
     * The tag is a bare int with default 0, and no method limits which values it may take.
     */
    private int saleTag;

    /** 旧号 **/
    private String oldBillyyyymm;

    /** 新号 **/
    private String billyyyymm;



    public String getBirth_day() {
        return birth_day;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public String getBillnumber() {
        return billnumber;
    }




    public String getSaleDetailList() {
        return saleDetailList;
    }

    public int getScorePayMoney() {
        return scorePayMoney;
    }

    public void setScorePayMoney(int scorePayMoney) {
        this.scorePayMoney = scorePayMoney;
    }

    public int getSaleTag() {
        return saleTag;
    }

    public void setSaleTag(int saleTag) {
        this.saleTag = saleTag;
    }

    public String getOldBillyyyymm() {
        return oldBillyyyymm;
    }

    public void setOldBillyyyymm(String oldBillyyyymm) {
        this.oldBillyyyymm = oldBillyyyymm;
    }

    public String getBillyyyymm() {
        return billyyyymm;
    }

    public void setBillyyyymm(String billyyyymm) {
        this.billyyyymm = billyyyymm;
    }



    public void setSaleDetailList(String saleDetailList) {
        this.saleDetailList = saleDetailList;
    }

    public void setBillnumber(String billnumber) {
        this.billnumber = billnumber;
    }

    public String getSaletime() {
        return saletime;
    }

    public void setSaletime(String saletime) {
        this.saletime = saletime;
    }

    public String getBabyInfo() {
        return babyInfo;
    }

    public void setBabyInfo(String babyInfo) {
        this.babyInfo = babyInfo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardLevel() {
        return cardLevel;
    }

    public void setCardLevel(String cardLevel) {
        this.cardLevel = cardLevel;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }
}
