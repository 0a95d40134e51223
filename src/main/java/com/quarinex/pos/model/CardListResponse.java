package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.ArrayList;
import params.JsParam;

/**
 * The member's goods stored-value cards usable on an order, with the amounts they may pay.
 */
public class CardListResponse implements Serializable, JsParam {
    private ArrayList<CardInfo> cardRealPayItem;
    private int dealCardRealPay;
    private int dealHitPay;

    public ArrayList<CardInfo> getCardRealPayItem() {
        return cardRealPayItem;
    }

    public void setCardRealPayItem(ArrayList<CardInfo> cardRealPayItem) {
        this.cardRealPayItem = cardRealPayItem;
    }

    public int getDealCardRealPay() {
        return dealCardRealPay;
    }

    public void setDealCardRealPay(int dealCardRealPay) {
        this.dealCardRealPay = dealCardRealPay;
    }

    public int getDealHitPay() {
        return dealHitPay;
    }

    public void setDealHitPay(int dealHitPay) {
        this.dealHitPay = dealHitPay;
    }

    public static class CardInfo implements Serializable, JsParam {
        private String pkgName;
        private String pkgType;
        private String useTotalAmount;
        private String surplusTotalAmount;

        public String getPkgName() {
            return pkgName;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public String getPkgType() {
            return pkgType;
        }

        public void setPkgType(String pkgType) {
            this.pkgType = pkgType;
        }

        public String getUseTotalAmount() {
            return useTotalAmount;
        }

        public void setUseTotalAmount(String useTotalAmount) {
            this.useTotalAmount = useTotalAmount;
        }

        public String getSurplusTotalAmount() {
            return surplusTotalAmount;
        }

        public void setSurplusTotalAmount(String surplusTotalAmount) {
            this.surplusTotalAmount = surplusTotalAmount;
        }
    }
}
