package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;
import params.JsParam;

/**
 * The payments of an order as the pay centre holds them.
 */
public class PayResultResponse implements Serializable, JsParam {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable, JsParam {
        private List<PaylistBean> paylist;

        public List<PaylistBean> getPaylist() {
            return paylist;
        }

        public void setPaylist(List<PaylistBean> paylist) {
            this.paylist = paylist;
        }

        public static class PaylistBean implements Serializable, JsParam {
            private String interface_code;
            private int pay_money;
            private String bill_number;
            private String other_pay_trading_water_no;
            private String payment_mode_code;
            private String payment_mode_name;
            private int payment_money;

            public String getInterface_code() {
                return interface_code;
            }

            public void setInterface_code(String interface_code) {
                this.interface_code = interface_code;
            }

            public int getPay_money() {
                return pay_money;
            }

            public void setPay_money(int pay_money) {
                this.pay_money = pay_money;
            }

            public String getBill_number() {
                return bill_number;
            }

            public void setBill_number(String bill_number) {
                this.bill_number = bill_number;
            }

            public String getOther_pay_trading_water_no() {
                return other_pay_trading_water_no;
            }

            public void setOther_pay_trading_water_no(String other_pay_trading_water_no) {
                this.other_pay_trading_water_no = other_pay_trading_water_no;
            }

            public String getPayment_mode_code() {
                return payment_mode_code;
            }

            public void setPayment_mode_code(String payment_mode_code) {
                this.payment_mode_code = payment_mode_code;
            }

            public String getPayment_mode_name() {
                return payment_mode_name;
            }

            public void setPayment_mode_name(String payment_mode_name) {
                this.payment_mode_name = payment_mode_name;
            }

            public int getPayment_money() {
                return payment_money;
            }

            public void setPayment_money(int payment_money) {
                this.payment_money = payment_money;
            }
        }
    }
}
