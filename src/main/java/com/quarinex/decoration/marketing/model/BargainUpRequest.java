/*
 * Holds a set of bargain activity fields in a mutable bean, with one getter and one setter per
 * field and no logic. It shares most core fields with BargainRequest but adds a token and a
 * new_user_only code, and it lacks type, service_type, user_group_type and refund_flag, among
 * others.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;

/**
 * 砍价活动
 */

public class BargainUpRequest implements JsParam {
    private int max_support_times;
    private String goods_name;
    private long user_num;
    private long floor_price;
    private long goods_num;
    private long original_price;
    private long duration;
    private long start_time;
    private long end_time;
    private long display;
    /**
     * delivery_type and use_coupon_flag default to 1. duration and display start at 0 here, not at
     * the defaults BargainRequest uses.
     */
    private int delivery_type = 1;
    private int use_coupon_flag = 1;
    /**
     * Starts at 1, the value of BargainRequest.NEW_USER_ONLY_UNCHECKED. Both are long, so those
     * constants can be passed to setNew_user_only directly.
     */
    private long new_user_only = 1;
    /**
     * extend and cover_img have no initializer, so unlike in BargainRequest they are null until
     * set.
     */
    private ExtendBean extend;
    private CoverImgBean cover_img;
    private String token;

    public CoverImgBean getCover_img() {
        return cover_img;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public long getNew_user_only() {
        return new_user_only;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public long getDisplay() {
        return display;
    }

    public long getDuration() {
        return duration;
    }

    public long getEnd_time() {
        return end_time;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public long getFloor_price() {
        return floor_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public long getGoods_num() {
        return goods_num;
    }

    public int getMax_support_times() {
        return max_support_times;
    }

    public long getOriginal_price() {
        return original_price;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getToken() {
        return token;
    }

    public long getUser_num() {
        return user_num;
    }

    public void setCover_img(CoverImgBean cover_img) {
        this.cover_img = cover_img;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setDisplay(long display) {
        this.display = display;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_num(long goods_num) {
        this.goods_num = goods_num;
    }

    public void setMax_support_times(int max_support_times) {
        this.max_support_times = max_support_times;
    }

    public void setNew_user_only(long new_user_only) {
        this.new_user_only = new_user_only;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    public void setUser_num(long user_num) {
        this.user_num = user_num;
    }
}
