/*
 * Holds a flash-sale activity as returned, as a JsParam bean with only getters and setters and no
 * logic. It carries the same settings as SecKillRequest plus identifiers, a status, counters,
 * prices and time values, and a separate spec_group list. Six fields are declared after the
 * accessors; this is legal in Java, because a field's scope is the whole class body. Unlike the
 * request, extend is created eagerly here, so getExtend returns a stored object without creating
 * one.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;
import java.util.List;
import params.JsParam;

/**
 * Turns off the IDE inspection that asks for final fields, since the setters change every field.
 */
@SuppressWarnings("CanBeFinal")
public class SecKillResponse implements JsParam {

    /**
     * id, uid, tenant_id, token and parent_id are plain strings that nothing in this class checks
     * or derives.
     */
    private String id;
    private String uid;
    private String tenant_id;
    /**
     * type and display have no initializer and start at 0, unlike the request, where both default
     * to 1.
     */
    private int type;
    private String goods_name;
    private int display;
    /**
     * service_type 2 and delivery_type 1 match the request's defaults, and so do use_coupon_flag
     * 1, is_check_inventory 0 and user_group_type 1 below.
     */
    private int service_type = 2;
    private int delivery_type = 1;
    private long start_time;
    private long end_time;
    /**
     * duration is an int here but a long in SecKillRequest, so a value above Integer.MAX_VALUE
     * can't be carried over unchanged.
     */
    private int duration;
    private String token;
    private String parent_id;
    private int refund_flag;

    private int use_coupon_flag = 1;

    private int is_check_inventory = 0;

    /**
     * status and the counters below are stored as given, with no range checks.
     */
    private int status;
    private int user_count;
    /**
     * original_price and floor_price are longs, and nothing in this class relates one to the
     * other.
     */
    private long original_price;
    private int success_count;
    private long slot_time;
    private int goods_num;
    private long floor_price;
    /**
     * remaining_time and slot_time are stored values only; nothing here computes remaining_time
     * from start_time and end_time.
     */
    private long remaining_time;
    private int pro_virtual_sales;
    //此次活动的限购件数
    private int user_goods_limit;
    //可购买的最少件数
    private int user_goods_min_num;

    //用户购买分组类型
    private int user_group_type = 1;

    /**
     * Both member lists start as null; this class has no isJoinMemberValid check, so callers must
     * handle null themselves.
     */
    private List<Integer> member_user_levels;
    private List<Integer> member_user_types;


    /**
     * Returns the ArrayList itself, typed as ArrayList rather than the List the request exposes,
     * so changes made by the caller change this object.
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
     * Returns the field directly with no lazy creation; it is non-null by default only because the
     * field is initialized, and after setExtend(null) it returns null.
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

    public List<Integer> getMember_user_levels() {
        return member_user_levels;
    }

    public List<Integer> getMember_user_types() {
        return member_user_types;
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

    public long getSlot_time() {
        return slot_time;
    }

    /**
     * spec_group is a list kept apart from specs, and the two getters never share or merge them.
     */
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

    /**
     * Declared after the methods but still in scope throughout the class; these initializers run
     * in textual order when an instance is built, before any constructor body.
     */
    private long created_at;
    private long updated_at;
    private ArrayList<CoverImgBean> cover_img = new ArrayList<>();

    /**
     * Created eagerly, so a new response always has an ExtendBean until setExtend replaces it.
     */
    private ExtendBean extend = new ExtendBean();

    /**
     * spec_group and specs both start as empty lists, so their getters return null only after a
     * setter stores null.
     */
    private ArrayList<RequestGoodsInfo> spec_group = new ArrayList<>();

    private ArrayList<RequestGoodsInfo> specs = new ArrayList<>();


}
