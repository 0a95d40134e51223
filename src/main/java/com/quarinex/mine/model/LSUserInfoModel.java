/*
 * Holds a user's profile fields, the current role and a list of all roles as a JsParam value that
 * can also go through Java serialization. Every string starts empty rather than null, roleType
 * starts at -1 and the role list starts empty, so a freshly built object reads as blank. The
 * setters store whatever they are given, including null.
 */
package com.quarinex.mine.model;

import com.quarinex.common.model.RoleInfo;

import java.io.Serializable;
import java.util.ArrayList;

import params.JsParam;

/**
 * Java serialization writes roleList along with the strings, so each RoleInfo it holds must itself
 * be serializable or writing fails.
 */
public class LSUserInfoModel implements Serializable, JsParam {
    private String companyName = "";// 所属公司
    private String introduction = "";// 个人介绍
    private String mobile = "";
    private String name = "";// userName
    private String nickName = "";
    private String picUrl = "";
    private String headPicUrl = "";//头像
    private String plateformNum = "";//平台号
    /**
     * Starts at -1 instead of the int default of 0, so an object whose role was never set reads
     * -1.
     */
    private int roleType = -1;//角色
    private String userId = "";
    private String qq = "";//qq
    private String email = "";
    private String address = "";
    private String deptName = "";//身份
    /**
     * The current role name and code are kept as two separate fields, and nothing here checks that
     * they agree with each other or with an entry in roleList.
     */
    private String currentRoleName = "";//当前角色即拥有的
    private String currentRoleCode = "";
    private ArrayList<RoleInfo> roleList = new ArrayList<>();//所有角色

    public String getAddress() {
        return address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCurrentRoleCode() {
        return currentRoleCode;
    }

    public String getCurrentRoleName() {
        return currentRoleName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPlateformNum() {
        return plateformNum;
    }

    public String getQq() {
        return qq;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing roles through it changes
     * this model.
     */
    public ArrayList<RoleInfo> getRoleList() {
        return roleList;
    }

    public int getRoleType() {
        return roleType;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCurrentRoleCode(String currentRoleCode) {
        this.currentRoleCode = currentRoleCode;
    }

    public void setCurrentRoleName(String currentRoleName) {
        this.currentRoleName = currentRoleName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPlateformNum(String plateformNum) {
        this.plateformNum = plateformNum;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    /**
     * Keeps the caller's list by reference. Passing null replaces the empty default, and
     * getRoleList then returns null.
     */
    public void setRoleList(ArrayList<RoleInfo> roleList) {
        this.roleList = roleList;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
