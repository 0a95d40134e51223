/*
 * Holds the settings of an application rule: a description, start and end times, three int options
 * that start at non-zero defaults, an edit flag, and a list of SingleRuleInfo entries for the
 * fields to fill in. Every member is a plain getter or setter with no checks, so ranges and the
 * order of the two times are left to callers. Both classes are Serializable, and so is ArrayList,
 * so a whole rule can go through Java serialization together with its nested entries.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;

import params.JsParam;

public class AddRuleInfo implements JsParam, Serializable {
    private String apply_des;
    private long apply_end_time;
    private long apply_start_time;
    private int edit_flag;
    /**
     * Starts at 2 rather than the int default of 0, so a rule built without calling the setter
     * still carries 2.
     */
    private int perfect_info_form = 2;
    private int apply_review = 1;
    /**
     * Defaults to -1, and the setter stores any int, negatives included.
     */
    private int apply_num = -1;
    /**
     * Starts as an empty list so getApply_fill_info can be iterated on a fresh object.
     * setApply_fill_info replaces the list itself and accepts null.
     */
    private ArrayList<SingleRuleInfo> apply_fill_info = new ArrayList<>();

    public String getApply_des() {
        return apply_des;
    }

    public long getApply_end_time() {
        return apply_end_time;
    }

    public ArrayList<SingleRuleInfo> getApply_fill_info() {
        return apply_fill_info;
    }

    public int getApply_num() {
        return apply_num;
    }

    public int getApply_review() {
        return apply_review;
    }

    public long getApply_start_time() {
        return apply_start_time;
    }

    public int getEdit_flag() {
        return edit_flag;
    }

    public int getPerfect_info_form() {
        return perfect_info_form;
    }

    public void setApply_des(String apply_des) {
        this.apply_des = apply_des;
    }

    public void setApply_end_time(long apply_end_time) {
        this.apply_end_time = apply_end_time;
    }

    public void setApply_fill_info(ArrayList<SingleRuleInfo> apply_fill_info) {
        this.apply_fill_info = apply_fill_info;
    }

    public void setApply_num(int apply_num) {
        this.apply_num = apply_num;
    }

    public void setApply_review(int apply_review) {
        this.apply_review = apply_review;
    }

    public void setApply_start_time(long apply_start_time) {
        this.apply_start_time = apply_start_time;
    }

    public void setEdit_flag(int edit_flag) {
        this.edit_flag = edit_flag;
    }

    public void setPerfect_info_form(int perfect_info_form) {
        this.perfect_info_form = perfect_info_form;
    }

    /**
     * Describes one entry in the fill-in list; field_type starts at -1 and required at 1 until
     * they are set.
     */
    public static class SingleRuleInfo implements JsParam , Serializable{
        private int field_type = -1;

        private String id;

        private String name;

        private int required = 1;

        private boolean isSelect; //判断是否已选中

        public int getField_type() {
            return field_type;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getRequired() {
            return required;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setField_type(int field_type) {
            this.field_type = field_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRequired(int required) {
            this.required = required;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }


    }

}
