package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

/**
 * Changes to the lines of a count bill for one goods: the lines edited (modifyDetailList) and the lines deleted
 * (deleteDetailList). updateSubject tells what is changed (1: the counted amount).
 */
public class PandianBillUpdateRequest implements JsParam, Serializable {
    public String deptCode;
    public String goodsCode;
    public String planBillnum;
    public int updateSubject;
    public List<UpdateItem> modifyDetailList;
    public List<UpdateItem> deleteDetailList;

    /**
     * One line of the bill, found by bill number, batch, dates and place; amount is its new counted amount.
     */
    public static class UpdateItem implements JsParam, Serializable {
        public String billNumber;
        public String batchNum;
        public String productDate;
        public String expirateDate;
        public String locationCode;
        public String amount;
    }
}
