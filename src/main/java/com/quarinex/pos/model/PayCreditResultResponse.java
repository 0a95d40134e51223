/*
 * Carries a list of ResultBean records whose snake_case fields hold one transaction's outcome:
 * dates and times as Strings, water numbers with their old_ counterparts, department, cashier and
 * POS codes, and int money values. The classes only store and return values, and nothing computes
 * or checks anything across fields. result has no initializer, so getResult returns null on a new
 * instance until setResult is called.
 */
package com.quarinex.pos.model;

import java.util.List;

import params.JsParam;

/**
 * Description：充值返回结果
 */
public class PayCreditResultResponse implements JsParam {

    /**
     * Unlike the list fields in the other models, result starts null, so callers must null-check
     * getResult before iterating it.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the given List reference without copying. Any List implementation, or null, is
     * accepted.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Getter and setter names copy the snake_case field names exactly, for example getAcc_date and
     * setCard_balance, so renaming a field here also means renaming its accessors.
     */
    public static class ResultBean implements JsParam {

        /**
         * acc_date, trading_time and old_trading_date are plain Strings. No format is parsed or
         * checked, so any text is stored as given.
         */
        private String acc_date;
        private String bill_number;
        private String cancel_water_no;
        /**
         * card_balance is an int with no link to payment_money; recording a payment here does not
         * change it.
         */
        private int card_balance;
        private String card_code;
        private String center_water_no;
        /**
         * dept_code and dept_name are independent, like the cashier code and name pair below.
         * Setting a code does not look up or change the matching name.
         */
        private String dept_code;
        private String dept_name;
        private String interface_code;
        private String mtenant_id;
        /**
         * Each old_ field sits beside a current counterpart, such as old_center_water_no next to
         * center_water_no. The two are set separately, and nothing copies one into the other.
         */
        private String old_cancel_water_no;
        private String old_center_water_no;
        private String old_other_pay_trading_water_no;
        private String old_trading_date;
        private String old_trading_water_no;
        /**
         * other_pay_trading_water_no is a third water number beside trading_water_no and
         * center_water_no, and each is held separately.
         */
        private String other_pay_trading_water_no;
        private String payment_mode_code;
        private String payment_mode_name;
        /**
         * payment_money and payment_money_surplus are independent ints. Setting payment_money to
         * 500 with a surplus of 200 does not produce 300 or any other derived value anywhere in
         * this class.
         */
        private int payment_money;
        private int payment_money_surplus;
        /**
         * pos_no is text, so a value with leading zeros keeps them.
         */
        private String pos_no;
        /**
         * sale_type is the only int code among these fields. The other codes, such as trading_code
         * and payment_mode_code, are Strings.
         */
        private int sale_type;
        private String sell_cashier_code;
        private String sell_cashier_name;
        private String trading_code;
        /**
         * trading_return_str is stored as raw text and is not split or interpreted in this class.
         */
        private String trading_return_str;
        private String trading_time;
        private String trading_water_no;

        public String getAcc_date() {
            return acc_date;
        }

        public String getBill_number() {
            return bill_number;
        }

        public String getCancel_water_no() {
            return cancel_water_no;
        }

        /**
         * Returns 0 when card_balance was never set, which looks the same as a real zero balance.
         */
        public int getCard_balance() {
            return card_balance;
        }

        public String getCard_code() {
            return card_code;
        }

        public String getCenter_water_no() {
            return center_water_no;
        }

        public String getDept_code() {
            return dept_code;
        }

        public String getDept_name() {
            return dept_name;
        }

        public String getInterface_code() {
            return interface_code;
        }

        public String getMtenant_id() {
            return mtenant_id;
        }

        public String getOld_cancel_water_no() {
            return old_cancel_water_no;
        }

        public String getOld_center_water_no() {
            return old_center_water_no;
        }

        public String getOld_other_pay_trading_water_no() {
            return old_other_pay_trading_water_no;
        }

        public String getOld_trading_date() {
            return old_trading_date;
        }

