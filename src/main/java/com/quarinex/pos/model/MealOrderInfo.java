/*
 * Groups one order's returnable lines. orderCode, createTime and create_pin_name describe the
 * order, and returnableList holds its MealDetailsInfo lines. The select flag and the totleNum and
 * totlePrice ints sit beside them. The totals are plain stored values: nothing here sums them from
 * returnableList or from each line's selection, so they do not change when the list or the
 * selection changes.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.ArrayList;

import params.JsParam;

public class MealOrderInfo implements JsParam, Serializable {

    private String orderCode;
    private String createTime;
    private String create_pin_name;

    /**
     * Starts as an empty list rather than null. getReturnableList returns this same list, so
     * adding to the returned list changes this object. setReturnableList can still replace it with
     * null.
     */
    private ArrayList<MealDetailsInfo> returnableList = new ArrayList<>();

    /**
     * A single flag for the whole order. Setting it does not touch the select flag of any line in
     * returnableList.
     */
    private boolean select;//是否全选
    private int totleNum;
    private int totlePrice;

    public int getTotleNum() {
        return totleNum;
    }

    public void setTotleNum(int totleNum) {
        this.totleNum = totleNum;
    }

    public int getTotlePrice() {
        return totlePrice;
    }

    public void setTotlePrice(int totlePrice) {
        this.totlePrice = totlePrice;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreate_pin_name() {
        return create_pin_name;
    }

    public void setCreate_pin_name(String create_pin_name) {
        this.create_pin_name = create_pin_name;
    }

    public ArrayList<MealDetailsInfo> getReturnableList() {
        return returnableList;
    }

    public void setReturnableList(ArrayList<MealDetailsInfo> returnableList) {
        this.returnableList = returnableList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
