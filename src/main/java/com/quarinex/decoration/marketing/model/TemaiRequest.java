/*
 * Mutable bean of activity settings. Besides the fields also found in TemaiEditRequest, it carries
 * a goods list, activity_key, dialog_goods_name, rel_goods_name, rel_goods_img, a duration, a
 * refund flag and a service type. The extend bean is created lazily by getExtend, so callers
 * should read it through the getter rather than assume the field is set. isJoinMemberValid applies
 * the same audience rule as in TemaiEditRequest. Other getters return the stored objects and
 * setters keep the references they receive.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;

import java.util.ArrayList;
import java.util.List;

public class TemaiRequest implements JsParam {
    /**
     * goods and specs are separate lists of the same element type, each starting empty; filling
     * one does not affect the other.
     */
    private ArrayList<RequestGoodsInfo> goods = new ArrayList<>();
    private List<CoverImgBean> cover_img = new ArrayList<>();//活动封面
    private String activity_key;
    private String dialog_goods_name;
    private String goods_name;
    private String rel_goods_img;
    private String rel_goods_name;

    /**
     * Both default to null. Only isJoinMemberValid reads them here, and it treats null like empty.
     */
    private List<Integer> member_user_levels;
    private List<Integer> member_user_types;

    private int pro_virtual_sales;
    /**
     * Held as long here, while TemaiResponse stores duration as int, so moving a value between
     * them needs a narrowing cast that wraps above Integer.MAX_VALUE.
     */
    private long duration;
    private int activity_type = 2;
    private int delivery_type = 1;
    /**
     * display and type default to 1 here, whereas TemaiEditRequest and TemaiResponse leave them at
     * 0.
     */
    private int display = 1;
    private int is_check_inventory;
    private int refund_flag;
    /**
     * service_type starts at 2, the same default TemaiResponse uses.
     */
    private int service_type = 2;
    private int sku_flag;
    private int sku_source;
    private int type = 1;
    private int use_coupon_flag = 1;
    private int user_group_type = 1;
    private int user_goods_limit;
    private int user_goods_min_num;
    private long end_time;
    private long start_time;

    private ArrayList<RequestGoodsInfo> specs = new ArrayList<>();
    /**
     * Starts null; getExtend fills it in on the first call.
     */
    private ExtendBean extend;

    /**
     * Creates and stores a new ExtendBean when the field is null, so this getter never returns
     * null, even after setExtend(null). Changes made to the returned bean stay in this request.
     */
    public ExtendBean getExtend() {
        if (extend == null) {
            extend = new ExtendBean();
        }
        return extend;
    }

    /**
     * Same rule as TemaiEditRequest: returns false only for user_group_type 99 with both member
     * lists null or empty. For example, 99 with levels [1] and types null gives true.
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
        // Every other user_group_type value passes without checking the lists.
        return true;
    }

    public String getActivity_key() {
        return activity_key;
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

    public String getDialog_goods_name() {
        return dialog_goods_name;
    }

    public int getDisplay() {
        return display;
    }

    public long getDuration() {
        return duration;
    }

    public long getEnd_time() {
        return end_time;
    }

    /**
     * Returns the live list, so adding to it changes this request directly.
     */
    public ArrayList<RequestGoodsInfo> getGoods() {
        return goods;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getIs_check_inventory() {
        return is_check_inventory;
    }

    public List<Integer> getMember_user_levels() {
        return member_user_levels;
    }

    public List<Integer> getMember_user_types() {
        return member_user_types;
    }

    public int getPro_virtual_sales() {
        return pro_virtual_sales;
    }

    public int getRefund_flag() {
        return refund_flag;
    }

    public String getRel_goods_img() {
        return rel_goods_img;
    }

    public String getRel_goods_name() {
        return rel_goods_name;
    }

    public int getService_type() {
        return service_type;
    }

    public int getSku_flag() {
        return sku_flag;
    }

    public int getSku_source() {
        return sku_source;
    }

    public ArrayList<RequestGoodsInfo> getSpecs() {
        return specs;
    }

    public long getStart_time() {
        return start_time;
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

    public void setActivity_key(String activity_key) {
        this.activity_key = activity_key;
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

    public void setDialog_goods_name(String dialog_goods_name) {
        this.dialog_goods_name = dialog_goods_name;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    /**
     * Null is accepted here; the next getExtend call replaces it with a newly constructed
     * ExtendBean.
     */
    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    /**
     * Takes an ArrayList, not a List, and stores it as given; passing null makes getGoods return
     * null.
     */
    public void setGoods(ArrayList<RequestGoodsInfo> goods) {
        this.goods = goods;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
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

    public void setPro_virtual_sales(int pro_virtual_sales) {
        this.pro_virtual_sales = pro_virtual_sales;
    }

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }

    public void setRel_goods_img(String rel_goods_img) {
        this.rel_goods_img = rel_goods_img;
    }

    public void setRel_goods_name(String rel_goods_name) {
        this.rel_goods_name = rel_goods_name;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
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
