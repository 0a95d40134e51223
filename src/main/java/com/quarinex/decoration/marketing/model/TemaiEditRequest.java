/*
 * Mutable bean of activity settings: times, prices, limits, flags, cover images and specs. Apart
 * from getters and setters, its only logic is isJoinMemberValid, which checks the audience fields.
 * Getters hand back the stored objects themselves and setters store what they are given, so a
 * caller that mutates a returned list changes this request. The cover image list, specs list and
 * extend bean start non-null, while the two member lists start null and stay so unless set.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;

import java.util.ArrayList;
import java.util.List;

public class TemaiEditRequest implements JsParam {
    /**
     * Starts as an empty list, so getCover_img returns non-null until setCover_img is given null.
     */
    private List<CoverImgBean> cover_img = new ArrayList<>();//活动封面
    private String goods_name;

    /**
     * Both member lists default to null. isJoinMemberValid treats null and empty alike, so in the
     * default state that check fails when user_group_type is 99.
     */
    private List<Integer> member_user_levels;
    private List<Integer> member_user_types;

    /**
     * activity_type and delivery_type keep these defaults (2 and 1) unless a setter overwrites
     * them; the other int and long fields without an initializer start at 0.
     */
    private int activity_type = 2;
    private int delivery_type = 1;
    private int display;
    private int goods_num;
    private int is_check_inventory;
    private int pro_virtual_sales;
    private int sku_flag;
    private int sku_source;
    private int type;
    private int user_goods_limit;
    private long end_time;
    private long floor_price;
    private long original_price;
    private long start_time;
    private String token;
    /**
     * Created eagerly, unlike TemaiRequest, where extend is built on the first getExtend call.
     */
    private ExtendBean extend = new ExtendBean();
    private ArrayList<RequestGoodsInfo> specs = new ArrayList<>();
    /**
     * use_coupon_flag defaults to 1, user_goods_min_num to 0 and user_group_type to 1, so a fresh
     * request passes isJoinMemberValid.
     */
    private int use_coupon_flag = 1;
    private int user_goods_min_num = 0;
    private int user_group_type = 1;

    /**
     * Returns false only when user_group_type is 99 and both member lists are null or empty. For
     * example, 99 with levels null and types [3] gives true, while 99 with levels [] and types
     * null gives false.
     */
    public boolean isJoinMemberValid() {
        if (user_group_type == 99) {
            // 99   指定人群  validate
            if ((getMember_user_levels() != null && !getMember_user_levels().isEmpty()) || (getMember_user_types() != null && !getMember_user_types().isEmpty())) {
                return true;
            } else {
                return false;
            }
        }
        // Any user_group_type other than 99, including the default 1, passes without looking at
        // the lists.
        return true;
    }
    public int getActivity_type() {
        return activity_type;
    }

    public List<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public int getDelivery_type() {
        return delivery_type;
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

    /**
     * May return null, as the field has no initial value.
     */
    public List<Integer> getMember_user_levels() {
        return member_user_levels;
    }

    public List<Integer> getMember_user_types() {
        return member_user_types;
    }

    public long getOriginal_price() {
        return original_price;
    }

    public int getPro_virtual_sales() {
        return pro_virtual_sales;
    }

    public int getSku_flag() {
        return sku_flag;
    }

    public int getSku_source() {
        return sku_source;
    }

    /**
     * Returns the live ArrayList. The matching setter takes ArrayList rather than List, so a plain
     * List must be copied into one first.
     */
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

    public int getUser_goods_min_num() {
        return user_goods_min_num;
    }

    public int getUser_group_type() {
        return user_group_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public void setCover_img(List<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setDisplay(int display) {
        this.display = display;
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

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setIs_check_inventory(int is_check_inventory) {
        this.is_check_inventory = is_check_inventory;
    }

    public void setMember_user_levels(List<Integer> member_user_levels) {
        this.member_user_levels = member_user_levels;
    }

    public void setMember_user_types(List<Integer> member_user_types) {
        this.member_user_types = member_user_types;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }

    public void setPro_virtual_sales(int pro_virtual_sales) {
        this.pro_virtual_sales = pro_virtual_sales;
    }

    public void setSku_flag(int sku_flag) {
        this.sku_flag = sku_flag;
    }

    public void setSku_source(int sku_source) {
        this.sku_source = sku_source;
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

    public void setUser_goods_min_num(int user_goods_min_num) {
        this.user_goods_min_num = user_goods_min_num;
    }

    public void setUser_group_type(int user_group_type) {
        this.user_group_type = user_group_type;
    }
}
