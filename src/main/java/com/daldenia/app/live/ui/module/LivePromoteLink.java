package com.daldenia.app.live.ui.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The promotion link of a live room: its kind (subType, a PromoteType's number), title, description,
 * link and image.
 */
public class LivePromoteLink implements Parcelable {
    public int subType;
    public String title;
    public String desc;
    public String link;
    public String image;

    public LivePromoteLink() {
    }

    protected LivePromoteLink(Parcel in) {
        subType = in.readInt();
        title = in.readString();
        desc = in.readString();
        link = in.readString();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(subType);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(link);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LivePromoteLink> CREATOR = new Creator<LivePromoteLink>() {
        @Override
        public LivePromoteLink createFromParcel(Parcel in) {
            return new LivePromoteLink(in);
        }

        @Override
        public LivePromoteLink[] newArray(int size) {
            return new LivePromoteLink[size];
        }
    };
}
