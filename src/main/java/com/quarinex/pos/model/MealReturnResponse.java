/*
 * Pairs a user, given by uid, userName and userMobile, with the MealDetailsInfo lines that can be
 * returned. returnableList starts empty rather than null. getReturnableList hands out that same
 * list, so callers who edit it edit this response. The user strings start null and are stored as
 * set.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import params.JsParam;

public class MealReturnResponse implements JsParam {

    private String uid;
    private String userName;
    private String userMobile;
    private ArrayList<MealDetailsInfo> returnableList = new ArrayList<>();

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public ArrayList<MealDetailsInfo> getReturnableList() {
        return returnableList;
    }

    public void setReturnableList(ArrayList<MealDetailsInfo> returnableList) {
        this.returnableList = returnableList;
    }

}
