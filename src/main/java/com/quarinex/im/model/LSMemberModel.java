/*
 * Describes one row of a member list: name, numeric type, role type and user id, a picture URL,
 * sort letters, a list of RdListBean, and an optional list of organizations. Accessors store and
 * return references as given. The no-argument constructor leaves every field at its default. The
 * list constructor builds an entry that carries only organizations.
 */
package com.quarinex.im.model;

import java.util.List;

import params.JsParam;

public class LSMemberModel implements JsParam {

    public LSMemberModel(){

    }
    /**
     * LSMailListPresenter uses this to wrap the organization list as one entry at the head of its
     * member list. In that entry, name and picUrl stay null, and userId, type and roleType stay 0.
     */
    public LSMemberModel(List<LSOrganizationModel> orList){
        this.orList = orList;
    }
    private String name;

    public String getName() {
        return name;
    }

    private int type;

    private String sortLetters;

    private int roleType;

    /**
     * This is numeric here, while LSMemberDetialsMode keeps userId as a String.
     */
    private int userId;

    public String getPicUrl() {
        return picUrl;
    }

    private String picUrl;


    private List<RdListBean> rdList;

    private List<LSOrganizationModel> orList;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRdList(List<RdListBean> rdList) {
        this.rdList = rdList;
    }

    public int getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }

    public int getRoleType() {
        return roleType;
    }

    public List<RdListBean> getRdList() {
        return rdList;
    }


    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
    public List<LSOrganizationModel> getOrList() {
        return orList;
    }

    public void setOrList(List<LSOrganizationModel> orList) {
        this.orList = orList;
    }
}
