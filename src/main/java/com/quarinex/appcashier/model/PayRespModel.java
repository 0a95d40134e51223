/*
 * Holds a payment response by extending RespModel with a single data field, whose PayEntity
 * carries the returned payInfo string, cash and coupon as long values, and an int operation code.
 */
package com.quarinex.appcashier.model;

import com.quarinex.component.base.RespModel;

import params.JsParam;

public class PayRespModel extends RespModel implements JsParam {
    private PayEntity data;



    public PayEntity getData() {
        return data;
    }

    public void setData(PayEntity data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer PayRespModel; cash and coupon are
     * long here, unlike the int amounts in PayModel.
     */
    public static class PayEntity implements JsParam{

        private String payInfo;
        private long cash;
        private long coupon;
        private int operation;

        public String getPayInfo() {
            return payInfo;
        }

        public void setPayInfo(String payInfo) {
            this.payInfo = payInfo;
        }

        public long getCash() {
            return cash;
        }

        public void setCash(long cash) {
            this.cash = cash;
        }

        public long getCoupon() {
            return coupon;
        }

        public void setCoupon(long coupon) {
            this.coupon = coupon;
        }

        public int getOperation() {
            return operation;
        }

        public void setOperation(int operation) {
            this.operation = operation;
        }
    }
}
