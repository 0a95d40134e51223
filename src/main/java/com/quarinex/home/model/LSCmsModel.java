/*
 * Groups four independent lists of page content and keeps each one as set, with no copying,
 * filtering or empty-list default, so a missing list reads null. The lists share no state and can
 * be set in any order.
 */
package com.quarinex.home.model;

import java.util.List;

import params.JsParam;

public class LSCmsModel implements JsParam{


    private List<AcmDateListBean> acmDateList;
    private List<FxMenuListBean> fxMenuList;
    private List<MenuChildModel> myMenuList;
    private List<RbListBean> rbList;

    public List<AcmDateListBean> getAcmDateList() {
        return acmDateList;
    }

    /**
     * Keeps the caller's list object itself, so later changes to it are visible through the
     * matching getter.
     */
    public void setAcmDateList(List<AcmDateListBean> acmDateList) {
        this.acmDateList = acmDateList;
    }

    public List<FxMenuListBean> getFxMenuList() {
        return fxMenuList;
    }

    public void setFxMenuList(List<FxMenuListBean> fxMenuList) {
        this.fxMenuList = fxMenuList;
    }

    public List<MenuChildModel> getMyMenuList() {
        return myMenuList;
    }

    public void setMyMenuList(List<MenuChildModel> myMenuList) {
        this.myMenuList = myMenuList;
    }

    public List<RbListBean> getRbList() {
        return rbList;
    }

    public void setRbList(List<RbListBean> rbList) {
        this.rbList = rbList;
    }
}
