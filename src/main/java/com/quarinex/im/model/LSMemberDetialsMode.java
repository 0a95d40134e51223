/*
 * Holds one member's detail record as string fields plus a list of RdListBean entries. Each field
 * has a getter and setter with no validation or defaults, so any field never set stays null.
 * LSMemberDetialPresenter receives an instance as the data of a detail reply and hands it to the
 * view unchanged.
 */
package com.quarinex.im.model;

import java.util.List;

import params.JsParam;

public class LSMemberDetialsMode implements JsParam {

    private String userId;
    private String mobile;
    private String email;
    private String address;
    private String name;
    private String qq;
    private String mUid;
    private String picUrl;
    /**
     * setRdList stores the caller's list reference as is, so changes made through getRdList affect
     * this same object.
     */
    private List<RdListBean> rdList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getMUid() {
        return mUid;
    }

    public void setMUid(String mUid) {
        this.mUid = mUid;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public List<RdListBean> getRdList() {
        return rdList;
    }

    public void setRdList(List<RdListBean> rdList) {
        this.rdList = rdList;
    }
}
