package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

public class PosInventoryExpiryBatchInfoResponse implements JsParam, Serializable {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements JsParam, Serializable {
        private String amount;
        private String batchNum;
        private String batchNumIs;
        private String productDate;
        private String productDateIs;
        private String expireDate;
        private String expireDateIs;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBatchNum() {
            return batchNum;
        }

        public void setBatchNum(String batchNum) {
            this.batchNum = batchNum;
        }

        public String getBatchNumIs() {
            return batchNumIs;
        }

        public void setBatchNumIs(String batchNumIs) {
            this.batchNumIs = batchNumIs;
        }

        public String getProductDate() {
            return productDate;
        }

        public void setProductDate(String productDate) {
            this.productDate = productDate;
        }

        public String getProductDateIs() {
            return productDateIs;
        }

        public void setProductDateIs(String productDateIs) {
            this.productDateIs = productDateIs;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public String getExpireDateIs() {
            return expireDateIs;
        }

        public void setExpireDateIs(String expireDateIs) {
            this.expireDateIs = expireDateIs;
        }
    }
}
