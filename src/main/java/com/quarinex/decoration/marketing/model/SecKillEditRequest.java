/*
 * Holds the editable fields of a seckill activity request, filled through plain setters. The list
 * and bean fields cover_img, specs and extend start as empty objects, and several int flags start
 * at 1 or 0. The member lists start as null. The setters do no checking. isJoinMemberValid is the
 * single check: when user_group_type is 99 it needs at least one non-empty member list, so it must
 * run after those fields are set, and nothing here calls it automatically.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;
import java.util.List;

import params.JsParam;

/**
 * 秒杀活动编辑请求
 */
public class SecKillEditRequest implements JsParam {

    private String token;
    private long floor_price; // 秒杀价格
    /**
     * Starts as an empty list, so a new request never returns null here unless setCover_img(null)
     * is called.
     */
    private List<CoverImgBean> cover_img = new ArrayList<>();//商品图片
    private String goods_name;//活动名称
    private int type;
    private long start_time;
    private long end_time;
    private int pro_virtual_sales;//活动虚拟销量
    /**
     * Declared as ArrayList rather than List, so its getter and setter use ArrayList as well. Like
     * cover_img, it starts empty.
     */
    private ArrayList<RequestGoodsInfo> specs = new ArrayList<>();
    private int goods_num;//商品总秒杀数
    private int user_goods_limit;
    private int user_goods_min_num;
    /**
     * Starts at 0, while delivery_type, use_coupon_flag and user_group_type start at 1.
     */
    private int is_check_inventory = 0;//是否检查库存
    private int gold_card_price;
    private int delivery_type = 1;
    private long original_price;//原价
    private int display;
    private ExtendBean extend = new ExtendBean();
    private int use_coupon_flag = 1;//是否可使用优惠券
    /**
     * The default of 1 is not 99, so isJoinMemberValid returns true for a request whose group type
     * was never set.
     */
    private int user_group_type = 1;//99-部分会员限制购买
    /**
     * Both member lists start as null. isJoinMemberValid treats null the same as an empty list.
     */
    private List<Integer> member_user_levels;//会员等级
    private List<Integer> member_user_types;//会员类型

    // user_group_type 为 99 时，会员等级和会员类型至少需要设置一项
    public boolean isJoinMemberValid() {
        // Worked cases: with type 99, levels null and types [2], the result is true. With type 99
        // and both lists null or empty, it is false. With type 1, it is true whatever the lists
        // hold.
        boolean result;
        if (user_group_type == 99) {
            if ((getMember_user_levels() == null || getMember_user_levels().isEmpty())
                    && (getMember_user_types() == null || getMember_user_types().isEmpty())) {
                result = false;
            } else {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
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

    public int getGold_card_price() {
        return gold_card_price;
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

    /**
     * Replaces the list reference as given, so passing null overrides the empty default.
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

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    public void setGold_card_price(int gold_card_price) {
        this.gold_card_price = gold_card_price;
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

    /**
     * Accepts any value without checking. Only 99 changes what isJoinMemberValid demands.
     */
    public void setUser_group_type(int user_group_type) {
        this.user_group_type = user_group_type;
    }
}
