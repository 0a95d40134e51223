/*
 * Holds the figures of a refund attempt: two deal-level amounts, a total, a uid and a list of card
 * items, each item a nested bean. Both classes only store and return fields, with no logic, so any
 * agreement between the totals and the list items is up to whoever fills them. Both implement
 * Serializable and JsParam. For Java serialization of the outer object to succeed, the list passed
 * to setCardRealPayItem must itself be serializable.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

public class ReturnTryRefundModel implements Serializable, JsParam {

    /**
     * All int fields start at 0 until set, so an unset amount reads the same as a real zero.
     */
    private int dealCardRefundRealPay;
    private int dealRefundRealPay;
    private int totalPay;
    private int uid;
    /**
     * Stays null until setCardRealPayItem is called, so callers iterating it must handle null.
     */
    private List<CardRealPayItemBean> cardRealPayItem;

    /**
     * Returns the stored list itself, so changes made through it alter this object's state.
     */
    public List<CardRealPayItemBean> getCardRealPayItem() {
        return cardRealPayItem;
    }

    public int getDealCardRefundRealPay() {
        return dealCardRefundRealPay;
    }

    public int getDealRefundRealPay() {
        return dealRefundRealPay;
    }

    public int getTotalPay() {
        return totalPay;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits by the caller show up
     * here.
     */
    public void setCardRealPayItem(List<CardRealPayItemBean> cardRealPayItem) {
        this.cardRealPayItem = cardRealPayItem;
    }

    public void setDealCardRefundRealPay(int dealCardRefundRealPay) {
        this.dealCardRefundRealPay = dealCardRefundRealPay;
    }

    public void setDealRefundRealPay(int dealRefundRealPay) {
        this.dealRefundRealPay = dealRefundRealPay;
    }

    public void setTotalPay(int totalPay) {
        this.totalPay = totalPay;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * One item of cardRealPayItem. It is static, so it can be created without a
     * ReturnTryRefundModel instance.
     */
    public static class CardRealPayItemBean implements Serializable, JsParam {

        /**
         * Amounts are plain ints read back unchanged, unlike the amount in
         * SingleValidityPeriodResponse, which is rescaled on read.
         */
        private int giveAmount;
        private int memServicePkgMasId;
        /**
         * String fields stay null, not empty, until set.
         */
        private String pkgCode;
        private String pkgName;
        private int pkgType;
        private int renewAmount;
        private int surplusTotalAmount;
        private int useTotalAmount;
        private String virtualOrderNo;

        public int getGiveAmount() {
            return giveAmount;
        }

        public int getMemServicePkgMasId() {
            return memServicePkgMasId;
        }

        public String getPkgCode() {
            return pkgCode;
        }

        public String getPkgName() {
            return pkgName;
        }

        public int getPkgType() {
            return pkgType;
        }

        public int getRenewAmount() {
            return renewAmount;
        }

        public int getSurplusTotalAmount() {
            return surplusTotalAmount;
        }

        public int getUseTotalAmount() {
            return useTotalAmount;
        }

        public String getVirtualOrderNo() {
            return virtualOrderNo;
        }

        public void setGiveAmount(int giveAmount) {
            this.giveAmount = giveAmount;
        }

        public void setMemServicePkgMasId(int memServicePkgMasId) {
            this.memServicePkgMasId = memServicePkgMasId;
        }

        public void setPkgCode(String pkgCode) {
            this.pkgCode = pkgCode;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public void setPkgType(int pkgType) {
            this.pkgType = pkgType;
        }

        public void setRenewAmount(int renewAmount) {
            this.renewAmount = renewAmount;
        }

        public void setSurplusTotalAmount(int surplusTotalAmount) {
            this.surplusTotalAmount = surplusTotalAmount;
        }

        public void setUseTotalAmount(int useTotalAmount) {
            this.useTotalAmount = useTotalAmount;
        }

        public void setVirtualOrderNo(String virtualOrderNo) {
            this.virtualOrderNo = virtualOrderNo;
        }
    }
}
