/*
 * Carries one product shown in a topic and is passed between components through a Parcel. It holds
 * three stored prices, a name, a picture, an activity type and a source code. The two display
 * getters derive their values from source and the stored prices on each call.
 */
package com.daldenia.component.garnorex.model;

import android.os.Parcel;
import android.os.Parcelable;

import bean.Bean;

public class TopicProductInfo implements Bean, Parcelable {
    private long market_price;//划线价格
    private long price;;//售价
    private long multiprice;//拼团价
    private String name;//商品描述
    private String picurl;//图片地址
    private String actType;
    private int source;//来源
    private long showPrice;//展示商品的价格
    private long deleteLinePrice;//展示商品的划线价格


    public long getDeleteLinePrice() {
        // Source 0 strikes through price, and any other source strikes through market_price.
        // Example: source 0 with price 1999 gives 1999, and source 1 with market_price 2599 gives
        // 2599.
        if (source == 0){
            return price;
        }
        return market_price;
    }

    public long getShowPrice() {
        // Source 0 shows the group price multiprice, and other sources show price. With source 0,
        // multiprice 1599 and price 1999, the item shows 1599 over a struck-through 1999.
        if (source == 0){
            return multiprice;
        }
        return price;
    }

    public String getName() {
        return name;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getActType() {
        return actType;
    }

    public int getSource() {
        return source;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public void setMarket_price(long market_price) {
        this.market_price = market_price;
    }

    public void setMultiprice(long multiprice) {
        this.multiprice = multiprice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (three prices, three strings, source, then two display prices) must
        // match the read order in the Parcel constructor exactly.
        dest.writeLong(this.market_price);
        dest.writeLong(this.price);
        dest.writeLong(this.multiprice);
        dest.writeString(this.name);
        dest.writeString(this.picurl);
        dest.writeString(this.actType);
        dest.writeInt(this.source);
        dest.writeLong(this.showPrice);
        dest.writeLong(this.deleteLinePrice);
    }

    public TopicProductInfo() {
    }

    public TopicProductInfo(Parcel in) {
        this.market_price = in.readLong();
        this.price = in.readLong();
        this.multiprice = in.readLong();
        this.name = in.readString();
        this.picurl = in.readString();
        this.actType = in.readString();
        this.source = in.readInt();
        this.showPrice = in.readLong();
        this.deleteLinePrice = in.readLong();
    }

    public static final Parcelable.Creator<TopicProductInfo> CREATOR = new Parcelable.Creator<TopicProductInfo>() {
        @Override
        public TopicProductInfo createFromParcel(Parcel source) {
            return new TopicProductInfo(source);
        }

        @Override
        public TopicProductInfo[] newArray(int size) {
            return new TopicProductInfo[size];
        }
    };
}
