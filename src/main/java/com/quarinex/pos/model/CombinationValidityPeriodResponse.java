package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;
import params.JsParam;

/**
 * The validity periods of the products of a set.
 */
public class CombinationValidityPeriodResponse implements Serializable, JsParam {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable, JsParam {
        private String goodsCode;
        private List<SingleValidityPeriodResponse.ResultBean.DetailBean> detail;

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public List<SingleValidityPeriodResponse.ResultBean.DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<SingleValidityPeriodResponse.ResultBean.DetailBean> detail) {
            this.detail = detail;
        }
    }
}
