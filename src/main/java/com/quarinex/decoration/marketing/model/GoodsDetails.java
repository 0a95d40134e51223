/*
 * Holds the detail of one goods item as a single ResultBean wrapped in result. The bean carries
 * the SKU's identifiers, names, brand and category, prices, tax rates and weight as plain strings,
 * plus an int skuFlag, a picture list and a sub-SKU list. No method here validates or converts
 * anything; every member only stores or returns a value.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;

import java.io.Serializable;
import java.util.List;

public class GoodsDetails implements JsParam, Serializable{

    /**
     * Null until setResult is called; nothing here creates a default.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The nested beans also implement Serializable, so a whole ResultBean with its picture and
     * sub-SKU lists can go through Java serialization, as long as the list objects themselves are
     * serializable.
     */
    public static class ResultBean implements JsParam, Serializable{

        private String barCode;
        private String brandId;
        private String brandName;
        private String categoryId;
        private String categoryName;
        private String comb;
        private String erpCode;
        /**
         * Prices and rates are kept as strings, so comparing or adding them (for example
         * minSalePrice against maxSalePrice) needs parsing first. A plain string compare would put
         * "100" before "20".
         */
        private String maxSalePrice;
        private String minSalePrice;
        private String pickType;
        private String referPrice;
        private String referPurchasePrice;
        private String skuHyperTextDesc;
        private String skuId;
        private String skuName;
        private String skuPurchTaxRate;
        /**
         * skuVatrate and skuPurchTaxRate are separate fields; neither is derived from the other
         * here.
         */
        private String skuVatrate;
        private String skuWeight;
        /**
         * Both lists stay null until set, so readers must check for null as well as for an empty
         * list.
         */
        private List<PicListBean> picList;
        private List<SubSkuListBean> subSkuList;
        /**
         * The only numeric field of the SKU; it is 0 when never set.
         */
        private int skuFlag;

        public String getBarCode() {
            return barCode;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getComb() {
            return comb;
        }

        public String getErpCode() {
            return erpCode;
        }

        public String getMaxSalePrice() {
            return maxSalePrice;
        }

        public String getMinSalePrice() {
            return minSalePrice;
        }

        public String getPickType() {
            return pickType;
        }

        public String getReferPrice() {
            return referPrice;
        }

        public String getReferPurchasePrice() {
            return referPurchasePrice;
        }

        public String getSkuHyperTextDesc() {
            return skuHyperTextDesc;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSkuPurchTaxRate() {
            return skuPurchTaxRate;
        }

        public String getSkuVatrate() {
            return skuVatrate;
        }

        public String getSkuWeight() {
            return skuWeight;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller's changes show up in this bean.
         */
        public List<PicListBean> getPicList() {
            return picList;
        }

        public List<SubSkuListBean> getSubSkuList() {
            return subSkuList;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setComb(String comb) {
            this.comb = comb;
        }

        public void setErpCode(String erpCode) {
            this.erpCode = erpCode;
        }

        public void setMaxSalePrice(String maxSalePrice) {
            this.maxSalePrice = maxSalePrice;
        }

        public void setMinSalePrice(String minSalePrice) {
            this.minSalePrice = minSalePrice;
        }

        public void setPickType(String pickType) {
            this.pickType = pickType;
        }

        public void setReferPrice(String referPrice) {
            this.referPrice = referPrice;
        }

        public void setReferPurchasePrice(String referPurchasePrice) {
            this.referPurchasePrice = referPurchasePrice;
        }

        public void setSkuHyperTextDesc(String skuHyperTextDesc) {
            this.skuHyperTextDesc = skuHyperTextDesc;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setSkuPurchTaxRate(String skuPurchTaxRate) {
            this.skuPurchTaxRate = skuPurchTaxRate;
        }

        public void setSkuVatrate(String skuVatrate) {
            this.skuVatrate = skuVatrate;
        }

        public void setSkuWeight(String skuWeight) {
            this.skuWeight = skuWeight;
        }

        /**
         * Stores the reference as given, so later changes to the caller's list are visible here.
         */
        public void setPicList(List<PicListBean> picList) {
            this.picList = picList;
        }

        public void setSubSkuList(List<SubSkuListBean> subSkuList) {
            this.subSkuList = subSkuList;
        }

        public int getSkuFlag() {
            return skuFlag;
        }

        public void setSkuFlag(int skuFlag) {
            this.skuFlag = skuFlag;
        }

        public static class PicListBean implements JsParam, Serializable{

            /**
             * Defaults to 0. Nothing in this class sorts pictures by this value, so list order is
             * whatever was set.
             */
            private int order;
            private String url;

            public int getOrder() {
                return order;
            }

            public String getUrl() {
                return url;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Each sub-SKU carries its own skuId and erpCode, separate from those of the parent bean.
         */
        public static class SubSkuListBean implements JsParam, Serializable{

            /**
             * The count is a string, so a value like "3" must be parsed before any arithmetic.
             */
            private String count;
            private String erpCode;
            private String skuId;
            private String skuName;

            public String getCount() {
                return count;
            }

            public String getErpCode() {
                return erpCode;
            }

            public String getSkuId() {
                return skuId;
            }

            public String getSkuName() {
                return skuName;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setErpCode(String erpCode) {
                this.erpCode = erpCode;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }
        }
    }
}
