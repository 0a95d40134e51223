/*
 * Describes one resource item in a tree, where each item can hold child items of the same type
 * alongside ids, name, image, link, type, privilege, template, app, queue, selection, status and a
 * system-menu flag. Identity rests on resourceId alone through equals and hashCode. Every other
 * member is a plain accessor.
 */
package com.quarinex.home.model;

import bean.Bean;

import java.util.List;
import java.util.Objects;

public class TabResListItemModel implements Bean {
    private String name;
    private String resourceId;
    private String imageUrl;
    private String link;
    private String type;
    private String privilegeType;
    private String templateId;
    private String appId;
    private String parentResourceId;
    private String queue;
    private String resName;
    private boolean selected;
    /**
     * Child items of the same type; equality ignores them, and the list is null until setItems
     * runs.
     */
    private List<TabResListItemModel> items;
    private int status;
    private boolean systemmenu;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TabResListItemModel that = (TabResListItemModel) o;
        return Objects.equals(resourceId, that.resourceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(resourceId);
    }

    public String getAppId() {
        return appId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<TabResListItemModel> getItems() {
        return items;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getParentResourceId() {
        return parentResourceId;
    }

    public String getPrivilegeType() {
        return privilegeType;
    }

    public String getQueue() {
        return queue;
    }

    public String getResName() {
        return resName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getStatus() {
        return status;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSystemmenu() {
        return systemmenu;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItems(List<TabResListItemModel> items) {
        this.items = items;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentResourceId(String parentResourceId) {
        this.parentResourceId = parentResourceId;
    }

    public void setPrivilegeType(String privilegeType) {
        this.privilegeType = privilegeType;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSystemmenu(boolean systemmenu) {
        this.systemmenu = systemmenu;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
