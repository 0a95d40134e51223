/*
 * Holds one snapshot of home-screen figures as plain strings, with no parsing, rounding or
 * cross-checks between related values. Most figures come as a target, actual and rate group with a
 * title, and a few standalone values also carry a title. Setters store what they are given, and
 * plain getters return it unchanged, which is null when never set. Every title getter instead
 * returns a fixed default label when the stored title is null or has length zero, so callers
 * always receive a non-null title. hasError is a separate flag that starts false.
 */
package com.quarinex.home.model;

import android.text.TextUtils;

import params.JsParam;

/**
 * Implements JsParam but adds no methods for it; every member is a field accessor.
 */
public class IntelligenceHomeModel implements JsParam {
    /**
     * The mbr_pay_amt target, actual and rate values are independent strings, and the rate is
     * never computed from the other two. A caller that changes actual must set rate itself if it
     * should change too.
     */
    private String mbr_pay_amt_target;
    private String mbr_pay_amt_actual;
    private String mbr_pay_amt_rate;
    /**
     * Title fields may stay null; only the raw field reads null, because each title getter
     * supplies a default.
     */
    private String order_mbr_cnt_title;
    /**
     * order_mbr_cnt and nad_mbr_cnt_today are single values with a title and no target or rate.
     */
    private String order_mbr_cnt;
    private String nad_mbr_cnt_today;
    private String nad_mbr_cnt_today_title;
    /**
     * ac_pay_amt is also a single value with its own title.
     */
    private String ac_pay_amt_title;
    private String ac_pay_amt;
    /**
     * p_pay_amt forms a target, actual and rate group; its title field is declared further down.
     */
    private String p_pay_amt_target;
    private String p_pay_amt_actual;
    private String p_pay_amt_rate;
    /**
     * nad_mbr_cnt has the full group of title, target, actual and rate.
     */
    private String nad_mbr_cnt_title;
    private String nad_mbr_cnt_target;
    private String nad_mbr_cnt_actual;
    private String nad_mbr_cnt_rate;
    /**
     * conv_ini_mbr_cnt follows the same four-field layout as nad_mbr_cnt.
     */
    private String conv_ini_mbr_cnt_title;
    private String conv_ini_mbr_cnt_target;
    private String conv_ini_mbr_cnt_actual;
    private String conv_ini_mbr_cnt_rate;
    /**
     * rebuy_rate_rate is the rate member of the rebuy_rate group. It follows the same suffix
     * pattern as the other groups.
     */
    private String rebuy_rate_title;
    private String rebuy_rate_target;
    private String rebuy_rate_actual;
    private String rebuy_rate_rate;
    /**
     * nad_mbr_baby_com is the last full group; its default title is supplied in
     * getNad_mbr_baby_com_title.
     */
    private String nad_mbr_baby_com_title;
    private String nad_mbr_baby_com_target;
    private String nad_mbr_baby_com_actual;
    private String nad_mbr_baby_com_rate;
    /**
     * Belongs to the mbr_pay_amt group at the top even though it is declared after the other
     * groups.
     */
    private String mbr_pay_amt_title;
    /**
     * Starts false and changes only through setHasError. No accessor sets it from the other
     * fields, so null or empty figures leave it false.
     */
    private boolean hasError = false;
    /**
     * Title for the p_pay_amt group; it has a default like the other titles.
     */
    private String p_pay_amt_title;

    /**
     * Getters for value fields return the stored string as is, with no default; only the title
     * getters below substitute one.
     */
    public String getMbr_pay_amt_target() {
        return mbr_pay_amt_target;
    }

    public void setMbr_pay_amt_target(String mbr_pay_amt_target) {
        this.mbr_pay_amt_target = mbr_pay_amt_target;
    }

    public String getMbr_pay_amt_actual() {
        return mbr_pay_amt_actual;
    }

    public void setMbr_pay_amt_actual(String mbr_pay_amt_actual) {
        this.mbr_pay_amt_actual = mbr_pay_amt_actual;
    }

    public String getMbr_pay_amt_rate() {
        return mbr_pay_amt_rate;
    }

    public void setMbr_pay_amt_rate(String mbr_pay_amt_rate) {
        this.mbr_pay_amt_rate = mbr_pay_amt_rate;
    }

    public String getOrder_mbr_cnt() {
        return order_mbr_cnt;
    }

    public void setOrder_mbr_cnt(String order_mbr_cnt) {
        this.order_mbr_cnt = order_mbr_cnt;
    }

