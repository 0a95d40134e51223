package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;
import params.JsParam;

/**
 * What an order has been paid so far.
 */
public class CashierPaidInfo implements Serializable, JsParam {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable, JsParam {
        private String paynumber;
        private int saleMoney;
        private int paidMoney;
        private int unpaidMoney;
        private int changMoney;
        private List<PaidListBean> paidList;
        private List<OldPaidListBean> oldpaidList;

        public String getPaynumber() {
            return paynumber;
        }

        public void setPaynumber(String paynumber) {
            this.paynumber = paynumber;
        }

        public int getSaleMoney() {
            return saleMoney;
        }

        public void setSaleMoney(int saleMoney) {
            this.saleMoney = saleMoney;
        }

        public int getPaidMoney() {
            return paidMoney;
        }

        public void setPaidMoney(int paidMoney) {
            this.paidMoney = paidMoney;
        }

        public int getUnpaidMoney() {
            return unpaidMoney;
        }

        public void setUnpaidMoney(int unpaidMoney) {
            this.unpaidMoney = unpaidMoney;
        }

        public int getChangMoney() {
            return changMoney;
        }

        public void setChangMoney(int changMoney) {
            this.changMoney = changMoney;
        }

        public List<PaidListBean> getPaidList() {
            return paidList;
        }

        public void setPaidList(List<PaidListBean> paidList) {
            this.paidList = paidList;
        }

        public List<OldPaidListBean> getOldpaidList() {
            return oldpaidList;
        }

        public void setOldpaidList(List<OldPaidListBean> oldpaidList) {
            this.oldpaidList = oldpaidList;
        }
    }
}
