/*
 * Carries a response whose only content is a list of ResultBean rows. Each row holds goods, brand,
 * category and department codes and names, batch and date strings, and cost and quantity figures.
 * The outer class and the row class both implement Serializable and JsParam, and serializing the
 * whole object also needs the list stored in result to be a serializable implementation. There is
 * no logic: setters store values and getters return them, with no validation or required call
 * order.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

public class PosWriteOffSingleValidityPeriodResponse implements Serializable, JsParam {
    /**
     * Unlike QueryBatchInfoResponse, this list has no initializer, so getResult returns null until
     * setResult is called; callers iterating it should check for null first.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One result row; it is static nested, so instances can exist without an outer response
     * object.
     */
    public static class ResultBean implements Serializable, JsParam {

        private String brandcode;
        private String brandname;
        private String categorycode;
        private String categoryname;
        private String batchNum;
        private String deptName;
        private String deptCode;
        /**
         * Dates are plain Strings with no parsing, so their format is whatever the setter
         * received, and comparing them compares text.
         */
        private String productDate;
        private String expirateDate;
        private String goodsCode;
        private String goodsName;
        /**
         * The numeric fields are primitives, so an unset double reads as 0.0 and an unset int as
         * 0, and a reader cannot tell a figure that was never set from a real zero.
         */
        private double taxWeightCost;
        private double taxCost;
        private double weightAmount;
        private double weightCost;
        /**
         * count, amount and amountI are separate int fields with no relation enforced between
         * them, so setting one leaves the others unchanged.
         */
        private int count;
        private int amountI;
        private double cost;
        private int amount;
        /**
         * lastPurchPrice is independent of cost and taxCost; no getter derives one figure from
         * another, so each must be set explicitly.
         */
        private double lastPurchPrice;

        public int getAmount() {
            return amount;
        }

        public int getAmountI() {
            return amountI;
        }

        public String getBatchNum() {
            return batchNum;
        }

        public String getBrandcode() {
            return brandcode;
        }

        public String getBrandname() {
            return brandname;
        }

        public String getCategorycode() {
            return categorycode;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public double getCost() {
            return cost;
        }

        public int getCount() {
            return count;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public String getDeptName() {
            return deptName;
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

        public double getLastPurchPrice() {
            return lastPurchPrice;
        }

        public String getProductDate() {
            return productDate;
        }

        public double getTaxCost() {
            return taxCost;
        }

        public double getTaxWeightCost() {
            return taxWeightCost;
        }

        public double getWeightAmount() {
            return weightAmount;
        }

        public double getWeightCost() {
            return weightCost;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setAmountI(int amountI) {
            this.amountI = amountI;
        }

        public void setBatchNum(String batchNum) {
            this.batchNum = batchNum;
        }

        public void setBrandcode(String brandcode) {
            this.brandcode = brandcode;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public void setCategorycode(String categorycode) {
            this.categorycode = categorycode;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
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

        public void setLastPurchPrice(double lastPurchPrice) {
            this.lastPurchPrice = lastPurchPrice;
        }

        public void setProductDate(String productDate) {
            this.productDate = productDate;
        }

        public void setTaxCost(double taxCost) {
            this.taxCost = taxCost;
        }

        public void setTaxWeightCost(double taxWeightCost) {
            this.taxWeightCost = taxWeightCost;
        }

        public void setWeightAmount(double weightAmount) {
            this.weightAmount = weightAmount;
        }

        public void setWeightCost(double weightCost) {
            this.weightCost = weightCost;
        }
    }
}
