package com.quarinex.material.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product tied to a material: the goods fields of the related-products list and the sku fields
 * of the product detail call (prices in fen, as text).
 */
public class Product implements Parcelable {
    public String goods_sku;
    public String goods_name;
    public String goods_image;
    public String goods_price;
    public String skutitle;
    public String pic_url;
    public String price;
    public String rewardInfo;

    public Product() {
    }

    protected Product(Parcel in) {
        goods_sku = in.readString();
        goods_name = in.readString();
        goods_image = in.readString();
        goods_price = in.readString();
        skutitle = in.readString();
        pic_url = in.readString();
        price = in.readString();
        rewardInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_sku);
        dest.writeString(goods_name);
        dest.writeString(goods_image);
        dest.writeString(goods_price);
        dest.writeString(skutitle);
        dest.writeString(pic_url);
        dest.writeString(price);
        dest.writeString(rewardInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
