package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

/**
 * Changes to the lines of a count bill: the lines edited and the lines deleted for one goods.
 */
public class PandianBillUpdateRequest implements JsParam, Serializable {
    private String deptCode;
    private String goodsCode;
    private String planBillnum;
    private int updateSubject;
    private List<UpdateItem> modifyDetailList;
    private List<UpdateItem> deleteDetailList;

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getPlanBillnum() {
        return planBillnum;
    }

    public void setPlanBillnum(String planBillnum) {
        this.planBillnum = planBillnum;
    }

    public int getUpdateSubject() {
        return updateSubject;
    }

    public void setUpdateSubject(int updateSubject) {
        this.updateSubject = updateSubject;
    }

    public List<UpdateItem> getModifyDetailList() {
        return modifyDetailList;
    }

    public void setModifyDetailList(List<UpdateItem> modifyDetailList) {
        this.modifyDetailList = modifyDetailList;
    }

    public List<UpdateItem> getDeleteDetailList() {
        return deleteDetailList;
    }

    public void setDeleteDetailList(List<UpdateItem> deleteDetailList) {
        this.deleteDetailList = deleteDetailList;
    }

    public static class UpdateItem implements JsParam, Serializable {
    }
}
