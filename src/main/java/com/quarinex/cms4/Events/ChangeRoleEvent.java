/*
 * Event payload that carries a list of login role entries as a JS parameter. The list starts empty
 * rather than null, but setList can replace it with any list, including null.
 */
package com.quarinex.cms4.Events;

import com.quarinex.common.function.model.LSLoginInfoModel;

import java.util.ArrayList;

import params.JsParam;

public class ChangeRoleEvent implements JsParam {
    private ArrayList<LSLoginInfoModel.LoginRoleInfo> list = new ArrayList<>();

    /**
     * Returns the stored list itself, so a caller's changes also change the event.
     */
    public ArrayList<LSLoginInfoModel.LoginRoleInfo> getList() {
        return list;
    }

    public void setList(ArrayList<LSLoginInfoModel.LoginRoleInfo> list) {
        this.list = list;
    }
}
