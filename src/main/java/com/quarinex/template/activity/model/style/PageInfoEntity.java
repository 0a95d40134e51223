package com.quarinex.template.activity.model.style;

import java.io.Serializable;

/**
 * The page of a CMS response: its site, id, title and background.
 */
public class PageInfoEntity implements Serializable {
    public String siteId;
    public String pageId;
    public String title;
    public String background;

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

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
