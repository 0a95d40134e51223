/*
 * Describes one pager tab as a command string, a title and an argument Bundle, and can be sent
 * through a Parcel. The nested Builder turns a GarnoRexApi.TabConfig and a skuFlag into a TabModel
 * by writing fields through the static assign helpers; the skuFlag ends up in args under the key
 * "skuFlag".
 */
package com.daldenia.component.garnorex.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.daldenia.component.garnorex.api.GarnoRexApi;

public class TabModel implements Parcelable {
    public String cmd;
    public String title;
    public Bundle args;

    public String getCmd() {
        return cmd;
    }

    public String getTitle() {
        return title;
    }

    public Bundle getArgs() {
        return args;
    }

    public TabModel setArgs(Bundle args) {
        this.args = args;
        return this;
    }

    public TabModel setCmd(String cmd) {
        this.cmd = cmd;
        return this;
    }

    public TabModel setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order cmd, title, args, and the Parcel constructor must read
        // them back in the same order, or values land in the wrong fields.
        dest.writeString(this.cmd);
        dest.writeString(this.title);
        dest.writeBundle(this.args);
    }

    public TabModel() {
    }

    public TabModel(Parcel in) {
        this.cmd = in.readString();
        this.title = in.readString();
        this.args = in.readBundle();
    }

    public static final Parcelable.Creator<TabModel> CREATOR = new Parcelable.Creator<TabModel>() {
        @Override
        public TabModel createFromParcel(Parcel source) {
            return new TabModel(source);
        }

        @Override
        public TabModel[] newArray(int size) {
            return new TabModel[size];
        }
    };

    public static class Builder {
        public GarnoRexApi.TabConfig tabConfig;
        public String skuFlag;

        /**
         * tabConfig must be set before build, because getTab and getTabName are called on it
         * without a null check. A fresh Bundle is made on every call, and a null skuFlag is stored
         * as a null string.
         */
        public TabModel build() {
            TabModel viewPagerViewCreator = new TabModel();
            assignCmd(viewPagerViewCreator, tabConfig.getTab());
            assignTitle(viewPagerViewCreator, tabConfig.getTabName());
            Bundle args = new Bundle();
            args.putString("skuFlag", skuFlag);
            assignArgs(viewPagerViewCreator, args);
            return viewPagerViewCreator;
        }

        public Builder setSkuFlag(String skuFlag) {
            this.skuFlag = skuFlag;
            return this;
        }

        public Builder setTabConfig(GarnoRexApi.TabConfig tabConfig) {
            this.tabConfig = tabConfig;
            return this;
        }

        public GarnoRexApi.TabConfig getTabConfig() {
            return tabConfig;
        }
    }

    /**
     * Each assign helper writes one field on the given instance and returns the value it wrote.
     */
    public static String assignTitle(TabModel viewPagerViewCreator, String title) {
        viewPagerViewCreator.title = title;
        return title;
    }

    public static Bundle assignArgs(TabModel viewPagerViewCreator, Bundle args) {
        viewPagerViewCreator.args = args;
        return args;
    }

    public static String assignCmd(TabModel viewPagerViewCreator, String cmd) {
        viewPagerViewCreator.cmd = cmd;
        return cmd;
    }

}
