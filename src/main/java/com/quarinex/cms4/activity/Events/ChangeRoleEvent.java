/*
 * Carries a list of login role entries as a JsParam, starting as an empty list.
 */
package com.quarinex.cms4.activity.Events;

import com.quarinex.common.function.model.LSLoginInfoModel;

import java.util.ArrayList;

import params.JsParam;

public class ChangeRoleEvent implements JsParam {
    private ArrayList<LSLoginInfoModel.LoginRoleInfo> list = new ArrayList<>();

    public ArrayList<LSLoginInfoModel.LoginRoleInfo> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference itself, not a copy.
     */
    public void setList(ArrayList<LSLoginInfoModel.LoginRoleInfo> list) {
        this.list = list;
    }
}
