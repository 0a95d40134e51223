/*
 * Holds a role as three strings, a picture URL, a role code and a role name, for passing as a
 * JsParam. The class has no checks, so any field may be null.
 */
package com.quarinex.common.model;

import params.JsParam;

public class RoleInfo implements JsParam {
    private String picUrl;
    private String roleCode;
    private String roleName;

    public String getPicUrl() {
        return picUrl;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