    public String getNad_mbr_cnt_today() {
        return nad_mbr_cnt_today;
    }

    public void setNad_mbr_cnt_today(String nad_mbr_cnt_today) {
        this.nad_mbr_cnt_today = nad_mbr_cnt_today;
    }

    public String getAc_pay_amt() {
        return ac_pay_amt;
    }

    public void setAc_pay_amt(String ac_pay_amt) {
        this.ac_pay_amt = ac_pay_amt;
    }

    public String getP_pay_amt_target() {
        return p_pay_amt_target;
    }

    public void setP_pay_amt_target(String p_pay_amt_target) {
        this.p_pay_amt_target = p_pay_amt_target;
    }

    public String getP_pay_amt_actual() {
        return p_pay_amt_actual;
    }

    public void setP_pay_amt_actual(String p_pay_amt_actual) {
        this.p_pay_amt_actual = p_pay_amt_actual;
    }

    public String getP_pay_amt_rate() {
        return p_pay_amt_rate;
    }

    public void setP_pay_amt_rate(String p_pay_amt_rate) {
        this.p_pay_amt_rate = p_pay_amt_rate;
    }

    public String getNad_mbr_cnt_target() {
        return nad_mbr_cnt_target;
    }

    public void setNad_mbr_cnt_target(String nad_mbr_cnt_target) {
        this.nad_mbr_cnt_target = nad_mbr_cnt_target;
    }

    public String getNad_mbr_cnt_actual() {
        return nad_mbr_cnt_actual;
    }

    public void setNad_mbr_cnt_actual(String nad_mbr_cnt_actual) {
        this.nad_mbr_cnt_actual = nad_mbr_cnt_actual;
    }

    public String getNad_mbr_cnt_rate() {
        return nad_mbr_cnt_rate;
    }

    public void setNad_mbr_cnt_rate(String nad_mbr_cnt_rate) {
        this.nad_mbr_cnt_rate = nad_mbr_cnt_rate;
    }

    public String getConv_ini_mbr_cnt_target() {
        return conv_ini_mbr_cnt_target;
    }

    public void setConv_ini_mbr_cnt_target(String conv_ini_mbr_cnt_target) {
        this.conv_ini_mbr_cnt_target = conv_ini_mbr_cnt_target;
    }

    public String getConv_ini_mbr_cnt_actual() {
        return conv_ini_mbr_cnt_actual;
    }

    public void setConv_ini_mbr_cnt_actual(String conv_ini_mbr_cnt_actual) {
        this.conv_ini_mbr_cnt_actual = conv_ini_mbr_cnt_actual;
    }

    public String getConv_ini_mbr_cnt_rate() {
        return conv_ini_mbr_cnt_rate;
    }

    public void setConv_ini_mbr_cnt_rate(String conv_ini_mbr_cnt_rate) {
        this.conv_ini_mbr_cnt_rate = conv_ini_mbr_cnt_rate;
    }

    public String getRebuy_rate_target() {
        return rebuy_rate_target;
    }

    public void setRebuy_rate_target(String rebuy_rate_target) {
        this.rebuy_rate_target = rebuy_rate_target;
    }

    public String getRebuy_rate_actual() {
        return rebuy_rate_actual;
    }

    public void setRebuy_rate_actual(String rebuy_rate_actual) {
        this.rebuy_rate_actual = rebuy_rate_actual;
    }

    public String getRebuy_rate_rate() {
        return rebuy_rate_rate;
    }

    public void setRebuy_rate_rate(String rebuy_rate_rate) {
        this.rebuy_rate_rate = rebuy_rate_rate;
    }

    public String getNad_mbr_baby_com_target() {
        return nad_mbr_baby_com_target;
    }

    public void setNad_mbr_baby_com_target(String nad_mbr_baby_com_target) {
        this.nad_mbr_baby_com_target = nad_mbr_baby_com_target;
    }

    public String getNad_mbr_baby_com_actual() {
        return nad_mbr_baby_com_actual;
    }

    public void setNad_mbr_baby_com_actual(String nad_mbr_baby_com_actual) {
        this.nad_mbr_baby_com_actual = nad_mbr_baby_com_actual;
    }

    public String getNad_mbr_baby_com_rate() {
        return nad_mbr_baby_com_rate;
    }

    public void setNad_mbr_baby_com_rate(String nad_mbr_baby_com_rate) {
        this.nad_mbr_baby_com_rate = nad_mbr_baby_com_rate;
    }

