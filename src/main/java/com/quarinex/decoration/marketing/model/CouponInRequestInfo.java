/*
 * Describes one coupon entry in a request, such as the ticket_list items ExtendBean carries. It is
 * a plain JsParam holder with a getter and a setter for each field and no validation.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;

public class CouponInRequestInfo implements JsParam {
    /**
     * 优惠券ID
     */
    private long coupon_batch;

    /**
     * 优惠券代码
     */
    private String coupon_code;

    /**
     * 优惠券名称
     */
    private String coupon_name;

    /**
     * 优惠券类型
     */
    private int coupon_type;

    /**
     * 用券条件
     */
    private long coupon_amt;

    /**
     * 领取张数，默认1张
     */
    private int send_amount = 1;

    /**
     * 自定义标识码
     */
    private String resource_batch_md5;

    public long getCoupon_amt() {
        return coupon_amt;
    }

    public long getCoupon_batch() {
        return coupon_batch;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public String getResource_batch_md5() {
        return resource_batch_md5;
    }

    /**
     * Returns the stored value as is, defaulting to 1; unlike CouponDetailsInfo.getSend_amount, it
     * does not raise 0 or negative values to 1.
     */
    public int getSend_amount() {
        return send_amount;
    }

    public void setCoupon_amt(long coupon_amt) {
        this.coupon_amt = coupon_amt;
    }

    public void setCoupon_batch(long coupon_batch) {
        this.coupon_batch = coupon_batch;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
    }

    public void setResource_batch_md5(String resource_batch_md5) {
        this.resource_batch_md5 = resource_batch_md5;
    }

    /**
     * Accepts any int, including 0 or negative counts.
     */
    public void setSend_amount(int send_amount) {
        this.send_amount = send_amount;
    }
}
