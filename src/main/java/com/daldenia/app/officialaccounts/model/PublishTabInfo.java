package com.daldenia.app.officialaccounts.model;

import bean.Bean;

/**
 * One kind of publish offered on the publish tab: its icon, title, line of text and the link that
 * opens its editor.
 */
public class PublishTabInfo implements Bean {

    private String icon;

    private String title;

    private String content;

    private String link;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
