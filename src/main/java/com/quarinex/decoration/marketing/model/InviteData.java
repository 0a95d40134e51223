/*
 * Holds two strings, a QR code URL and a text, and can be passed between Android components as a
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * qr_url first and then text.
 */
package com.quarinex.decoration.marketing.model;

import android.os.Parcel;
import android.os.Parcelable;

import params.JsParam;

public class InviteData implements JsParam, Parcelable{
    private String qr_url;
    private String text;

    /**
     * CREATOR rebuilds an instance through the Parcel constructor, and newArray returns an array
     * of the given size with every slot null.
     */
    public static final Parcelable.Creator<InviteData> CREATOR = new Parcelable.Creator<InviteData>() {

        @Override
        public InviteData createFromParcel(Parcel source) {
            return new InviteData(source);
        }

        @Override
        public InviteData[] newArray(int size) {
            return new InviteData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor, because swapping the two
        // would put the text into qr_url on the receiving side.
        dest.writeString(this.qr_url);
        dest.writeString(this.text);
    }

    public InviteData(Parcel in) {
        this.qr_url = in.readString();
        this.text = in.readString();
    }

    /**
     * Leaves both fields null, so they must be filled through the setters.
     */
    public InviteData() {
    }

    public String getQr_url() {
        return qr_url;
    }

    public void setQr_url(String qr_url) {
        this.qr_url = qr_url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
