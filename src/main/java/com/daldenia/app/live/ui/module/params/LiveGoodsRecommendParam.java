/*
 * Holds a token and an integer list; the list starts empty and is handed out directly by getList,
 * so callers can fill it in place.
 */
package com.daldenia.app.live.ui.module.params;

import java.util.ArrayList;
import java.util.List;

import params.JsParam;

public class LiveGoodsRecommendParam implements JsParam {

    private String token;
    private List<Integer> list = new ArrayList<>();

    public List<Integer> getList() {
        return list;
    }

    public String getToken() {
        return token;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
