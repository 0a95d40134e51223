/*
 * Carries the fields of one goods entry: name, SKU, barcode, prices, virtual sales, description,
 * cover images, command text, detail, stock, specs and a share rule. The two list fields start as
 * empty lists, so a new object returns a list, not null, from getCover_img and getSpec_group until
 * a setter passes null. The setters store the given list reference and the getters return it, so a
 * change made through either side shows up in the other.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;
import java.util.List;

import params.JsParam;

public class RequestGoodsInfo implements JsParam {
    //商品名称
    private String goods_name;
    //商品编码
    private String sku_id;
    //商品条码
    private String bar_code;
    //商品原价
    private long original_price;
    //保本底价
    private long floor_price;
    //虚拟销量
    private int pro_virtual_sales;
    //商品简介
    private String desc;
    //商品大图
    private List<CoverImgBean> cover_img = new ArrayList<>();
    //口令描述
    private String ad_desc;
    //限时VIP价格
    private int gold_card_price;
    //商品详细参数
    private String goods_detail;
    //商品库存
    private int goods_num;
    //规格
    private ArrayList<SpecsGroup> spec_group = new ArrayList<>();

    /**
     * These accessors come before the share_rule field they use, which Java allows; the field
     * starts as null.
     */
    public ShareRuleModel getShare_rule() {
        return share_rule;
    }

    public void setShare_rule(ShareRuleModel share_rule) {
        this.share_rule = share_rule;
    }

    //分享规则
    private ShareRuleModel share_rule;

    public String getAd_desc() {
        return ad_desc;
    }

    public void setAd_desc(String ad_desc) {
        this.ad_desc = ad_desc;
    }

    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public List<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public void setCover_img(List<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getFloor_price() {
        return floor_price;
    }

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    public int getGold_card_price() {
        return gold_card_price;
    }

    public void setGold_card_price(int gold_card_price) {
        this.gold_card_price = gold_card_price;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public long getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }

    public int getPro_virtual_sales() {
        return pro_virtual_sales;
    }

    public void setPro_virtual_sales(int pro_virtual_sales) {
        this.pro_virtual_sales = pro_virtual_sales;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public ArrayList<SpecsGroup> getSpec_group() {
        return spec_group;
    }

    public void setSpec_group(ArrayList<SpecsGroup> spec_group) {
        this.spec_group = spec_group;
    }

}
