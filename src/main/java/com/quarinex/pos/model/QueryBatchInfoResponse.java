/*
 * Holds a batch lookup result as a list of QueryBatchInfo rows, each a set of String fields such
 * as dates, bill number, goods code, amounts and several is-prefixed fields. Both classes
 * implement JsParam and Serializable and contain only field storage with getters and setters.
 * Because every row field is a String, amounts reach callers as text to be parsed or compared as
 * needed.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.ArrayList;

import params.JsParam;

public class QueryBatchInfoResponse implements JsParam, Serializable {

    /**
     * Initialized to an empty ArrayList, so getResult returns a non-null list on a fresh object;
     * setResult replaces the reference and can make it null again.
     */
    private ArrayList<QueryBatchInfo> result = new ArrayList<>();

    public ArrayList<QueryBatchInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<QueryBatchInfo> result) {
        this.result = result;
    }

    /**
     * One row of the result; it is static nested, so rows can be created and added to result
     * without an outer response.
     */
    public static class QueryBatchInfo implements JsParam, Serializable {

        private String accDate;
        private String billNumber;
        private String canReturnAmount;
        private String currentDepAmount;
        private String goodsCode;
        private String insideId;
        /**
         * The is-prefixed fields are Strings rather than booleans, so their getters are
         * getIsBatchNum and the like, and any text the setter receives is stored unchecked.
         */
        private String isBatchNum;
        private String isDepAmount;
        private String isExpirateDate;
        private String isProductDate;
        private String rSAmountCType;

        public String getAccDate() {
            return accDate;
        }

        public String getBillNumber() {
            return billNumber;
        }

        public String getCanReturnAmount() {
            return canReturnAmount;
        }

        public String getCurrentDepAmount() {
            return currentDepAmount;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public String getInsideId() {
            return insideId;
        }

        public String getIsBatchNum() {
            return isBatchNum;
        }

        public String getIsDepAmount() {
            return isDepAmount;
        }

        public String getIsExpirateDate() {
            return isExpirateDate;
        }

        public String getIsProductDate() {
            return isProductDate;
        }

        public String getrSAmountCType() {
            return rSAmountCType;
        }

        public void setAccDate(String accDate) {
            this.accDate = accDate;
        }

        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public void setCanReturnAmount(String canReturnAmount) {
            this.canReturnAmount = canReturnAmount;
        }

        public void setCurrentDepAmount(String currentDepAmount) {
            this.currentDepAmount = currentDepAmount;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public void setInsideId(String insideId) {
            this.insideId = insideId;
        }

        public void setIsBatchNum(String isBatchNum) {
            this.isBatchNum = isBatchNum;
        }

        public void setIsDepAmount(String isDepAmount) {
            this.isDepAmount = isDepAmount;
        }

        public void setIsExpirateDate(String isExpirateDate) {
            this.isExpirateDate = isExpirateDate;
        }

        public void setIsProductDate(String isProductDate) {
            this.isProductDate = isProductDate;
        }

        public void setrSAmountCType(String rSAmountCType) {
            this.rSAmountCType = rSAmountCType;
        }
    }
}
