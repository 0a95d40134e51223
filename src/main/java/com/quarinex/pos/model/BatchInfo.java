package com.quarinex.pos.model;

import java.io.Serializable;
import params.JsParam;

/**
 * A batch of an order line: "number,start,end" in batchNo.
 */
public class BatchInfo implements Serializable, JsParam {
    private String batchNo;
    private int number;

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
