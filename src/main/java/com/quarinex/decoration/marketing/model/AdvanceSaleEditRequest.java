/*
 * Collects the values of an edit request: times, prices, stock and per-user limits, cover images,
 * specs and an ExtendBean. Unlike AdvanceSaleRequest, extend is created eagerly here, so getExtend
 * returns null only after setExtend(null). Prices are kept as long, while counts and flags are
 * int. Getters hand out the live lists, so adding to getCover_img() or getSpecs() changes this
 * request directly.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;
import java.util.List;

import params.JsParam;

public class AdvanceSaleEditRequest implements JsParam {
    private long end_time;
    private List<CoverImgBean> cover_img = new ArrayList<>();
    private long floor_price;
    private int goods_num;
    private long original_price;
    /**
     * Starts at 0, while activity_type starts at 3 and use_coupon_flag at 1, so these three go out
     * with those values unless a caller overrides them.
     */
    private int is_check_inventory = 0;
    private long start_time;
    private int user_goods_limit;
    private String token;
    private int type;
    /**
     * Same default of 3 as AdvanceSaleRequest.activity_type, so both request classes agree when it
     * is left unset.
     */
    private int activity_type = 3;
    private String goods_name;
    private ExtendBean extend = new ExtendBean();
    private int pro_virtual_sales;
    /**
     * Starts empty so callers can add RequestGoodsInfo entries through getSpecs without a null
     * check. setSpecs swaps in the caller's list as is.
     */
    private ArrayList<RequestGoodsInfo> specs = new ArrayList<>();
    private int display;
    private int use_coupon_flag = 1;

    public int getActivity_type() {
        return activity_type;
    }

    public List<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public int getDisplay() {
        return display;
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

    public int getGoods_num() {
        return goods_num;
    }

    public int getIs_check_inventory() {
        return is_check_inventory;
    }

    public long getOriginal_price() {
        return original_price;
    }

    public int getPro_virtual_sales() {
        return pro_virtual_sales;
    }

    public ArrayList<RequestGoodsInfo> getSpecs() {
        return specs;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public int getUser_goods_limit() {
        return user_goods_limit;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public void setCover_img(List<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    /**
     * Replaces the eagerly built ExtendBean. Passing null leaves getExtend returning null, because
     * this class has no lazy re-creation.
     */
    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setIs_check_inventory(int is_check_inventory) {
        this.is_check_inventory = is_check_inventory;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }

    public void setPro_virtual_sales(int pro_virtual_sales) {
        this.pro_virtual_sales = pro_virtual_sales;
    }

    public void setSpecs(ArrayList<RequestGoodsInfo> specs) {
        this.specs = specs;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    public void setUser_goods_limit(int user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }
}
