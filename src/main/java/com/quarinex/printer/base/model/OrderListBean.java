/*
 * Holds one order's list-row fields plus the print lines for that order, and sorts by position so
 * a sorted list follows row position ascending. All other members are plain accessors with no
 * validation.
 */
package com.quarinex.printer.base.model;

import androidx.annotation.NonNull;

import java.util.List;

import listitem.BaseListItem;

public class OrderListBean implements BaseListItem, Comparable<OrderListBean> {
    private String appCode;
    private String cOrderNum;
    private int cOrderSerial;
    private String expectTime;
    private int orderSerial;
    private int orderSource;
    private String orderSourceView;
    private int orderState;
    private String orderTime;
    /**
     * The only field compareTo reads; after setPosition changes it, a list sorted earlier stays
     * out of order until it is sorted again.
     */
    private int position;
    private int printState;
    private int productTotalNum;
    /**
     * Null until setPrintBeans is called.
     */
    private List<PrintBean> printBeans;

    /**
     * Returns a negative value when this row comes first: positions 2 and 5 give a negative
     * result, equal positions give 0, and a null argument throws NullPointerException when
     * getPosition is called on it.
     */
    @Override
    public int compareTo(@NonNull OrderListBean o) {
        // Uses Integer.compare instead of subtracting, so positions near Integer.MIN_VALUE or MAX_VALUE
        // cannot overflow the result.
        return Integer.compare(this.position, o.getPosition());
    }

    public String getAppCode() {
        return appCode;
    }

    public String getCOrderNum() {
        return cOrderNum;
    }

    public int getCOrderSerial() {
        return cOrderSerial;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public int getOrderSerial() {
        return orderSerial;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public String getOrderSourceView() {
        return orderSourceView;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this bean.
     */
    public List<PrintBean> getPrintBeans() {
        return printBeans;
    }

    public int getPrintState() {
        return printState;
    }

    public int getProductTotalNum() {
        return productTotalNum;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setCOrderNum(String cOrderNum) {
        this.cOrderNum = cOrderNum;
    }

    public void setCOrderSerial(int cOrderSerial) {
        this.cOrderSerial = cOrderSerial;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public void setOrderSerial(int orderSerial) {
        this.orderSerial = orderSerial;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderSourceView(String orderSourceView) {
        this.orderSourceView = orderSourceView;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to it show through
     * getPrintBeans.
     */
    public void setPrintBeans(List<PrintBean> printBeans) {
        this.printBeans = printBeans;
    }

    public void setPrintState(int printState) {
        this.printState = printState;
    }

    public void setProductTotalNum(int productTotalNum) {
        this.productTotalNum = productTotalNum;
    }
}
