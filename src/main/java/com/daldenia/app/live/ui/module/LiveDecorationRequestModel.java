package com.daldenia.app.live.ui.module;

import java.util.List;

import params.JsParam;

/**
 * What is saved for a room's decoration: the room (token), the kind of decoration (obj_type: 10 the
 * shopping bag, 97 the promotion link, 98 the image decoration, 99 the coupons) and its goods.
 */
public class LiveDecorationRequestModel implements JsParam {
    private String token;
    private int obj_type;
    private List<LiveRoomGoods> list;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getObj_type() {
        return obj_type;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public List<LiveRoomGoods> getList() {
        return list;
    }

    public void setList(List<LiveRoomGoods> list) {
        this.list = list;
    }
}
