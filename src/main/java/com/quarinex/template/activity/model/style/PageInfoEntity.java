package com.quarinex.template.activity.model.style;

import java.io.Serializable;

/**
 * The page of a CMS response: its site, id, title and background (a colour, and a picture drawn once or repeated).
 */
public class PageInfoEntity implements Serializable {
    public String siteId;
    public String pageId;
    public String title;
    public BackgroundEntity background;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BackgroundEntity getBackground() {
        return background;
    }

    public void setBackground(BackgroundEntity background) {
        this.background = background;
    }

    public static class BackgroundEntity implements Serializable {
        public String color;
        public String image;
        public String repeat;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getRepeat() {
            return repeat;
        }

        public void setRepeat(String repeat) {
            this.repeat = repeat;
        }
    }
}
