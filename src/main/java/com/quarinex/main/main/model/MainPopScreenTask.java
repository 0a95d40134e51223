/*
 * Holds one pop-up task: name, priority, app code, display position, target link, image address
 * and start and end times. It is Parcelable so it can travel in a Bundle to the advert dialog and
 * inside MainPopTaskList. writeToParcel and the Parcel constructor must keep the same field order
 * and types, or the fields read back shift out of place.
 */
package com.quarinex.main.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import params.JsParam;

public class MainPopScreenTask implements Parcelable, JsParam {

    /**
     * The dialog passes this to MainActivity to count clicks on this task.
     */
    public String name;
    /**
     * 优先级
     */
    public int priority;
    public String appCode;
    /**
     * 展示位置
     */
    public String showPosition;


    /**
     * 跳转链接
     */
    public String link;
    /**
     * 图片
     */
    public String image;
    /**
     * 起始时间
     */
    public long startDate;
    /**
     * 结束时间
     */
    public long failureDate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the exact read order in the Parcel constructor; adding or moving
        // a field means changing both.
        dest.writeString(this.name);
        dest.writeInt(this.priority);
        dest.writeString(this.appCode);
        dest.writeString(this.showPosition);
        dest.writeString(this.link);
        dest.writeString(this.image);
        // The times go in as boxed Long values with a type tag, so the reader must use readValue
        // and cast, not readLong.
        dest.writeValue(this.startDate);
        dest.writeValue(this.failureDate);
    }

    public long getStartDate() {
        return startDate;
    }

    public long getFailureDate() {
        return failureDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setFailureDate(long failureDate) {
        this.failureDate = failureDate;
    }

    /**
     * Leaves every field at its default: null strings and zero for priority and both times.
     */
    public MainPopScreenTask() {
    }

    public MainPopScreenTask(Parcel in) {
        this.name = in.readString();
        this.priority = in.readInt();
        this.appCode = in.readString();
        this.showPosition = in.readString();
        this.link = in.readString();
        this.image = in.readString();
        // The cast and unboxing hold because writeToParcel always writes a non-null Long for these
        // primitive fields.
        this.startDate = (Long) in.readValue(Long.class.getClassLoader());
        this.failureDate = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Used by getParcelable in the dialog and by MainPopTaskList when it rebuilds its typed list.
     */
    public static final Creator<MainPopScreenTask> CREATOR = new Creator<MainPopScreenTask>() {
        @Override
        public MainPopScreenTask createFromParcel(Parcel source) {
            return new MainPopScreenTask(source);
        }

        @Override
        public MainPopScreenTask[] newArray(int size) {
            return new MainPopScreenTask[size];
        }
    };
}
