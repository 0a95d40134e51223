package com.quarinex.home.model;

import params.JsParam;

/**
 * One menu entry of the home menu editor: its id, name, icon and the link it opens. myCheck marks it as one of the
 * user's own menus; tjk marks the "add" placeholder that closes the user's list.
 */
public class MenuChildModel implements JsParam {
    private String id;
    private String name;
    private String iconUrl;
    private String linkUrl;
    private boolean myCheck;
    private boolean tjk;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isMyCheck() {
        return myCheck;
    }

    public void setMyCheck(boolean myCheck) {
        this.myCheck = myCheck;
    }

    public boolean isTjk() {
        return tjk;
    }

    public void setTjk(boolean tjk) {
        this.tjk = tjk;
    }
}
