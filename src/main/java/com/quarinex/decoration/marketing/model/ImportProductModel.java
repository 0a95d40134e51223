/*
 * Holds four String values of a product and lets them be passed through an Android Parcel.
 */
package com.quarinex.decoration.marketing.model;

import android.os.Parcel;
import android.os.Parcelable;

import params.JsParam;

public class ImportProductModel implements JsParam, Parcelable {

    /**
     * Reads the four strings in the same order writeToParcel writes them: skuId, skuReferPrice,
     * skuName, skuPicUrl. Adding or reordering a field must change both places the same way, or
     * values land in the wrong fields.
     */
    public ImportProductModel(Parcel parcel) {
        skuId = parcel.readString();
        skuReferPrice = parcel.readString();
        skuName = parcel.readString();
        skuPicUrl = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(skuId);
        dest.writeString(skuReferPrice);
        dest.writeString(skuName);
        dest.writeString(skuPicUrl);
    }

    public static final Parcelable.Creator<ImportProductModel> CREATOR
            = new Parcelable.Creator<ImportProductModel>() {
        @Override
        public ImportProductModel createFromParcel(Parcel parcel) {
            return new ImportProductModel(parcel);
        }

        @Override
        public ImportProductModel[] newArray(int length) {
            // Returns an array of the requested length filled with nulls, as Parcelable.Creator
            // expects.
            return new ImportProductModel[length];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 marks that the written contents hold no special objects such as file
        // descriptors.
        return 0;
    }

    /**
     * No-arg constructor for building an instance through setters. All four fields start null, and
     * Parcel.writeString accepts null.
     */
    public ImportProductModel() {
    }

    private String skuId;
    private String skuReferPrice;
    private String skuName;
    private String skuPicUrl;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuReferPrice() {
        return skuReferPrice;
    }

    public void setSkuReferPrice(String skuReferPrice) {
        this.skuReferPrice = skuReferPrice;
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
}
