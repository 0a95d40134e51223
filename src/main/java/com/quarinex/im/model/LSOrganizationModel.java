/*
 * Describes one organization node with an id, node name, number and a list of DeptListBean
 * entries. Its plain accessors store references without copying. The org list request returns
 * lists of these, which are either shown directly or wrapped in an LSMemberModel entry.
 */
package com.quarinex.im.model;

import java.util.List;

import params.JsParam;

public class LSOrganizationModel implements JsParam {

    private String id;
    private String nodeName;
    private String number;
    private List<DeptListBean> deptList;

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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<DeptListBean> getDeptList() {
        return deptList;
    }

    public void setDeptList(List<DeptListBean> deptList) {
        this.deptList = deptList;
    }
}
