package com.daldenia.app.live.ui.module;

import java.util.List;

import params.JsParam;

/**
 * A page of a boost list's award records.
 */
public class LiveBoostAwardRecord implements JsParam {
    private List<LiveBoostAwardResult.ListBean> list;

    public List<LiveBoostAwardResult.ListBean> getList() {
        return list;
    }

    public void setList(List<LiveBoostAwardResult.ListBean> list) {
        this.list = list;
    }
}
