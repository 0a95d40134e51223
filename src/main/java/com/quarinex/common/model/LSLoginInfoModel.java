/*
 * Holds a logged-in user's profile as strings: identifiers, token, mobile numbers, platform, role,
 * department and company. It also keeps a list of Platform entries and a flag for externally
 * created accounts. Platform alone is Parcelable and writes and reads its two strings in a fixed
 * order. mUid is reachable through two getter and setter pairs that differ only in case, and both
 * pairs touch the same field.
 */
package com.quarinex.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import params.JsParam;

import listitem.BaseListItem;

public class LSLoginInfoModel implements BaseListItem, JsParam {
    private String userId;
    private String link;
    private String name;
    private String shortName;
    private String picUrl;

    /**
     * Read by both getMUid and getmUid and written by both setMUid and setmUid, so the two
     * spellings always agree.
     */
    private String mUid;
    private String cUid;
    private String code;
    private String token;
    private String loginMobile;
    private String platformNum;
    private String prid;
    private String businessType;
    private String mobile;
    private String roleType;
    private String deptCode;
    private String empId;
    private String companyName;
    /**
     * Null until setSsoUserVoList is called. The setter stores the given list itself, so later
     * changes to that list are visible here.
     */
    private ArrayList<Platform> ssoUserVoList;

    /**
     * Defaults to false when never set. The accessors drop the "is" prefix in the setter name
     * (setExternalCreate).
     */
    private boolean isExternalCreate = false;

    /**
     * Implements Parcelable so entries can travel through Android parcels. The outer model does
     * not implement it.
     */
    public static class Platform implements JsParam, Parcelable {
        private String platformNum;
        private String companyName;

        public String getCompanyName() {
            return companyName;
        }

        public String getPlatformNum() {
            return platformNum;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setPlatformNum(String platformNum) {
            this.platformNum = platformNum;
        }


        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes platformNum first and companyName second. The Parcel constructor must read in
            // this same order, or the two values swap.
            dest.writeString(this.platformNum);
            dest.writeString(this.companyName);
        }

        /**
         * Leaves both fields null until the setters are called.
         */
        public Platform() {
        }

        /**
         * Reads the two strings in the order writeToParcel wrote them.
         */
        public Platform(Parcel in) {
            this.platformNum = in.readString();
            this.companyName = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field to rebuild Platform objects from a
         * parcel.
         */
        public static final Parcelable.Creator<Platform> CREATOR = new Parcelable.Creator<Platform>() {
            @Override
            public Platform createFromParcel(Parcel source) {
                return new Platform(source);
            }

            @Override
            public Platform[] newArray(int size) {
                // The array holds only nulls; the parcel machinery fills it.
                return new Platform[size];
            }
        };
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getEmpId() {
        return empId;
    }

    public String getLink() {
        return link;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    /**
     * Same field as getmUid.
     */
    public String getMUid() {
        return mUid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPlatformNum() {
        return platformNum;
    }

    public String getPrid() {
        return prid;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getShortName() {
        return shortName;
    }

    public ArrayList<Platform> getSsoUserVoList() {
        return ssoUserVoList;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getcUid() {
        return cUid;
    }

    public String getmUid() {
        return mUid;
    }

    public boolean isExternalCreate() {
        return isExternalCreate;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    /**
     * Sets the flag that isExternalCreate reads.
     */
    public void setExternalCreate(boolean externalCreate) {
        isExternalCreate = externalCreate;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    /**
     * Same field as setmUid.
     */
    public void setMUid(String mUid) {
        this.mUid = mUid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPlatformNum(String platformNum) {
        this.platformNum = platformNum;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSsoUserVoList(ArrayList<Platform> ssoUserVoList) {
        this.ssoUserVoList = ssoUserVoList;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setcUid(String cUid) {
        this.cUid = cUid;
    }

    public void setmUid(String mUid) {
        this.mUid = mUid;
    }
}
