/*
 * Describes one goods item that is shown in the picker's lists and can be written to and rebuilt
 * from an Android Parcel. Identity rests on skuId and source alone: equals and hashCode ignore the
 * name, the prices and the selection flag, so the same SKU from two sources counts as two items.
 * writeToParcel and the Parcel constructor must keep the same field order, because a Parcel is
 * read back strictly in sequence. coverList and share_rule are not parceled, and share_rule is
 * created the first time it is read if it is absent.
 */
package com.quarinex.decoration.editer.model;

import adapter.AdapterItem;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.ShareRuleModel;

import java.util.ArrayList;
import java.util.Objects;

import params.JsParam;

/**
 * 商品信息
 */

public class ProductInfo implements  JsParam,Parcelable, AdapterItem {
    /**
     * Allowed values of comb; comb starts at COM_NO's value.
     */
    public static final String COM_NO = "0";
    public static final String COM_YES = "1";

    private String barCode;
    private String skuId;
    private String skuReferPrice;
    /** The store's own price (fen), which the new-product pool hands on; not parceled. */
    private String storePrice;

    /** The row kind of the goods picker's shop goods lists (BDProductViewHolder). */
    @Override
    public int getViewType() {
        return 131103;
    }
    private String skuName;
    private String skuPicUrl;
    private String locName;
    /**
     * Picker selection state. It is parceled as one byte, 1 for true and 0 for false, and is left
     * out of equals.
     */
    private boolean isSelected;
    /**
     * Starts empty and is not parceled, so a copy rebuilt from a Parcel has an empty list again.
     */
    private ArrayList<CoverImgBean> coverList = new ArrayList<>();
    private String floorPrice;
    private String number;
    private int pro_virtual_sales;

    // 组合商品：0非组合  1组合
    private String comb = "0";

    /**
     * 来源，默认为0
     */
    private long source = 0;

    private int skuFlag = 0;

    /**
     * Two items are equal when their source matches and their skuId matches, nulls included. For
     * example, skuId "A" with source 0 and skuId "A" with source 1 differ, while two null skuIds
     * with the same source are equal. The exact-class check keeps subclass instances from
     * matching.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ProductInfo that = (ProductInfo) o;
        return source == that.source &&
                Objects.equals(skuId, that.skuId);
    }

    @Override
    public int hashCode() {

        // Built from the same two fields as equals, so equal items land in the same bucket in
        // hash-based sets and maps.
        return Objects.hash(skuId, source);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: each value here must be read at the same position in
        // ProductInfo(Parcel), and any new field must be added to both methods at the same place.
        dest.writeString(this.barCode);
        dest.writeString(this.skuId);
        dest.writeString(this.skuReferPrice);
        dest.writeString(this.skuName);
        dest.writeString(this.skuPicUrl);
        dest.writeString(this.locName);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.floorPrice);
        dest.writeString(this.number);
        dest.writeInt(this.pro_virtual_sales);
        dest.writeString(this.desc);
        dest.writeString(this.goods_detail);
        dest.writeString(this.comb);
        dest.writeLong(this.source);
        dest.writeString(this.profit);
        dest.writeString(this.minSalePrice);
        dest.writeString(this.maxSalePrice);
        dest.writeInt(this.skuFlag);
        dest.writeInt(this.gold_card_price);
    }

    public ProductInfo() {
    }

    /**
     * Reads fields back in writeToParcel's order. Field initializers have already run, so comb's
     * "0" default is overwritten by whatever was written, null included, while coverList keeps its
     * fresh empty list.
     */
    public ProductInfo(Parcel in) {
        this.barCode = in.readString();
        this.skuId = in.readString();
        this.skuReferPrice = in.readString();
        this.skuName = in.readString();
        this.skuPicUrl = in.readString();
        this.locName = in.readString();
        // Any nonzero byte reads as selected, matching the 1 or 0 written above.
        this.isSelected = in.readByte() != 0;
        this.floorPrice = in.readString();
        this.number = in.readString();
        this.pro_virtual_sales = in.readInt();
        this.desc = in.readString();
        this.goods_detail = in.readString();
        this.comb = in.readString();
        this.source = in.readLong();
        this.profit = in.readString();
        this.minSalePrice = in.readString();
        this.maxSalePrice = in.readString();
        this.skuFlag = in.readInt();
        this.gold_card_price = in.readInt();
    }

    /**
     * Required by the Parcelable contract to rebuild single items and arrays of items from a
     * Parcel.
     */
    public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel source) {
            return new ProductInfo(source);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };
    private String desc;
    private String goods_detail;

    private String profit;

    private String minSalePrice;

    private String maxSalePrice;
    /**
     * A whole number, unlike the string prices; it is written as the last int.
     */
    private int gold_card_price;
    /**
     * Not parceled; it may stay null until getShare_rule fills it.
     */
    private ShareRuleModel share_rule;

    public String getBarCode() {
        return barCode;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuReferPrice() {
        return skuReferPrice;
    }

    public String getStorePrice() {
        return storePrice;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuPicUrl() {
        return skuPicUrl;
    }

    public String getLocName() {
        return locName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Returns the live list, so changes the caller makes also change this item.
     */
    public ArrayList<CoverImgBean> getCoverList() {
        return coverList;
    }

    public String getFloorPrice() {
        return floorPrice;
    }

    public String getNumber() {
        return number;
    }


    public int getPro_virtual_sales() {
        return pro_virtual_sales;
    }

    public String getComb() {
        return comb;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuReferPrice(String skuReferPrice) {
        this.skuReferPrice = skuReferPrice;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuPicUrl(String skuPicUrl) {
        this.skuPicUrl = skuPicUrl;
    }

    public void setLocName(String locName) {
        this.locName = locName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setCoverList(ArrayList<CoverImgBean> coverList) {
        this.coverList = coverList;
    }

    public void setFloorPrice(String floorPrice) {
        this.floorPrice = floorPrice;
    }

    public void setNumber(String number) {
        this.number = number;
    }


    public void setPro_virtual_sales(int pro_virtual_sales) {
        this.pro_virtual_sales = pro_virtual_sales;
    }

    public void setComb(String comb) {
        this.comb = comb;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    public long getSource() {
        return source;
    }

    public void setSource(long source) {
        this.source = source;
    }

    public int getSkuFlag() {
        return skuFlag;
    }

    public void setSkuFlag(int skuFlag) {
        this.skuFlag = skuFlag;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getMinSalePrice() {
        return minSalePrice;
    }

    public void setMinSalePrice(String minSalePrice) {
        this.minSalePrice = minSalePrice;
    }

    public String getMaxSalePrice() {
        return maxSalePrice;
    }

    public void setMaxSalePrice(String maxSalePrice) {
        this.maxSalePrice = maxSalePrice;
    }

    public int getGold_card_price() {
        return gold_card_price;
    }

    public void setGold_card_price(int gold_card_price) {
        this.gold_card_price = gold_card_price;
    }

    public ShareRuleModel getShare_rule() {
        // Lazily creates an empty rule so callers never get null; after setShare_rule(null), the
        // next call simply creates a new one.
        if(share_rule == null){
            share_rule = new ShareRuleModel();
        }
        return share_rule;
    }

    public void setShare_rule(ShareRuleModel share_rule) {
        this.share_rule = share_rule;
    }
}
