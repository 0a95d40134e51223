package com.daldenia.component.garnorex.model;

import adapter.AdapterItem;

import java.io.Serializable;
import java.util.List;

import bean.Bean;

/**
 * A page of platform products.
 */
public class PTProductResponse implements Bean {
    private List<PTProductInfo> rows;

    public List<PTProductInfo> getRows() {
        return rows;
    }

    public void setRows(List<PTProductInfo> rows) {
        this.rows = rows;
    }

    /**
     * A platform product: its sku, name, picture, retail price and commission (in fen).
     */
    public static class PTProductInfo implements Bean, Serializable, AdapterItem {
        private String skuId;
        private String skuName;
        private String picUrl;
        private String retailPrice;
        private String commission;

        /** The row kind of the platform pool list (PTProductViewHolder). */
        @Override
        public int getViewType() {
            return 131119;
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

        public String getRetailPrice() {
            return retailPrice;
        }

        public void setRetailPrice(String retailPrice) {
            this.retailPrice = retailPrice;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }
    }
}
