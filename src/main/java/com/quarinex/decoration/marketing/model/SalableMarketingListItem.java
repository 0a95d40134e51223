/*
 * Holds one row of the salable marketing list as plain mutable fields. The picture accessors split
 * the comma-separated skuPic string the same way the detail model does, returning either the whole
 * list or its first entry.
 */
package com.quarinex.decoration.marketing.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import params.JsParam;
import util.CollectionUtils;

public class SalableMarketingListItem implements JsParam {

    /**
     * Stored as a double here while the detail model holds pkgType as an int, so comparing the two
     * needs a conversion.
     */
    private double pkgType;
    private String pkgCode;
    private String pkgName;
    private String stkId;
    private String skuPic; //商品图
    private String memPrice;//会员价
    private String retailPrice;//零售价
    private String desc;// 说明
    /**
     * A String here, while the detail model holds stkType as an int.
     */
    private String stkType;
    private String pkgTypeName;

    /**
     * For "x.png,y.png" this returns "x.png". Null, "" or "," gives "" instead of null.
     */
    public String getSkuPic() {
        List<String> skuPicList = getSkuPicList();
        if (!CollectionUtils.isEmpty(skuPicList)) {
            return skuPicList.get(0);
        }
        return "";
    }

    /**
     * Returns a new list on each call. Trailing empty parts are dropped by split, but a leading
     * empty part such as the one in ",x.png" is kept.
     */
    public List<String> getSkuPicList() {
        List<String> skuPicList = new ArrayList<>();
        if (TextUtils.isEmpty(skuPic)) {
            return skuPicList;
        }
        if (skuPic.contains(",")) {
            skuPicList.addAll(Arrays.asList(skuPic.split(",")));
        } else {
            skuPicList.add(skuPic);
        }
        return skuPicList;
    }

    public String getDesc() {
        return desc;
    }

    public String getMemPrice() {
        return memPrice;
    }

    public String getPkgCode() {
        return pkgCode;
    }

    public String getPkgName() {
        return pkgName;
    }

    public double getPkgType() {
        return pkgType;
    }

    public String getPkgTypeName() {
        return pkgTypeName;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public String getStkId() {
        return stkId;
    }

    public String getStkType() {
        return stkType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMemPrice(String memPrice) {
        this.memPrice = memPrice;
    }

    public void setPkgCode(String pkgCode) {
        this.pkgCode = pkgCode;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPkgType(double pkgType) {
        this.pkgType = pkgType;
    }

    public void setPkgTypeName(String pkgTypeName) {
        this.pkgTypeName = pkgTypeName;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSkuPic(String skuPic) {
        this.skuPic = skuPic;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public void setStkType(String stkType) {
        this.stkType = stkType;
    }
}
