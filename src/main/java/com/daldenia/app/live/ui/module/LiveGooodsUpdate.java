package com.daldenia.app.live.ui.module;

import java.util.List;

import params.JsParam;

/**
 * The body of a goods-active message: the goods data version and the ids of the goods on sale now.
 */
public class LiveGooodsUpdate implements JsParam {
    private String data_version;
    private List<Integer> id_list;

    public String getData_version() {
        return data_version;
    }

    public void setData_version(String data_version) {
        this.data_version = data_version;
    }

    public List<Integer> getId_list() {
        return id_list;
    }

    public void setId_list(List<Integer> id_list) {
        this.id_list = id_list;
    }
}
