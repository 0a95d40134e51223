/*
 * Carries one goods item and a discount to be checked against it: goods and bar codes, goodsName,
 * spuId, salePrice, and discountType, discountMode and discountPrice. It also carries platformNum,
 * sign, empCode and deptCode. Every field is a String with a plain getter and setter, so nothing
 * here parses, validates or compares the values. All fields start null.
 */
package com.quarinex.pos.model;

import params.JsParam;

public class HandDiscountCheckRequest implements JsParam {

    private String goodsCode;
    private String barCode;
    private String discountType;
    private String discountMode;
    /**
     * discountPrice and salePrice are kept as text. Any numeric comparison needs the caller to
     * parse them, and the setters store null, empty or malformed strings unchanged.
     */
    private String discountPrice;
    private String goodsName;
    private String salePrice;
    private String spuId;
    /**
     * This class names the field platformNum. GetSystemParamsRequest, IsTryCardPayRequest and
     * LoadCashierRequest use _platform_num instead.
     */
    private String platformNum;
    /**
     * Nothing in this class derives sign from the other fields; it is stored and returned exactly
     * as set.
     */
    private String sign;
    private String empCode;
    private String deptCode;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getDiscountMode() {
        return discountMode;
    }

    public void setDiscountMode(String discountMode) {
        this.discountMode = discountMode;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getPlatformNum() {
        return platformNum;
    }

    public void setPlatformNum(String platformNum) {
        this.platformNum = platformNum;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }
}
