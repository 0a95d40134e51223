/*
 * Carries a menu tracking record of three strings: the function description, system number and
 * menu name. It can cross JsParam and Android Parcel boundaries. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and CREATOR is what the platform calls to
 * rebuild an instance from a Parcel.
 */
package com.quarinex.component.function.behaviortrack;

import android.os.Parcel;
import android.os.Parcelable;

import params.JsParam;

public class BehaviorTrackModel implements JsParam, Parcelable {

    /**
     * optDesc : optDesc
     * menuCode : menuCode
     * menuName : menuName
     */
    private String optDesc;// 菜单功能描述
    private String menuCode;// 系统编号
    private String menuName;// 菜单名称

    public BehaviorTrackModel(String optDesc, String menuCode, String menuName) {
        this.optDesc = optDesc;
        this.menuCode = menuCode;
        this.menuName = menuName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(optDesc);
        dest.writeString(menuCode);
        dest.writeString(menuName);
    }

    /**
     * Reads in the same order writeToParcel writes; a Parcel has no field names, so a mismatch
     * silently puts the wrong string in each field.
     */
    public BehaviorTrackModel(Parcel in) {
        this.optDesc = in.readString();
        this.menuCode = in.readString();
        this.menuName = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to unparcel the type; newArray just
     * allocates an empty array of the requested size.
     */
    public static final Creator<BehaviorTrackModel> CREATOR = new Creator<BehaviorTrackModel>() {
        @Override
        public BehaviorTrackModel createFromParcel(Parcel source) {
            return new BehaviorTrackModel(source);
        }

        @Override
        public BehaviorTrackModel[] newArray(int size) {
            return new BehaviorTrackModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 系统编号
     * @return
     */
    public String getMenuCode() {
        return menuCode;
    }

    /**
     * 菜单名称
     * @return
     */
    public String getMenuName() {
        return menuName;
    }

    /**
     * 菜单功能描述
     * @return
     */
    public String getOptDesc() {
        return optDesc;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setOptDesc(String optDesc) {
        this.optDesc = optDesc;
    }
}
