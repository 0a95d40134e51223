package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;

import params.JsParam;

public class PosInventoryPlanStateResponse implements JsParam, Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements JsParam, Serializable {
        private String countState;

        public String getCountState() {
            return countState;
        }

        public void setCountState(String countState) {
            this.countState = countState;
        }
    }
}
