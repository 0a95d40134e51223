package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;
import com.quarinex.basic.network.bean.ExBaseEntity;

import params.JsParam;

/**
 * The pay gateway's answer to a payment, a query or a refund: return_code SUCCESS when the call went through, code the trade's state (WAIT while the payer confirms).
 */
public class PayResponseModel implements Serializable, ExBaseEntity {
    private String return_code;
    private String code;
    private String message;
    private String trade_state;
    private String out_trade_no;
    private String pay_type;
    private String sub_pay_type;
    private String sub_mch_id;
    private String time_end;
    private String cash_fee;
    private String total_fee;
    private String refund_fee;
    private String _$3rd_trade_no;
    private List<FundChannelListBean> fund_channel_list;

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTrade_state() {
        return trade_state;
    }

    public void setTrade_state(String trade_state) {
        this.trade_state = trade_state;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getSub_pay_type() {
        return sub_pay_type;
    }

    public void setSub_pay_type(String sub_pay_type) {
        this.sub_pay_type = sub_pay_type;
    }

    public String getSub_mch_id() {
        return sub_mch_id;
    }

    public void setSub_mch_id(String sub_mch_id) {
        this.sub_mch_id = sub_mch_id;
    }

    public String getTime_end() {
        return time_end;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public String getCash_fee() {
        return cash_fee;
    }

    public void setCash_fee(String cash_fee) {
        this.cash_fee = cash_fee;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getRefund_fee() {
        return refund_fee;
    }

    public void setRefund_fee(String refund_fee) {
        this.refund_fee = refund_fee;
    }

    public String get_$3rd_trade_no() {
        return _$3rd_trade_no;
    }

    public void set_$3rd_trade_no(String _$3rd_trade_no) {
        this._$3rd_trade_no = _$3rd_trade_no;
    }

    public List<FundChannelListBean> getFund_channel_list() {
        return fund_channel_list;
    }

    public void setFund_channel_list(List<FundChannelListBean> fund_channel_list) {
        this.fund_channel_list = fund_channel_list;
    }

    public static final String WAIT = "WAIT";

    public boolean isSuccessful() {
        return "SUCCESS".equals(return_code);
    }

    /** The pay gateway has no login of its own to expire. */
    public boolean isExpireLogin() {
        return false;
    }

    public boolean isTradeStateSuccessful() {
        return "SUCCESS".equals(trade_state);
    }

    public static class FundChannelListBean implements Serializable, JsParam {
        private String fund_channel;
        private String amount;

        public String getFund_channel() {
            return fund_channel;
        }

        public void setFund_channel(String fund_channel) {
            this.fund_channel = fund_channel;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
