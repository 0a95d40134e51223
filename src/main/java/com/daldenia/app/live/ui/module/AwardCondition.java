/*
 * Holds one condition string and makes it parcelable. writeToParcel writes the string and the
 * Parcel constructor reads it back, with CREATOR rebuilding instances and arrays; a null condition
 * round-trips as null.
 */
package com.daldenia.app.live.ui.module;

import android.os.Parcel;
import android.os.Parcelable;

import bean.Bean;

/**
 * 奖品条件实体类
 */
public class AwardCondition implements Bean, Parcelable {
    private String condition;

    /**
     * Reads exactly one string, matching writeToParcel; adding a field needs the same position on
     * both sides.
     */
    public AwardCondition(Parcel in) {
        condition = in.readString();
    }

    public static final Creator<AwardCondition> CREATOR = new Creator<AwardCondition>() {
        @Override
        public AwardCondition createFromParcel(Parcel in) {
            return new AwardCondition(in);
        }

        @Override
        public AwardCondition[] newArray(int size) {
            return new AwardCondition[size];
        }
    };

    public AwardCondition() {
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(condition);
    }
}
