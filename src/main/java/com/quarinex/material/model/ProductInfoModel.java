/*
 * Carries one product SKU (id, name, two price strings, a main picture URL and a list of extra
 * pictures) so it can be passed between Android components as a Parcelable and handed over as a
 * JsParam. The price getters hide missing values: the SKU price falls back to the general price,
 * which falls back to an empty string. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them.
 */
package com.quarinex.material.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import params.JsParam;

public class ProductInfoModel implements JsParam,Parcelable{
    private String skuReferPrice;//参考价格

    private String referPrice;
    private String skuPicUrl;
    private int skuId;
    private String skuName;
    private List<Pic> picList;

    public void setReferPrice(String referPrice) {
        this.referPrice = referPrice;
    }

    public ProductInfoModel(){

    }

    public List<Pic> getPicList() {
        return picList;
    }

    public void setPicList(List<Pic> picList) {
        this.picList = picList;
    }

    /**
     * Null and empty both come back as an empty string, so callers never get null from this
     * getter.
     */
    public String getReferPrice() {
        return TextUtils.isEmpty(referPrice)?"":referPrice;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuPicUrl() {
        return skuPicUrl;
    }

    public void setSkuPicUrl(String skuPicUrl) {
        this.skuPicUrl = skuPicUrl;
    }

    /**
     * For example, skuReferPrice null and referPrice "9.90" gives "9.90"; if both are empty the
     * result is "", and a non-empty skuReferPrice always wins.
     */
    public String getSkuReferPrice() {
        return TextUtils.isEmpty(skuReferPrice)?getReferPrice():skuReferPrice;
    }

    public void setSkuReferPrice(String skuReferPrice) {
        this.skuReferPrice = skuReferPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout: the Parcel constructor reads the int, four
        // strings, then the typed list in the same sequence, so reordering either side shifts
        // every later value.
        dest.writeInt(this.skuId);
        dest.writeString(this.skuName);
        dest.writeString(this.skuReferPrice);
        dest.writeString(this.referPrice);
        dest.writeString(this.skuPicUrl);
        dest.writeTypedList(this.picList);
    }

    public ProductInfoModel(Parcel in) {
        this.skuId = in.readInt();
        this.skuName = in.readString();
        this.skuReferPrice = in.readString();
        this.referPrice = in.readString();
        this.skuPicUrl = in.readString();
        // A null list written with writeTypedList reads back as null, not as an empty list.
        this.picList = in.createTypedArrayList(ProductInfoModel.Pic.CREATOR);
    }

    public static final Parcelable.Creator<ProductInfoModel> CREATOR = new Parcelable.Creator<ProductInfoModel>() {
        @Override
        public ProductInfoModel createFromParcel(Parcel source) {
            return new ProductInfoModel(source);
        }

        @Override
        public ProductInfoModel[] newArray(int size) {
            return new ProductInfoModel[size];
        }
    };

    /**
     * One picture entry, parcelled as its single url string.
     */
    public static class Pic implements Parcelable, JsParam {
        public String url;

        public Pic(){

        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
        }

        public Pic(Parcel in) {
            this.url = in.readString();
        }

        public static final Parcelable.Creator<Pic> CREATOR = new Parcelable.Creator<Pic>() {
            @Override
            public Pic createFromParcel(Parcel source) {
                return new Pic(source);
            }

            @Override
            public Pic[] newArray(int size) {
                return new Pic[size];
            }
        };
    }
}
