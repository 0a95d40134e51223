/*
 * Collects the values of a create request: activity key and type, several start and end time
 * pairs, a duration, goods and specs lists of RequestGoodsInfo, cover images, display and refund
 * settings, and an ExtendBean. Compared with AdvanceSaleEditRequest, it adds the goods list, the
 * rel and dialog names, the pre and due time pairs, refund_flag and service_type. It drops
 * floor_price, original_price, goods_num and token, and starts type and display at 1 instead of 0.
 * The only method with logic is getExtend, which builds the ExtendBean on first use; every other
 * member just stores or returns a field.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;
import java.util.List;

import params.JsParam;

public class AdvanceSaleRequest implements JsParam {
    private String activity_key;
    private int activity_type = 3;
    private List<CoverImgBean> cover_img = new ArrayList<>();
    private String dialog_goods_name;
    private long due_end_time;
    private long due_start_time;
    private long duration;
    private long end_time;
    /**
     * goods and specs are separate lists of the same element type. Each starts empty, and the
     * getters return the live list, so callers fill them in place.
     */
    private ArrayList<RequestGoodsInfo> goods = new ArrayList<>();
    private String goods_name;
    private int is_check_inventory = 0;
    private long pre_end_time;
    private long pre_start_time;
    private int pro_virtual_sales;
    private String rel_goods_img;
    private String rel_goods_name;
    private ArrayList<RequestGoodsInfo> specs = new ArrayList<>();
    private long start_time;
    private int user_goods_limit;
    /**
     * Left null at construction. Read it through getExtend rather than the field so that the lazy
     * creation applies.
     */
    private ExtendBean extend;
    /**
     * type and display both start at 1, where AdvanceSaleEditRequest leaves them at 0, so an unset
     * request sends different values depending on which class is used.
     */
    private int type = 1;
    private int display = 1;
    private int refund_flag;
    /**
     * Starts at 2; like the other non-zero defaults here, it is sent unless setService_type
     * overrides it.
     */
    private int service_type = 2;
    private int use_coupon_flag=1;

    public ExtendBean getExtend() {
        // Creates the ExtendBean on the first call and then keeps returning that same instance, so
        // callers can write getExtend().setX(...) without a null check. After setExtend(null), the
        // next call builds a new one.
        if (extend == null) extend = new ExtendBean();
        return extend;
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

    public String getDialog_goods_name() {
        return dialog_goods_name;
    }

    public int getDisplay() {
        return display;
    }

    public long getDue_end_time() {
        return due_end_time;
    }

    public long getDue_start_time() {
        return due_start_time;
    }

    public long getDuration() {
        return duration;
    }

    public long getEnd_time() {
        return end_time;
    }

    public ArrayList<RequestGoodsInfo> getGoods() {
        return goods;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getIs_check_inventory() {
        return is_check_inventory;
    }

    public long getPre_end_time() {
        return pre_end_time;
    }

    public long getPre_start_time() {
        return pre_start_time;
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

    public void setActivity_key(String activity_key) {
        this.activity_key = activity_key;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public void setCover_img(List<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public void setDialog_goods_name(String dialog_goods_name) {
        this.dialog_goods_name = dialog_goods_name;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setDue_end_time(long due_end_time) {
        this.due_end_time = due_end_time;
    }

    public void setDue_start_time(long due_start_time) {
        this.due_start_time = due_start_time;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    /**
     * Accepts null; the field then stays null until the next getExtend call creates a new bean.
     */
    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public void setGoods(ArrayList<RequestGoodsInfo> goods) {
        this.goods = goods;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setIs_check_inventory(int is_check_inventory) {
        this.is_check_inventory = is_check_inventory;
    }

    public void setPre_end_time(long pre_end_time) {
        this.pre_end_time = pre_end_time;
    }


    public void setPre_start_time(long pre_start_time) {
        this.pre_start_time = pre_start_time;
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

}
