/*
 * Models a plan-info response as a list of ResultBean plans. Each plan holds string codes plus
 * extra selection and button flags, and maps those codes to display text. getCountStateBean turns
 * countState into a CountStateStyle with a label, a hex color and a drawable id. getCountTypeName
 * and getIsPlateName turn countType and isPlate into labels, returning an empty string for null,
 * empty or unknown codes. CountPlanDetailsBean holds item code and name pairs, and listBeans holds
 * rows typed by the history response.
 */
package com.daldenia.app.pos.pandian.model;

import android.text.TextUtils;

import com.quarinex.pandian.R;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

public class PosInventoryPlanInfoResponse implements JsParam, Serializable {
    /**
     * Null until set, since no default list is created, so callers should check before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One plan row. Most fields are raw server codes or text; isSelect, hasPlButton and listBeans
     * are extra state changed only through their setters.
     */
    public static class ResultBean implements JsParam, Serializable {
        private String beginTime;
        private String countDate;
        private List<CountPlanDetailsBean> countPlanDetails;
        /**
         * Read directly by getCountStateBean, which recognizes only "0", "1" and "2" and returns a
         * null style for any other value.
         */
        private String countState;
        /**
         * 盘点类型 0 全场盘点 1 品类 2 品牌 3 单品
         */
        private String countType;
        private String createUserName;
        private String deptCode;
        private String deptName;
        /**
         * 是否明盘 0 暗盘 1 明盘
         */
        private String isPlate;
        private String planBillNum;
        private String remark;
        private String type;
        private String useShelf;


        /**
         * Both flags default to false and change only through setSelect and setHasPlButton.
         */
        private boolean isSelect;
        private boolean hasPlButton;

        /**
         * Reuses the nested ListBean type of the history response, so a plan can carry those
         * entries; null until setListBeans runs.
         */
        private List<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean> listBeans;

        public static class CountPlanDetailsBean implements JsParam, Serializable {

            private String itemCode;
            private String itemName;

            /**
             * Fills both fields at once; the no-argument form leaves them null.
             */
            public CountPlanDetailsBean(String itemCode, String itemName) {
                this.itemCode = itemCode;
                this.itemName = itemName;
            }

            public CountPlanDetailsBean() {
            }

            public String getItemCode() {
                return itemCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemCode(String itemCode) {
                this.itemCode = itemCode;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }
        }


        /**
         * Display style of a count state: label, text color and background resource.
         */
        public static class CountStateStyle {

            /**
             * Text shown for the state. getName and setName read and write this field even though
             * their names differ.
             */
            public String label;

            /**
             * Color as a "#RRGGBB" hex string, such as "#FB335D" for state "0".
             */
            public String textColor;

            /**
             * Android drawable resource id; stays 0 when the no-argument constructor is used and
             * no setter runs.
             */
            public int bgRes;

            public CountStateStyle() {

            }

            public CountStateStyle(String label, String textColor, int bgRes) {
                this.label = label;
                this.textColor = textColor;
                this.bgRes = bgRes;
            }

            public int getBgRes() {
                return bgRes;
            }

            public String getName() {
                return label;
            }

            public String getTextColor() {
                return textColor;
            }

            public void setBgRes(int bgRes) {
                this.bgRes = bgRes;
            }

            public void setName(String name) {
                this.label = name;
            }

            public void setTextColor(String textColor) {
                this.textColor = textColor;
            }

        }


        /**
         * Builds a new style on each call. "0" gives red "#FB335D" with the carry-over icon, and
         * "1" and "2" give grey "#999999" with the done and cancel icons. Any other code returns
         * null. Unlike the two name methods below there is no empty check, so countState must be
         * non-null, because a switch on a null String throws NullPointerException.
         */
        public CountStateStyle getCountStateBean() {
            CountStateStyle bean = null;
            switch (countState) {
                case "0":
                    bean = new CountStateStyle("未结转", "#FB335D", R.drawable.pandian_carry_over_icon);
                    break;
                case "1":
                    bean = new CountStateStyle("已结转", "#999999", R.drawable.pandian_carry_over_done_icon);
                    break;
                case "2":
                    bean = new CountStateStyle("作废", "#999999", R.drawable.pandian_carry_over_cancel_icon);
                    break;
            }


            return bean;
        }

        /**
         * Returns the label for codes "0" to "3" as listed on the countType field. The TextUtils
         * check skips null or empty codes and any other code keeps the empty default, so the
         * result is never null.
         */
        public String getCountTypeName() {
            String name = "";
            if (!TextUtils.isEmpty(countType)) {
                switch (countType) {
                    case "0":
                        name = "全场盘点";
                        break;
                    case "1":
                        name = "品类盘点";

                        break;
                    case "2":
                        name = "品牌盘点";
                        break;
                    case "3":
                        name = "单品盘点";
                        break;
                }
            }
            return name;
        }

        /**
         * Follows the same pattern for isPlate: "0" and "1" give a label wrapped in parentheses,
         * and null, empty or unknown values give "".
         */
        public String getIsPlateName() {
            String name = "";

            if (!TextUtils.isEmpty(isPlate)) {
                switch (isPlate) {
                    case "0":
                        name = "(暗盘)";
                        break;
                    case "1":
                        name = "(明盘)";
                        break;
                }
            }
            return name;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getCountDate() {
            return countDate;
        }

        public List<CountPlanDetailsBean> getCountPlanDetails() {
            return countPlanDetails;
        }

        public String getCountState() {
            return countState;
        }

        public String getCountType() {
            return countType;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getIsPlate() {
            return isPlate;
        }

        public List<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean> getListBeans() {
            return listBeans;
        }

        public String getPlanBillNum() {
            return planBillNum;
        }

        public String getRemark() {
            return remark;
        }

        public String getType() {
            return type;
        }

        public String getUseShelf() {
            return useShelf;
        }

        public boolean isHasPlButton() {
            return hasPlButton;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setCountDate(String countDate) {
            this.countDate = countDate;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list show through
         * getCountPlanDetails.
         */
        public void setCountPlanDetails(List<CountPlanDetailsBean> countPlanDetails) {
            this.countPlanDetails = countPlanDetails;
        }

        /**
         * Passing null here makes a later getCountStateBean call throw, because that method
         * switches on the value without a null check.
         */
        public void setCountState(String countState) {
            this.countState = countState;
        }

        public void setCountType(String countType) {
            this.countType = countType;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setHasPlButton(boolean hasPlButton) {
            this.hasPlButton = hasPlButton;
        }

        public void setIsPlate(String isPlate) {
            this.isPlate = isPlate;
        }

        public void setListBeans(List<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean> listBeans) {
            this.listBeans = listBeans;
        }

        public void setPlanBillNum(String planBillNum) {
            this.planBillNum = planBillNum;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUseShelf(String useShelf) {
            this.useShelf = useShelf;
        }
    }
}
