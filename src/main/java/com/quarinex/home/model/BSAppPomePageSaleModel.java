/*
 * Holds sale figures as strings plus an error flag, each behind a getter and setter; only the
 * update-time getter transforms its value.
 */
package com.quarinex.home.model;

import android.text.TextUtils;

import java.text.SimpleDateFormat;

import params.JsParam;

public class BSAppPomePageSaleModel implements JsParam {

    private String last_update_time;
    private String nad_mbr_cnt;
    private String order_mbr_cnt;
    private String pay_amt;
    /**
     * Starts false and changes only through setHasError.
     */
    private boolean hasError = false;

    /**
     * When no time was set (null or empty), returns the current moment as a yyyy.MM.dd HH:mm:ss
     * string in the device's default time zone.
     */
    public String getLast_update_time() {
        if (TextUtils.isEmpty(last_update_time)) {
            return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(
                    System.currentTimeMillis()
            );
        }
        // Otherwise every hyphen becomes a dot, so hyphen-separated date text takes the same
        // dotted form as the fallback.
        return last_update_time.replaceAll("-", ".");
    }

    public String getNad_mbr_cnt() {
        return nad_mbr_cnt;
    }

    public String getOrder_mbr_cnt() {
        return order_mbr_cnt;
    }

    public String getPay_amt() {
        return pay_amt;
    }


    public boolean isHasError() {
        return hasError;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }

    public void setNad_mbr_cnt(String nad_mbr_cnt) {
        this.nad_mbr_cnt = nad_mbr_cnt;
    }

    public void setOrder_mbr_cnt(String order_mbr_cnt) {
        this.order_mbr_cnt = order_mbr_cnt;
    }

    public void setPay_amt(String pay_amt) {
        this.pay_amt = pay_amt;
    }
}
