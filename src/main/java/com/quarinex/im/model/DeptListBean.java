package com.quarinex.im.model;

import params.JsParam;

/**
 * A department under an organization node (LSOrganizationModel.deptList): its id, which opens its member list,
 * and its name.
 */
public class DeptListBean implements JsParam {

    private String id;
    private String nodeName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }
}
