package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;
import params.JsParam;

/**
 * An order on the cashier screen: its amounts in fen and the goods sold.
 */
public class OrderModel implements Serializable, JsParam {
    private String orderId;
    private int order_fee;
    private int total_fee;
    private int discount_fee;
    private String out_trade_no;
    private int productNum;
    private List<PosServiceSaleModel> saleList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrder_fee() {
        return order_fee;
    }

    public void setOrder_fee(int order_fee) {
        this.order_fee = order_fee;
    }

    public int getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }

    public int getDiscount_fee() {
        return discount_fee;
    }

    public void setDiscount_fee(int discount_fee) {
        this.discount_fee = discount_fee;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public List<PosServiceSaleModel> getSaleList() {
        return saleList;
    }

    public void setSaleList(List<PosServiceSaleModel> saleList) {
        this.saleList = saleList;
    }
}
