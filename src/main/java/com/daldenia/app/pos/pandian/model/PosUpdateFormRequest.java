/*
 * Holds a count form request: header values such as billNumber, planBillnum, deptCode, mtenantId
 * and workType, plus a list of DetailListBean lines. Each value is stored and returned through
 * plain accessors, with no validation, conversion or defaults beyond Java's own, so whatever a
 * caller sets is exactly what a reader gets back. The nested line type works the same way and
 * keeps quantities, prices, rates and dates as text rather than parsed numbers or dates.
 */
package com.daldenia.app.pos.pandian.model;

import bean.Bean;

import java.util.List;

/**
 * Implements Bean from bean.Bean. Every header field starts null until its setter is called.
 */
public class PosUpdateFormRequest implements Bean {
    private String billNumber;

    public String getBillNumber() {
        return billNumber;
    }

    public String getCountMancode() {
        return countMancode;
    }

    public String getCountManname() {
        return countManname;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    /**
     * Returns the stored list itself, so changes made through it change this request. It is null
     * until setDetailList has been called.
     */
    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public String getMtenantId() {
        return mtenantId;
    }

    public String getPlanBillnum() {
        return planBillnum;
    }

    public String getWorkType() {
        return workType;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setCountMancode(String countMancode) {
        this.countMancode = countMancode;
    }

    public void setCountManname(String countManname) {
        this.countManname = countManname;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * Keeps the caller's list reference without copying it, so later edits to that list show up in
     * this request.
     */
    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public void setMtenantId(String mtenantId) {
        this.mtenantId = mtenantId;
    }

    public void setPlanBillnum(String planBillnum) {
        this.planBillnum = planBillnum;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    /**
     * Fields are declared after the accessors that use them. Java resolves fields for the whole
     * class, so this order has no effect.
     */
    private String countMancode;
    private String countManname;
    private String deptCode;
    private String deptName;
    private List<DetailListBean> detailList;
    private String mtenantId;
    private String planBillnum;
    private String workType;

    /**
     * Static nested class, so a line can be created without an outer request. Each line is filled
     * independently and is only joined to a request through setDetailList.
     */
    public static class DetailListBean implements Bean {
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Primitive int, so an id that was never set reads 0 rather than null. A reader can't tell
         * an unset id from a real 0.
         */
        private int id;
        /**
         * amount and the purch and rate fields below are Strings, so a value such as 12.50 passes
         * through as text. No arithmetic, rounding or parsing happens in this class.
         */
        private String amount;
        private String barCode;
        private String basicUnit;
        private String batchNum;
        /**
         * expirateDate and productDate hold dates as text in whatever format the caller supplies;
         * nothing here parses or checks them.
         */
        private String expirateDate;
        private String goodsCode;
        private String goodsName;
        private String goodsNo;
        private String goodsShelf;
        private String goodsSpec;
        private String goodsType;
        private String goodsTypeName;
        private String insideid;
        /**
         * Primitive int that defaults to 0 when never set. This class stores any int and gives the
         * value no meaning of its own.
         */
        private int isDecimalControl;
        private String locationCode;
        private String locationName;
        private String platformNum;
        private String productDate;
        private String purchMoney;
        private String purchPrice;
        private String purchTax;
        private String saleMod;
        private String saleModName;
        private String skuId;
        private String taskType;
        private String taskTypeName;
        private String taxRate;
        private String unitRate;

        public String getAmount() {
            return amount;
        }

        public String getBarCode() {
            return barCode;
        }

        public String getBasicUnit() {
            return basicUnit;
        }

        public String getBatchNum() {
            return batchNum;
        }

        public String getExpirateDate() {
            return expirateDate;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public String getGoodsShelf() {
            return goodsShelf;
        }

        public String getGoodsSpec() {
            return goodsSpec;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public String getInsideid() {
            return insideid;
        }

        public int getIsDecimalControl() {
            return isDecimalControl;
        }

        public String getLocationCode() {
            return locationCode;
        }

        public String getLocationName() {
            return locationName;
        }

        public String getPlatformNum() {
            return platformNum;
        }

        public String getProductDate() {
            return productDate;
        }

        public String getPurchMoney() {
            return purchMoney;
        }

        public String getPurchPrice() {
            return purchPrice;
        }

        public String getPurchTax() {
            return purchTax;
        }

        public String getSaleMod() {
            return saleMod;
        }

        public String getSaleModName() {
            return saleModName;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getTaskTypeName() {
            return taskTypeName;
        }

        public String getTaxRate() {
            return taxRate;
        }

        public String getUnitRate() {
            return unitRate;
        }

        /**
         * Stores the text exactly as given, including null or an empty string.
         */
        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public void setBasicUnit(String basicUnit) {
            this.basicUnit = basicUnit;
        }

        public void setBatchNum(String batchNum) {
            this.batchNum = batchNum;
        }

        public void setExpirateDate(String expirateDate) {
            this.expirateDate = expirateDate;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public void setGoodsShelf(String goodsShelf) {
            this.goodsShelf = goodsShelf;
        }

        public void setGoodsSpec(String goodsSpec) {
            this.goodsSpec = goodsSpec;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public void setGoodsTypeName(String goodsTypeName) {
            this.goodsTypeName = goodsTypeName;
        }

        public void setInsideid(String insideid) {
            this.insideid = insideid;
        }

        public void setIsDecimalControl(int isDecimalControl) {
            this.isDecimalControl = isDecimalControl;
        }

        public void setLocationCode(String locationCode) {
            this.locationCode = locationCode;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public void setPlatformNum(String platformNum) {
            this.platformNum = platformNum;
        }

        public void setProductDate(String productDate) {
            this.productDate = productDate;
        }

        public void setPurchMoney(String purchMoney) {
            this.purchMoney = purchMoney;
        }

        public void setPurchPrice(String purchPrice) {
            this.purchPrice = purchPrice;
        }

        public void setPurchTax(String purchTax) {
            this.purchTax = purchTax;
        }

        public void setSaleMod(String saleMod) {
            this.saleMod = saleMod;
        }

        public void setSaleModName(String saleModName) {
            this.saleModName = saleModName;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public void setTaskTypeName(String taskTypeName) {
            this.taskTypeName = taskTypeName;
        }

        public void setTaxRate(String taxRate) {
            this.taxRate = taxRate;
        }

        public void setUnitRate(String unitRate) {
            this.unitRate = unitRate;
        }
    }
}
