/*
 * Skill tag with an id, a name and a selected flag, passed between Android components as a
 * Parcelable.
 */
package com.daldenia.app.officialaccounts.model;

import android.os.Parcel;
import android.os.Parcelable;

import bean.Bean;

public class TagInfo implements Parcelable, Bean {

    private String tag_id;

    private String tag_name;

    private boolean select;

    public TagInfo() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag_id);
        dest.writeString(this.tag_name);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    public TagInfo(Parcel in) {
        this.tag_id = in.readString();
        this.tag_name = in.readString();
        // Any nonzero byte reads back as true.
        this.select = in.readByte() != 0;
    }

    /**
     * Android needs this public static CREATOR to rebuild TagInfo objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<TagInfo> CREATOR = new Parcelable.Creator<TagInfo>() {
        @Override
        public TagInfo createFromParcel(Parcel source) {
            return new TagInfo(source);
        }

        @Override
        public TagInfo[] newArray(int size) {
            return new TagInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special contents such as file descriptors.
        return 0;
    }

    public String getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
