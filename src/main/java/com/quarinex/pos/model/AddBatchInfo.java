package com.quarinex.pos.model;

import java.io.Serializable;
import params.JsParam;

/**
 * A batch of a product picked on the batch screens: its number, its validity and how many.
 */
public class AddBatchInfo implements Serializable, JsParam {
    private String batchNo;
    private String startTime;
    private String endTime;
    private int number;

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
