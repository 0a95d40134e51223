/*
 * Poster element with an id, a name and a nested PosterElementTagInfo holding its materials; it
 * extends BaseObservable but its setters fire no change events, so bound views do not refresh on
 * them.
 */
package com.quarinex.decoration.theme.model;

import androidx.databinding.BaseObservable;

import bean.Bean;

import java.io.Serializable;

public class PosterElementInfo extends BaseObservable  implements Serializable, Bean {
    private String element_id;
    private String name;
    private PosterElementTagInfo product;

    public String getElement_id() {
        return element_id;
    }

    public String getName() {
        return name;
    }

    public PosterElementTagInfo getProduct() {
        return product;
    }

    public void setElement_id(String element_id) {
        this.element_id = element_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduct(PosterElementTagInfo product) {
        this.product = product;
    }
}
