package com.quarinex.pos.model;

import java.io.Serializable;
import params.JsParam;

/**
 * The check of a hand discount.
 */
public class HandDiscountCheckResponse implements Serializable, JsParam {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable, JsParam {
        private boolean success;
        private String remark;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
