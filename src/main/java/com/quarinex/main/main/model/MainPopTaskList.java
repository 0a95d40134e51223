/*
 * Wraps a list of pop-up tasks so the whole list can pass through a Parcel. The list is written
 * with writeTypedList and rebuilt with createTypedArrayList using MainPopScreenTask.CREATOR, so
 * each element is written and read by MainPopScreenTask itself.
 */
package com.quarinex.main.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import params.JsParam;

public class MainPopTaskList implements Parcelable, JsParam {

    public ArrayList<MainPopScreenTask> content;

    /**
     * content stays null until it is assigned.
     */
    public MainPopTaskList() {

    }

    public MainPopTaskList(Parcel in) {
        // A null list written by writeToParcel reads back as null, not as an empty list.
        this.content = in.createTypedArrayList(MainPopScreenTask.CREATOR);
    }

    public static final Creator<MainPopTaskList> CREATOR = new Creator<MainPopTaskList>() {
        @Override
        public MainPopTaskList createFromParcel(Parcel source) {
            return new MainPopTaskList(source);
        }

        @Override
        public MainPopTaskList[] newArray(int size) {
            return new MainPopTaskList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.content);
    }

}
