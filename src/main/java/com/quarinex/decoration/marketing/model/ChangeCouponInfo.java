/*
 * Holds one coupon's settings in c_-prefixed fields, with a plain getter and setter for each and
 * no checks or derived values.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;

public class ChangeCouponInfo implements JsParam {

    /**
     * Numeric fields default to 0 and strings to null. The setters accept any int, including
     * negative ones, and nothing ties c_limitnum to c_issuenum.
     */
    private int c_sceneid;
    private String c_bmd5;
    private String c_name;
    private String c_coupondesc;
    private int c_canshare;
    private int c_limitnum;
    private int c_issuenum;
    /**
     * c_operator is stored as given, and an empty or null value is not rejected.
     */
    private String c_operator;


    public String getC_bmd5() {
        return c_bmd5;
    }

    public int getC_canshare() {
        return c_canshare;
    }

    public String getC_coupondesc() {
        return c_coupondesc;
    }

    public int getC_issuenum() {
        return c_issuenum;
    }

    public int getC_limitnum() {
        return c_limitnum;
    }

    public String getC_name() {
        return c_name;
    }

    public String getC_operator() {
        return c_operator;
    }

    public int getC_sceneid() {
        return c_sceneid;
    }

    public void setC_bmd5(String c_bmd5) {
        this.c_bmd5 = c_bmd5;
    }

    public void setC_canshare(int c_canshare) {
        this.c_canshare = c_canshare;
    }

    public void setC_coupondesc(String c_coupondesc) {
        this.c_coupondesc = c_coupondesc;
    }

    public void setC_issuenum(int c_issuenum) {
        this.c_issuenum = c_issuenum;
    }

    public void setC_limitnum(int c_limitnum) {
        this.c_limitnum = c_limitnum;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public void setC_operator(String c_operator) {
        this.c_operator = c_operator;
    }

    public void setC_sceneid(int c_sceneid) {
        this.c_sceneid = c_sceneid;
    }
}
