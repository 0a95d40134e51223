/*
 * Holds one product record for a B2B listing as plain fields with getters and setters, and
 * implements JsParam. Three getters do more than read their field: getSkuId, getSkuPicUrl and
 * getSkuTitle each return a primary field unless TextUtils.isEmpty finds it null or zero-length.
 * In that case they return an alternate field instead (skuid, picUrl, name). The alternates stay
 * readable through their own getters, so callers can still see which field supplied a value. No
 * validation or defaults are applied, so unset references stay null and unset ints stay 0.
 */
package com.quarinex.cms4.activity.model;

import android.text.TextUtils;

import java.util.List;

import params.JsParam;

public class CMS4B2BProductEntity implements JsParam {
    /**
     * Prices are held as Strings exactly as set, and nothing here parses them, so callers must
     * check their format.
     */
    private String distOriginPrice;
    private String distPrice;
    private String hasStock;
    private String name;
    private String picUrl;
    private String priceRange;
    private int priceTotal;
    private int priceUsed;
    private int property1;
    private String property2;
    private String property3;
    private String property4;
    private String property5;
    private String property6;
    private String property9;
    /**
     * skuId and skuid are two separate fields that differ only in case; getSkuId reads skuId first
     * and falls back to skuid.
     */
    private String skuId;
    private String skuMainId;
    private String skuPicUrl;
    private String skuTitle;
    private String skuid;
    private String status;
    /**
     * Both tag lists are stored and returned by reference, so a caller that mutates a list
     * returned by a getter changes this entity's list.
     */
    private List<TagInfo> underHitInfo;
    private List<TagInfo> upperHitInfo;

    public String getDistOriginPrice() {
        return this.distOriginPrice;
    }

    public String getDistPrice() {
        return this.distPrice;
    }

    public String getHasStock() {
        return this.hasStock;
    }

    public String getName() {
        return this.name;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public String getPriceRange() {
        return this.priceRange;
    }

    public int getPriceTotal() {
        return this.priceTotal;
    }

    public int getPriceUsed() {
        return this.priceUsed;
    }

    public int getProperty1() {
        return this.property1;
    }

    public String getProperty2() {
        return this.property2;
    }

    public String getProperty3() {
        return this.property3;
    }

    public String getProperty4() {
        return this.property4;
    }

    public String getProperty5() {
        return this.property5;
    }

    public String getProperty6() {
        return this.property6;
    }

    public String getProperty9() {
        return this.property9;
    }

    public String getSkuId() {
        // Example: with skuId "" and skuid "A1" this returns "A1", while skuId "B2" returns "B2"
        // whatever skuid holds. If both are empty, skuid is returned as it is, which may be null.
        return TextUtils.isEmpty(this.skuId) ? this.skuid : this.skuId;
    }

    public String getSkuMainId() {
        return this.skuMainId;
    }

    public String getSkuPicUrl() {
        // Same fallback pattern: a null or empty skuPicUrl yields picUrl, which may itself be
        // null.
        return TextUtils.isEmpty(this.skuPicUrl) ? this.picUrl : this.skuPicUrl;
    }

    public String getSkuTitle() {
        // A null or empty skuTitle yields name instead, so callers get name when no SKU-level
        // title was set.
        return TextUtils.isEmpty(this.skuTitle) ? this.name : this.skuTitle;
    }

    public String getSkuid() {
        // Returns the raw lowercase-named field, without the fallback that getSkuId applies.
        return this.skuid;
    }

    public String getStatus() {
        return this.status;
    }

    public List<TagInfo> getUnderHitInfo() {
        return this.underHitInfo;
    }

    public List<TagInfo> getUpperHitInfo() {
        return this.upperHitInfo;
    }

    public void setDistOriginPrice(String distOriginPrice) {
        this.distOriginPrice = distOriginPrice;
    }

    public void setDistPrice(String distPrice) {
        this.distPrice = distPrice;
    }

    public void setHasStock(String hasStock) {
        this.hasStock = hasStock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public void setPriceTotal(int priceTotal) {
        this.priceTotal = priceTotal;
    }

    public void setPriceUsed(int priceUsed) {
        this.priceUsed = priceUsed;
    }

    public void setProperty1(int property1) {
        this.property1 = property1;
    }

    public void setProperty2(String property2) {
        this.property2 = property2;
    }

    public void setProperty3(String property3) {
        this.property3 = property3;
    }

    public void setProperty4(String property4) {
        this.property4 = property4;
    }

    public void setProperty5(String property5) {
        this.property5 = property5;
    }

    public void setProperty6(String property6) {
        this.property6 = property6;
    }

    public void setProperty9(String property9) {
        this.property9 = property9;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuMainId(String skuMainId) {
        this.skuMainId = skuMainId;
    }

    public void setSkuPicUrl(String skuPicUrl) {
        this.skuPicUrl = skuPicUrl;
    }

    public void setSkuTitle(String skuTitle) {
        this.skuTitle = skuTitle;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnderHitInfo(List<TagInfo> underHitInfo) {
        this.underHitInfo = underHitInfo;
    }

    public void setUpperHitInfo(List<TagInfo> upperHitInfo) {
        this.upperHitInfo = upperHitInfo;
    }
}
