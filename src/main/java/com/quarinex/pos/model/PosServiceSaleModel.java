/*
 * Represents one service line in a sale: stock identity, prices, salesperson and quantity, with
 * money values kept as strings. The derived prices are filled in lazily. getShowPrice falls back
 * to the retail price, getCalculatePrice multiplies that price by count using BigDecimal, and
 * getFinalPrice falls back to that total. Each fallback is written into its field, so later
 * changes to retailPrice or count do not alter a showPrice or finalPrice that is already set.
 */
package com.quarinex.pos.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;

import params.JsParam;

public class PosServiceSaleModel implements JsParam, Serializable{

    /**
     * Starts as "1" and changes only through setDiscount; this class never applies it to a price.
     */
    private String  discount = "1";
    private String discountFee;
    /**
     * Default salesperson text, used until setSaleMan is called; saleManCode has no default and
     * starts null.
     */
    private String saleMan="张三001";
    private String stkName;
    private String stkType;
    private String stkCode;
    private String retailPrice;
    private String salable;
    private String stkId;
    private int count;
    private String showPrice;
    private String serviceId;
    private String pkgType;
    private String saleManCode;
    private String giveFlag;
    private String memPrice;
    private String finalPrice;

    /**
     * The discountPrice argument is stored as finalPrice, so getFinalPrice returns it unchanged
     * when it is non-empty; showPrice and discountFee are left unset and fall back in their
     * getters.
     */
    public PosServiceSaleModel(String stkName, String stkType, String stkCode, String memPrice, String retailPrice, String discountPrice, String giveFlag, String stkId, String salable, String pkgType, int count){
        this.stkName = stkName;
        this.stkType = stkType;
        this.stkCode = stkCode;
        this.memPrice = memPrice;
        this.retailPrice = retailPrice;
        this.finalPrice = discountPrice;
        this.giveFlag = giveFlag;
        this.stkId = stkId;
        this.salable = salable;
        this.pkgType = pkgType;
        this.count = count;
    }

    /**
     * Count starts at 1; every other field stays null except the discount and salesperson
     * defaults.
     */
    public PosServiceSaleModel(){
        this.count = 1;
    }

    public String getCalculatePrice(){
        // Example: retailPrice "12.50", no showPrice and count 3 give 12.50 × 3 = "37.50". The
        // price must parse as a BigDecimal, so if both showPrice and retailPrice are null or
        // empty, the constructor throws.
        return new BigDecimal(getShowPrice()).multiply(new BigDecimal(getCount()+"")).toPlainString();
    }

    public int getCount() {
        return count;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountFee() {
        // TextUtils.isEmpty treats null and "" alike, so an unset fee reads as "0.00".
        return TextUtils.isEmpty(discountFee) ? "0.00" : discountFee;
    }

    public String getFinalPrice() {
        // An empty finalPrice gets the computed total written into it, so a later setCount leaves
        // the final price at the old total unless setFinalPrice is called.
        finalPrice = TextUtils.isEmpty(finalPrice)  ? getCalculatePrice() : finalPrice;
        return finalPrice;
    }

    public String getGiveFlag() {
        return giveFlag;
    }

    public String getMemPrice() {
        return memPrice;
    }

    public String getPkgType() {
        return pkgType;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public String getSalable() {
        return salable;
    }

    public String getSaleMan() {
        return saleMan;
    }

    public String getSaleManCode() {
        return saleManCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getShowPrice() {
        // Copies retailPrice into showPrice on the first read; if retailPrice is still null,
        // showPrice stays null and the next call tries again.
        showPrice = TextUtils.isEmpty(showPrice) ? getRetailPrice() : showPrice;
        return showPrice;
    }

    public String getStkCode() {
        return stkCode;
    }

    public String getStkId() {
        return stkId;
    }

    public String getStkName() {
        return stkName;
    }

    public String getStkType() {
        return stkType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountFee(String discountFee) {
        this.discountFee = discountFee;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setGiveFlag(String giveFlag) {
        this.giveFlag = giveFlag;
    }

    public void setMemPrice(String memPrice) {
        this.memPrice = memPrice;
    }

    public void setPkgType(String pkgType) {
        this.pkgType = pkgType;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSalable(String salable) {
        this.salable = salable;
    }

    public void setSaleMan(String saleMan) {
        this.saleMan = saleMan;
    }

    public void setSaleManCode(String saleManCode) {
        this.saleManCode = saleManCode;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public void setStkCode(String stkCode) {
        this.stkCode = stkCode;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }

    public void setStkType(String stkType) {
        this.stkType = stkType;
    }
}
