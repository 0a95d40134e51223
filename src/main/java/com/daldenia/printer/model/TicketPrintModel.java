/*
 * Holds one order queued for ticket printing: its order fields, its print content as PrintBean
 * items, a display state read by the waiting adapter and a priority used for sorting. Ordering
 * compares priority alone, which is what Collections.sort in the waiting fragment uses to rank the
 * queue. Cloning gives a copy with its own PrintBean list.
 */
package com.daldenia.printer.model;

import com.quarinex.printer.base.model.PrintBean;
import com.daldenia.printer.print.TicketPrintState;

import java.util.ArrayList;
import java.util.List;

import params.JsParam;

public class TicketPrintModel implements JsParam,Comparable<TicketPrintModel>, Cloneable {

    private String appCode;
    private int orderSource;
    private int orderSerial;
    private String cOrderNum;
    private int cOrderSerial;
    private int orderState;
    private String expectTime;
    private int printState;
    private int retryPrintCount;    // 打印失败的重试次数
    private String orderTime;
    private ArrayList<PrintBean> printBeans;
    private String orderSourceView;
    private TicketPrintState type;      // 打印状态，打印失败时type=WAITTING
    /**
     * Defaults to NORM_PRIORITY, so a model that is never assigned a priority sorts among normal
     * rows.
     */
    private TicketPrintPriority priority = TicketPrintPriority.NORM_PRIORITY;       // 排序用的优先级，打印中为最高优先级
    private int position;
    private int productTotalNum;
    /**
     * Copies the fields shallowly and gives the clone its own ArrayList of the same PrintBean
     * objects. Adding to or removing from either list leaves the other unchanged, but the beans
     * are shared, and printBeans must be non-null.
     */
    @Override
    public TicketPrintModel clone() throws CloneNotSupportedException {
        TicketPrintModel list = (TicketPrintModel)super.clone();
        list.setPrintBeans((ArrayList<PrintBean>)this.printBeans.clone());
        return  list;
    }
    /**
     * Compares only the priority values, in ascending order; e.g. values 5 against 3 return 1.
     * Different orders with equal priority compare as 0, and both priorities must be non-null.
     */
    @Override
    public int compareTo(TicketPrintModel o) {
        if (this.priority.getValue() > o.priority.getValue()) {
            return 1;
        } else if (this.priority.getValue() == o.priority.getValue()) {
            return 0;
        } else {
            return -1;
        }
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
     * Returns the stored list itself, so changes made through it alter this model.
     */
    public List<PrintBean> getPrintBeans() {
        return printBeans;
    }

    public int getPrintState() {
        return printState;
    }
    public TicketPrintPriority getPriority() {
        return priority;
    }

    public int getProductTotalNum() {
        return productTotalNum;
    }

    public int getRetryPrintCount() {
        return retryPrintCount;
    }

    public TicketPrintState getType() {
        return type;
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
     * Stores the caller's list reference directly, so later changes by the caller show up here.
     */
    public void setPrintBeans(ArrayList<PrintBean> printBeans) {
        this.printBeans = printBeans;
    }

    public void setPrintState(int printState) {
        this.printState = printState;
    }

    public void setPriority(TicketPrintPriority priority) {
        this.priority = priority;
    }

    public void setProductTotalNum(int productTotalNum) {
        this.productTotalNum = productTotalNum;
    }

    public void setRetryPrintCount(int retryPrintCount) {
        this.retryPrintCount = retryPrintCount;
    }

    /**
     * The adapter reads this state for the status label; the waiting fragment sets PRINTTING while
     * printing and WAITTING after a failure.
     */
    public void setType(TicketPrintState type) {
        this.type = type;
    }
}
