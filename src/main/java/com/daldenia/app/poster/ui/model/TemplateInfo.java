/*
 * One poster template entry: its poster type, a display name and two image URLs, a default one and
 * a regular one. It implements Serializable as well as JsParam, so it can go wherever Java
 * serialization is required. Every field stays null until its setter runs.
 */
package com.daldenia.app.poster.ui.model;

import java.io.Serializable;

import params.JsParam;

public class TemplateInfo implements Serializable, JsParam {
    private String posterType;
    private String name;
    private String defaultImageUrl;
    private String imageUrl;

    public String getDefaultImageUrl() {
        return defaultImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPosterType() {
        return posterType;
    }

    public void setDefaultImageUrl(String defaultImageUrl) {
        this.defaultImageUrl = defaultImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosterType(String posterType) {
        this.posterType = posterType;
    }
}
