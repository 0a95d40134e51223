package com.quarinex.im.model;

import params.JsParam;

/**
 * One role of a member (LSMemberModel.rdList, LSMemberDetialsMode.rdList): the role's name and its department.
 */
public class RdListBean implements JsParam {

    private String roleName;
    private String deptName;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
