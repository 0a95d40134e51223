/*
 * Carries one product's fields through plain getters and setters, and is marked as a JsParam.
 * Three getters return a resolved value instead of their own field. getSkuId prefers skuId over
 * skuid, getSkuPicUrl prefers skuPicUrl over picUrl, and getSkuTitle prefers skuTitle over name.
 * Each of them falls back when the preferred field is null or empty.
 */
package com.quarinex.cms4.model;

import android.text.TextUtils;

import java.util.List;

import params.JsParam;

public class CMS4B2BProductEntity implements JsParam {

    private String distOriginPrice;
    private String distPrice;
    private String hasStock;
    private String name;
    private String picUrl;
    private String priceRange;
    /**
     * Unlike the String fields, priceTotal, priceUsed and property1 are ints, so they read 0
     * rather than null when never set.
     */
    private int priceTotal;
    private int priceUsed;
    private int property1;
    private String property2;
    private String property3;
    private String property4;
    private String property5;
    private String property6;
    private String property9;
    private String skuId;
    private String skuMainId;
    /**
     * Second spelling of the SKU id; getSkuId reads it only when skuId is null or empty, so either
     * field can carry the id.
     */
    private String skuid;
    private String status;
    private String skuPicUrl;
    private String skuTitle;
    /**
     * Both tag lists stay null until set, and their getters return them as stored.
     */
    private List<TagInfo> underHitInfo;
    private List<TagInfo> upperHitInfo;

    public String getDistOriginPrice() {
        return distOriginPrice;
    }

    public void setDistOriginPrice(String distOriginPrice) {
        this.distOriginPrice = distOriginPrice;
    }

    public String getDistPrice() {
        return distPrice;
    }

    public void setDistPrice(String distPrice) {
        this.distPrice = distPrice;
    }

    public String getHasStock() {
        return hasStock;
    }

    public void setHasStock(String hasStock) {
        this.hasStock = hasStock;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public int getPriceTotal() {
        return priceTotal;
    }

    public void setPriceTotal(int priceTotal) {
        this.priceTotal = priceTotal;
    }

    public int getPriceUsed() {
        return priceUsed;
    }

    public void setPriceUsed(int priceUsed) {
        this.priceUsed = priceUsed;
    }

    public int getProperty1() {
        return property1;
    }

    public void setProperty1(int property1) {
        this.property1 = property1;
    }

    public String getProperty2() {
        return property2;
    }

    public void setProperty2(String property2) {
        this.property2 = property2;
    }

    public String getProperty3() {
        return property3;
    }

    public void setProperty3(String property3) {
        this.property3 = property3;
    }

    public String getProperty4() {
        return property4;
    }

    public void setProperty4(String property4) {
        this.property4 = property4;
    }

    public String getProperty5() {
        return property5;
    }

    public void setProperty5(String property5) {
        this.property5 = property5;
    }

    public String getProperty6() {
        return property6;
    }

    public void setProperty6(String property6) {
        this.property6 = property6;
    }

    public String getProperty9() {
        return property9;
    }

    public void setProperty9(String property9) {
        this.property9 = property9;
    }

    public String getSkuId() {
        // TextUtils.isEmpty treats null and "" alike. Example: skuId "" and skuid "A1" give "A1",
        // and skuId "B2" gives "B2" whatever skuid holds. If both are empty, skuid is returned as
        // it is, which may be null.
        return TextUtils.isEmpty(skuId) ? skuid : skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuMainId() {
        return skuMainId;
    }

    public void setSkuMainId(String skuMainId) {
        this.skuMainId = skuMainId;
    }

    /**
     * Returns the raw field with no fallback; use getSkuId for the resolved id.
     */
    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSkuPicUrl() {
        // When skuPicUrl is null or empty, whatever picUrl holds is returned, even null, so a SKU
        // without its own image takes the product image.
        return TextUtils.isEmpty(skuPicUrl) ? picUrl : skuPicUrl;
    }

    public void setSkuPicUrl(String skuPicUrl) {
        this.skuPicUrl = skuPicUrl;
    }

    public String getSkuTitle() {
        // Same fallback for the title: an empty skuTitle yields name, so skuTitle null and name
        // "Tea" give "Tea".
        return TextUtils.isEmpty(skuTitle) ? name : skuTitle;
    }

    public void setSkuTitle(String skuTitle) {
        this.skuTitle = skuTitle;
    }

    public List<TagInfo> getUnderHitInfo() {
        return underHitInfo;
    }

    public void setUnderHitInfo(List<TagInfo> underHitInfo) {
        this.underHitInfo = underHitInfo;
    }

    public List<TagInfo> getUpperHitInfo() {
        return upperHitInfo;
    }

    public void setUpperHitInfo(List<TagInfo> upperHitInfo) {
        this.upperHitInfo = upperHitInfo;
    }
}
