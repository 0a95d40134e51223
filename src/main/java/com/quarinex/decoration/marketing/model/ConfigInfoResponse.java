/*
 * Groups display configuration: two lists of SendCouponTypeInfo tags, several String lists of tip
 * and description texts, two Strings and a PriceTips object, each with a getter and a setter.
 * Every list starts empty and sendCoupon is given a non-null value in the constructor, so a new
 * instance can be read without null checks for those fields. seckillTime and priceTips stay null
 * until they are set.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import params.JsParam;

public class ConfigInfoResponse implements JsParam {
    /**
     * 秒杀标签
     */
    private ArrayList<SendCouponTypeInfo> seckilltags = new ArrayList<>();
    /**
     * 大促秒杀标签
     */
    private ArrayList<SendCouponTypeInfo> megasaletags = new ArrayList<>();
    /**
     * 秒杀分享描述
     */
    private ArrayList<String> sharedes = new ArrayList<>();
    private ArrayList<String> useCoupon = new ArrayList<>();
    /**
     * 秒杀商品取消后的描述
     */
    private ArrayList<String> canceldes = new ArrayList<>();
    private ArrayList<String> noskip = new ArrayList<>();
    /**
     * Gets its non-null default in the constructor rather than at the declaration.
     */
    private String sendCoupon;
    private ArrayList<String> sendCouponTips = new ArrayList<>();
    /**
     * Kept as a list of Strings, so any numeric value in it must be parsed by the reader.
     */
    private ArrayList<String> minBuyNum = new ArrayList<>();
    /**
     * 秒杀商品金卡描述
     */
    private ArrayList<String> goldenCard = new ArrayList<>();
    private ArrayList<String> seckillTimeTips = new ArrayList<>();

    /**
     * Unlike the lists, seckillTime and priceTips have no default, so readers must handle null.
     */
    private String seckillTime;

    private PriceTips priceTips;

    public ConfigInfoResponse() {
        sendCoupon = "";
    }

    /**
     * Getters return the stored list itself, not a copy, so a caller that adds to or clears it
     * changes this response.
     */
    public ArrayList<String> getCanceldes() {
        return canceldes;
    }

    public ArrayList<String> getGoldenCard() {
        return goldenCard;
    }

    public ArrayList<SendCouponTypeInfo> getMegasaletags() {
        return megasaletags;
    }

    public ArrayList<String> getMinBuyNum() {
        return minBuyNum;
    }

    public ArrayList<String> getNoskip() {
        return noskip;
    }

    public PriceTips getPriceTips() {
        return priceTips;
    }

    public String getSeckillTime() {
        return seckillTime;
    }

    public ArrayList<String> getSeckillTimeTips() {
        return seckillTimeTips;
    }

    public ArrayList<SendCouponTypeInfo> getSeckilltags() {
        return seckilltags;
    }

    public String getSendCoupon() {
        return sendCoupon;
    }

    public ArrayList<String> getSendCouponTips() {
        return sendCouponTips;
    }

    public ArrayList<String> getSharedes() {
        return sharedes;
    }

    public ArrayList<String> getUseCoupon() {
        return useCoupon;
    }

    /**
     * Setters replace the whole list reference and accept null, which removes the empty-list
     * default for that field.
     */
    public void setCanceldes(ArrayList<String> canceldes) {
        this.canceldes = canceldes;
    }

    public void setGoldenCard(ArrayList<String> goldenCard) {
        this.goldenCard = goldenCard;
    }

    public void setMegasaletags(ArrayList<SendCouponTypeInfo> megasaletags) {
        this.megasaletags = megasaletags;
    }

    public void setMinBuyNum(ArrayList<String> minBuyNum) {
        this.minBuyNum = minBuyNum;
    }

    public void setNoskip(ArrayList<String> noskip) {
        this.noskip = noskip;
    }

    public void setPriceTips(PriceTips priceTips) {
        this.priceTips = priceTips;
    }

    public void setSeckillTime(String seckillTime) {
        this.seckillTime = seckillTime;
    }

    public void setSeckillTimeTips(ArrayList<String> seckillTimeTips) {
        this.seckillTimeTips = seckillTimeTips;
    }

    public void setSeckilltags(ArrayList<SendCouponTypeInfo> seckilltags) {
        this.seckilltags = seckilltags;
    }

    public void setSendCoupon(String sendCoupon) {
        this.sendCoupon = sendCoupon;
    }

    public void setSendCouponTips(ArrayList<String> sendCouponTips) {
        this.sendCouponTips = sendCouponTips;
    }

    public void setSharedes(ArrayList<String> sharedes) {
        this.sharedes = sharedes;
    }

    public void setUseCoupon(ArrayList<String> useCoupon) {
        this.useCoupon = useCoupon;
    }
}
