/*
 * Wraps one MemberLoginInfo as an event payload; info stays null until setInfo is called.
 */
package com.quarinex.pos.event;

import com.quarinex.pos.model.MemberLoginInfo;

import params.JsParam;

public class MemberInfoEvent implements JsParam {

    private MemberLoginInfo info;

    public MemberLoginInfo getInfo() {
        return info;
    }

    public void setInfo(MemberLoginInfo info) {
        this.info = info;
    }
}
