package com.daldenia.component.garnorex.model;

import adapter.AdapterItem;

import java.io.Serializable;

import bean.Bean;

/**
 * A distribution (b2b) product: its sku, name, picture and prices (in fen; the refer price as a range).
 */
public class B2bProductInfo implements Bean, Serializable, AdapterItem {
    private String skuId;
    private String skuName;
    private String picUrl;
    private String skuReferPrice;
    private String referPrice;
    private String referPriceMax;
    private String showPrice;
    private String storePrice;
    private boolean selected;

    /** The row kind of the distribution pool list (B2bFXProductViewHolder). */
    @Override
    public int getViewType() {
        return 131151;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSkuReferPrice() {
        return skuReferPrice;
    }

    public void setSkuReferPrice(String skuReferPrice) {
        this.skuReferPrice = skuReferPrice;
    }

    public String getReferPrice() {
        return referPrice;
    }

    public void setReferPrice(String referPrice) {
        this.referPrice = referPrice;
    }

    public String getReferPriceMax() {
        return referPriceMax;
    }

    public void setReferPriceMax(String referPriceMax) {
        this.referPriceMax = referPriceMax;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getStorePrice() {
        return storePrice;
    }

    public void setStorePrice(String storePrice) {
        this.storePrice = storePrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
