package com.quarinex.material.model.privilege;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One privilege of the merchant: the address (limit id) of a home entry it unlocks.
 */
public class Privilege implements Parcelable {
    public String url;

    public Privilege() {
    }

    public Privilege(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Privilege> CREATOR = new Creator<Privilege>() {
        @Override
        public Privilege createFromParcel(Parcel in) {
            return new Privilege(in);
        }

        @Override
        public Privilege[] newArray(int size) {
            return new Privilege[size];
        }
    };
}
