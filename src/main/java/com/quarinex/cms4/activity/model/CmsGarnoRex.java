/*
 * Holds a product pool: a pool id plus a list of product items, each a flat record of string
 * fields such as prices, stock, status and identifiers. Values are stored exactly as given, with
 * no parsing, so numeric-looking fields like price or stock_num stay text. Items also carry two
 * public formatted price fields that have no accessors and are read and written directly. The
 * products list starts empty, so a fresh instance returns an empty list rather than null.
 */
package com.quarinex.cms4.activity.model;

import bean.Bean;

import java.util.ArrayList;
import java.util.List;

public class CmsGarnoRex implements Bean {
    /**
     * Pool identifier, stored and returned unchanged; null until setPoolid is called.
     */
    private String poolid;
    /**
     * Package-private and initialized to an empty ArrayList. getProducts returns this same list,
     * so changes a caller makes to it change this object.
     */
    List<CmsGarnoRexItem> products = new ArrayList<>();

    public String getPoolid() {
        return poolid;
    }

    public void setPoolid(String poolid) {
        this.poolid = poolid;
    }

    public List<CmsGarnoRexItem> getProducts() {
        return products;
    }

    /**
     * Replaces the list reference without copying; passing null makes getProducts return null.
     */
    public void setProducts(List<CmsGarnoRexItem> products) {
        this.products = products;
    }

    /**
     * Fields are package-private, so code in this package can read them directly as well as
     * through the getters.
     */
    public static class CmsGarnoRexItem implements Bean {
        String actType;
        String category_id;
        String erpCode;
        /**
         * Flag-like fields such as isHave, is_global and is_video are strings, not booleans, so
         * checks on them must compare text values.
         */
        String isHave;
        String is_global;
        String is_video;
        /**
         * marketPrice, multiPrice, referPrice and the related fields hold raw values. formatPrice
         * and formatMarketPrice below hold separately supplied display text, and nothing here
         * derives one from the other.
         */
        String marketPrice;
        String multiPrice;
        String name;
        String picUrl;
        String pm_list;
        /**
         * Price fields stay strings; compared as text, "10" orders before "9", so parse them
         * before comparing.
         */
        String price;
        String pricetotal;
        String priceused;
        String promoName_text;
        String referPrice;
        String referPriceMax;
        String saleStaus;
        String skuFlag;
        String skuId;
        /**
         * sort is a string too, so it orders as text unless parsed.
         */
        String sort;
        String source;
        String spuid;
        String status;
        /**
         * Stock count kept as text; nothing here rejects an empty or non-numeric value.
         */
        String stock_num;
        String supplyPrice;

        /**
         * Public, with no getter or setter, unlike the other fields; callers set and read these
         * directly.
         */
        public String formatMarketPrice;
        public String formatPrice;

        public String getActType() {
            return actType;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getErpCode() {
            return erpCode;
        }

        public String getIsHave() {
            return isHave;
        }

        public String getIs_global() {
            return is_global;
        }

        public String getIs_video() {
            return is_video;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getMultiPrice() {
            return multiPrice;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPm_list() {
            return pm_list;
        }

        public String getPrice() {
            return price;
        }

        public String getPricetotal() {
            return pricetotal;
        }

        public String getPriceused() {
            return priceused;
        }

        public String getPromoName_text() {
            return promoName_text;
        }

        public String getReferPrice() {
            return referPrice;
        }

        public String getReferPriceMax() {
            return referPriceMax;
        }

        public String getSaleStaus() {
            return saleStaus;
        }

        public String getSkuFlag() {
            return skuFlag;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSort() {
            return sort;
        }

        public String getSource() {
            return source;
        }

        public String getSpuid() {
            return spuid;
        }

        public String getStatus() {
            return status;
        }

        public String getStock_num() {
            return stock_num;
        }

        public String getSupplyPrice() {
            return supplyPrice;
        }

        public void setActType(String actType) {
            this.actType = actType;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setErpCode(String erpCode) {
            this.erpCode = erpCode;
        }

        public void setIsHave(String isHave) {
            this.isHave = isHave;
        }

        public void setIs_global(String is_global) {
            this.is_global = is_global;
        }

        public void setIs_video(String is_video) {
            this.is_video = is_video;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setMultiPrice(String multiPrice) {
            this.multiPrice = multiPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Sole writer of picUrl, which is read back through getPicUrl.
         */
        public void setPiCUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPm_list(String pm_list) {
            this.pm_list = pm_list;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPricetotal(String pricetotal) {
            this.pricetotal = pricetotal;
        }

        public void setPriceused(String priceused) {
            this.priceused = priceused;
        }

        public void setPromoName_text(String promoName_text) {
            this.promoName_text = promoName_text;
        }

        public void setReferPrice(String referPrice) {
            this.referPrice = referPrice;
        }

        public void setReferPriceMax(String referPriceMax) {
            this.referPriceMax = referPriceMax;
        }

        public void setSaleStaus(String saleStaus) {
            this.saleStaus = saleStaus;
        }

        public void setSkuFlag(String skuFlag) {
            this.skuFlag = skuFlag;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSpuid(String spuid) {
            this.spuid = spuid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStock_num(String stock_num) {
            this.stock_num = stock_num;
        }

        public void setSupplyPrice(String supplyPrice) {
            this.supplyPrice = supplyPrice;
        }
    }
}
