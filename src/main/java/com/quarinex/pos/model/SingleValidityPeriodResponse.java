/*
 * Models a validity-period lookup result on three nested levels: the response holds one
 * ResultBean, which holds a goods code, an int flag and a list of DetailBean rows. Each DetailBean
 * describes one batch with strings for the batch number, dates and goods, plus amount, keepNum and
 * count. The only logic is in getAmount, which rescales the stored amount on read, so setAmount
 * expects the raw scaled value.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

public class SingleValidityPeriodResponse implements Serializable, JsParam {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable, JsParam {

        private String goodsCode;
        private int isBatchNumGoods;
        /**
         * Null until set, so callers must check it before iterating.
         */
        private List<DetailBean> detail;

        public List<DetailBean> getDetail() {
            return detail;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public int getIsBatchNumGoods() {
            return isBatchNumGoods;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public void setIsBatchNumGoods(int isBatchNumGoods) {
            this.isBatchNumGoods = isBatchNumGoods;
        }

        public static class DetailBean implements Serializable,JsParam {

            private String batchNum;
            /**
             * Dates are kept as plain strings, with no parsing or format check.
             */
            private String expirateDate;
            private String goodsCode;
            private String goodsName;

            private String productDate;
            private int amount;

            public int getKeepNum() {
                return keepNum;
            }

            public void setKeepNum(int keepNum) {
                this.keepNum = keepNum;
            }

            /**
             * The explicit 0 matches the int default; it stays 0 unless setKeepNum is called.
             */
            private int keepNum = 0;

            // the raw amount is stored scaled by 10000
            public int getAmount() {
                // Integer division truncates toward zero: a stored 25000 reads as 2, 9999 reads as
                // 0 and -15000 reads as -1. So setAmount(50000) reads back as 5, not 50000.
                return amount / 10000;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            /**
             * Independent of amount and keepNum; nothing here keeps them in step.
             */
            private int count = 0;

            public int getCount() {
                return count;
            }

            public String getProductDate() {
                return productDate;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setProductDate(String productDate) {
                this.productDate = productDate;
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
        }
    }
}
