/*
 * Wrapper for one category's element list; PosterCategoryInfo.setElementResponse copies this list
 * into its bindable list model.
 */
package com.quarinex.decoration.theme.model;

import bean.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PosterElementResponse implements Serializable, Bean {

    private ArrayList<PosterElementInfo> element = new ArrayList<>();

    public ArrayList<PosterElementInfo> getElement() {
        return element;
    }

    public void setElement(ArrayList<PosterElementInfo> element) {
        this.element = element;
    }
}
