/*
 * Holds a list of PrintBean values as a list item, read and replaced as a whole through its getter
 * and setter.
 */
package com.quarinex.lsgc.ui.h5.service;

import com.quarinex.printer.base.model.PrintBean;

import java.util.List;

import listitem.BaseListItem;

public class PrintModel implements BaseListItem {

    private List<PrintBean> result;

    public List<PrintBean> getResult() {
        return result;
    }

    public void setResult(List<PrintBean> result) {
        this.result = result;
    }
}
