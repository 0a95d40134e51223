/*
 * Holds the figures shown after a successful payment (order code, time, price, payment and
 * discount) and round-trips them through an Android Bundle for routing. toBundle and fromBundle
 * share the KEY constants. The setters return this, so a caller can chain them while filling the
 * model.
 */
package com.quarinex.appcashier.model.router;

import android.os.Bundle;

import params.JsParam;

import route2.Bundleable;

public class EnterPaySuccessModel implements JsParam, Bundleable<EnterPaySuccessModel> {

    private String ordercode;
    private long ordertime;
    /**
     * orderprice, payment and discount are plain ints with no unit conversion here, so whatever
     * scale the sender uses is kept as is.
     */
    private int orderprice;
    private int payment;
    private int discount;

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY.KEY_ORDERCODE, ordercode);
        bundle.putInt(KEY.KEY_ORDERPRICE, orderprice);
        bundle.putInt(KEY.KEY_ORDERPAYMENT, payment);
        bundle.putInt(KEY.KEY_ORDERDISCOUNT, discount);
        bundle.putLong(KEY.KEY_ORDERTIME, ordertime);
        return bundle;
    }

    @Override
    public EnterPaySuccessModel fromBundle(Bundle bundle) {
        EnterPaySuccessModel enterPaySuccessModel = new EnterPaySuccessModel();
        enterPaySuccessModel.setOrdercode(bundle.getString(KEY.KEY_ORDERCODE));
        enterPaySuccessModel.setOrdertime(bundle.getLong(KEY.KEY_ORDERTIME));
        enterPaySuccessModel.setOrderprice(bundle.getInt(KEY.KEY_ORDERPRICE));
        enterPaySuccessModel.setDiscount(bundle.getInt(KEY.KEY_ORDERDISCOUNT));
        enterPaySuccessModel.setPayment(bundle.getInt(KEY.KEY_ORDERPAYMENT));
        return enterPaySuccessModel;
    }

    /**
     * Unlike the other router models here, every key carries a "key_" prefix, and a reader must
     * use exactly these strings.
     */
    public interface KEY {
        String KEY_ORDERCODE = "key_ordercode";
        String KEY_ORDERTIME = "key_ordertime";
        String KEY_ORDERPRICE = "key_orderprice";
        String KEY_ORDERPAYMENT = "key_orderpayment";
        String KEY_ORDERDISCOUNT = "key_orderdiscount";
    }

    public int getDiscount() {
        return discount;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public int getOrderprice() {
        return orderprice;
    }

    public long getOrdertime() {
        return ordertime;
    }

    public int getPayment() {
        return payment;
    }

    public EnterPaySuccessModel setDiscount(int discount) {
        this.discount = discount;
        return this;
    }

    public EnterPaySuccessModel setOrdercode(String ordercode) {
        this.ordercode = ordercode;
        return this;
    }

    public EnterPaySuccessModel setOrderprice(int orderprice) {
        this.orderprice = orderprice;
        return this;
    }

    public EnterPaySuccessModel setOrdertime(long ordertime) {
        this.ordertime = ordertime;
        return this;
    }

    public EnterPaySuccessModel setPayment(int payment) {
        this.payment = payment;
        return this;
    }
}
