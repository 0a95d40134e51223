/*
 * Carries one payment request for an order as a flat set of 25 values: the order code and payment
 * type, the total and how it is split across card, wallet and other channels, a display name for
 * each channel, discount and event choices, card, code and instalment details, and several strings
 * passed through as they are. The constructor fills every field in one call, and each field also
 * has a plain getter and setter that read or replace it with no checks. Because the class is
 * Serializable, the whole object can be written out and restored with its current values.
 */
package com.quarinex.appcashier.model;

import java.io.Serializable;

import params.JsParam;

public class PayModel implements JsParam, Serializable {

    private String orderCode;// 订单号
    private int payType;// 支付类型
    private int platformId;
    /**
     * Amounts here are held as int, while walletAmount below is a String, so any arithmetic that
     * combines them needs walletAmount converted first.
     */
    private int totalPrice;// 支付总金额

    private String partnerId;
    private String pwd;
    /**
     * Nothing in this class checks that cardPayAmount, walletPayAmount and otherPayAmount add up
     * to totalPrice: with totalPrice 100 and card 60, the caller must itself put 40 into wallet or
     * other.
     */
    private int cardPayAmount;
    private int walletPayAmount;
    private int otherPayAmount;
    /**
     * Each display name goes with the channel amount of the same position above it: card, wallet,
     * then other.
     */
    private String payCardName;
    private String payWalletName;
    private String payOtherName;

    private String walletAmount;
    private String discountId; // 优惠券
    private int eventId; // 优惠方式
    private int needPay;
    private String cardId;// 付款卡Id
    private String authCode;// 付款码
    private int instalment;// 分期期数
    private String kwOption;

    /**
     * promotionCfs and xBParam are stored as opaque strings, and this class neither parses nor
     * validates them.
     */
    private String promotionCfs;
    private String xBParam;

    private String seType;
    private String attach;
    /**
     * thirdPayType is an int kept apart from payType, and no code here relates the two.
     */
    private int thirdPayType;

    /**
     * Parameters follow the field declaration order exactly. Many neighbours share a type, such as
     * three int amounts and three String names in a row, so swapped arguments still compile; check
     * positions when adding or reordering fields. No value is checked or defaulted: null strings
     * and zero or negative amounts are stored exactly as passed.
     */
    public PayModel(String orderCode, int payType, int platformId, int totalPrice,
            String partnerId, String pwd, int cardPayAmount, int walletPayAmount,
            int otherPayAmount, String payCardName, String payWalletName, String payOtherName,
            String walletAmount, String discountId, int eventId, int needPay, String cardId,
            String authCode, int instalment, String kwOption, String promotionCfs, String xBParam,
            String seType, String attach, int thirdPayType) {
        this.orderCode = orderCode;
        this.payType = payType;
        this.platformId = platformId;
        this.totalPrice = totalPrice;
        this.partnerId = partnerId;
        this.pwd = pwd;
        this.cardPayAmount = cardPayAmount;
        this.walletPayAmount = walletPayAmount;
        this.otherPayAmount = otherPayAmount;
        this.payCardName = payCardName;
        this.payWalletName = payWalletName;
        this.payOtherName = payOtherName;
        this.walletAmount = walletAmount;
        this.discountId = discountId;
        this.eventId = eventId;
        this.needPay = needPay;
        this.cardId = cardId;
        this.authCode = authCode;
        this.instalment = instalment;
        this.kwOption = kwOption;
        this.promotionCfs = promotionCfs;
        this.xBParam = xBParam;
        this.seType = seType;
        this.attach = attach;
        this.thirdPayType = thirdPayType;
    }

    /**
     * Getters return the stored values directly, so a String field is null whenever the
     * constructor or a setter received null.
     */
    public String getAttach() {
        return attach;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCardId() {
        return cardId;
    }

    public int getCardPayAmount() {
        return cardPayAmount;
    }

    public String getDiscountId() {
        return discountId;
    }

    public int getEventId() {
        return eventId;
    }

    public int getInstalment() {
        return instalment;
    }

    public String getKwOption() {
        return kwOption;
    }

    public int getNeedPay() {
        return needPay;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getOtherPayAmount() {
        return otherPayAmount;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPayCardName() {
        return payCardName;
    }

    public String getPayOtherName() {
        return payOtherName;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayWalletName() {
        return payWalletName;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getPromotionCfs() {
        return promotionCfs;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSeType() {
        return seType;
    }

    public int getThirdPayType() {
        return thirdPayType;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public int getWalletPayAmount() {
        return walletPayAmount;
    }

    public String getxBParam() {
        return xBParam;
    }

    /**
     * Each setter replaces one field with no validation, so changing one channel amount leaves
     * totalPrice and the other amounts as they were; a caller that re-splits the total must update
     * them together.
     */
    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardPayAmount(int cardPayAmount) {
        this.cardPayAmount = cardPayAmount;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setInstalment(int instalment) {
        this.instalment = instalment;
    }

    public void setKwOption(String kwOption) {
        this.kwOption = kwOption;
    }

    public void setNeedPay(int needPay) {
        this.needPay = needPay;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOtherPayAmount(int otherPayAmount) {
        this.otherPayAmount = otherPayAmount;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPayCardName(String payCardName) {
        this.payCardName = payCardName;
    }

    public void setPayOtherName(String payOtherName) {
        this.payOtherName = payOtherName;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayWalletName(String payWalletName) {
        this.payWalletName = payWalletName;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setPromotionCfs(String promotionCfs) {
        this.promotionCfs = promotionCfs;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSeType(String seType) {
        this.seType = seType;
    }

    public void setThirdPayType(int thirdPayType) {
        this.thirdPayType = thirdPayType;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    public void setWalletPayAmount(int walletPayAmount) {
        this.walletPayAmount = walletPayAmount;
    }

    public void setxBParam(String xBParam) {
        this.xBParam = xBParam;
    }
}
