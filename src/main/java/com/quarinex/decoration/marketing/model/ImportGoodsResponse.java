/*
 * Holds the result of a goods import as a list of per-item entries. Each entry carries an inner
 * goods record, a message and a second SKU id. All three classes only store values; none of them
 * checks or links the fields.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import params.JsParam;

public class ImportGoodsResponse implements JsParam {

    /**
     * Starts as an empty ArrayList, so getResult returns an empty list rather than null until
     * setResult is called. Passing null to the setter makes the getter return null.
     */
    private ArrayList<ImportGoodsInfo> result = new ArrayList<>();

    public ArrayList<ImportGoodsInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<ImportGoodsInfo> result) {
        this.result = result;
    }

    public static class ImportGoodsInfo implements JsParam {

        /**
         * Has no initializer, so it is null on an entry until set. msg and b2bSkuId are set
         * independently of it.
         */
        private ImportInnerGoodsInfo sku;
        private String msg;
        private String b2bSkuId;
        public String getB2bSkuId() {
            return b2bSkuId;
        }

        public void setB2bSkuId(String b2bSkuId) {
            this.b2bSkuId = b2bSkuId;
        }

        public ImportInnerGoodsInfo getSku() {
            return sku;
        }

        public void setSku(ImportInnerGoodsInfo sku) {
            this.sku = sku;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Goods details stored as six Strings. Its categoryId is separate from ImportGoodsRequest's
     * and is not compared with it here.
     */
    public static class ImportInnerGoodsInfo implements JsParam {

        private String skuid;
        private String skuName;
        private String skuDetail;
        private String skuMainPic;
        private String brandId;
        private String categoryId;

        public String getSkuid() {
            return skuid;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getSkuDetail() {
            return skuDetail;
        }

        public void setSkuDetail(String skuDetail) {
            this.skuDetail = skuDetail;
        }

        public String getSkuMainPic() {
            return skuMainPic;
        }

        public void setSkuMainPic(String skuMainPic) {
            this.skuMainPic = skuMainPic;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }
    }
}
