/*
 * Container for a list of poster categories; the list starts empty, so getCategorys returns null
 * only if setCategorys was given null.
 */
package com.quarinex.decoration.theme.model;

import java.util.ArrayList;

import listitem.BaseListItem;

public class PosterCategoryResponse implements BaseListItem {

    private ArrayList<PosterCategoryInfo> categorys = new ArrayList<>();





    public ArrayList<PosterCategoryInfo> getCategorys() {
        return categorys;
    }

    public void setCategorys(ArrayList<PosterCategoryInfo> categorys) {
        this.categorys = categorys;
    }



}
