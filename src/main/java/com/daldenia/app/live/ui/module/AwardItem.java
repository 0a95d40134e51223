/*
 * Carries an award's name, red packet text and validity value, and makes it parcelable. The Parcel
 * constructor reads name, redpacket, then validity, the same order writeToParcel writes them, so
 * the two must change together. CREATOR rebuilds single instances and arrays.
 */
package com.daldenia.app.live.ui.module;

import android.os.Parcel;
import android.os.Parcelable;

import bean.Bean;

/**
 * 奖品实体类
 */
public class AwardItem implements Bean, Parcelable {
    private String name;
    private String redpacket;
    /**
     * A long with no unit fixed here; 0 when built with the no-arg constructor and never set.
     */
    private long validity;

    /**
     * Two strings, then a long; reading in any other order would misread every later field.
     */
    public AwardItem(Parcel in) {
        name = in.readString();
        redpacket = in.readString();
        validity = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(redpacket);
        dest.writeLong(validity);
    }

    public static final Creator<AwardItem> CREATOR = new Creator<AwardItem>() {
        @Override
        public AwardItem createFromParcel(Parcel in) {
            return new AwardItem(in);
        }

        @Override
        public AwardItem[] newArray(int size) {
            return new AwardItem[size];
        }
    };

    public AwardItem() {
    }

    public String getName() {
        return name;
    }

    public String getRedpacket() {
        return redpacket;
    }

    public long getValidity() {
        return validity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedpacket(String redpacket) {
        this.redpacket = redpacket;
    }

    public void setValidity(long validity) {
        this.validity = validity;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
