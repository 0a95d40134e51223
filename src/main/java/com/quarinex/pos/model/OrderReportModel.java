/*
 * Holds one order report as flat data: order-level codes, times, amounts and customer and store
 * fields, plus three lists of item lines (OrderDetails), payment flows (PaidInfo) and recharge
 * entries (OrderRecharge). Every class here only stores and returns values, so there is no
 * required call order and no shared state beyond the lists this model owns. Callers fill scalar
 * fields through setters and append to the lists returned by the getters. Nothing checks totals,
 * counts or times against one another.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import params.JsParam;

/**
 * <p>前端订单汇总上报接口参数</p>
 */

public class OrderReportModel implements JsParam {

    /**
     * createPin and createPinName are independent Strings. Setting one never updates the other,
     * and both stay null until set.
     */
    private String createPin;
    private String createPinName;
    /**
     * createTime and payTime are longs, while every amount field below is an int. No setter checks
     * its value, so zero, a negative number or a payTime earlier than createTime is stored as
     * given.
     */
    private long createTime;
    private String dealCode;
    private String dealIp;
    /**
     * dealRealPay, dealTotalFee, discount and payable are plain ints, and no link between them is
     * kept. For example, setting dealTotalFee to 1000 and discount to 100 leaves payable at
     * whatever was last set (0 on a new instance), not 900. An int holds no fraction and tops out
     * at 2147483647.
     */
    private int dealRealPay;
    private int dealSource;
    private int dealTotalFee;
    private int dealType;
    private int discount;
    private String extenalId;
    /**
     * itemCount is set on its own and is never compared with orderDetailList.size(), so a model
     * holding three details can still report itemCount 0.
     */
    private int itemCount;
    private long payTime;
    private int payable;
    private String storeCode;
    private String storeName;
    private String uid;
    private String userMobile;
    private String userName;
    private String userNickname;
    /**
     * The three lists start as empty ArrayLists, so a fresh instance can be filled with
     * getOrderDetailList().add(...) without calling any setter. A setter given null replaces the
     * list, and the getter then returns null.
     */
    private ArrayList<OrderDetails> orderDetailList=new ArrayList<>();
    private ArrayList<PaidInfo> orderDetailPayFlowList=new ArrayList<>();
    private ArrayList<OrderRecharge> orderRechargeList=new ArrayList<>();


    public String getCreatePin() {
        return createPin;
    }

