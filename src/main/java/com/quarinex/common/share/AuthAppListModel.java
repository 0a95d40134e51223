/*
 * Plain list item with four string fields and unchecked getters and setters. Every field starts
 * null. It does not override equals, so two instances are equal only if they are the same object,
 * even when every field matches.
 */
package com.quarinex.common.share;

import listitem.BaseListItem;

public class AuthAppListModel implements BaseListItem {
    private String appid;
    private String nick_name;
    private String type;
    private String _platform_num;

    public String getAppid() {
        return appid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getType() {
        return type;
    }

    /**
     * The getter keeps the field's leading underscore in its name.
     */
    public String get_platform_num() {
        return _platform_num;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

}
