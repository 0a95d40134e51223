/*
 * Holds the result of confirming an order: order identifiers, money totals kept as strings, the
 * coupons on offer, the promotion rules applied and the customer's points data. The nested types
 * carry the per-item detail. A ConfirmOrderResponse owns a list of Coupon, a list of Rule and one
 * Score, and each Rule owns a list of HitRule entries. Coupon.getCouponTypeName is the only method
 * that computes anything; every other member is a plain getter or setter. Every class here
 * implements Serializable, so the whole nested graph, including its ArrayList fields, can be
 * serialized together.
 */
package com.quarinex.pos.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import params.JsParam;

/**
 * Description：确认订单返回数据
 */
public class ConfirmOrderResponse implements JsParam, Serializable {

    /**
     * Three order identifiers sit side by side here: orderId, out_trade_no and erpOrderId. Each is
     * set on its own, and nothing in this class keeps them consistent with one another.
     */
    private String orderId;//订单编号
    private String out_trade_no;
    // 优惠券列表
    private ArrayList<Coupon> CouponList = new ArrayList();
    // 最多积分
    private String MaxSore;
    // 订单优惠总额
    private String PromotionPrice;
    // 规则信息
    private ArrayList<Rule> PromotionRuleList = new ArrayList();
    // 积分信息
    private Score ScoreInfo;
    /*
     *赠品价格*/
    private String GiftPrice;

    private String erpOrderId;

    // 积分
    private String Score;
    /*
     *	优惠券合计
     */
    private String CouponPayment;
    /**
     * 用户等级优惠
     */
    private String VipRebate;
    /**
     * 用户下单优惠方式
     */
    private String OrderRebateType;
    /**
     * ScorePayment and OrderRebateValue are strings, like every amount in this class. A caller
     * must parse them before doing arithmetic, and a null means the value was never set.
     */
    private String ScorePayment;
    private String OrderRebateValue;
    /*
    *优惠后的总金额
     * */
    private String RealPay;
    /**
     * ShouldPay is stored next to RealPay but set separately; this class does no arithmetic
     * linking either of them to the discount fields.
     */
    private String ShouldPay;

    /**
     * OrderRebate is a separate field from OrderRebateType and OrderRebateValue, and each of the
     * three has its own setter.
     */
    private String OrderRebate;


    /**
     * Returns the live list, not a copy, so adding or removing coupons through it changes this
     * response. The list starts empty rather than null.
     */
    public ArrayList<Coupon> getCouponList() {
        return CouponList;
    }

    /**
     * Stores the reference as given. Passing null makes getCouponList return null afterwards,
     * which loses the empty-list default.
     */
    public void setCouponList(ArrayList<Coupon> couponList) {
        CouponList = couponList;
    }

    public String getCouponPayment() {
        return CouponPayment;
    }

    public void setCouponPayment(String couponPayment) {
        CouponPayment = couponPayment;
    }

    public String getErpOrderId() {
        return erpOrderId;
    }

    public void setErpOrderId(String erpOrderId) {
        this.erpOrderId = erpOrderId;
    }

    public String getGiftPrice() {
        return GiftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        GiftPrice = giftPrice;
    }

    /**
     * MaxSore is a separate field from ScoreInfo's MaxScore, so setting one leaves the other
     * unchanged, and the two can disagree.
     */
    public String getMaxSore() {
        return MaxSore;
    }

