/*
 * Holds one picked product under a single result object, as a JsParam. ResultBean carries its
 * count, department code, last-item flag and the SKU's barcode, id, image, name, price and spec.
 */
package com.quarinex.home.tools;

import java.io.Serializable;

import params.JsParam;

public class LSScanPickModel implements JsParam {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Also Serializable, so any field added here must be serializable too; all current fields are
     * String or int.
     */
    public static class ResultBean implements Serializable, JsParam {
        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int count;
        private String deptCode;
        /**
         * Kept as a String rather than a boolean, so callers compare text values.
         */
        private String isLast;
        private String skuBarCode;
        private String skuId;
        private String skuImg;
        private String skuName;
        /**
         * Stored as text; nothing here parses or checks it as a number.
         */
        private String skuPrice;
        private String skuSpec;

        public int getCount() {
            return count;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public String getIsLast() {
            return isLast;
        }

        public String getSkuBarCode() {
            return skuBarCode;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuImg() {
            return skuImg;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSkuPrice() {
            return skuPrice;
        }

        public String getSkuSpec() {
            return skuSpec;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public void setIsLast(String isLast) {
            this.isLast = isLast;
        }

        public void setSkuBarCode(String skuBarCode) {
            this.skuBarCode = skuBarCode;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSkuImg(String skuImg) {
            this.skuImg = skuImg;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setSkuPrice(String skuPrice) {
            this.skuPrice = skuPrice;
        }

        public void setSkuSpec(String skuSpec) {
            this.skuSpec = skuSpec;
        }
    }
}
