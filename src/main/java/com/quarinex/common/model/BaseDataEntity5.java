/*
 * Holds a payment-result response as plain string fields and exposes it to the network layer
 * through ExBaseEntity. Success is decided by return_code alone. result_code, err_code and the
 * trade and fee fields are only stored for callers to read. The interface setters setCode and
 * setMessage write into err_code and return_msg. The interface getters getCode and getMessage
 * return null, so those values are read back only through getErr_code and getReturn_msg.
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class BaseDataEntity5 implements ExBaseEntity {
    public static final String PAYING = "USERPAYING";
    public static final String FAIL = "FAIL";
    /**
     * isSuccessful compares return_code against this value with a case-sensitive match, so
     * "success" counts as failure.
     */
    public static final String SUCCESS = "SUCCESS";

    /**
     * return_code is the only field read by any logic here: null, "FAIL" or any text other than
     * SUCCESS makes isSuccessful false.
     */
    private String return_code;
    private String return_msg;
    private String nonce_str;
    private String result_code;
    private String err_code; // 错误代码
    private String err_code_des; // 错误代码描述
    /**
     * Fee amounts stay as strings with no parsing or format check, so callers must convert them
     * and handle null or non-numeric text.
     */
    private String total_fee;
    private String cash_fee;
    private String coupon_fee;
    private String out_trade_no;
    private String time_end;
    private String trade_no;
    private String partner_id;
    private String pay_type;
    private String provider_trade_no;
    private String buyer_id;
    private String buyer_logon_id;

    public String getBuyer_id() {
        return buyer_id;
    }

    public String getBuyer_logon_id() {
        return buyer_logon_id;
    }

    public String getCash_fee() {
        return cash_fee;
    }

    @Override
    public String getCode() {
        // Returns null whatever was passed to setCode; the stored value is only reachable through
        // getErr_code.
        return null;
    }

    public String getCoupon_fee() {
        return coupon_fee;
    }

    public String getErr_code() {
        return err_code;
    }

    public String getErr_code_des() {
        return err_code_des;
    }

    @Override
    public String getMessage() {
        // Returns null even after setMessage; the stored text is only reachable through
        // getReturn_msg.
        return null;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getProvider_trade_no() {
        return provider_trade_no;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public String getTime_end() {
        return time_end;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getTrade_no() {
        return trade_no;
    }

    @Override
    public boolean isExpireLogin() {
        // Login expiry is never reported for this response type.
        return false;
    }

    @Override
    public boolean isSuccessful() {
        // TextUtils.equals treats a null return_code as unequal to the non-null SUCCESS, so a
        // missing field yields false rather than an exception.
        return TextUtils.equals(return_code, SUCCESS);
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public void setBuyer_logon_id(String buyer_logon_id) {
        this.buyer_logon_id = buyer_logon_id;
    }

    public void setCash_fee(String cash_fee) {
        this.cash_fee = cash_fee;
    }

    @Override
    public void setCode(String errCode) {
        // Shares err_code with setErr_code, so whichever setter runs last wins.
        this.err_code = errCode;
    }

    public void setCoupon_fee(String coupon_fee) {
        this.coupon_fee = coupon_fee;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public void setErr_code_des(String err_code_des) {
        this.err_code_des = err_code_des;
    }

    @Override
    public void setMessage(String msg) {
        // Shares return_msg with setReturn_msg; the last call overwrites the earlier one.
        this.return_msg = msg;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setProvider_trade_no(String provider_trade_no) {
        this.provider_trade_no = provider_trade_no;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }
}
