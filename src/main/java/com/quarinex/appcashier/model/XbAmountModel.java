/*
 * A list item (getOrder returns 11) that pairs a left and a right AmountModel. Each AmountModel
 * holds an int key, amount and promotion as strings, and enable and selected flags stored as ints
 * that are read as booleans.
 */
package com.quarinex.appcashier.model;

import adapter.ListItem;
import params.JsParam;

public class XbAmountModel implements ListItem, JsParam {
    private AmountModel leftModel;
    private AmountModel rightModel;

    public AmountModel getLeftModel() {
        return leftModel;
    }

    public void setLeftModel(AmountModel leftModel) {
        this.leftModel = leftModel;
    }

    public AmountModel getRightModel() {
        return rightModel;
    }

    public void setRightModel(AmountModel rightModel) {
        this.rightModel = rightModel;
    }

    @Override
    public int getOrder() {
        return 11;
    }


    public static class AmountModel implements JsParam {

        private int key;
        private String amount;
        private String promotion;
        private int enable;
        private int selected;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPromotion() {
            return promotion;
        }

        public void setPromotion(String promotion) {
            this.promotion = promotion;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        /**
         * Only the exact value 1 counts as enabled. 0, 2 or -1 all give false, and an unset field
         * defaults to 0, so it reads as disabled.
         */
        public boolean isEnable() {
         return  1== enable;
        }

        /**
         * Uses the same rule for selection: selected must equal 1, so the default 0 or any other
         * number reads as not selected.
         */
        public boolean isSelect() {
            return 1== selected;
        }
    }
}
