package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import params.JsParam;

public class PosInventoryHistoryResponse implements JsParam, Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements JsParam, Serializable {
        private TaskStateAmountBean taskStateAmount;
        private DataListBean dataList;

        public TaskStateAmountBean getTaskStateAmount() {
            return taskStateAmount;
        }

        public void setTaskStateAmount(TaskStateAmountBean taskStateAmount) {
            this.taskStateAmount = taskStateAmount;
        }

        public DataListBean getDataList() {
            return dataList;
        }

        public void setDataList(DataListBean dataList) {
            this.dataList = dataList;
        }

        public static class TaskStateAmountBean implements JsParam, Serializable {
            private int allAmount;
            private int waitAmount;
            private int doingAmount;
            private int doneAmount;

            public int getAllAmount() {
                return allAmount;
            }

            public void setAllAmount(int allAmount) {
                this.allAmount = allAmount;
            }

            public int getWaitAmount() {
                return waitAmount;
            }

            public void setWaitAmount(int waitAmount) {
                this.waitAmount = waitAmount;
            }

            public int getDoingAmount() {
                return doingAmount;
            }

            public void setDoingAmount(int doingAmount) {
                this.doingAmount = doingAmount;
            }

            public int getDoneAmount() {
                return doneAmount;
            }

            public void setDoneAmount(int doneAmount) {
                this.doneAmount = doneAmount;
            }
        }

        public static class DataListBean implements JsParam, Serializable {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One recount task of a plan: the goods and place to count again, who counts and its state.
             */
            public static class ListBean implements JsParam, Serializable {
                private String taskId;
                private String taskManCode;
                private String taskManName;
                private String taskState;
                private String taskStateName;
                private String taskType;
                private String taskOutOfDate;
                private String goodsCode;
                private String goodsName;
                private String goodsNo;
                private String barCode;
                private String goodsType;
                private String locationCode;
                private String locationName;
                private String countAmount;
                private String stockAmount;
                private String billNumber;
                private String batchNumIs;
                private String productDateIs;
                private String expireDateIs;
                private String useShelf;
                private boolean select;
                private boolean allCountEdit;
                private int validityPeriodVisible;
                private int localVisible;
                private List<GoodsInfoAppListBean> goodsInfoAppList;

                public String getTaskId() {
                    return taskId;
                }

                public void setTaskId(String taskId) {
                    this.taskId = taskId;
                }

                public String getTaskManCode() {
                    return taskManCode;
                }

                public void setTaskManCode(String taskManCode) {
                    this.taskManCode = taskManCode;
                }

                public String getTaskManName() {
                    return taskManName;
                }

                public void setTaskManName(String taskManName) {
                    this.taskManName = taskManName;
                }

                public String getTaskState() {
                    return taskState;
                }

                public void setTaskState(String taskState) {
                    this.taskState = taskState;
                }

                public String getTaskStateName() {
                    return taskStateName;
                }

                public void setTaskStateName(String taskStateName) {
                    this.taskStateName = taskStateName;
                }

                public String getTaskType() {
                    return taskType;
                }

                public void setTaskType(String taskType) {
                    this.taskType = taskType;
                }

                public String getTaskOutOfDate() {
                    return taskOutOfDate;
                }

                public void setTaskOutOfDate(String taskOutOfDate) {
                    this.taskOutOfDate = taskOutOfDate;
                }

                public String getGoodsCode() {
                    return goodsCode;
                }