    /**
     * TextUtils.isEmpty is true for null and for a string of length zero, so both cases return the
     * default. A title of a single space has length 1 and is returned unchanged, so a title that
     * only looks blank passes through.
     */
    public String getOrder_mbr_cnt_title() {
        if (TextUtils.isEmpty(order_mbr_cnt_title)) {
            return "消费会员数";
        }
        return order_mbr_cnt_title;
    }

    /**
     * Stores null or empty input as given; passing null makes the getter fall back to its default
     * again.
     */
    public void setOrder_mbr_cnt_title(String order_mbr_cnt_title) {
        this.order_mbr_cnt_title = order_mbr_cnt_title;
    }

    /**
     * Same null-or-empty fallback as getOrder_mbr_cnt_title, with its own default.
     */
    public String getNad_mbr_cnt_today_title() {
        if (TextUtils.isEmpty(nad_mbr_cnt_today_title)) {
            return "今日新客数";
        }
        return nad_mbr_cnt_today_title;
    }

    public void setNad_mbr_cnt_today_title(String nad_mbr_cnt_today_title) {
        this.nad_mbr_cnt_today_title = nad_mbr_cnt_today_title;
    }

    /**
     * Returns the fixed default unless a title with at least one character has been set.
     */
    public String getAc_pay_amt_title() {
        if (TextUtils.isEmpty(ac_pay_amt_title)) {
            return "今日销售额";
        }
        return ac_pay_amt_title;
    }

    public void setAc_pay_amt_title(String ac_pay_amt_title) {
        this.ac_pay_amt_title = ac_pay_amt_title;
    }

    /**
     * Default title for the nad_mbr_cnt group; any non-empty stored title takes precedence.
     */
    public String getNad_mbr_cnt_title() {
        if (TextUtils.isEmpty(nad_mbr_cnt_title)) {
            return "新客数";
        }
        return nad_mbr_cnt_title;
    }

    public void setNad_mbr_cnt_title(String nad_mbr_cnt_title) {
        this.nad_mbr_cnt_title = nad_mbr_cnt_title;
    }

    /**
     * Falls back to the default for conv_ini_mbr_cnt when the stored title is null or empty.
     */
    public String getConv_ini_mbr_cnt_title() {
        if (TextUtils.isEmpty(conv_ini_mbr_cnt_title)) {
            return "新客转化";
        }
        return conv_ini_mbr_cnt_title;
    }

    public void setConv_ini_mbr_cnt_title(String conv_ini_mbr_cnt_title) {
        this.conv_ini_mbr_cnt_title = conv_ini_mbr_cnt_title;
    }

    /**
     * The rebuy_rate group title gets the same fallback; target, actual and rate get none.
     */
    public String getRebuy_rate_title() {
        if (TextUtils.isEmpty(rebuy_rate_title)) {
            return "老客复购率";
        }
        return rebuy_rate_title;
    }

    public void setRebuy_rate_title(String rebuy_rate_title) {
        this.rebuy_rate_title = rebuy_rate_title;
    }

    /**
     * Default applies only to this title, never to the nad_mbr_baby_com values.
     */
    public String getNad_mbr_baby_com_title() {
        if (TextUtils.isEmpty(nad_mbr_baby_com_title)) {
            return "新客宝宝信息完整率";
        }
        return nad_mbr_baby_com_title;
    }

    public void setNad_mbr_baby_com_title(String nad_mbr_baby_com_title) {
        this.nad_mbr_baby_com_title = nad_mbr_baby_com_title;
    }

    /**
     * Serves as the title for the mbr_pay_amt group even though its field is declared after the
     * other groups.
     */
    public String getMbr_pay_amt_title() {
        if (TextUtils.isEmpty(mbr_pay_amt_title)) {
            return "名下会员销售额";
        }
        return mbr_pay_amt_title;
    }

    public void setMbr_pay_amt_title(String mbr_pay_amt_title) {
        this.mbr_pay_amt_title = mbr_pay_amt_title;
    }

    /**
     * Reports only what setHasError last stored, or false if it was never called.
     */
    public boolean isHasError() {
        return hasError;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    /**
     * Last of the title getters; like the others it returns a non-null label.
     */
    public String getP_pay_amt_title() {
        if (TextUtils.isEmpty(p_pay_amt_title)) {
            return "实物商品销售额（元）";
        }
        return p_pay_amt_title;
    }

    public void setP_pay_amt_title(String p_pay_amt_title) {
        this.p_pay_amt_title = p_pay_amt_title;
    }
}
