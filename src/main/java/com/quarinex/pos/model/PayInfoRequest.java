/*
 * Holds the four String parameters of a payment-method query. They are filled either by the
 * four-argument constructor or by the no-argument one followed by setters.
 */
package com.quarinex.pos.model;

import params.JsParam;

/**
 * Description：查询订单支付方式列表参数
 */
public class PayInfoRequest implements JsParam {
    private String _platform_num;

    /**
     * Arguments go in the order platform number, dept_code, bill_number, sign. All four are
     * Strings, so a swapped pair still compiles.
     */
    public PayInfoRequest(String platformNum,String dept_code,String bill_number,String sign){
        this._platform_num=platformNum;
        this.dept_code=dept_code;
        this.bill_number=bill_number;
        this.sign=sign;
    }
    /**
     * Leaves every field null until its setter is called.
     */
    public PayInfoRequest(){}
    private String bill_number;
    private String dept_code;
    private String sign;

    public String getBill_number() {
        return bill_number;
    }

    public String getDept_code() {
        return dept_code;
    }

    public String getSign() {
        return sign;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void setBill_number(String bill_number) {
        this.bill_number = bill_number;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void set_platform_num(String platformNum) {
        this._platform_num = platformNum;
    }
}
