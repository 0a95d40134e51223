package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

public class PosCheckInventoryResponse implements JsParam, Serializable {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One count table of the plan; ypsl and ypsp (amount and goods counted) are worked out by the app from detailList.
     */
    public static class ResultBean implements JsParam, Serializable {
        private String billNumber;
        private String countManName;
        private String remark;
        private String updateTime;
        private String s_hjh;
        private int ypsl;
        private int ypsp;
        private List<PosProductDetailBean> detailList;

        public String getBillNumber() {
            return billNumber;
        }

        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public String getCountManName() {
            return countManName;
        }

        public void setCountManName(String countManName) {
            this.countManName = countManName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getS_hjh() {
            return s_hjh;
        }

        public void setS_hjh(String s_hjh) {
            this.s_hjh = s_hjh;
        }

        public int getYpsl() {
            return ypsl;
        }

        public void setYpsl(int ypsl) {
            this.ypsl = ypsl;
        }

        public int getYpsp() {
            return ypsp;
        }

        public void setYpsp(int ypsp) {
            this.ypsp = ypsp;
        }

        public List<PosProductDetailBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<PosProductDetailBean> detailList) {
            this.detailList = detailList;
        }

        public static class HuoJiaBean implements JsParam, Serializable {
            private String hjh;
            private List<PosProductDetailBean> mList;

            public String getHjh() {
                return hjh;
            }

            public void setHjh(String hjh) {
                this.hjh = hjh;
            }

            public List<PosProductDetailBean> getmList() {
                return mList;
            }

            public void setmList(List<PosProductDetailBean> mList) {
                this.mList = mList;
            }
        }
    }
}
