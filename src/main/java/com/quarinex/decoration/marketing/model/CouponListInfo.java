/*
 * Pairs a list of CouponDetailsInfo with a separate total count. The list starts empty and
 * totalNum is not derived from it, so totalNum can differ from couponList.size(), for example when
 * only one page is held.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import params.JsParam;

public class CouponListInfo implements JsParam {
    /**
     * 总数，可用于分页
     */
    private int totalNum;
    private ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();

    public ArrayList<CouponDetailsInfo> getCouponList() {
        return couponList;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setCouponList(ArrayList<CouponDetailsInfo> couponList) {
        this.couponList = couponList;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
