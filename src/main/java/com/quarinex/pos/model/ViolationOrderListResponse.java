/*
 * Carries a list of order records, each holding its own list of line items, as plain beans that
 * implement Serializable and JsParam. Every money, count and identifier value is a String, so
 * callers must parse amounts before any arithmetic and must handle null for anything unset. Each
 * order also has two boolean flags, isVisible and select, with their own setters, so a holder can
 * change per-order flags on the same objects it received.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

/**
 * None of the three classes declares a serialVersionUID, so the JVM derives one from each class's
 * shape; adding, removing or retyping members changes it, and older serialized copies then fail to
 * load.
 */
public class ViolationOrderListResponse implements Serializable, JsParam {

    /**
     * Java serialization of this object also writes the list and every element in it, so the List
     * instance stored here must itself be serializable; a null list is written as null.
     */
    private List<OrderListBean> orderList;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public static class OrderListBean implements Serializable, JsParam {

        private String bdealCode;
        private String brefundId;
        private String cashierId;
        private String createTime;
        private String dealCode;
        private String orderType;
        private String storeCode;
        /**
         * totalDeductPayment and totalPayment have no link to the line items' totalPayment values,
         * and nothing here sums or checks them.
         */
        private String totalDeductPayment;
        private String totalPayment;
        private List<SkuListBean> skuList;
        /**
         * Starts false explicitly, which is also the default for select. Its accessors are
         * isVisible and setVisible, so the bean property name is visible, not isVisible.
         */
        private boolean isVisible = false;
        /**
         * Both flags are plain fields, so toggling select or visible changes no other field of the
         * order.
         */
        private boolean select;

        public String getBdealCode() {
            return bdealCode;
        }

        public String getBrefundId() {
            return brefundId;
        }

        public String getCashierId() {
            return cashierId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDealCode() {
            return dealCode;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getTotalDeductPayment() {
            return totalDeductPayment;
        }

        public String getTotalPayment() {
            return totalPayment;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing items through
         * it alters this order.
         */
        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public void setBdealCode(String bdealCode) {
            this.bdealCode = bdealCode;
        }

        public void setBrefundId(String brefundId) {
            this.brefundId = brefundId;
        }

        public void setCashierId(String cashierId) {
            this.cashierId = cashierId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDealCode(String dealCode) {
            this.dealCode = dealCode;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public void setTotalDeductPayment(String totalDeductPayment) {
            this.totalDeductPayment = totalDeductPayment;
        }

        public void setTotalPayment(String totalPayment) {
            this.totalPayment = totalPayment;
        }

        public void setSkuList(List<SkuListBean> skuList) {
            this.skuList = skuList;
        }

        public boolean isVisible() {
            return isVisible;
        }

        public void setVisible(boolean visible) {
            isVisible = visible;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * A line item nested inside OrderListBean whose fields are all Strings; it is unrelated to
         * UpdateUidModel.SkuListBean even though the simple name is the same.
         */
        public static class SkuListBean implements Serializable, JsParam {

            private String goodsCode;
            private String itemAttr;
            private String itemName;
            /**
             * itemNum and depositNum are counts kept as text, so comparing them as strings puts
             * "10" before "9"; parse them before comparing or adding.
             */
            private String itemNum;
            /**
             * itemSoldPrice and totalPayment are kept exactly as given; the class does not derive
             * totalPayment from itemSoldPrice times itemNum.
             */
            private String itemSoldPrice;
            private String spuId;
            private String tradeId;
            private String skuId;
            private String totalPayment;
            private String depositNum;

            public String getGoodsCode() {
                return goodsCode;
            }

            public String getItemAttr() {
                return itemAttr;
            }

            public String getItemName() {
                return itemName;
            }

            public String getItemNum() {
                return itemNum;
            }

            public String getItemSoldPrice() {
                return itemSoldPrice;
            }

            public String getSpuId() {
                return spuId;
            }

            public String getTradeId() {
                return tradeId;
            }

            public String getSkuId() {
                return skuId;
            }

            public String getTotalPayment() {
                return totalPayment;
            }

            public String getDepositNum() {
                return depositNum;
            }

            public void setGoodsCode(String goodsCode) {
                this.goodsCode = goodsCode;
            }

            public void setItemAttr(String itemAttr) {
                this.itemAttr = itemAttr;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public void setItemNum(String itemNum) {
                this.itemNum = itemNum;
            }

            public void setItemSoldPrice(String itemSoldPrice) {
                this.itemSoldPrice = itemSoldPrice;
            }

            public void setSpuId(String spuId) {
                this.spuId = spuId;
            }

            public void setTradeId(String tradeId) {
                this.tradeId = tradeId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public void setTotalPayment(String totalPayment) {
                this.totalPayment = totalPayment;
            }

            public void setDepositNum(String depositNum) {
                this.depositNum = depositNum;
            }
        }
    }
}
