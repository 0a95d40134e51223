/*
 * Carries one image with its title, title color and link, and hands out the image as its URL for
 * ImageUrlProvider.
 */
package com.quarinex.template.activity.model;

import android.text.TextUtils;

import graphics.sticker.ImageUrlProvider;

import java.io.Serializable;

public class CmsImageLink implements ImageUrlProvider, Serializable {


    public String title;
    public String titleColor;
    public String image;
    public String link;

    /**
     * Adds a leading # to a non-empty color that lacks one and stores the result back in the
     * field. For example, "ff0000" becomes "#ff0000", and later calls return it unchanged. A null
     * or empty color is returned as is.
     */
    public String getTitleColor() {
        if (!TextUtils.isEmpty(titleColor) && !titleColor.startsWith("#")) {
            titleColor = "#" + titleColor;
        }
        return titleColor;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String getImageUrl() {
        return this.image;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
