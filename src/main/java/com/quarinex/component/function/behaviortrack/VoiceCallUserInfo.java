/*
 * Holds a voice-call user's avatar, card, link, name and phone. The fields are exposed both as
 * public fields and through getters and setters, and the object can be passed as a JsParam or an
 * Android Parcel. The no-arg constructor makes an empty instance for the setters to fill. The
 * Parcel constructor rebuilds one from writeToParcel's output.
 */
package com.quarinex.component.function.behaviortrack;

import android.os.Parcel;
import android.os.Parcelable;

import params.JsParam;

public class VoiceCallUserInfo implements JsParam, Parcelable {
    public VoiceCallUserInfo() {
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCard() {
        return card;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String avatar;
    public String card;
    public String link;
    public String name;
    public String phone;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(card);
        dest.writeString(link);
        dest.writeString(phone);
        dest.writeString(name);
    }

    /**
     * Reads avatar, card, link, phone, name in exactly the order writeToParcel wrote them;
     * swapping two reads would exchange those values without any error.
     */
    public VoiceCallUserInfo(Parcel in) {
        this.avatar = in.readString();
        this.card = in.readString();
        this.link = in.readString();
        this.phone = in.readString();
        this.name = in.readString();
    }

    /**
     * Android's unparceling finds this CREATOR by name and uses createFromParcel to call the
     * Parcel constructor.
     */
    public static final Creator<VoiceCallUserInfo> CREATOR = new Creator<VoiceCallUserInfo>() {
        @Override
        public VoiceCallUserInfo createFromParcel(Parcel source) {
            return new VoiceCallUserInfo(source);
        }

        @Override
        public VoiceCallUserInfo[] newArray(int size) {
            return new VoiceCallUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
