/*
 * Image entry with a link, a title and a title color. It is the element type of several models'
 * lists and an ImageUrlProvider whose URL is the image field.
 */
package com.quarinex.template.model;

import android.text.TextUtils;

import graphics.sticker.ImageUrlProvider;

import java.io.Serializable;

public class CmsImageLink implements ImageUrlProvider, Serializable {

    public String image;
    public String link;
    public String title;
    public String titleColor;

    // Prefixes the stored color with '#' when it is missing
    public String getTitleColor() {
        // The field itself is rewritten, so "ff0000" becomes "#ff0000" and later reads, including
        // serialization, see the prefixed value. Null or empty values are returned unchanged.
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
        return image;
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
