/*
 * Mutable bean of an activity record. It holds the same settings as the request classes, together
 * with identifiers (id, parent_id, sku_id, tenant_id, uid), counters such as user_count and
 * success_count, and timestamps such as created_at and updated_at. It has no logic beyond getters
 * and setters. Unlike the request classes it has no isJoinMemberValid, so any audience check on
 * these fields falls to the caller. Collections and the extend bean start non-null, getters return
 * the stored objects and setters keep what they receive.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;

import java.util.ArrayList;
import java.util.List;

public class TemaiResponse implements JsParam {
    /**
     * Typed as ArrayList here, while both request classes declare cover_img as List, so
     * setCover_img cannot take a request's list without copying it into an ArrayList.
     */
    private ArrayList<CoverImgBean> cover_img = new ArrayList<>();//活动封面
    /**
     * spec_group and specs are independent lists of the same element type, each starting empty.
     */
    private ArrayList<RequestGoodsInfo> spec_group = new ArrayList<>();
    private ArrayList<RequestGoodsInfo> specs = new ArrayList<>();
    /**
     * Built eagerly, so getExtend returns non-null until setExtend(null) is called; there is no
     * lazy rebuild as in TemaiRequest.
     */
    private ExtendBean extend = new ExtendBean();
    private String goods_name;
    private String id;
    private String parent_id;
    private String sku_id;

    private String tenant_id;
    private String token;
    private String uid;
    /**
     * Both default to null and are never checked in this class, so a caller reading them must
     * handle null.
     */
    private List<Integer> member_user_levels;
    private List<Integer> member_user_types;

    private int pro_virtual_sales;

    private int display;
    /**
     * An int here but a long in TemaiRequest. Copying TemaiRequest.getDuration() into setDuration
     * needs an explicit cast, and values beyond Integer.MAX_VALUE would wrap.
     */
    private int duration;
    private int goods_num;
    private int is_check_inventory;
    /**
     * mode, status and the other int fields without an initializer start at 0, which cannot be
     * told apart from a value explicitly set to 0.
     */
    private int mode;
    private int refund_flag;
    private int sku_flag;
    private int sku_source;
    private int status;
    private int success_count;
    private int type;
    /**
     * These defaults (use_coupon_flag 1, user_group_type 1, service_type 2, delivery_type 1) match
     * the request classes, so a freshly built response lines up with a fresh request on these
     * fields.
     */
    private int use_coupon_flag = 1;
    private int user_count;
    private int user_goods_limit;
    private int user_goods_min_num;
    private int user_group_type = 1;
    private int service_type = 2;
    private int delivery_type = 1;
    /**
     * The long time fields start at 0. The code fixes no unit for them, so any conversion must
     * follow whatever produced the values.
     */
    private long created_at;
    private long end_time;
    private long start_time;
    private long floor_price;
    private long original_price;
    /**
     * remaining_time and slot_time are plain stored values; nothing here derives them from
     * start_time or end_time.
     */
    private long remaining_time;
    private long slot_time;
    private long updated_at;

    /**
     * Returns the live list; adding to it changes this response.
     */
    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public int getDisplay() {
        return display;
    }

    public int getDuration() {
        return duration;
    }

    public long getEnd_time() {
        return end_time;
    }

    /**
     * Returns the stored bean, which is null only after setExtend(null).
     */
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

    public int getIs_check_inventory() {
        return is_check_inventory;
    }

    /**
     * Returns null unless setMember_user_levels was called with a list.
     */
    public List<Integer> getMember_user_levels() {
        return member_user_levels;
    }

    public List<Integer> getMember_user_types() {
        return member_user_types;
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

    public int getPro_virtual_sales() {
        return pro_virtual_sales;
    }

    public int getRefund_flag() {
        return refund_flag;
    }

    public long getRemaining_time() {
        return remaining_time;
    }

    public int getService_type() {
        return service_type;
    }

    public int getSku_flag() {
        return sku_flag;
    }

    public String getSku_id() {
        return sku_id;
    }

    public int getSku_source() {
        return sku_source;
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

    public int getUser_goods_min_num() {
        return user_goods_min_num;
    }

    public int getUser_group_type() {
        return user_group_type;
    }

    /**
     * Stores the given ArrayList reference; null is accepted and then returned by getCover_img.
     */
    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    /**
     * Takes an int, so a long duration must be narrowed by the caller.
     */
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

    public void setIs_check_inventory(int is_check_inventory) {
        this.is_check_inventory = is_check_inventory;
    }

    public void setMember_user_levels(List<Integer> member_user_levels) {
        this.member_user_levels = member_user_levels;
    }

    public void setMember_user_types(List<Integer> member_user_types) {
        this.member_user_types = member_user_types;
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

    public void setPro_virtual_sales(int pro_virtual_sales) {
        this.pro_virtual_sales = pro_virtual_sales;
    }

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }

    public void setRemaining_time(long remaining_time) {
        this.remaining_time = remaining_time;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public void setSku_flag(int sku_flag) {
        this.sku_flag = sku_flag;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setSku_source(int sku_source) {
        this.sku_source = sku_source;
    }

    public void setSlot_time(long slot_time) {
        this.slot_time = slot_time;
    }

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

    public void setUser_goods_min_num(int user_goods_min_num) {
        this.user_goods_min_num = user_goods_min_num;
    }

    public void setUser_group_type(int user_group_type) {
        this.user_group_type = user_group_type;
    }

}
