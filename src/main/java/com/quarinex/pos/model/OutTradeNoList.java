/*
 * Wraps a list of OutTradeNo entries, each holding a dealid and a deptCode String plus an int
 * suffix that is 0 until set. The list starts empty and non-null.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import params.JsParam;

/**
 * Description：交易凭证上传参数
 */
public class OutTradeNoList implements JsParam {

    /**
     * getList returns this list itself, so callers append to it directly. setList replaces it by
     * reference and accepts null.
     */
    private ArrayList<OutTradeNo> list=new ArrayList<>() ;

    public ArrayList<OutTradeNo> getList() {
        return list;
    }

    public void setList(ArrayList<OutTradeNo> list) {
        this.list = list;
    }

    public static class OutTradeNo implements JsParam {
        private String dealid;
        private String deptCode;
        private int suffix;

        public String getDealid() {
            return dealid;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public int getSuffix() {
            return suffix;
        }

        public void setDealid(String dealid) {
            this.dealid = dealid;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public void setSuffix(int suffix) {
            this.suffix = suffix;
        }
    }
}