    public String getCreatePinName() {
        return createPinName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDealCode() {
        return dealCode;
    }

    public String getDealIp() {
        return dealIp;
    }

    public int getDealRealPay() {
        return dealRealPay;
    }

    public int getDealSource() {
        return dealSource;
    }

    public int getDealTotalFee() {
        return dealTotalFee;
    }

    public int getDealType() {
        return dealType;
    }

    public int getDiscount() {
        return discount;
    }

    public String getExtenalId() {
        return extenalId;
    }

    public int getItemCount() {
        return itemCount;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this model.
     */
    public ArrayList<OrderDetails> getOrderDetailList() {
        return orderDetailList;
    }

    public ArrayList<PaidInfo> getOrderDetailPayFlowList() {
        return orderDetailPayFlowList;
    }

    public ArrayList<OrderRecharge> getOrderRechargeList() {
        return orderRechargeList;
    }

    public long getPayTime() {
        return payTime;
    }

    public int getPayable() {
        return payable;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUid() {
        return uid;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setCreatePin(String createPin) {
        this.createPin = createPin;
    }

    public void setCreatePinName(String createPinName) {
        this.createPinName = createPinName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public void setDealIp(String dealIp) {
        this.dealIp = dealIp;
    }

    public void setDealRealPay(int dealRealPay) {
        this.dealRealPay = dealRealPay;
    }

    public void setDealSource(int dealSource) {
        this.dealSource = dealSource;
    }

    public void setDealTotalFee(int dealTotalFee) {
        this.dealTotalFee = dealTotalFee;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setExtenalId(String extenalId) {
        this.extenalId = extenalId;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Stores the caller's list reference as given and accepts null. Later edits to that list show
     * up here, and the same holds for the two list setters below.
     */
    public void setOrderDetailList(ArrayList<OrderDetails> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public void setOrderDetailPayFlowList(ArrayList<PaidInfo> orderDetailPayFlowList) {
        this.orderDetailPayFlowList = orderDetailPayFlowList;
    }

    public void setOrderRechargeList(ArrayList<OrderRecharge> orderRechargeList) {
        this.orderRechargeList = orderRechargeList;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setPayable(int payable) {
        this.payable = payable;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    /**
     * One entry of orderDetailList: a skuId with price, quantity and discount ints and the
     * salesPin/salesPinName pair for that line. It holds data only.
     */
    public static class OrderDetails implements JsParam {

        private int buyType;
        /**
         * discount and skuDiscount are separate fields, and this discount has no tie to the outer
         * model's discount field.
         */
        private int discount;
        /**
         * salePrice, tradeNum and subAmount are stored independently. Setting tradeNum to 3 on a
         * line with salePrice 200 leaves subAmount unchanged rather than making it 600.
         */
        private int salePrice;
        private String salesPin;
        private String salesPinName;
        private int skuDiscount;
        private String skuId;
        private int subAmount;
        private int tradeNum;

        public int getBuyType() {
            return buyType;
        }

        public int getDiscount() {
            return discount;
        }

        public int getSalePrice() {
            return salePrice;
        }

        public String getSalesPin() {
            return salesPin;
        }

        public String getSalesPinName() {
            return salesPinName;
        }

        public int getSkuDiscount() {
            return skuDiscount;
        }

        public String getSkuId() {
            return skuId;
        }

        public int getSubAmount() {
            return subAmount;
        }

        public int getTradeNum() {
            return tradeNum;
        }

        public void setBuyType(int buyType) {
            this.buyType = buyType;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setSalePrice(int salePrice) {
            this.salePrice = salePrice;
        }

        public void setSalesPin(String salesPin) {
            this.salesPin = salesPin;
        }

        public void setSalesPinName(String salesPinName) {
            this.salesPinName = salesPinName;
        }

        public void setSkuDiscount(int skuDiscount) {
            this.skuDiscount = skuDiscount;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSubAmount(int subAmount) {
            this.subAmount = subAmount;
        }

        public void setTradeNum(int tradeNum) {
            this.tradeNum = tradeNum;
        }
    }

    /**
     * One entry of orderDetailPayFlowList: an int amount plus five String identifiers for the
     * payment.
     */
    public static class PaidInfo implements JsParam {

        private int amount;
        private String flowNo;
        private String payCode;
        private String payName;
        private String payNo;
        /**
         * payType is a String here, whereas the outer dealType is an int, so comparing the two
         * needs a conversion.
         */
        private String payType;

        public int getAmount() {
            return amount;
        }

        public String getFlowNo() {
            return flowNo;
        }

        public String getPayCode() {
            return payCode;
        }

        public String getPayName() {
            return payName;
        }

        public String getPayNo() {
            return payNo;
        }

        public String getPayType() {
            return payType;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setFlowNo(String flowNo) {
            this.flowNo = flowNo;
        }

        public void setPayCode(String payCode) {
            this.payCode = payCode;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public void setPayNo(String payNo) {
            this.payNo = payNo;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }

    /**
     * One entry of orderRechargeList. Apart from tradeNum, every field is a String.
     */
    public static class OrderRecharge implements JsParam {

        /**
         * This dealCode is its own field; it is not filled from or checked against the outer
         * model's dealCode.
         */
        private String dealCode;
        private String orderLineNum;
        private String pkgMasId;
        private String pkgRechargeId;
        /**
         * rechargePrice is text, unlike the int prices in OrderDetails, so combining it with them
         * needs parsing by the caller.
         */
        private String rechargePrice;
        private String rechargeType;
        private String salesPin;
        private String salesPinName;
        private String stkId;
        private int tradeNum;
        private String virtualOrderNo;

        public String getDealCode() {
            return dealCode;
        }

        public String getOrderLineNum() {
            return orderLineNum;
        }

        public String getPkgMasId() {
            return pkgMasId;
        }

        public String getPkgRechargeId() {
            return pkgRechargeId;
        }

        public String getRechargePrice() {
            return rechargePrice;
        }

        public String getRechargeType() {
            return rechargeType;
        }

        public String getSalesPin() {
            return salesPin;
        }

        public String getSalesPinName() {
            return salesPinName;
        }

        public String getStkId() {
            return stkId;
        }

        public int getTradeNum() {
            return tradeNum;
        }

        public String getVirtualOrderNo() {
            return virtualOrderNo;
        }

        public void setDealCode(String dealCode) {
            this.dealCode = dealCode;
        }

        public void setOrderLineNum(String orderLineNum) {
            this.orderLineNum = orderLineNum;
        }

        public void setPkgMasId(String pkgMasId) {
            this.pkgMasId = pkgMasId;
        }

        public void setPkgRechargeId(String pkgRechargeId) {
            this.pkgRechargeId = pkgRechargeId;
        }

        public void setRechargePrice(String rechargePrice) {
            this.rechargePrice = rechargePrice;
        }

        public void setRechargeType(String rechargeType) {
            this.rechargeType = rechargeType;
        }

        public void setSalesPin(String salesPin) {
            this.salesPin = salesPin;
        }

        public void setSalesPinName(String salesPinName) {
            this.salesPinName = salesPinName;
        }

        public void setStkId(String stkId) {
            this.stkId = stkId;
        }

        public void setTradeNum(int tradeNum) {
            this.tradeNum = tradeNum;
        }

        public void setVirtualOrderNo(String virtualOrderNo) {
            this.virtualOrderNo = virtualOrderNo;
        }
    }
}
