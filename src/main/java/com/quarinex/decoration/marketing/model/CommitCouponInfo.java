/*
 * Carries one coupon's settings as private fields, with a getter and a setter for each, and
 * implements JsParam; it holds no logic of its own. Nothing is checked or converted, so every int
 * field reads 0 and every String field reads null until its setter is called. A caller building
 * one must set each field it needs before passing the object on.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;

public class CommitCouponInfo implements JsParam {

    private int c_amt;
    private int c_canreceive;
    private int c_canshare;
    private String c_coupondesc;
    private String c_creater;
    /**
     * The time fields c_delaytime, c_endtime, c_starttime, c_sendendtime and c_validtime are int
     * here but long in CouponDetailsInfo. Copying those values across needs an explicit cast, and
     * a long above 2,147,483,647 wraps to a negative int.
     */
    private int c_delaytime;
    private int c_endtime;
    private String c_iconurl;
    /**
     * Kept as an int flag; in CouponDetailsInfo the value 2 of the same-named field makes
     * getCouponAmount return the discount instead of the coupon amount.
     */
    private int c_iscash;
    private int c_issuenum;
    private int c_limitnum;
    private String c_name;
    /**
     * The goods and store ranges are free-form Strings while c_rangetype is an int, so any format
     * inside these strings is up to the code that fills and reads them.
     */
    private String c_rangegoods;
    private String c_rangestore;
    private int c_rangetype;
    private int c_saleamt;
    private int c_sendendtime;
    private int c_starttime;
    private int c_type;
    private int c_validtime;

    public int getC_amt() {
        return c_amt;
    }

    public int getC_canreceive() {
        return c_canreceive;
    }

    public int getC_canshare() {
        return c_canshare;
    }

    public String getC_coupondesc() {
        return c_coupondesc;
    }

    public String getC_creater() {
        return c_creater;
    }

    public int getC_delaytime() {
        return c_delaytime;
    }

    public int getC_endtime() {
        return c_endtime;
    }

    public String getC_iconurl() {
        return c_iconurl;
    }

    public int getC_iscash() {
        return c_iscash;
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

    public String getC_rangegoods() {
        return c_rangegoods;
    }

    public String getC_rangestore() {
        return c_rangestore;
    }

    public int getC_rangetype() {
        return c_rangetype;
    }

    public int getC_saleamt() {
        return c_saleamt;
    }

    public int getC_sendendtime() {
        return c_sendendtime;
    }

    public int getC_starttime() {
        return c_starttime;
    }

    public int getC_type() {
        return c_type;
    }

    public int getC_validtime() {
        return c_validtime;
    }

    /**
     * Setters assign the argument as given: negative numbers, zero, null and empty strings are all
     * accepted unchanged.
     */
    public void setC_amt(int c_amt) {
        this.c_amt = c_amt;
    }

    public void setC_canreceive(int c_canreceive) {
        this.c_canreceive = c_canreceive;
    }

    public void setC_canshare(int c_canshare) {
        this.c_canshare = c_canshare;
    }

    public void setC_coupondesc(String c_coupondesc) {
        this.c_coupondesc = c_coupondesc;
    }

    public void setC_creater(String c_creater) {
        this.c_creater = c_creater;
    }

    public void setC_delaytime(int c_delaytime) {
        this.c_delaytime = c_delaytime;
    }

    public void setC_endtime(int c_endtime) {
        this.c_endtime = c_endtime;
    }

    public void setC_iconurl(String c_iconurl) {
        this.c_iconurl = c_iconurl;
    }

    public void setC_iscash(int c_iscash) {
        this.c_iscash = c_iscash;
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

    public void setC_rangegoods(String c_rangegoods) {
        this.c_rangegoods = c_rangegoods;
    }

    public void setC_rangestore(String c_rangestore) {
        this.c_rangestore = c_rangestore;
    }

    public void setC_rangetype(int c_rangetype) {
        this.c_rangetype = c_rangetype;
    }

    public void setC_saleamt(int c_saleamt) {
        this.c_saleamt = c_saleamt;
    }

    public void setC_sendendtime(int c_sendendtime) {
        this.c_sendendtime = c_sendendtime;
    }

    public void setC_starttime(int c_starttime) {
        this.c_starttime = c_starttime;
    }

    public void setC_type(int c_type) {
        this.c_type = c_type;
    }

    public void setC_validtime(int c_validtime) {
        this.c_validtime = c_validtime;
    }
}
