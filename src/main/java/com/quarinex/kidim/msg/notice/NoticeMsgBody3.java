/*
 * Customer-service notice for an order: it holds order ids, totals, the customer's message, the
 * service reply, two timestamps and a list of GoodsItem lines. All getters return fields raw, so
 * unset strings and the list read as null and the times read as 0. getShowContent is the only one
 * that maps a null reply to "". Setters store values unchanged.
 */
package com.quarinex.kidim.msg.notice;

import java.util.List;

public class NoticeMsgBody3 extends NoticeMsgBody {

    /**
     * 订单编号key
     */
    public String orderId;

    /**
     * 商品总数 key
     */
    public String allGoodsCount;
    /**
     * 客诉留言 key
     */
    public String commentContent;
    /**
     * 客服回复key
     */
    public String customerServiceReply;
    /**
     * 订单合计
     */
    public String totalPay;
    /**
     * dealCode and bdealCode are held separately; this class links neither to orderId.
     */
    public String dealCode;
    public String bdealCode;
    /**
     * 回复时间
     */
    public long replyTime;

    /**
     * 催问时间
     */
    public long reminderTime;
    /**
     * 回复类型
     */
    public String repleyType;
    /**
     * 订单商品列表
     */
    public List<GoodsItem> list;

    /**
     * Returned as stored; callers parse it if they need a number.
     */
    public String getAllGoodsCount() {
        return allGoodsCount;
    }

    /**
     * This accessor pair is spelled Bdealcode with a lowercase c, yet it reads and writes the
     * bdealCode field.
     */
    public String getBdealcode() {
        return bdealCode;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCustomerServiceReply() {
        return customerServiceReply;
    }

    public String getDealCode() {
        return dealCode;
    }

    /**
     * Returns the stored list itself, so changes made through it change this body; null when
     * unset.
     */
    public List<GoodsItem> getList() {
        return list;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Holds 0 when never set, the same as for replyTime.
     */
    public long getReminderTime() {
        return reminderTime;
    }

    public String getRepleyType() {
        return repleyType;
    }

    public long getReplyTime() {
        return replyTime;
    }

    /**
     * Shows the service reply, with "" in place of null.
     */
    @Override
    public String getShowContent() {
        return customerServiceReply == null ? "" : customerServiceReply;
    }

    /**
     * A string, like the totals in GoodsItem; no sum over the list is computed here.
     */
    public String getTotalPay() {
        return totalPay;
    }

    public void setAllGoodsCount(String allGoodsCount) {
        this.allGoodsCount = allGoodsCount;
    }

    public void setBdealcode(String bdealcode) {
        this.bdealCode = bdealcode;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCustomerServiceReply(String customerServiceReply) {
        this.customerServiceReply = customerServiceReply;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    /**
     * Stores the caller's list reference, not a copy.
     */
    public void setList(List<GoodsItem> list) {
        this.list = list;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReminderTime(long reminderTime) {
        this.reminderTime = reminderTime;
    }

    public void setRepleyType(String repleyType) {
        this.repleyType = repleyType;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }

    /**
     * One product line in the order; every value, including price and count, is a string, so any
     * arithmetic needs parsing first.
     */
    public static class GoodsItem {

        /**
         * skuId key
         */
        public String skuId;
        /**
         * 商品名称key
         */
        public String goodsName;
        /**
         * 商品描述
         */
        public String skuSaleAttr;
        /**
         * 商品logo key
         */
        public String goodsLogo;
        /**
         * 售价 key
         */
        public String solidPrice;
        /**
         * 购买数量 key
         */
        public String goodsCount;

        /**
         * Returned raw; null when unset.
         */
        public String getGoodsCount() {
            return goodsCount;
        }

        public String getGoodsLogo() {
            return goodsLogo;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuSaleAttr() {
            return skuSaleAttr;
        }

        public String getSolidPrice() {
            return solidPrice;
        }

        /**
         * Setters store values as given, with no null or format checks.
         */
        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public void setGoodsLogo(String goodsLogo) {
            this.goodsLogo = goodsLogo;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSkuSaleAttr(String skuSaleAttr) {
            this.skuSaleAttr = skuSaleAttr;
        }

        public void setSolidPrice(String solidPrice) {
            this.solidPrice = solidPrice;
        }
    }
}
