/*
 * Holds one product's detail under a single result field. The nested ResultBean carries brand and
 * category ids plus the SKU's id, name, main picture and detail text, all as plain strings, with
 * matching getters and setters and no checks or conversion.
 */
package com.quarinex.decoration.editer.model;

import params.JsParam;

public class ProductDetailResponse implements JsParam {


    /**
     * Null until set; getResult does not create a default.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Also the element type of ProductDetailListResponse's list, so changing these fields changes
     * both responses.
     */
    public static class ResultBean implements JsParam {

        private String brandId;

        private String categoryId;

        private String skuDetail;

        private String skuMainPic;

        private String skuName;

        /**
         * Spelled skuid here, unlike skuId in ProductInfo and Exists.
         */
        private String skuid;

        public String getBrandId() {
            return brandId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getSkuDetail() {
            return skuDetail;
        }

        public String getSkuMainPic() {
            return skuMainPic;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSkuid() {
            return skuid;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setSkuDetail(String skuDetail) {
            this.skuDetail = skuDetail;
        }

        public void setSkuMainPic(String skuMainPic) {
            this.skuMainPic = skuMainPic;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }
    }


}
