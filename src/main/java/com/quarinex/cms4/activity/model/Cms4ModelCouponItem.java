/*
 * Carries one coupon's fields as plain properties behind getters and setters, and implements
 * JsParam so it can be passed where that type is expected. Amounts and type codes are kept as
 * strings, while is_cash and max_discount are ints. No field is checked or converted here.
 */
package com.quarinex.cms4.activity.model;

import params.JsParam;

public class Cms4ModelCouponItem implements JsParam {

    /**
     * 优惠券名称
     */
    private String coupon_name;

    /**
     *  优惠券面额
     */
    private String coupon_amt;

    /**
     * Type code kept as a string; its values are not checked here.
     */
    private String threshold_type;

    private String business_type;

    /**
     * 会计科目类型
     */
    private String bookkeeping_type;

    /**
     *  优惠券描述
     */
    private String coupon_desc;

    /**
     * An int rather than a boolean; its values are not interpreted here, and an unset field reads
     * 0.
     */
    private int is_cash;

    /**
     *  可用上限
     */
    private int max_discount;

    /**
     * Stored as text like coupon_amt, so any arithmetic needs a parse by the caller.
     */
    private String sale_amt;

    /**
     * 优惠券可用状态
     */
    private String status;

    public String getBookkeeping_type() {
        return bookkeeping_type;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public String getCoupon_amt() {
        return coupon_amt;
    }

    public String getCoupon_desc() {
        return coupon_desc;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public int getIs_cash() {
        return is_cash;
    }

    public int getMax_discount() {
        return max_discount;
    }

    public String getSale_amt() {
        return sale_amt;
    }

    public String getStatus() {
        return status;
    }

    public String getThreshold_type() {
        return threshold_type;
    }

    public void setBookkeeping_type(String bookkeeping_type) {
        this.bookkeeping_type = bookkeeping_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public void setCoupon_amt(String coupon_amt) {
        this.coupon_amt = coupon_amt;
    }

    public void setCoupon_desc(String coupon_desc) {
        this.coupon_desc = coupon_desc;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setIs_cash(int is_cash) {
        this.is_cash = is_cash;
    }

    public void setMax_discount(int max_discount) {
        this.max_discount = max_discount;
    }

    public void setSale_amt(String sale_amt) {
        this.sale_amt = sale_amt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThreshold_type(String threshold_type) {
        this.threshold_type = threshold_type;
    }


}
