/*
 * Models a tool-menu response as a list of menus, each with a tag, a title and a list of tool
 * items. It also defines three list-row types (header, item section, divider) whose getOrder
 * returns 0, 1 and 2. List getters return a new empty ArrayList for null, and list setters store
 * one in place of null, so callers can iterate without null checks. DailyToolItem holds per-item
 * data, with selection kept as an int flag that two setter overloads write.
 */
package com.quarinex.tool.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import params.JsParam;
import adapter.ListItem;

public class LSToolsResponse implements JsParam {

    private List<DailyToolMenu> functions;

    public List<DailyToolMenu> getFunctions() {
        // The empty list made here for a null field is not stored, so items added to it are lost;
        // call setFunctions to keep a list.
        return functions == null ? new ArrayList<>() : functions;
    }

    public void setFunctions(List<DailyToolMenu> functions) {
        // Storing an empty list in place of null means later getFunctions calls return this same
        // instance.
        this.functions = functions == null ? new ArrayList<>() : functions;
    }

    /**
     * Header row holding a colour int and a title, both fixed at construction since there are no
     * setters.
     */
    public static class HeaderEntity implements ListItem, JsParam {
        private int ranColor;
        private String title;

        public HeaderEntity(int ranColor, String title) {
            this.ranColor = ranColor;
            this.title = title;
        }

        @Override
        public int getOrder() {
            return 0;
        }

        public int getRanColor() {
            return ranColor;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ToolItemsSection implements ListItem {
        /**
         * Public field: reading it directly skips the null check in getItems and can yield null,
         * because the constructor stores whatever it is given.
         */
        public List<DailyToolItem> items;

        public ToolItemsSection(List<DailyToolItem> items) {
            this.items = items;
        }

        public List<DailyToolItem> getItems() {
            return items == null ? new ArrayList<>() : items;
        }

        @Override
        public int getOrder() {
            return 1;
        }
    }

    /**
     * Divider row with no data; only its getOrder value of 2 sets it apart.
     */
    public static class DividerSection implements ListItem {

        @Override
        public int getOrder() {
            return 2;
        }
    }

    public static class DailyToolMenu implements JsParam {

        private String functionTag;
        private String title;
        private List<DailyToolItem> items;

        public String getFunctionTag() {
            return functionTag;
        }

        public List<DailyToolItem> getItems() {
            // Same as the outer getter: an empty list returned for null is new on each call and
            // not kept.
            return items == null ? new ArrayList<>() : items;
        }

        public String getTitle() {
            return title;
        }

        public void setFunctionTag(String functionTag) {
            this.functionTag = functionTag;
        }

        public void setItems(List<DailyToolItem> items) {
            this.items = items == null ? new ArrayList<>() : items;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class DailyToolItem implements JsParam {
        /**
         * True only when imageUrl, link, name and resourceId are all null or empty, since
         * TextUtils.isEmpty treats null as empty; an item with just tag and templateId set still
         * counts as invalid.
         */
        public boolean isInvalidity() {
            return TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(link) && TextUtils.isEmpty(name) && TextUtils.isEmpty(resourceId);
        }

        // 状态 0未选中 1选中
        private int selected;
        private String templateId;
        /**
         * 资源id
         */
        private String resourceId;
        /**
         * 链接地址
         */
        private String link;
        private String tag;
        private String privilegeType;

        private String imageUrl;
        private boolean systemMenu;
        /**
         * 名称
         */
        private String name;
        private String limitId;
        private String itemTag;
        private int number;
        /**
         * Defaults to -1 while number defaults to 0, so getNum returns -1 until setNum is called,
         * telling an unset count apart from a set zero.
         */
        private int num = -1;

        private String parentResourceId;
        private int isDefault;

        public void setSelected(int selected) {
            this.selected = selected;
        }

        /**
         * Maps true to 1 and false to 0, the two values isSelected distinguishes.
         */
        public void setSelected(boolean selected) {
            this.selected = selected ? 1 : 0;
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

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public int getNumber() {
            return number;
        }

        public String getParentResourceId() {
            return parentResourceId;
        }

        public String getPrivilegeType() {
            return privilegeType;
        }

        public String getResourceId() {
            return resourceId;
        }

        public int getSelected() {
            return selected;
        }

        public String getTag() {
            return tag;
        }

        public String getTemplateId() {
            return templateId;
        }

        /**
         * Only exactly 1 counts; a value such as 2 written through the int overload reads as not
         * selected.
         */
        public boolean isSelected() {
            return selected == 1;
        }

        public boolean isSystemMenu() {
            return systemMenu;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setParentResourceId(String parentResourceId) {
            this.parentResourceId = parentResourceId;
        }

        public void setPrivilegeType(String privilegeType) {
            this.privilegeType = privilegeType;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public void setSystemMenu(boolean systemMenu) {
            this.systemMenu = systemMenu;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }
    }
}
