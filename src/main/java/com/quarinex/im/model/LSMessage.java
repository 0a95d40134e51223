/*
 * Carries one message-box entry with public fields for icon name and URL, id, jump URL, last
 * message text, time, type and unread count. Being Parcelable lets Android pass it between
 * components. LSMessagePresenter filters these entries by msgType, caches them as JSON and hands
 * them to the list adapter.
 */
package com.quarinex.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import params.JsParam;

public class LSMessage implements Parcelable, JsParam {

    public String iconName;
    public String iconUrl;
    public String id;
    public String jumpUrl;
    public String lastMessage;
    public long   msgTime;//时间戳
    public int    msgType;
    public int    unread;

    public LSMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iconName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.id);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.lastMessage);
        dest.writeLong(this.msgTime);
        dest.writeInt(this.msgType);
        dest.writeInt(this.unread);
    }

    public LSMessage(Parcel in) {
        this.iconName = in.readString();
        this.iconUrl = in.readString();
        this.id = in.readString();
        this.jumpUrl = in.readString();
        this.lastMessage = in.readString();
        this.msgTime = in.readLong();
        this.msgType = in.readInt();
        this.unread = in.readInt();
    }

    public static final Parcelable.Creator<LSMessage> CREATOR = new Parcelable.Creator<LSMessage>() {
        @Override
        public LSMessage createFromParcel(Parcel source) {
            return new LSMessage(source);
        }

        @Override
        public LSMessage[] newArray(int size) {
            return new LSMessage[size];
        }
    };
}
