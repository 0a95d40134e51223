/*
 * Order detail response extending RespModel. Its data entity carries a coupons-available number,
 * which hasCoupon turns into a boolean.
 */
package com.quarinex.appcashier.model;

import com.quarinex.component.base.RespModel;

import params.JsParam;

public class CashierOrderDetailRespModel extends RespModel implements JsParam {

    private OrderDetailEntity data;

    public OrderDetailEntity getData() {
        return data;
    }

    /**
     * True only when data is present and couponsavailable equals exactly 1. Null data, 0 or any
     * other number, such as 2, gives false.
     */
    public boolean hasCoupon() {

        if (data != null && 1 == data.getCouponsavailable()) {

            return true;
        }
        else {

            return false;
        }

    }

    public void setData(OrderDetailEntity data) {
        this.data = data;
    }

    public static class OrderDetailEntity implements JsParam {

        private int couponsavailable; // 有无可用优惠券

        public int getCouponsavailable() {
            return couponsavailable;
        }

        public void setCouponsavailable(int couponsavailable) {
            this.couponsavailable = couponsavailable;
        }
    }

}
