package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;

import params.JsParam;

/**
 * One counted line: the goods, its batch (number, production and expiry dates), its place and the amounts counted and in stock.
 */
public class PosProductDetailBean implements JsParam, Serializable {
    private String goodsCode;
    private String goodsName;
    private String goodsNo;
    private String barCode;
    private String skuId;
    private String pgoodsCode;
    private String basicUnit;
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
    private String deptCode;
    private String planBillnum;
    private String billNumber;
    private String batchGoodsIs;
    private String batchNumIs;
    private String productDateIs;
    private String expireDateIs;
    private String batchNum;
    private String productDate;
    private String expireDate;
    private String amount;
    private String stockAmount;
    private String batchStockAmount;
    private String locationCode;
    private String locationName;
    private String goodsShelf;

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

    public String getBasicUnit() {
        return basicUnit;
    }

    public void setBasicUnit(String basicUnit) {
        this.basicUnit = basicUnit;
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

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getPlanBillnum() {
        return planBillnum;
    }

    public void setPlanBillnum(String planBillnum) {
        this.planBillnum = planBillnum;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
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

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getProductDate() {
        return productDate;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStockAmount() {
        return stockAmount;
    }

    public void setStockAmount(String stockAmount) {
        this.stockAmount = stockAmount;
    }

    public String getBatchStockAmount() {
        return batchStockAmount;
    }

    public void setBatchStockAmount(String batchStockAmount) {
        this.batchStockAmount = batchStockAmount;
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

    public String getGoodsShelf() {
        return goodsShelf;
    }

    public void setGoodsShelf(String goodsShelf) {
        this.goodsShelf = goodsShelf;
    }

    /**
     * The line under the goods name: unit, bar code and goods number, e.g. "/PCS | 690123 | A01".
     */
    public String buildDisplayStr() {
        return "/" + basicUnit + " | " + barCode + (android.text.TextUtils.isEmpty(goodsNo) ? "" : " | " + goodsNo);
    }
}
