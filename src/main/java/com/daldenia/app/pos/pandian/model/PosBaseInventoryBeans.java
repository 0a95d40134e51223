package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

/**
 * One row of the count list: a single goods detail, or (batch goods) its batch details.
 */
public class PosBaseInventoryBeans implements JsParam, Serializable {
    private PosProductDetailBean posProductDetailBean;
    private List<PosProductDetailBean> posProductDetailBeans;
    private int position;
    private int childPosition;
    private boolean select;
    private boolean emptyCW;

    public PosProductDetailBean getPosProductDetailBean() {
        return posProductDetailBean;
    }

    public void setPosProductDetailBean(PosProductDetailBean posProductDetailBean) {
        this.posProductDetailBean = posProductDetailBean;
    }

    public List<PosProductDetailBean> getPosProductDetailBeans() {
        return posProductDetailBeans;
    }

    public void setPosProductDetailBeans(List<PosProductDetailBean> posProductDetailBeans) {
        this.posProductDetailBeans = posProductDetailBeans;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isEmptyCW() {
        return emptyCW;
    }

    public void setEmptyCW(boolean emptyCW) {
        this.emptyCW = emptyCW;
    }
}
