/*
 * Serializable bean describing one related SKU and its stock, with a nested list of attribute
 * options, passed around as a JsParam. Every field is read and written through plain getters and
 * setters, with no checks or conversion.
 */
package com.quarinex.component.mvp;

import java.io.Serializable;
import java.util.ArrayList;

import params.JsParam;

public class PD_RelatedSkuList implements Serializable,JsParam {

    private String categoryattr;
    private String categoryattrtext;
    /**
     * An int, so an unset value reads 0, the same as a real zero.
     */
    private int categoryid;
    private String mainurl;
    private String skuid;
    private String skukeyattr;
    private String skukeyattrtext;
    private String skulocalcode;
    private String skusaleattr;
    private String skusaleattrtext;
    /**
     * Also defaults to 0 when never set, so an unset stock looks like none in stock.
     */
    private int stock;
    /**
     * Its elements are themselves Serializable, so the whole list serializes along with this bean.
     */
    private ArrayList<PD_AttrList> attrlist;

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public ArrayList<PD_AttrList> getAttrlist() {
        return attrlist;
    }

    public String getCategoryattr() {
        return categoryattr;
    }

    public String getCategoryattrtext() {
        return categoryattrtext;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public String getMainurl() {
        return mainurl;
    }

    public String getSkuid() {
        return skuid;
    }

    public String getSkukeyattr() {
        return skukeyattr;
    }

    public String getSkukeyattrtext() {
        return skukeyattrtext;
    }

    public String getSkulocalcode() {
        return skulocalcode;
    }

    public String getSkusaleattr() {
        return skusaleattr;
    }

    public String getSkusaleattrtext() {
        return skusaleattrtext;
    }

    public int getStock() {
        return stock;
    }

    /**
     * Keeps the caller's list rather than copying it, so later changes by the caller show up here.
     */
    public void setAttrlist(ArrayList<PD_AttrList> attrlist) {
        this.attrlist = attrlist;
    }

    public void setCategoryattr(String categoryattr) {
        this.categoryattr = categoryattr;
    }

    public void setCategoryattrtext(String categoryattrtext) {
        this.categoryattrtext = categoryattrtext;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public void setMainurl(String mainurl) {
        this.mainurl = mainurl;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public void setSkukeyattr(String skukeyattr) {
        this.skukeyattr = skukeyattr;
    }

    public void setSkukeyattrtext(String skukeyattrtext) {
        this.skukeyattrtext = skukeyattrtext;
    }

    public void setSkulocalcode(String skulocalcode) {
        this.skulocalcode = skulocalcode;
    }

    public void setSkusaleattr(String skusaleattr) {
        this.skusaleattr = skusaleattr;
    }

    public void setSkusaleattrtext(String skusaleattrtext) {
        this.skusaleattrtext = skusaleattrtext;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