                public void setGoodsCode(String goodsCode) {
                    this.goodsCode = goodsCode;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getGoodsNo() {
                    return goodsNo;
                }

                public void setGoodsNo(String goodsNo) {
                    this.goodsNo = goodsNo;
                }

                public String getBarCode() {
                    return barCode;
                }

                public void setBarCode(String barCode) {
                    this.barCode = barCode;
                }

                public String getGoodsType() {
                    return goodsType;
                }

                public void setGoodsType(String goodsType) {
                    this.goodsType = goodsType;
                }

                public String getLocationCode() {
                    return locationCode;
                }

                public void setLocationCode(String locationCode) {
                    this.locationCode = locationCode;
                }

                public String getLocationName() {
                    return locationName;
                }

                public void setLocationName(String locationName) {
                    this.locationName = locationName;
                }

                public String getCountAmount() {
                    return countAmount;
                }

                public void setCountAmount(String countAmount) {
                    this.countAmount = countAmount;
                }

                public String getStockAmount() {
                    return stockAmount;
                }

                public void setStockAmount(String stockAmount) {
                    this.stockAmount = stockAmount;
                }

                public String getBillNumber() {
                    return billNumber;
                }

                public void setBillNumber(String billNumber) {
                    this.billNumber = billNumber;
                }

                public String getBatchNumIs() {
                    return batchNumIs;
                }

                public void setBatchNumIs(String batchNumIs) {
                    this.batchNumIs = batchNumIs;
                }

                public String getProductDateIs() {
                    return productDateIs;
                }

                public void setProductDateIs(String productDateIs) {
                    this.productDateIs = productDateIs;
                }

                public String getExpireDateIs() {
                    return expireDateIs;
                }

                public void setExpireDateIs(String expireDateIs) {
                    this.expireDateIs = expireDateIs;
                }

                public String getUseShelf() {
                    return useShelf;
                }

                public void setUseShelf(String useShelf) {
                    this.useShelf = useShelf;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public boolean isAllCountEdit() {
                    return allCountEdit;
                }

                public void setAllCountEdit(boolean allCountEdit) {
                    this.allCountEdit = allCountEdit;
                }

                public int getValidityPeriodVisible() {
                    return validityPeriodVisible;
                }

                public void setValidityPeriodVisible(int validityPeriodVisible) {
                    this.validityPeriodVisible = validityPeriodVisible;
                }

                public int getLocalVisible() {
                    return localVisible;
                }

                public void setLocalVisible(int localVisible) {
                    this.localVisible = localVisible;
                }

                public List<GoodsInfoAppListBean> getGoodsInfoAppList() {
                    return goodsInfoAppList;
                }

                public void setGoodsInfoAppList(List<GoodsInfoAppListBean> goodsInfoAppList) {
                    this.goodsInfoAppList = goodsInfoAppList;
                }

            /**
             * A task can be picked for assignment unless it is past its date ("1").
             */
            public boolean isEnable() {
                return !isOverDate();
            }

            public boolean isOverDate() {
                return "1".equals(taskOutOfDate);
            }

            public boolean getProductDateIsResult() {
                return "1".equals(productDateIs);
            }

            public boolean getExpireDateIsResult() {
                return "1".equals(expireDateIs);
            }

            public boolean getUseShelfResult() {
                return "1".equals(useShelf);
            }

                public static class GoodsInfoAppListBean implements JsParam, Serializable {
                    private String batchNum;
                    private String productDate;
                    private String expireDate;
                    private String countAmountX;
                    private String showDateName;
                    private String showDate;
                    private int batchVisible;
                    private int shelfDataVisible;
                    private ArrayList<ShelfDataBean> shelfData;

                    public String getBatchNum() {
                        return batchNum;
                    }

                    public void setBatchNum(String batchNum) {
                        this.batchNum = batchNum;
                    }

                    public String getProductDate() {
                        return productDate;
                    }

                    public void setProductDate(String productDate) {
                        this.productDate = productDate;
                    }

                    public String getExpireDate() {
                        return expireDate;
                    }

                    public void setExpireDate(String expireDate) {
                        this.expireDate = expireDate;
                    }

                    public String getCountAmountX() {
                        return countAmountX;
                    }

                    public void setCountAmountX(String countAmountX) {
                        this.countAmountX = countAmountX;
                    }

                    public String getShowDateName() {
                        return showDateName;
                    }

                    public void setShowDateName(String showDateName) {
                        this.showDateName = showDateName;
                    }

                    public String getShowDate() {
                        return showDate;
                    }

                    public void setShowDate(String showDate) {
                        this.showDate = showDate;
                    }

                    public int getBatchVisible() {
                        return batchVisible;
                    }

                    public void setBatchVisible(int batchVisible) {
                        this.batchVisible = batchVisible;
                    }

                    public int getShelfDataVisible() {
                        return shelfDataVisible;
                    }

                    public void setShelfDataVisible(int shelfDataVisible) {
                        this.shelfDataVisible = shelfDataVisible;
                    }

                    public ArrayList<ShelfDataBean> getShelfData() {
                        return shelfData;
                    }

                    public void setShelfData(ArrayList<ShelfDataBean> shelfData) {
                        this.shelfData = shelfData;
                    }

                    /**
                     * A shelf of a recounted goods line and the amount counted there.
                     */
                    public static class ShelfDataBean implements JsParam, Serializable {
                        private String shelfNo;
                        private String countAmountX;

                        public String getShelfNo() {
                            return shelfNo;
                        }

                        public void setShelfNo(String shelfNo) {
                            this.shelfNo = shelfNo;
                        }

                        public String getCountAmountX() {
                            return countAmountX;
                        }

                        public void setCountAmountX(String countAmountX) {
                            this.countAmountX = countAmountX;
                        }

                public ShelfDataBean() {
                }

                public ShelfDataBean(String shelfNo, String countAmountX) {
                    this.shelfNo = shelfNo;
                    this.countAmountX = countAmountX;
                }
                    }
                }
            }
        }
    }
}
