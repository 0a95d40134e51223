/*
 * Describes one tab resource entry with display, link, permission and state fields, and can nest
 * child entries of the same type in items to form a tree. Identity rests on resourceId alone: two
 * entries with the same resourceId are equal and hash alike even if their names, selection or
 * children differ. That governs how they behave in sets, maps and list contains or remove calls.
 */
package com.quarinex.tool.model;

import java.util.List;
import java.util.Objects;

import bean.Bean;

public class TabResListItemModel implements Bean {


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain one.
        if (o == null || getClass() != o.getClass()) return false;
        TabResListItemModel that = (TabResListItemModel) o;
        // Objects.equals makes two entries with a null resourceId equal to each other.
        return Objects.equals(resourceId, that.resourceId);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal entries produce equal hash
        // codes.
        return Objects.hash(resourceId);
    }

    private String resName;
    private String type;
    private String name;
    private String link;
    /**
     * Unlike the lists in LSToolsResponse, this is not null-normalized: getItems returns null when
     * no children were set, and setItems stores the given list as is.
     */
    private List<TabResListItemModel> items;
    private String templateId;
    private String resourceId;
    private String appId;
    private String imageUrl;
    private String parentResourceId;
    private String privilegeType;
    private int status;
    private String queue;
    /**
     * A plain boolean here, whereas DailyToolItem keeps selection as an int flag.
     */
    private boolean selected;
    /**
     * 是否系统菜单
     */
    private boolean systemMenu;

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

    public boolean isSystemMenu() {
        return systemMenu;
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

    public void setSystemMenu(boolean systemMenu) {
        this.systemMenu = systemMenu;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setType(String type) {
        this.type = type;
    }

}
