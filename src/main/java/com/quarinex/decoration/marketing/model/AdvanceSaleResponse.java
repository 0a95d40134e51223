/*
 * Holds an activity record that combines the fields of both request classes and adds ones neither
 * has. From the edit request it takes floor_price, original_price, goods_num and token; from the
 * create request it takes the due and pre time pairs, duration and refund_flag. It also adds id,
 * tenant_id, uid, parent_id, status, mode, success_count, user_count, remaining_time and the
 * creation and update stamps. All members are plain accessors. The lists and extend start
 * non-null, so a response missing those parts can still be iterated, but any setter can put null
 * back.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import params.JsParam;

public class AdvanceSaleResponse implements JsParam {
    private long created_at;
    private long updated_at;
    private int display;
    private long due_end_time;
    private long due_start_time;
    /**
     * Declared int here, though AdvanceSaleRequest stores duration as long, so copying a request's
     * value in needs a narrowing cast that keeps only the low 32 bits of larger values.
     */
    private int duration;
    private long end_time;
    private long start_time;
    private String goods_name;
    private long floor_price;
    private int goods_num;
    /**
     * deposit_price and inflation_price are int, while floor_price and original_price are long, so
     * arithmetic mixing them widens to long.
     */
    private int deposit_price;
    private String id;
    /**
     * Typed ArrayList, where both requests use List, so setCover_img accepts only an ArrayList and
     * a request's List must be copied into or cast to one first.
     */
    private ArrayList<CoverImgBean> cover_img = new ArrayList<>();
    /**
     * Built eagerly, as in AdvanceSaleEditRequest, so getExtend returns null only after
     * setExtend(null); there is no lazy re-creation as in AdvanceSaleRequest.
     */
    private ExtendBean extend = new ExtendBean();
    /**
     * spec_group and specs are separate lists of RequestGoodsInfo, and the class never copies one
     * into the other.
     */
    private ArrayList<RequestGoodsInfo> spec_group = new ArrayList<>();
    private ArrayList<RequestGoodsInfo> specs = new ArrayList<>();
    private long original_price;
    private long pre_end_time;
    private long pre_start_time;
    private int pro_virtual_sales;
    private int refund_flag;
    private String tenant_id;
    /**
     * Stored as given; the class does not compute it from start_time or end_time, so it is only as
     * current as whatever last set it.
     */
    private long remaining_time;
    /**
     * status, mode and type are raw ints, and the class defines no constants or checks for their
     * values.
     */
    private int status;
    /**
     * Default of 1 matches both request classes, and is_check_inventory below defaults to 0 as in
     * both.
     */
    private int use_coupon_flag = 1;
    private int inflation_price;
    private String token;
    private String uid;
    private int mode;
    private int type;
    private int is_check_inventory = 0;
    private int success_count;
    private int user_count;
    private int user_goods_limit;
    private long slot_time;
    private String parent_id;

    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getDeposit_price() {
        return deposit_price;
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

    public int getDuration() {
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

    public int getGoods_num() {
        return goods_num;
    }

    public String getId() {
        return id;
    }

    public int getInflation_price() {
        return inflation_price;
    }

    public int getIs_check_inventory() {
        return is_check_inventory;
    }

    public int getMode() {
        return mode;
    }

    public long getOriginal_price() {
        return original_price;
    }

    public String getParent_id() {
        return parent_id;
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

    public long getRemaining_time() {
        return remaining_time;
    }

    public long getSlot_time() {
        return slot_time;
    }

    public ArrayList<RequestGoodsInfo> getSpec_group() {
        return spec_group;
    }

    public ArrayList<RequestGoodsInfo> getSpecs() {
        return specs;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public int getSuccess_count() {
        return success_count;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public int getUser_count() {
        return user_count;
    }

    public int getUser_goods_limit() {
        return user_goods_limit;
    }

    /**
     * Replaces the list outright with no copy, so later changes to the caller's ArrayList show
     * through getCover_img.
     */
    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDeposit_price(int deposit_price) {
        this.deposit_price = deposit_price;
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

    public void setDuration(int duration) {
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

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInflation_price(int inflation_price) {
        this.inflation_price = inflation_price;
    }

    public void setIs_check_inventory(int is_check_inventory) {
        this.is_check_inventory = is_check_inventory;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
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

    public void setRemaining_time(long remaining_time) {
        this.remaining_time = remaining_time;
    }

    public void setSlot_time(long slot_time) {
        this.slot_time = slot_time;
    }

    /**
     * Replaces spec_group only; specs is left as it was.
     */
    public void setSpec_group(ArrayList<RequestGoodsInfo> spec_group) {
        this.spec_group = spec_group;
    }

    public void setSpecs(ArrayList<RequestGoodsInfo> specs) {
        this.specs = specs;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccess_count(int success_count) {
        this.success_count = success_count;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public void setUser_goods_limit(int user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }
}