        public String getOld_trading_water_no() {
            return old_trading_water_no;
        }

        public String getOther_pay_trading_water_no() {
            return other_pay_trading_water_no;
        }

        public String getPayment_mode_code() {
            return payment_mode_code;
        }

        public String getPayment_mode_name() {
            return payment_mode_name;
        }

        public int getPayment_money() {
            return payment_money;
        }

        public int getPayment_money_surplus() {
            return payment_money_surplus;
        }

        public String getPos_no() {
            return pos_no;
        }

        public int getSale_type() {
            return sale_type;
        }

        public String getSell_cashier_code() {
            return sell_cashier_code;
        }

        public String getSell_cashier_name() {
            return sell_cashier_name;
        }

        public String getTrading_code() {
            return trading_code;
        }

        public String getTrading_return_str() {
            return trading_return_str;
        }

        public String getTrading_time() {
            return trading_time;
        }

        public String getTrading_water_no() {
            return trading_water_no;
        }

        public void setAcc_date(String acc_date) {
            this.acc_date = acc_date;
        }

        public void setBill_number(String bill_number) {
            this.bill_number = bill_number;
        }

        public void setCancel_water_no(String cancel_water_no) {
            this.cancel_water_no = cancel_water_no;
        }

        public void setCard_balance(int card_balance) {
            this.card_balance = card_balance;
        }

        public void setCard_code(String card_code) {
            this.card_code = card_code;
        }

        public void setCenter_water_no(String center_water_no) {
            this.center_water_no = center_water_no;
        }

        public void setDept_code(String dept_code) {
            this.dept_code = dept_code;
        }

        public void setDept_name(String dept_name) {
            this.dept_name = dept_name;
        }

        public void setInterface_code(String interface_code) {
            this.interface_code = interface_code;
        }

        public void setMtenant_id(String mtenant_id) {
            this.mtenant_id = mtenant_id;
        }

        public void setOld_cancel_water_no(String old_cancel_water_no) {
            this.old_cancel_water_no = old_cancel_water_no;
        }

        public void setOld_center_water_no(String old_center_water_no) {
            this.old_center_water_no = old_center_water_no;
        }

        public void setOld_other_pay_trading_water_no(String old_other_pay_trading_water_no) {
            this.old_other_pay_trading_water_no = old_other_pay_trading_water_no;
        }

        public void setOld_trading_date(String old_trading_date) {
            this.old_trading_date = old_trading_date;
        }

        public void setOld_trading_water_no(String old_trading_water_no) {
            this.old_trading_water_no = old_trading_water_no;
        }

        public void setOther_pay_trading_water_no(String other_pay_trading_water_no) {
            this.other_pay_trading_water_no = other_pay_trading_water_no;
        }

        public void setPayment_mode_code(String payment_mode_code) {
            this.payment_mode_code = payment_mode_code;
        }

        public void setPayment_mode_name(String payment_mode_name) {
            this.payment_mode_name = payment_mode_name;
        }

        public void setPayment_money(int payment_money) {
            this.payment_money = payment_money;
        }

        public void setPayment_money_surplus(int payment_money_surplus) {
            this.payment_money_surplus = payment_money_surplus;
        }

        public void setPos_no(String pos_no) {
            this.pos_no = pos_no;
        }

        public void setSale_type(int sale_type) {
            this.sale_type = sale_type;
        }

        public void setSell_cashier_code(String sell_cashier_code) {
            this.sell_cashier_code = sell_cashier_code;
        }

        public void setSell_cashier_name(String sell_cashier_name) {
            this.sell_cashier_name = sell_cashier_name;
        }

        public void setTrading_code(String trading_code) {
            this.trading_code = trading_code;
        }

        public void setTrading_return_str(String trading_return_str) {
            this.trading_return_str = trading_return_str;
        }

        public void setTrading_time(String trading_time) {
            this.trading_time = trading_time;
        }

        public void setTrading_water_no(String trading_water_no) {
            this.trading_water_no = trading_water_no;
        }
    }
}
