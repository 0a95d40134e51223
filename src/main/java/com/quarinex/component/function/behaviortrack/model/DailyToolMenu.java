/*
 * Models one daily-tool menu: a title, a function tag and a list of DailyToolItem entries. Each
 * entry holds resource ids, display data and integer flags. The items accessors guard against null
 * so callers can iterate without a check. isSelected turns the integer selected flag into a
 * boolean.
 */
package com.quarinex.component.function.behaviortrack.model;

import java.util.ArrayList;
import java.util.List;

import params.JsParam;

public class DailyToolMenu implements JsParam {

    private String title;
    private String functionTag;
    private List<DailyToolItem> items;

    public String getFunctionTag() {
        return functionTag;
    }

    public List<DailyToolItem> getItems() {
        // Returns a new empty list when items is null without storing it, so anything a caller
        // adds to that returned list is lost; only setItems or a non-null field keeps changes.
        return items == null ? new ArrayList<>() : items;
    }

    public String getTitle() {
        return title;
    }

    public void setFunctionTag(String functionTag) {
        this.functionTag = functionTag;
    }

    public void setItems(List<DailyToolItem> items) {
        // Passing null stores an empty list instead, so once this setter has run, the field and
        // getItems share the same list.
        this.items = (items == null ? new ArrayList<>() : items);
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Flat JsParam entry whose string and int fields are stored exactly as set; the int fields
     * default to 0 when never set.
     */
    public static class DailyToolItem implements JsParam{

        private String appId;
        private String type;
        private String templateId;
        private String resourceId;
        private String limitId;
        private String parentResourceId;
        private String resName;
        private int isDefault;
        private int status;
        private int privilegeType;
        private String imageUrl;
        private String link;
        private int selected;//是否是被选中的


        public String getAppId() {
            return appId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public String getItemTag() {
            return itemTag;
        }

        public String getLimitId() {
            return limitId;
        }

        public String getLink() {
            return link;
        }

        public String getParentResourceId() {
            return parentResourceId;
        }

        public int getPrivilegeType() {
            return privilegeType;
        }

        public String getResName() {
            return resName;
        }

        public String getResourceId() {
            return resourceId;
        }

        public int getSelected() {
            return selected;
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

        public boolean isSelected(){
            // True only when selected is exactly 1; 0, the default, or any other value such as 2
            // gives false.
            return selected==1;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setItemTag(String itemTag) {
            this.itemTag = itemTag;
        }

        public void setLimitId(String limitId) {
            this.limitId = limitId;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setParentResourceId(String parentResourceId) {
            this.parentResourceId = parentResourceId;
        }

        public void setPrivilegeType(int privilegeType) {
            this.privilegeType = privilegeType;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public void setType(String type) {
            this.type = type;
        }

        private String itemTag;

    }
}
