/*
 * Holds one coupon tag with a boolean select flag and an int tagnum, as a JsParam bean with plain
 * accessors.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;

public class SendCouponTypeInfo implements JsParam {

    /**
     *优惠券tag
     */
    private String tag;
    /**
     * select starts false and changes only through setSelect; tagnum starts at 0.
     */
    private boolean select;
    private int tagnum;

    public String getTag() {
        return tag;
    }

    public int getTagnum() {
        return tagnum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagnum(int tagnum) {
        this.tagnum = tagnum;
    }
}
