/*
 * Carries the details of a completed cashier payment: order code, amounts, order time, partner id,
 * SKU name and a jump link. The single constructor fills every field, and any field can be
 * overwritten later through its setter; the class does no checks or conversions.
 */
package com.quarinex.component.eventbus;

import app.event.BaseEvent;

public class CashierSuccessEvent extends BaseEvent {
    
    private String orderCode;
    /**
     * totalPaid, payment and discount are plain ints; the sender decides their unit and how they
     * relate, not this class.
     */
    private int totalPaid;
    
    /**
     * Stored as the raw long passed in; no time unit is assumed here.
     */
    private long orderTime;
    
    private String partnerid;
    private String skuName;
    private String jumpLink;

    private int payment;

    private int discount;

    /**
     * The link parameter is stored as jumpLink; the nine arguments are positional, so two swapped
     * int values still compile.
     */
    public CashierSuccessEvent(int eventid, String orderCode, int totalPaid, long orderTime, String partnerid, String skuName, String link, int payment, int discount) {
        super(eventid);
        this.orderCode = orderCode;
        this.totalPaid = totalPaid;
        this.orderTime = orderTime;
        this.partnerid = partnerid;
        this.skuName = skuName;
        this.jumpLink = link;
        this.payment = payment;
        this.discount = discount;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getTotalPaid() {
        return totalPaid;
    }

    public void setTotalPaid(int totalPaid) {
        this.totalPaid = totalPaid;
    }
}
