/*
 * Carries the values of a group-buying activity to be submitted, as a flat set of fields whose
 * getters and setters store values as given. Prices, counts, limits and display are long here,
 * while GroupBuyingResponse keeps the matching fields as Strings. The extend field is declared
 * with the ExtendBean nested in GroupBuyingRequest. Nothing validates ranges or checks that
 * start_time, duration and end_time agree.
 */
package com.quarinex.decoration.marketing.model;

import java.util.List;

import params.JsParam;

/**
 * Unset long and int fields stay 0 and unset references stay null, apart from the two int fields
 * that start at 1.
 */
public class GroupBuyingUpRequest implements JsParam {

    private List<CoverImgBean> cover_img;
    private long user_num;
    private long end_time;
    private String desc;
    /**
     * The getter and setter pass this reference through without copying, so later edits to the
     * ExtendBean show up here.
     */
    private GroupBuyingRequest.ExtendBean extend;
    private long start_time;
    private long duration;
    /**
     * Prices are long here. Filling them from GroupBuyingResponse's String prices needs a parse,
     * which throws NumberFormatException on empty or non-numeric text.
     */
    private long floor_price;
    private String token;
    private String goods_name;
    private long user_goods_limit;
    /**
     * An int, unlike the long user_goods_limit next to it, so values above Integer.MAX_VALUE
     * cannot be stored.
     */
    private int user_goods_min_num;
    /**
     * This field and use_coupon_flag start at 1 instead of 0, the same starting values
     * GroupBuyingResponse uses.
     */
    private int delivery_type = 1;
    private long original_price;
    private long goods_num;
    /**
     * A long here but a String in GroupBuyingResponse, so copying between the two needs a
     * conversion.
     */
    private long display;
    private int use_coupon_flag = 1;
    private int is_check_inventory;
    private int sku_flag;
    private int sku_source;


    public List<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public void setCover_img(List<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public long getUser_num() {
        return user_num;
    }

    public void setUser_num(long user_num) {
        this.user_num = user_num;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public GroupBuyingRequest.ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(GroupBuyingRequest.ExtendBean extend) {
        this.extend = extend;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getFloor_price() {
        return floor_price;
    }

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    public int getIs_check_inventory() {
        return is_check_inventory;
    }

    public void setIs_check_inventory(int is_check_inventory) {
        this.is_check_inventory = is_check_inventory;
    }

    public int getSku_flag() {
        return sku_flag;
    }

    public void setSku_flag(int sku_flag) {
        this.sku_flag = sku_flag;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public long getUser_goods_limit() {
        return user_goods_limit;
    }

    public void setUser_goods_limit(long user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }

    public int getUser_goods_min_num() {
        return user_goods_min_num;
    }

    public void setUser_goods_min_num(int user_goods_min_num) {
        this.user_goods_min_num = user_goods_min_num;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public long getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }

    public long getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(long goods_num) {
        this.goods_num = goods_num;
    }

    public long getDisplay() {
        return display;
    }

    public void setDisplay(long display) {
        this.display = display;
    }

    public int getSku_source() {
        return sku_source;
    }

    public void setSku_source(int sku_source) {
        this.sku_source = sku_source;
    }


}
