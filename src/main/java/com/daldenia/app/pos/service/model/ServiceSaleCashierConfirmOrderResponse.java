/*
 * Holds the cashier's order-confirmation response: order ids, amount and rebate values kept as
 * strings, a coupon list, promotion rules and the member score deduction details. Each amount is
 * stored as given, with no parsing or arithmetic here. Promotion rules are Rule objects, and each
 * Rule carries the goods lines it hit as HitRule entries. The nested Score, Rule and HitRule types
 * implement JsParam and Serializable, as the outer class does, so the whole object graph can be
 * serialized together. List fields start as empty lists, so their getters return non-null until a
 * setter is passed null.
 */
package com.daldenia.app.pos.service.model;

import java.io.Serializable;
import java.util.ArrayList;

import params.JsParam;

/**
 * 收银台确认下单
 */
public class ServiceSaleCashierConfirmOrderResponse implements JsParam, Serializable {

    /**
     * Starts as an empty list so callers can iterate or add without a null check.
     */
    private ArrayList<ServiceSaleCoupon> couponList = new ArrayList<>(); // 代金券列表
    private String couponPayment;
    private String erpOrderId; // 开单单号ID
    private String giftPrice;
    private String maxSore;
    private String orderId;
    private String orderRebate;
    private String orderRebateType;
    private String orderRebateValue;
    private String out_trade_no;
    private String promotionPrice;
    /**
     * Starts empty, like couponList, and holds Rule entries that each carry their own hit goods
     * lines.
     */
    private ArrayList<Rule> promotionRuleList = new ArrayList<>();
    private String realPay;
    private String score;
    /**
     * No default is set, so this stays null unless a response sets it; callers should check before
     * reading its fields.
     */
    private ServiceSaleCashierConfirmOrderResponse.Score scoreInfo; // 会员积分，抵扣详情
    private String scorePayment;
    private String shouldPay;
    private String vipRebate;

    public ArrayList<ServiceSaleCoupon> getCouponList() {
        return couponList;
    }

    public String getCouponPayment() {
        return couponPayment;
    }

