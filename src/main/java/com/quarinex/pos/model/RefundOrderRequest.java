/*
 * Holds a refund order as a tree of plain values: header fields for the creator, store, customer
 * and refund identifiers, a list of payment flow entries, and a list of returned orders, each
 * carrying its own list of detail lines. Amounts, prices, times and ids are all strings, so
 * formatting and numeric parsing are left to whoever fills or reads the object. Every getter
 * returns the stored field and every setter overwrites it with no checks. Unlike the cart response
 * types, none of these classes implements Serializable; each implements only JsParam.
 */
package com.quarinex.pos.model;

import java.util.List;

import params.JsParam;

public class RefundOrderRequest implements JsParam {

    private String createPin;
    private String createPinName;
    /**
     * createTime and refundTime are free text; no date format is imposed or checked here.
     */
    private String createTime;
    private String refundDealCode;
    private String refundTime;
    /**
     * refundTradeNum appears on this header, on each returned order, and as refundDetailTradeNum
     * on each detail line; the class keeps no link between them, so matching values must be set by
     * the builder.
     */
    private String refundTradeNum;
    private String storeCode;
    private String storeName;
    private String uid;
    private String userMobile;
    private String userName;
    private String userNickname;
    /**
     * Both lists stay null until set; the class does not create empty lists, so a reader must
     * check for null before iterating.
     */
    private List<RefundOrderPayFlowListBean> refundOrderPayFlowList;
    private List<ReturnOrderListBean> returnOrderList;

    public String getCreatePin() {
        return createPin;
    }

    public String getCreatePinName() {
        return createPinName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRefundDealCode() {
        return refundDealCode;
    }

    /**
     * Returns the stored list itself, so changes through it alter this request.
     */
    public List<RefundOrderPayFlowListBean> getRefundOrderPayFlowList() {
        return refundOrderPayFlowList;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getRefundTradeNum() {
        return refundTradeNum;
    }

    public List<ReturnOrderListBean> getReturnOrderList() {
        return returnOrderList;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setRefundDealCode(String refundDealCode) {
        this.refundDealCode = refundDealCode;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * up here.
     */
    public void setRefundOrderPayFlowList(List<RefundOrderPayFlowListBean> refundOrderPayFlowList) {
        this.refundOrderPayFlowList = refundOrderPayFlowList;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setRefundTradeNum(String refundTradeNum) {
        this.refundTradeNum = refundTradeNum;
    }

    public void setReturnOrderList(List<ReturnOrderListBean> returnOrderList) {
        this.returnOrderList = returnOrderList;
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
     * One payment entry of the refund. amount is text, so a value such as 12.50 is carried
     * unchanged, with no rounding, scale or sign check applied here.
     */
    public static class RefundOrderPayFlowListBean implements JsParam {

        private String amount;
        private String flowNo;
        private String payCode;
        private String payName;
        private String payNo;
        private String payType;

        public String getAmount() {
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

        public void setAmount(String amount) {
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
     * One returned order within the refund. refundSubAmount is not derived from
     * returnOrderDetailList; if it has to equal the sum of the detail amounts, the code that fills
     * the object must keep them in step.
     */
    public static class ReturnOrderListBean implements JsParam {

        private String dealCode;
        private String refundSubAmount;
        private String refundTradeNum;
        /**
         * salesPin and salesPinName are repeated on each detail line, each stored on its own with
         * no inheritance from this level.
         */
        private String salesPin;
        private String salesPinName;
        private List<ReturnOrderDetailListBean> returnOrderDetailList;

        public String getDealCode() {
            return dealCode;
        }

        public String getRefundSubAmount() {
            return refundSubAmount;
        }

        public String getRefundTradeNum() {
            return refundTradeNum;
        }

        public List<ReturnOrderDetailListBean> getReturnOrderDetailList() {
            return returnOrderDetailList;
        }

        public String getSalesPin() {
            return salesPin;
        }

        public String getSalesPinName() {
            return salesPinName;
        }

        public void setDealCode(String dealCode) {
            this.dealCode = dealCode;
        }

        public void setRefundSubAmount(String refundSubAmount) {
            this.refundSubAmount = refundSubAmount;
        }

        public void setRefundTradeNum(String refundTradeNum) {
            this.refundTradeNum = refundTradeNum;
        }

        public void setReturnOrderDetailList(List<ReturnOrderDetailListBean> returnOrderDetailList) {
            this.returnOrderDetailList = returnOrderDetailList;
        }

        public void setSalesPin(String salesPin) {
            this.salesPin = salesPin;
        }

        public void setSalesPinName(String salesPinName) {
            this.salesPinName = salesPinName;
        }

        /**
         * One returned line, identified by skuId and orderLineNum; prices and amounts are text
         * like the rest of the request.
         */
        public static class ReturnOrderDetailListBean implements JsParam {

            private String buyType;
            /**
             * Held as text like refundDetailSubAmount; the class does not derive one from the
             * other.
             */
            private String detailSalePrice;
            /**
             * Spelled extenalId in the field and both accessors; any mapping by field or property
             * name uses exactly that spelling.
             */
            private String extenalId;
            /**
             * A line number held as text, so comparing two of them orders them as strings: 10
             * sorts before 9.
             */
            private String orderLineNum;
            private String refundDetailSubAmount;
            private String refundDetailTradeNum;
            private String salesPin;
            private String salesPinName;
            private String skuId;

            public String getBuyType() {
                return buyType;
            }

            public String getDetailSalePrice() {
                return detailSalePrice;
            }

            public String getExtenalId() {
                return extenalId;
            }

            public String getOrderLineNum() {
                return orderLineNum;
            }

            public String getRefundDetailSubAmount() {
                return refundDetailSubAmount;
            }

            public String getRefundDetailTradeNum() {
                return refundDetailTradeNum;
            }

            public String getSalesPin() {
                return salesPin;
            }

            public String getSalesPinName() {
                return salesPinName;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setBuyType(String buyType) {
                this.buyType = buyType;
            }

            public void setDetailSalePrice(String detailSalePrice) {
                this.detailSalePrice = detailSalePrice;
            }

            public void setExtenalId(String extenalId) {
                this.extenalId = extenalId;
            }

            public void setOrderLineNum(String orderLineNum) {
                this.orderLineNum = orderLineNum;
            }

            public void setRefundDetailSubAmount(String refundDetailSubAmount) {
                this.refundDetailSubAmount = refundDetailSubAmount;
            }

            public void setRefundDetailTradeNum(String refundDetailTradeNum) {
                this.refundDetailTradeNum = refundDetailTradeNum;
            }

            public void setSalesPin(String salesPin) {
                this.salesPin = salesPin;
            }

            public void setSalesPinName(String salesPinName) {
                this.salesPinName = salesPinName;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }
        }
    }
}
