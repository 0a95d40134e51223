/*
 * Plain holder for a privilege id and name, both strings that stay null until set; the accessor
 * names keep the fields' underscores.
 */
package com.quarinex.home.model;

import params.JsParam;

public class PrivilegeModel implements JsParam {
    private String privilege_id;
    private String privilege_name;

    public String getPrivilege_id() {
        return privilege_id;
    }

    public String getPrivilege_name() {
        return privilege_name;
    }

    public void setPrivilege_id(String privilege_id) {
        this.privilege_id = privilege_id;
    }

    public void setPrivilege_name(String privilege_name) {
        this.privilege_name = privilege_name;
    }
}
