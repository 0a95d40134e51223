/*
 * Describes one item line of an after-sale request: binding ids, deposit and refund counts, batch
 * details, total payment, trade id and a list of sub-items. Each RequestSubmitInfo sub-item
 * repeats the batch list, refund count, total payment and trade id, but has no binding or deposit
 * fields. Both list fields start empty and their getters return the live lists, so entries are
 * added in place. Numeric fields default to 0.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import params.JsParam;

public class CreatAfterSaleRequestList implements JsParam {
     private int bindId;
     private int bindSeq;
    private int depositNum;
    private ArrayList<BatchInfo> itemBatchInfo=new ArrayList();
    private int refundNum;
    private ArrayList<RequestSubmitInfo> subItemList=new ArrayList();
    private int totalPayment;
    /**
     * tradeId is a long while the other numbers are ints, so it can hold values beyond the int
     * range, such as 3000000000.
     */
    private long tradeId;

    public int getBindId() {
        return bindId;
    }

    public void setBindId(int bindId) {
        this.bindId = bindId;
    }

    public int getBindSeq() {
        return bindSeq;
    }

    public void setBindSeq(int bindSeq) {
        this.bindSeq = bindSeq;
    }

    public int getDepositNum() {
        return depositNum;
    }

    public void setDepositNum(int depositNum) {
        this.depositNum = depositNum;
    }

    public ArrayList<BatchInfo> getItemBatchInfo() {
        return itemBatchInfo;
    }

    public void setItemBatchInfo(ArrayList<BatchInfo> itemBatchInfo) {
        this.itemBatchInfo = itemBatchInfo;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public ArrayList<RequestSubmitInfo> getSubItemList() {
        return subItemList;
    }

    public void setSubItemList(ArrayList<RequestSubmitInfo> subItemList) {
        this.subItemList = subItemList;
    }

    public int getTotalPayment() {
        return totalPayment;
    }

    public void setTotalPayment(int totalPayment) {
        this.totalPayment = totalPayment;
    }

    public long getTradeId() {
        return tradeId;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }


    /**
     * A sub-item's values are independent of the parent's, and nothing here adds the sub-items'
     * refundNum or totalPayment into the parent's fields.
     */
    public static class RequestSubmitInfo implements JsParam {
        private ArrayList<BatchInfo> itemBatchInfo=new ArrayList();
        private int refundNum;
        private int totalPayment;
        private long tradeId;

        public ArrayList<BatchInfo> getItemBatchInfo() {
            return itemBatchInfo;
        }

        public void setItemBatchInfo(ArrayList<BatchInfo> itemBatchInfo) {
            this.itemBatchInfo = itemBatchInfo;
        }

        public int getRefundNum() {
            return refundNum;
        }

        public void setRefundNum(int refundNum) {
            this.refundNum = refundNum;
        }

        public int getTotalPayment() {
            return totalPayment;
        }

        public void setTotalPayment(int totalPayment) {
            this.totalPayment = totalPayment;
        }

        public long getTradeId() {
            return tradeId;
        }

        public void setTradeId(long tradeId) {
            this.tradeId = tradeId;
        }
    }
}
