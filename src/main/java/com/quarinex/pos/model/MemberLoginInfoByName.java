/*
 * A Serializable holder of three strings, fuid, mobile and memberName, with plain accessors and no
 * checks; all start null. It carries fuid where MemberLoginInfo carries uid.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import params.JsParam;

public class MemberLoginInfoByName implements Serializable, JsParam {

    private String fuid;
    private String mobile;
    private String memberName;

    public String getFuid() {
        return fuid;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
