/*
 * Holds the settings of a flash-sale activity to be sent as a request, as a bean that implements
 * JsParam, with snake_case fields and matching getters and setters. Most members only read or
 * write one field. The only logic is in getExtend, which creates the extend object the first time
 * it is read, and in isJoinMemberValid, which checks the member-group rule before a request is
 * used. Several fields start with nonzero defaults, so a new instance already carries usable type
 * and flag values.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;
import java.util.List;
import params.JsParam;

/**
 * Turns off the IDE inspection that asks for final fields, since every field here is meant to
 * change through its setter.
 */
@SuppressWarnings("CanBeFinal")
public class SecKillRequest implements JsParam {

    private String activity_key;
    /**
     * These nonzero defaults stay in place until a setter changes them: activity_type, type,
     * display and delivery_type start at 1, and service_type starts at 2.
     */
    private int activity_type = 1;
    private int type = 1;
    private int display = 1;
    private int service_type = 2;
    private int delivery_type = 1;
    private String dialog_goods_name;

    public String getDialog_goods_name() {
        return dialog_goods_name;
    }

    public void setDialog_goods_name(String dialog_goods_name) {
        this.dialog_goods_name = dialog_goods_name;
    }

    private String goods_name;

    /**
     * duration is a long here, while SecKillResponse holds it as an int, so copying it from this
     * class into the response needs a narrowing cast.
     */
    private long duration;
    /**
     * goods and specs start as empty lists, so their getters return a usable list unless a setter
     * stores null.
     */
    private ArrayList<RequestGoodsInfo> goods = new ArrayList<>();
    private ArrayList<RequestGoodsInfo> specs = new ArrayList<>();
    private int refund_flag;
    /**
     * use_coupon_flag starts at 1 and is_check_inventory at 0, the same defaults SecKillResponse
     * uses.
     */
    private int use_coupon_flag = 1;

    private int is_check_inventory = 0;


    //此次活动的限购件数
    private int user_goods_limit;
    //可购买的最少件数
    private int user_goods_min_num;
    //活动开始时间
    private long start_time;
    //活动结束时间
    private long end_time;
    //关联商品的名称
    private String rel_goods_name;
    //关联商品的图片
    private String rel_goods_img;

    //用户购买分组类型
    private int user_group_type = 1;

    /**
     * Both member lists have no initializer and start as null; isJoinMemberValid treats a null
     * list the same as an empty one.
     */
    private List<Integer> member_user_levels;
    private List<Integer> member_user_types;

    private int pro_virtual_sales;

    /**
     * cover_img starts as an empty ArrayList, but setCover_img accepts any List, including null.
     */
    private List<CoverImgBean> cover_img = new ArrayList<>();
    /**
     * extend starts as null and is filled in lazily by getExtend.
     */
    private ExtendBean extend;

    /**
     * Creates an empty ExtendBean on the first read and stores it, so a caller can change the
     * returned object in place and later reads see those changes; after setExtend(null), the next
     * read creates a fresh one.
     */
    public ExtendBean getExtend() {
        if (extend == null) {
            extend = new ExtendBean();
        }
        return extend;
    }

    //分组类型为99时，需至少指定会员等级或会员类型
    public boolean isJoinMemberValid() {
        // Any group type other than 99, including the default 1, passes without looking at the
        // member lists.
        if (user_group_type != 99) {
            return true;
        }
        // Reads through the getters, and null and empty lists both count as absent; with group
        // type 99, levels null and types [3], the result is true, while both lists null or empty
        // gives false.
        if ((getMember_user_levels() != null && !getMember_user_levels().isEmpty())
                || (getMember_user_types() != null && !getMember_user_types().isEmpty())) {
            return true;
        }
        return false;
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

    public int getDisplay() {
        return display;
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


    /**
     * Replaces the list reference rather than copying its contents, so later changes to the
     * caller's list show up here.
     */
    public void setCover_img(List<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }


    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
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

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }


    /**
     * Replaces the goods list reference; passing null makes getGoods return null instead of an
     * empty list.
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
