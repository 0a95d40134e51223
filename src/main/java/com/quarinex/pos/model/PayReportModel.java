package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;
import params.JsParam;

/**
 * The report of an order's payments to the server.
 */
public class PayReportModel implements Serializable, JsParam {
    private String _platform_num;
    private String sign;
    private String uid;
    private String cashier_code;
    private String cashier_name;
    private String dept_code;
    private String dept_name;
    private String old_bill_number;
    private int agio_money;
    private int hand_rebate;
    private int orderSource;
    private int orderType;
    private int redPackFee;
    private int replacement_flag;
    private String bill_number;
    private List<PayDetails> paylist;
    private List<PayCardDetails> creditcardPayList;

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCashier_code() {
        return cashier_code;
    }

    public void setCashier_code(String cashier_code) {
        this.cashier_code = cashier_code;
    }

    public String getCashier_name() {
        return cashier_name;
    }

    public void setCashier_name(String cashier_name) {
        this.cashier_name = cashier_name;
    }

    public String getDept_code() {
        return dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getOld_bill_number() {
        return old_bill_number;
    }

    public void setOld_bill_number(String old_bill_number) {
        this.old_bill_number = old_bill_number;
    }

    public int getAgio_money() {
        return agio_money;
    }

    public void setAgio_money(int agio_money) {
        this.agio_money = agio_money;
    }

    public int getHand_rebate() {
        return hand_rebate;
    }

    public void setHand_rebate(int hand_rebate) {
        this.hand_rebate = hand_rebate;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getRedPackFee() {
        return redPackFee;
    }

    public void setRedPackFee(int redPackFee) {
        this.redPackFee = redPackFee;
    }

    public int getReplacement_flag() {
        return replacement_flag;
    }

    public void setReplacement_flag(int replacement_flag) {
        this.replacement_flag = replacement_flag;
    }

    public String getBill_number() {
        return bill_number;
    }

    public void setBill_number(String bill_number) {
        this.bill_number = bill_number;
    }

    public List<PayDetails> getPaylist() {
        return paylist;
    }

    public void setPaylist(List<PayDetails> paylist) {
        this.paylist = paylist;
    }

    public List<PayCardDetails> getCreditcardPayList() {
        return creditcardPayList;
    }

    public void setCreditcardPayList(List<PayCardDetails> creditcardPayList) {
        this.creditcardPayList = creditcardPayList;
    }

    public static class PayDetails implements Serializable, JsParam {
        private String interface_code;
        private String payment_code;
        private String payment_name;
        private int pay_money;

        public PayDetails() {
        }

        public PayDetails(String payment_code, String payment_name, String interface_code, int pay_money) {
            this.payment_code = payment_code;
            this.payment_name = payment_name;
            this.interface_code = interface_code;
            this.pay_money = pay_money;
        }

        public String getInterface_code() {
            return interface_code;
        }

        public void setInterface_code(String interface_code) {
            this.interface_code = interface_code;
        }

        public String getPayment_code() {
            return payment_code;
        }

        public void setPayment_code(String payment_code) {
            this.payment_code = payment_code;
        }

        public String getPayment_name() {
            return payment_name;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }

        public int getPay_money() {
            return pay_money;
        }

        public void setPay_money(int pay_money) {
            this.pay_money = pay_money;
        }
    }

    public static class PayCardDetails implements Serializable, JsParam {
        private String pos_no;
        private String payment_mode_code;
        private String payment_mode_name;
        private String acc_date;
        private String cancel_water_no;
        private String card_balance;
        private String card_code;
        private String center_water_no;
        private String old_cancel_water_no;
        private String old_center_water_no;
        private String old_other_pay_trading_water_no;
        private String old_trading_date;
        private String old_trading_water_no;
        private String other_pay_trading_water_no;
        private String payment_money;
        private String trading_code;
        private String trading_return_str;
        private String trading_time;
        private String trading_water_no;

        public String getPos_no() {
            return pos_no;
        }

        public void setPos_no(String pos_no) {
            this.pos_no = pos_no;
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

        public String getAcc_date() {
            return acc_date;
        }

        public void setAcc_date(String acc_date) {
            this.acc_date = acc_date;
        }

        public String getCancel_water_no() {
            return cancel_water_no;
        }

        public void setCancel_water_no(String cancel_water_no) {
            this.cancel_water_no = cancel_water_no;
        }

        public String getCard_balance() {
            return card_balance;
        }

        public void setCard_balance(String card_balance) {
            this.card_balance = card_balance;
        }

        public String getCard_code() {
            return card_code;
        }

        public void setCard_code(String card_code) {
            this.card_code = card_code;
        }

        public String getCenter_water_no() {
            return center_water_no;
        }

        public void setCenter_water_no(String center_water_no) {
            this.center_water_no = center_water_no;
        }

        public String getOld_cancel_water_no() {
            return old_cancel_water_no;
        }

        public void setOld_cancel_water_no(String old_cancel_water_no) {
            this.old_cancel_water_no = old_cancel_water_no;
        }

        public String getOld_center_water_no() {
            return old_center_water_no;
        }

        public void setOld_center_water_no(String old_center_water_no) {
            this.old_center_water_no = old_center_water_no;
        }

        public String getOld_other_pay_trading_water_no() {
            return old_other_pay_trading_water_no;
        }

        public void setOld_other_pay_trading_water_no(String old_other_pay_trading_water_no) {
            this.old_other_pay_trading_water_no = old_other_pay_trading_water_no;
        }

        public String getOld_trading_date() {
            return old_trading_date;
        }

        public void setOld_trading_date(String old_trading_date) {
            this.old_trading_date = old_trading_date;
        }

        public String getOld_trading_water_no() {
            return old_trading_water_no;
        }

        public void setOld_trading_water_no(String old_trading_water_no) {
            this.old_trading_water_no = old_trading_water_no;
        }

        public String getOther_pay_trading_water_no() {
            return other_pay_trading_water_no;
        }

        public void setOther_pay_trading_water_no(String other_pay_trading_water_no) {
            this.other_pay_trading_water_no = other_pay_trading_water_no;
        }

        public String getPayment_money() {
            return payment_money;
        }

        public void setPayment_money(String payment_money) {
            this.payment_money = payment_money;
        }

        public String getTrading_code() {
            return trading_code;
        }

        public void setTrading_code(String trading_code) {
            this.trading_code = trading_code;
        }

        public String getTrading_return_str() {
            return trading_return_str;
        }

        public void setTrading_return_str(String trading_return_str) {
            this.trading_return_str = trading_return_str;
        }

        public String getTrading_time() {
            return trading_time;
        }

        public void setTrading_time(String trading_time) {
            this.trading_time = trading_time;
        }

        public String getTrading_water_no() {
            return trading_water_no;
        }

        public void setTrading_water_no(String trading_water_no) {
            this.trading_water_no = trading_water_no;
        }
    }
}
