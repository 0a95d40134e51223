package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

public class PosInventoryGoodsInfoResponse implements JsParam, Serializable {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A goods found by a scan or search, with its batch flags and the place and stock of the count.
     */
    public static class ResultBean implements JsParam, Serializable {
        private String goodsCode;
        private String goodsName;
        private String goodsNo;
        private String barCode;
        private String brandCode;
        private String brandName;
        private String skuId;
        private String pgoodsCode;
        private String baseUnit;
        private String goodsSpec;
        private String saleMod;
        private String unitRate;
        private String taxRate;
        private String purchPrice;
        private String isDecimalControl;
        private String spuFlag;
        private String subGroupName1;
        private String attrName1;
        private String subGroupName2;
        private String attrName2;
        private String batchGoodsIs;
        private String batchNumIs;
        private String productDateIs;
        private String expireDateIs;
        private String stockAmount;
        private String locationCode;
        private String locationName;

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getBrandCode() {
            return brandCode;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getPgoodsCode() {
            return pgoodsCode;
        }

        public void setPgoodsCode(String pgoodsCode) {
            this.pgoodsCode = pgoodsCode;
        }

        public String getBaseUnit() {
            return baseUnit;
        }

        public void setBaseUnit(String baseUnit) {
            this.baseUnit = baseUnit;
        }

        public String getGoodsSpec() {
            return goodsSpec;
        }

        public void setGoodsSpec(String goodsSpec) {
            this.goodsSpec = goodsSpec;
        }

        public String getSaleMod() {
            return saleMod;
        }

        public void setSaleMod(String saleMod) {
            this.saleMod = saleMod;
        }

        public String getUnitRate() {
            return unitRate;
        }

        public void setUnitRate(String unitRate) {
            this.unitRate = unitRate;
        }

        public String getTaxRate() {
            return taxRate;
        }

        public void setTaxRate(String taxRate) {
            this.taxRate = taxRate;
        }

        public String getPurchPrice() {
            return purchPrice;
        }

        public void setPurchPrice(String purchPrice) {
            this.purchPrice = purchPrice;
        }

        public String getIsDecimalControl() {
            return isDecimalControl;
        }

        public void setIsDecimalControl(String isDecimalControl) {
            this.isDecimalControl = isDecimalControl;
        }

        public String getSpuFlag() {
            return spuFlag;
        }

        public void setSpuFlag(String spuFlag) {
            this.spuFlag = spuFlag;
        }

        public String getSubGroupName1() {
            return subGroupName1;
        }

        public void setSubGroupName1(String subGroupName1) {
            this.subGroupName1 = subGroupName1;
        }

        public String getAttrName1() {
            return attrName1;
        }

        public void setAttrName1(String attrName1) {
            this.attrName1 = attrName1;
        }

        public String getSubGroupName2() {
            return subGroupName2;
        }

        public void setSubGroupName2(String subGroupName2) {
            this.subGroupName2 = subGroupName2;
        }

        public String getAttrName2() {
            return attrName2;
        }

        public void setAttrName2(String attrName2) {
            this.attrName2 = attrName2;
        }

        public String getBatchGoodsIs() {
            return batchGoodsIs;
        }

        public void setBatchGoodsIs(String batchGoodsIs) {
            this.batchGoodsIs = batchGoodsIs;
        }

        public String getBatchNumIs() {
            return batchNumIs;
        }

        public void setBatchNumIs(String batchNumIs) {
            this.batchNumIs = batchNumIs;
        }

        public String getProductDateIs() {
            return productDateIs;
        }

        public void setProductDateIs(String productDateIs) {
            this.productDateIs = productDateIs;
        }

        public String getExpireDateIs() {
            return expireDateIs;
        }

        public void setExpireDateIs(String expireDateIs) {
            this.expireDateIs = expireDateIs;
        }

        public String getStockAmount() {
            return stockAmount;
        }

        public void setStockAmount(String stockAmount) {
            this.stockAmount = stockAmount;
        }

        public String getLocationCode() {
            return locationCode;
        }

        public void setLocationCode(String locationCode) {
            this.locationCode = locationCode;
        }

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        /**
         * The line under the goods name: unit, bar code and goods number, e.g. "/PCS | 690123 | A01".
         */
        public String buildDisplayStr() {
            return "/" + baseUnit + " | " + barCode + (android.text.TextUtils.isEmpty(goodsNo) ? "" : " | " + goodsNo);
        }
    }
}
