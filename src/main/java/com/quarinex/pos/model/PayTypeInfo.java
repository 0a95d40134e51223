/*
 * Holds one payment method as a plain JsParam bean: string identifiers, a display name, code and
 * icon, a group of int flags, a display order, a selection flag for the UI and an optional
 * PosPayHeadModel. Data enters only through the setters and leaves only through the getters, and
 * no method checks, converts or derives a value. The PosPayHeadModel is held by reference, so an
 * entry and whatever else holds the same model see the same object. Every field starts at its Java
 * default: null for the strings and the model, 0 for the ints and false for select.
 */
package com.quarinex.pos.model;

import params.JsParam;

public class PayTypeInfo implements JsParam {

    private String interface_code;
    private String mtenant_id;
    /**
     * The is_ values and apply_terminal are plain ints, not booleans, so the setters keep any
     * number they are given unchanged; code that tests them must use the same encoding as whatever
     * fills them.
     */
    private int is_grant;
    private int is_payin;
    private int is_refund;
    private int is_change;
    private int is_wallet_rec;
    private int is_score;
    private int is_remark;
    private int apply_terminal;
    private int is_service_sale;
    /**
     * Nothing here sorts by this value; it stays 0 unless a setter call stores another number.
     */
    private int show_sequence;
    private String icon;
    private String payment_name;
    private String payment_code;
    /**
     * This flag is kept alongside the other fields and is not tied to any of them; it starts false
     * and only setSelect changes it.
     */
    private boolean select;
    /**
     * This stays null until setPosPayHeadModel is called, so a caller must check for null before
     * reading through it.
     */
    private PosPayHeadModel posPayHeadModel;

    public PosPayHeadModel getPosPayHeadModel() {
        return posPayHeadModel;
    }

    /**
     * Only the reference is stored, with no copy, so later changes made to the passed model are
     * visible through getPosPayHeadModel.
     */
    public void setPosPayHeadModel(PosPayHeadModel posPayHeadModel) {
        this.posPayHeadModel = posPayHeadModel;
    }


    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setInterface_code(String interface_code) {
        this.interface_code = interface_code;
    }

    public void setMtenant_id(String mtenant_id) {
        this.mtenant_id = mtenant_id;
    }

    public void setIs_grant(int is_grant) {
        this.is_grant = is_grant;
    }

    public void setIs_payin(int is_payin) {
        this.is_payin = is_payin;
    }

    public void setIs_refund(int is_refund) {
        this.is_refund = is_refund;
    }

    public void setIs_change(int is_change) {
        this.is_change = is_change;
    }

    public void setIs_wallet_rec(int is_wallet_rec) {
        this.is_wallet_rec = is_wallet_rec;
    }

    public void setIs_score(int is_score) {
        this.is_score = is_score;
    }

    public void setIs_remark(int is_remark) {
        this.is_remark = is_remark;
    }

    public void setApply_terminal(int apply_terminal) {
        this.apply_terminal = apply_terminal;
    }

    public void setIs_service_sale(int is_service_sale) {
        this.is_service_sale = is_service_sale;
    }

    public void setShow_sequence(int show_sequence) {
        this.show_sequence = show_sequence;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public boolean isSelect() {
        return select;
    }

    public String getInterface_code() {
        return interface_code;
    }

    public String getMtenant_id() {
        return mtenant_id;
    }

    public int getIs_grant() {
        return is_grant;
    }

    public int getIs_payin() {
        return is_payin;
    }

    public int getIs_refund() {
        return is_refund;
    }

    public int getIs_change() {
        return is_change;
    }

    public int getIs_wallet_rec() {
        return is_wallet_rec;
    }

    public int getIs_score() {
        return is_score;
    }

    public int getIs_remark() {
        return is_remark;
    }

    public int getApply_terminal() {
        return apply_terminal;
    }

    public int getIs_service_sale() {
        return is_service_sale;
    }

    public int getShow_sequence() {
        return show_sequence;
    }

    public String getIcon() {
        return icon;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public String getPayment_code() {
        return payment_code;
    }
}
