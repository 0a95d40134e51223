/*
 * Carries one customer receivable entry: department and customer codes and names, bill type and
 * number, whether and how it was repaid, the total, the repaid amount and another money figure, an
 * out time, a direction, a credit period, a receivable type, the platform number and a sign value.
 * Every field is a string, and every accessor only assigns or returns its field, so no amount is
 * parsed or checked. Any field left unset stays null.
 */
package com.quarinex.pos.model;

import params.JsParam;

public class CustReceiveRequest implements JsParam {

    private String dept_code;
    private String bill_type;
    private String cust_code;
    private String dept_name;
    private String cust_name;
    /**
     * 是否已还款
     */
    private String is_reced;
    /**
     * 收款方式
     */
    private String rece_obj;
    /**
     * 总金额
     */
    private String amount;
    /**
     * out_time, direction and ws_money have no format enforced here; each holds exactly the string
     * the caller sets.
     */
    private String out_time;
    private String direction;
    private String ws_money;
    /**
     * 已还款金额
     */
    private String rece_money;
    private String credit_period;
    private String bill_number;
    private String cust_rece_type;
    /**
     * The leading underscore is part of the field name and of both accessors, get_platform_num and
     * set_platform_num.
     */
    private String _platform_num;
    /**
     * sign is stored as given; nothing in this class derives it from the other fields.
     */
    private String sign;

    public String getDept_code() {
        return dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getBill_type() {
        return bill_type;
    }

    public void setBill_type(String bill_type) {
        this.bill_type = bill_type;
    }

    public String getCust_code() {
        return cust_code;
    }

    public void setCust_code(String cust_code) {
        this.cust_code = cust_code;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    /**
     * is_reced is a string, not a boolean, so no mapping to true or false happens here, and any
     * value the caller sets is kept.
     */
    public String getIs_reced() {
        return is_reced;
    }

    public void setIs_reced(String is_reced) {
        this.is_reced = is_reced;
    }

    public String getRece_obj() {
        return rece_obj;
    }

    public void setRece_obj(String rece_obj) {
        this.rece_obj = rece_obj;
    }

    /**
     * amount, rece_money and ws_money are all strings, so comparing the repaid amount with the
     * total means parsing them first. A plain string comparison treats "10" and "10.00" as
     * different values.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOut_time() {
        return out_time;
    }

    public void setOut_time(String out_time) {
        this.out_time = out_time;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getWs_money() {
        return ws_money;
    }

    public void setWs_money(String ws_money) {
        this.ws_money = ws_money;
    }

    public String getRece_money() {
        return rece_money;
    }

    public void setRece_money(String rece_money) {
        this.rece_money = rece_money;
    }

    public String getCredit_period() {
        return credit_period;
    }

    public void setCredit_period(String credit_period) {
        this.credit_period = credit_period;
    }

    public String getBill_number() {
        return bill_number;
    }

    public void setBill_number(String bill_number) {
        this.bill_number = bill_number;
    }

    public String getCust_rece_type() {
        return cust_rece_type;
    }

    public void setCust_rece_type(String cust_rece_type) {
        this.cust_rece_type = cust_rece_type;
    }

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
}
