/*
 * Holds extended request settings: price fields, coupon entries to attach, a store list, share
 * options, buy start and end times, description and image texts, nested InviteData and
 * RecommendData, and three amount counters. It is a JsParam holder whose only logic is in
 * getShare_key_type, which remaps two stored codes when they are read. ticket_list and store_list
 * start as empty lists, ticket_send_time starts at 1 and share_key_type at 5, and the other fields
 * keep Java defaults.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;
import java.util.List;

import params.JsParam;

/**
 * 请求参数信息
 */
public class ExtendBean implements JsParam {
    private int com;
    /**
     * 保证金
     */
    private int deposit_price;
    /**
     * 金卡价
     */
    private int gold_card_price;
    private int inflation_price;
    /**
     * 领券配置
     */
    private ArrayList<CouponInRequestInfo> ticket_list = new ArrayList<>();
    /**
     * 发券时间
     */
    private int ticket_send_time = 1;
    /**
     * The constructor fills this with an empty ArrayList; setStore_list may replace it with any
     * List, including null.
     */
    private List<String> store_list;

    private String skuId;
    /**
     * Defaults to false and is stored independently of share_key_type; nothing here ties the two
     * together.
     */
    private boolean share_key_enable;
    /**
     * 分享的方式，读取时 2 映射为 5，3 映射为 4
     */
    private int share_key_type = 5;

    public ExtendBean() {
        store_list = new ArrayList<>();
    }

    private long buy_start_time;
    private long buy_end_time;
    private InviteData invite_data;
    private String desc;
    private String sku_name;
    private String ad_desc;
    private String mini_img;
    /**
     * 商品详情
     */
    private String goods_detail;
    private RecommendData recommend_data;
    /**
     * These three counters are plain ints that default to 0, and no relation among them is
     * enforced.
     */
    private int enrol_amount;
    private int recruit_amount;
    private int lock_amount;

    public boolean isShare_key_enable() {
        return share_key_enable;
    }

    public String getAd_desc() {
        return ad_desc;
    }

    public long getBuy_end_time() {
        return buy_end_time;
    }

    public long getBuy_start_time() {
        return buy_start_time;
    }

    public int getCom() {
        return com;
    }

    public int getDeposit_price() {
        return deposit_price;
    }

    public String getDesc() {
        return desc;
    }

    public int getEnrol_amount() {
        return enrol_amount;
    }

    public int getGold_card_price() {
        return gold_card_price;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public int getInflation_price() {
        return inflation_price;
    }

    public InviteData getInvite_data() {
        return invite_data;
    }

    public int getLock_amount() {
        return lock_amount;
    }

    public String getMini_img() {
        return mini_img;
    }

    public RecommendData getRecommend_data() {
        return recommend_data;
    }

    public int getRecruit_amount() {
        return recruit_amount;
    }

    /**
     * Remaps on read: a stored 2 returns 5 and a stored 3 returns 4, while anything else,
     * including the default 5, is returned unchanged. So after setShare_key_type(2) the getter
     * reports 5, and the raw 2 cannot be read back through this class.
     */
    public int getShare_key_type() {
        if (share_key_type == 2) {
            return 5;
        }
        if (share_key_type == 3) {
            return 4;
        }
        return share_key_type;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSku_name() {
        return sku_name;
    }

    /**
     * Returns the live list, so additions by a caller change this bean; it is null if
     * setStore_list(null) was called.
     */
    public List<String> getStore_list() {
        return store_list;
    }

    /**
     * Also returns the live list of CouponInRequestInfo entries; each entry's send_amount is
     * passed on without clamping.
     */
    public ArrayList<CouponInRequestInfo> getTicket_list() {
        return ticket_list;
    }

    public int getTicket_send_time() {
        return ticket_send_time;
    }

    public void setAd_desc(String ad_desc) {
        this.ad_desc = ad_desc;
    }

    public void setBuy_end_time(long buy_end_time) {
        this.buy_end_time = buy_end_time;
    }

    public void setBuy_start_time(long buy_start_time) {
        this.buy_start_time = buy_start_time;
    }

    public void setCom(int com) {
        this.com = com;
    }

    public void setDeposit_price(int deposit_price) {
        this.deposit_price = deposit_price;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEnrol_amount(int enrol_amount) {
        this.enrol_amount = enrol_amount;
    }

    public void setGold_card_price(int gold_card_price) {
        this.gold_card_price = gold_card_price;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    public void setInflation_price(int inflation_price) {
        this.inflation_price = inflation_price;
    }

    public void setInvite_data(InviteData invite_data) {
        this.invite_data = invite_data;
    }

    public void setLock_amount(int lock_amount) {
        this.lock_amount = lock_amount;
    }

    public void setMini_img(String mini_img) {
        this.mini_img = mini_img;
    }

    public void setRecommend_data(RecommendData recommend_data) {
        this.recommend_data = recommend_data;
    }

    public void setRecruit_amount(int recruit_amount) {
        this.recruit_amount = recruit_amount;
    }

    public void setShare_key_enable(boolean share_key_enable) {
        this.share_key_enable = share_key_enable;
    }

    /**
     * Stores the raw code without remapping; the mapping happens only in getShare_key_type.
     */
    public void setShare_key_type(int share_key_type) {
        this.share_key_type = share_key_type;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public void setStore_list(List<String> store_list) {
        this.store_list = store_list;
    }

    public void setTicket_list(ArrayList<CouponInRequestInfo> ticket_list) {
        this.ticket_list = ticket_list;
    }

    /**
     * Accepts any value, replacing the default of 1.
     */
    public void setTicket_send_time(int ticket_send_time) {
        this.ticket_send_time = ticket_send_time;
    }
}
