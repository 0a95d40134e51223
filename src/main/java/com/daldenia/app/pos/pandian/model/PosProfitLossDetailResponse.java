package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

public class PosProfitLossDetailResponse implements JsParam, Serializable {
    private List<PosProductDetailBean> result;

    public List<PosProductDetailBean> getResult() {
        return result;
    }

    public void setResult(List<PosProductDetailBean> result) {
        this.result = result;
    }
}