    public String getErpOrderId() {
        return erpOrderId;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public String getMaxSore() {
        return maxSore;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderRebate() {
        return orderRebate;
    }

    public String getOrderRebateType() {
        return orderRebateType;
    }

    public String getOrderRebateValue() {
        return orderRebateValue;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public ArrayList<Rule> getPromotionRuleList() {
        return promotionRuleList;
    }

    public String getRealPay() {
        return realPay;
    }

    public String getScore() {
        return score;
    }

    public ServiceSaleCashierConfirmOrderResponse.Score getScoreInfo() {
        return scoreInfo;
    }

    public String getScorePayment() {
        return scorePayment;
    }

    public String getShouldPay() {
        return shouldPay;
    }

    public String getVipRebate() {
        return vipRebate;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getCouponList; passing null replaces the empty default with null.
     */
    public void setCouponList(ArrayList<ServiceSaleCoupon> couponList) {
        this.couponList = couponList;
    }

    public void setCouponPayment(String couponPayment) {
        this.couponPayment = couponPayment;
    }

    public void setErpOrderId(String erpOrderId) {
        this.erpOrderId = erpOrderId;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setMaxSore(String maxSore) {
        this.maxSore = maxSore;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderRebate(String orderRebate) {
        this.orderRebate = orderRebate;
    }

    public void setOrderRebateType(String orderRebateType) {
        this.orderRebateType = orderRebateType;
    }

    public void setOrderRebateValue(String orderRebateValue) {
        this.orderRebateValue = orderRebateValue;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    /**
     * Stores the caller's list as is, so passing null drops the empty default and
     * getPromotionRuleList then returns null.
     */
    public void setPromotionRuleList(ArrayList<Rule> promotionRuleList) {
        this.promotionRuleList = promotionRuleList;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Accepts null, which puts the field back to its initial state of having no score details.
     */
    public void setScoreInfo(ServiceSaleCashierConfirmOrderResponse.Score scoreInfo) {
        this.scoreInfo = scoreInfo;
    }

    public void setScorePayment(String scorePayment) {
        this.scorePayment = scorePayment;
    }

    public void setShouldPay(String shouldPay) {
        this.shouldPay = shouldPay;
    }

    public void setVipRebate(String vipRebate) {
        this.vipRebate = vipRebate;
    }

    /**
     * Static nested type, so it can be created and serialized without an enclosing response
     * instance; it holds the score figures behind scoreInfo.
     */
    public static class Score implements JsParam, Serializable {

        private String availableScore;
        private String maxScore;
        private String ratio;

        public String getAvailableScore() {
            return availableScore;
        }

        public String getMaxScore() {
            return maxScore;
        }

        public String getRatio() {
            return ratio;
        }

        public void setAvailableScore(String availableScore) {
            this.availableScore = availableScore;
        }

        public void setMaxScore(String maxScore) {
            this.maxScore = maxScore;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }
    }

    /**
     * Describes one promotion rule in promotionRuleList, with the goods lines it hit kept in
     * hitSkuList.
     */
    public static class Rule implements JsParam, Serializable {

        /**
         * Starts empty, so a rule with no hit goods yields an empty list rather than null.
         */
        private ArrayList<HitRule> hitSkuList = new ArrayList<>();
        private String ruleDiscountPrice;
        private String ruleId;
        private String ruleName;
        private String ruleOpInfo;
        private String ruleType;
        private String ruleTypeName;
        private String sequence;

        /**
         * Starts true, so a newly created Rule reports open until setOpen(false) is called.
         */
        private boolean isOpen = true;
        /**
         * Primitive int, so it reads 0 until setHitFlag assigns another value.
         */
        private int hitFlag;

        public int getHitFlag() {
            return hitFlag;
        }

        public ArrayList<HitRule> getHitSkuList() {
            return hitSkuList;
        }

        public String getRuleDiscountPrice() {
            return ruleDiscountPrice;
        }

        public String getRuleId() {
            return ruleId;
        }

        public String getRuleName() {
            return ruleName;
        }

        public String getRuleOpInfo() {
            return ruleOpInfo;
        }

        public String getRuleType() {
            return ruleType;
        }

        public String getRuleTypeName() {
            return ruleTypeName;
        }

        public String getSequence() {
            return sequence;
        }

        /**
         * The getter is named isOpen and the setter setOpen, so JavaBeans-style introspection sees
         * a boolean property named open rather than isOpen.
         */
        public boolean isOpen() {
            return isOpen;
        }

        public void setHitFlag(int hitFlag) {
            this.hitFlag = hitFlag;
        }

        /**
         * Keeps the caller's list reference; a null argument makes getHitSkuList return null.
         */
        public void setHitSkuList(ArrayList<HitRule> hitSkuList) {
            this.hitSkuList = hitSkuList;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public void setRuleDiscountPrice(String ruleDiscountPrice) {
            this.ruleDiscountPrice = ruleDiscountPrice;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }

        public void setRuleOpInfo(String ruleOpInfo) {
            this.ruleOpInfo = ruleOpInfo;
        }

        public void setRuleType(String ruleType) {
            this.ruleType = ruleType;
        }

        public void setRuleTypeName(String ruleTypeName) {
            this.ruleTypeName = ruleTypeName;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }
    }

    /**
     * Static nested type describing one goods line that a Rule hit, with the rule's discount and
     * the payable amount for that line.
     */
    public static class HitRule implements JsParam, Serializable {

        private String goodsCode;
        private String goodsName;
        private String ruleDiscountPrice;  // 促销减免
        private String saleAmount;
        private String sequence;
        private String shouldPay; // 应付金额

        public String getGoodsCode() {
            return goodsCode;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getRuleDiscountPrice() {
            return ruleDiscountPrice;
        }

        public String getSaleAmount() {
            return saleAmount;
        }

        public String getSequence() {
            return sequence;
        }

        public String getShouldPay() {
            return shouldPay;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setRuleDiscountPrice(String ruleDiscountPrice) {
            this.ruleDiscountPrice = ruleDiscountPrice;
        }

        public void setSaleAmount(String saleAmount) {
            this.saleAmount = saleAmount;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        public void setShouldPay(String shouldPay) {
            this.shouldPay = shouldPay;
        }
    }

}