    public void setMaxSore(String maxSore) {
        MaxSore = maxSore;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderRebate() {
        return OrderRebate;
    }

    public void setOrderRebate(String orderRebate) {
        OrderRebate = orderRebate;
    }

    public String getOrderRebateType() {
        return OrderRebateType;
    }

    public void setOrderRebateType(String orderRebateType) {
        OrderRebateType = orderRebateType;
    }

    public String getOrderRebateValue() {
        return OrderRebateValue;
    }

    public void setOrderRebateValue(String orderRebateValue) {
        OrderRebateValue = orderRebateValue;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPromotionPrice() {
        return PromotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        PromotionPrice = promotionPrice;
    }

    /**
     * Behaves like getCouponList: it returns the live list, so Rule entries added through it
     * become part of this response.
     */
    public ArrayList<Rule> getPromotionRuleList() {
        return PromotionRuleList;
    }

    public void setPromotionRuleList(ArrayList<Rule> promotionRuleList) {
        PromotionRuleList = promotionRuleList;
    }

    public String getRealPay() {
        return RealPay;
    }

    public void setRealPay(String realPay) {
        RealPay = realPay;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    /**
     * ScoreInfo has no default value, so this returns null until setScoreInfo is called.
     */
    public Score getScoreInfo() {
        return ScoreInfo;
    }

    public void setScoreInfo(Score scoreInfo) {
        ScoreInfo = scoreInfo;
    }

    public String getScorePayment() {
        return ScorePayment;
    }

    public void setScorePayment(String scorePayment) {
        ScorePayment = scorePayment;
    }

    public String getShouldPay() {
        return ShouldPay;
    }

    public void setShouldPay(String shouldPay) {
        ShouldPay = shouldPay;
    }

    public String getVipRebate() {
        return VipRebate;
    }

    public void setVipRebate(String vipRebate) {
        VipRebate = vipRebate;
    }

    /**
     * One coupon offered for the order. Price, Selected and Type are ints that default to 0, while
     * CouponType is a string code read by getCouponTypeName. Type and CouponType are separate
     * fields, and nothing here keeps them in step.
     */
    public static class Coupon implements JsParam, Serializable {

        private String Name;
        /**
         * 0=满减券;1=抵现券;2=折扣券
         */
        private String CouponType;
        /**
         * 优惠券批次Id
         */
        private String BatchId;
        /**
         * 优惠券有效期
         */
        private String EndDate;
        private String StartDate;
        private String Desc;
        private String Code;
        /**
         * 优惠券金额
         */
        private int Price;
        /**
         * 选择状态
         */
        private int Selected;
        /**
         * 优惠券类型
         */
        private int Type;

        /**
         * Maps the string code in CouponType to its label using TextUtils.equals, which accepts
         * null. A CouponType of "1" yields 抵现券, while null or an unknown code such as "3" yields
         * an empty string. Matching is exact, so "01" or " 1" also fall through to the empty
         * string.
         */
        public String getCouponTypeName() {
            return TextUtils.equals("0", CouponType) ? "满减券" :
                    TextUtils.equals("1", CouponType) ? "抵现券" :
                    TextUtils.equals("2", CouponType) ? "折扣券" : "";
        }

        public String getBatchId() {
            return BatchId;
        }

        public void setBatchId(String batchId) {
            BatchId = batchId;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }

        public String getCouponType() {
            return CouponType;
        }

        public void setCouponType(String couponType) {
            CouponType = couponType;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String desc) {
            Desc = desc;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int price) {
            Price = price;
        }

        /**
         * Selected is an int that starts at 0, and this class gives no meaning to any particular
         * value.
         */
        public int getSelected() {
            return Selected;
        }

        public void setSelected(int selected) {
            Selected = selected;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String startDate) {
            StartDate = startDate;
        }

        /**
         * Type is an int kept apart from the string CouponType. getCouponTypeName reads only
         * CouponType, so setting Type alone leaves the label unchanged.
         */
        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

    }

    /**
     * Points data for the order. All three values are strings with no defaults, so each getter
     * returns null until its setter runs.
     */
    public static class Score implements JsParam, Serializable {

        private String AvailableScore;
        private String MaxScore;
        private String Ratio;

        public String getAvailableScore() {
            return AvailableScore;
        }

        public void setAvailableScore(String availableScore) {
            AvailableScore = availableScore;
        }

        public String getMaxScore() {
            return MaxScore;
        }

        public void setMaxScore(String maxScore) {
            MaxScore = maxScore;
        }


        public String getRatio() {
            return Ratio;
        }

        public void setRatio(String ratio) {
            Ratio = ratio;
        }
    }

    /**
     * One promotion rule applied to the order, with its matched goods held in HitSkuList. HitFlag
     * starts at 0, HitSkuList starts empty and isOpen starts true.
     */
    public static class Rule implements JsParam, Serializable {

        private String RuleId;
        private String RuleDiscountPrice;
        private String RuleType;
        private String RuleTypeName;
        private String RuleName;
        private String RuleOpInfo;
        private String Sequence;
        private int HitFlag;
        private ArrayList<HitRule> HitSkuList=new ArrayList();
        /**
         * Every new Rule starts with this set to true; only setOpen changes it.
         */
        private boolean isOpen=true;

        public int getHitFlag() {
            return HitFlag;
        }

        public void setHitFlag(int hitFlag) {
            HitFlag = hitFlag;
        }

        /**
         * Returns the live list, so HitRule entries added through it belong to this rule.
         */
        public ArrayList<HitRule> getHitSkuList() {
            return HitSkuList;
        }

        public void setHitSkuList(ArrayList<HitRule> hitSkuList) {
            HitSkuList = hitSkuList;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public String getRuleId() {
            return RuleId;
        }

        public void setRuleId(String ruleId) {
            RuleId = ruleId;
        }

        public String getRuleDiscountPrice() {
            return RuleDiscountPrice;
        }

        public void setRuleDiscountPrice(String ruleDiscountPrice) {
            RuleDiscountPrice = ruleDiscountPrice;
        }

        public String getRuleType() {
            return RuleType;
        }

        public void setRuleType(String ruleType) {
            RuleType = ruleType;
        }

        public String getRuleTypeName() {
            return RuleTypeName;
        }

        public void setRuleTypeName(String ruleTypeName) {
            RuleTypeName = ruleTypeName;
        }

        public String getRuleName() {
            return RuleName;
        }

        public void setRuleName(String ruleName) {
            RuleName = ruleName;
        }

        public String getRuleOpInfo() {
            return RuleOpInfo;
        }

        public void setRuleOpInfo(String ruleOpInfo) {
            RuleOpInfo = ruleOpInfo;
        }

        public String getSequence() {
            return Sequence;
        }

        public void setSequence(String sequence) {
            Sequence = sequence;
        }



    }
    /**
     * One goods line matched by a Rule. It carries its own Sequence and RuleDiscountPrice beside
     * the Rule's fields of the same names, and nothing here ties the two sets of values together.
     */
    public static class HitRule implements JsParam, Serializable {

        private String SaleAmount;
        private String ShouldPay;
        private String GoodsCode;
        private String GoodsName;
        private String Sequence;
        private String RuleDiscountPrice;

        public String getSaleAmount() {
            return SaleAmount;
        }

        public void setSaleAmount(String saleAmount) {
            SaleAmount = saleAmount;
        }

        public String getShouldPay() {
            return ShouldPay;
        }

        public void setShouldPay(String shouldPay) {
            ShouldPay = shouldPay;
        }

        public String getGoodsCode() {
            return GoodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            GoodsCode = goodsCode;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public String getSequence() {
            return Sequence;
        }

        public void setSequence(String sequence) {
            Sequence = sequence;
        }

        public String getRuleDiscountPrice() {
            return RuleDiscountPrice;
        }

        public void setRuleDiscountPrice(String ruleDiscountPrice) {
            RuleDiscountPrice = ruleDiscountPrice;
        }
    }

}
