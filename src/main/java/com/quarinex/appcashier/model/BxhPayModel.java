/*
 * List item pairing two BxhModel options, left and right. Each has an instalment label, an
 * instalment count, a service charge string, an integer total amount, and enable and select flags.
 * The pay type starts at 60 and can be replaced through setPayType, and the order value is fixed
 * at 5. Nothing here keeps the two sides consistent; for example, both may be marked selected.
 */
package com.quarinex.appcashier.model;

import adapter.ListItem;
import params.JsParam;

public class BxhPayModel implements ListItem, JsParam {

    private BxhModel leftModel;
    private BxhModel rightModel;

    /**
     * The default of 60 holds for every new instance until setPayType is called.
     */
    private int payType = 60;

    public BxhModel getLeftModel() {
        return leftModel;
    }

    @Override
    public int getOrder() {
        return 5;
    }

    public int getPayType() {
        return payType;
    }

    public BxhModel getRightModel() {
        return rightModel;
    }

    public void setLeftModel(BxhModel leftModel) {
        this.leftModel = leftModel;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRightModel(BxhModel rightModel) {
        this.rightModel = rightModel;
    }

    public static class BxhModel implements JsParam {

        private String instalment;
        private int instalmentTotal;
        private String serviceCharge;
        /**
         * Held as an int while serviceCharge is a String; no conversion between them happens here.
         */
        private int totalAmount;
        private boolean enable;
        private boolean select;

        public String getInstalment() {
            return instalment;
        }

        public int getInstalmentTotal() {
            return instalmentTotal;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public boolean isEnable() {
            return enable;
        }

        public boolean isSelect() {
            return select;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setInstalment(String instalment) {
            this.instalment = instalment;
        }

        public void setInstalmentTotal(int instalmentTotal) {
            this.instalmentTotal = instalmentTotal;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
