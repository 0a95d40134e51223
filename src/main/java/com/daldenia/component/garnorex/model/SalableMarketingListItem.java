/*
 * Holds one selectable gift row for a list adapter: qualification fields (code, name, rule, type
 * and its display text, configured retail and member supply prices), the gift product's prices,
 * id, picture and description, and a local selection flag. Identity is the gift product id alone,
 * so equals and hashCode ignore every other field, including the selection flag.
 */
package com.daldenia.component.garnorex.model;

import java.io.Serializable;
import java.util.Objects;

import params.JsParam;
import adapter.AdapterItem;

public class SalableMarketingListItem implements JsParam, Serializable, AdapterItem {
    private String pkgCode;//资格活动码
    private String pkgName;//资格名称
    private String stkType;//资格规则
    private double pkgType;//资格类型
    private String pkgTypeName;//资格类型描述，显示用的
    /**
     * Numeric supply prices are kept apart from the string gift prices below, and their setters
     * return this so both can be chained after construction.
     */
    private long originalRetailPrice;//资格的零售供价设置
    private long originalMemPrice;//资格的会员供价设置
    private String retailPrice;//赠品零售价
    private String memPrice;//赠品会员价
    private String stkId;//赠品id(商品id，STK)
    private String skuPic;//赠品商品图片地址
    private String desc;//赠品商品描述
    private boolean isSelected;//是否选中(本地)

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SalableMarketingListItem that = (SalableMarketingListItem) obj;
        // Objects.equals makes two items with a null stkId equal. Items with the same stkId but
        // different qualification codes also compare equal, so a Set or list lookup treats them as
        // one entry.
        return Objects.equals(this.stkId, that.stkId);
    }

    @Override
    public int hashCode() {

        // Hashes the same single field that equals compares, which keeps hash-based collections
        // consistent; changing stkId after the item is put in a HashSet leaves it under its old
        // bucket.
        return Objects.hash(stkId);
    }

    @Override
    public int getViewType() {
        // Returns the same fixed constant for every instance, so all items of this class share one
        // view type in the adapter.
        return 131183;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getMemPrice() {
        return this.memPrice;
    }

    public String getPkgCode() {
        return this.pkgCode;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public double getPkgType() {
        return this.pkgType;
    }

    public String getPkgTypeName() {
        return this.pkgTypeName;
    }

    public String getRetailPrice() {
        return this.retailPrice;
    }

    public String getSkuPic() {
        return this.skuPic;
    }

    public String getStkId() {
        return this.stkId;
    }

    public String getStkType() {
        return this.stkType;
    }

    public boolean isSelected() {
        return this.isSelected;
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

    /**
     * Selection is local state only and takes no part in equality, so toggling it leaves the item
     * findable in collections.
     */
    public void setSelected(boolean selected) {
        this.isSelected = selected;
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

    public SalableMarketingListItem setOriginalRetailPrice(long price) {
        this.originalRetailPrice = price;
        return this;
    }

    public SalableMarketingListItem setOriginalMemPrice(long originalMemPrice) {
        this.originalMemPrice = originalMemPrice;
        return this;
    }

    public long getOriginalMemPrice() {
        return originalMemPrice;
    }

    public long getOriginalRetailPrice() {
        return originalRetailPrice;
    }
}
