/*
 * Carries point-of-sale settings: three integer flags, the department, a pay key, the current
 * member and the current salesperson. Every string field starts as "" and every flag as 0, so
 * getters return non-null values unless a setter is given null. getMemberIdAlways is the only
 * method with logic: it supplies a numeric id through ConfigStore when no member id is set.
 */
package com.quarinex.pos.model;

import android.text.TextUtils;

import config.ConfigStore;

import java.io.Serializable;

import params.JsParam;

public class PosSettingModel implements JsParam, Serializable{

    /**
     * Flags start at 0 and are read and written only through their getters and setters.
     */
    private int is_member = 0;
    private int is_sales = 0;
    private int is_print = 0;

    private String deptCode = "";
    private String deptName = "";
    private String payKey = "";
    private String memberId = "";
    private String memberName = "";
    private String memberMobile = "";
    private String memberNickName = "";
    private String memberKey = "";

    private String salesId = "";
    private String salesName = "";

    // Without a member id, hands out a locally stored, incremented temporary id
    public String getMemberIdAlways(){
        // Empty covers both null and "", so a member id set to null also takes the temporary-id
        // path.
        if(TextUtils.isEmpty(getMemberId())){
            // The "temp_uid" value is read with 900000000 passed as the second argument; if
            // ConfigStore returns that value, the first id handed out is "900000001".
            int memId = ConfigStore.getInt("temp_uid", 900000000);
            memId++;
            // The incremented value is put back before returning, so each call without a member id
            // gives the next number; call it once per use and keep the result when the same id is
            // needed again. The method never writes the id into memberId.
            ConfigStore.putInt("temp_uid", memId);
            return memId+"";
        }else{
            return getMemberId();
        }
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public int getIs_member() {
        return is_member;
    }

    public int getIs_print() {
        return is_print;
    }

    public int getIs_sales() {
        return is_sales;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberKey() {
        return memberKey;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public String getPayKey() {
        return payKey;
    }

    public String getSalesId() {
        return salesId;
    }

    public String getSalesName() {
        return salesName;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    public void setIs_print(int is_print) {
        this.is_print = is_print;
    }

    public void setIs_sales(int is_sales) {
        this.is_sales = is_sales;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberKey(String memberKey) {
        this.memberKey = memberKey;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }
}
