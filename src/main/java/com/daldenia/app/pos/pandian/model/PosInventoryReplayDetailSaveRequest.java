/*
 * Builds a nested, serializable save request. The top level carries plan, counter, department,
 * mobile and _platform_num strings plus a list of ItemBean goods lines. Each ItemBean has bill,
 * task and location fields and may hold MultiGoodsInfoFromAppBean batches with amounts and dates.
 * Each batch in turn holds ShelfDataBean amounts per shelf number. All quantities and dates are
 * strings, so nothing here parses, sums or validates them, and every list is stored by reference
 * and stays null until set.
 */
package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

public class PosInventoryReplayDetailSaveRequest implements Serializable, JsParam {

    /**
     * Plan bill number the saved lines belong to; the plan-info response and the state request use
     * the same field name.
     */
    private String planBillNum;
    /**
     * Code and display name of the counting person, sent as two separate strings that nothing here
     * keeps in step.
     */
    private String countManCode;
    private String countManName;
    private String deptCode;
    private String deptName;
    private String mobile;
    /**
     * The accessors keep the leading underscore as get_platform_num and set_platform_num.
     */
    private String _platform_num;
    /**
     * Goods lines to save; null until setItem runs.
     */
    private List<ItemBean> item;

    public String getCountManCode() {
        return countManCode;
    }

    public String getCountManName() {
        return countManName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPlanBillNum() {
        return planBillNum;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void setCountManCode(String countManCode) {
        this.countManCode = countManCode;
    }

    public void setCountManName(String countManName) {
        this.countManName = countManName;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPlanBillNum(String planBillNum) {
        this.planBillNum = planBillNum;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    /**
     * One goods line: its goods code with bill, task and location identifiers, an ordinary amount,
     * and an optional breakdown by batch.
     */
    public static class ItemBean implements Serializable, JsParam {

        private String billNumber;
        private String goodsCode;
        /**
         * Quantity kept as a string; nothing here compares it with the batch amounts below.
         */
        private String ordinaryAmount;
        private String insideId;
        private String taskId;
        private String locationCode;
        private String taskType;
        private String locationName;
        /**
         * Batch-level breakdown of this line; null unless setMultiGoodsInfoFromApp is called.
         */
        private List<MultiGoodsInfoFromAppBean> multiGoodsInfoFromApp;

        public String getBillNumber() {
            return billNumber;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public String getInsideId() {
            return insideId;
        }

        public String getLocationCode() {
            return locationCode;
        }

        public String getLocationName() {
            return locationName;
        }

        public List<MultiGoodsInfoFromAppBean> getMultiGoodsInfoFromApp() {
            return multiGoodsInfoFromApp;
        }

        public String getOrdinaryAmount() {
            return ordinaryAmount;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTaskType() {
            return taskType;
        }

        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public void setInsideId(String insideId) {
            this.insideId = insideId;
        }

        public void setLocationCode(String locationCode) {
            this.locationCode = locationCode;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        /**
         * Keeps the caller's list reference, so changes made to that list after this call are seen
         * through getMultiGoodsInfoFromApp.
         */
        public void setMultiGoodsInfoFromApp(List<MultiGoodsInfoFromAppBean> multiGoodsInfoFromApp) {
            this.multiGoodsInfoFromApp = multiGoodsInfoFromApp;
        }

        public void setOrdinaryAmount(String ordinaryAmount) {
            this.ordinaryAmount = ordinaryAmount;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        /**
         * One batch of a goods line: its amount, batch number, production and expiry dates, and an
         * optional split of the amount across shelves.
         */
        public static class MultiGoodsInfoFromAppBean implements Serializable, JsParam {

            /**
             * Batch quantity as a string; no code here checks that it matches the sum of the
             * shelfData amounts.
             */
            private String amount;
            private String batchNum;
            /**
             * Both dates are plain strings, so their format is whatever the caller supplies.
             */
            private String expireDate;
            private String productDate;
            private List<ShelfDataBean> shelfData;

            public String getAmount() {
                return amount;
            }

            public String getBatchNum() {
                return batchNum;
            }

            public String getExpireDate() {
                return expireDate;
            }

            public String getProductDate() {
                return productDate;
            }

            public List<ShelfDataBean> getShelfData() {
                return shelfData;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setBatchNum(String batchNum) {
                this.batchNum = batchNum;
            }

            public void setExpireDate(String expireDate) {
                this.expireDate = expireDate;
            }

            public void setProductDate(String productDate) {
                this.productDate = productDate;
            }

            public void setShelfData(List<ShelfDataBean> shelfData) {
                this.shelfData = shelfData;
            }

            /**
             * One shelf's share of a batch: the shelf number and the amount there, both as
             * strings.
             */
            public static class ShelfDataBean implements Serializable, JsParam {

                private String amount;
                private String shelfNo;

                public String getAmount() {
                    return amount;
                }

                public String getShelfNo() {
                    return shelfNo;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public void setShelfNo(String shelfNo) {
                    this.shelfNo = shelfNo;
                }
            }
        }
    }
}
