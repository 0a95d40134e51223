/*
 * Holds the data and style for module 20013: a list of image entries plus a tree of nested style
 * settings. isValid accepts the module only when it has a non-empty entry list. The style tree can
 * be copied through StyleEntity.clone, which gives each nested style object its own copy. Entries
 * and their fields are plain values read and written through accessors, and nothing here
 * interprets them.
 */
package com.quarinex.template.model;

import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.activity.model.style.ItemStyleEntity;

import java.util.List;

import annotation.ModuleId;

@ModuleId(moduleId = "20013")
public class Cms4Model20013 extends CmsBaseModel {

    /**
     * Null until setData is called, and isValid treats null as invalid.
     */
    private DataEntity data;
    /**
     * Not checked by isValid, so a model can be valid with no style at all.
     */
    private StyleEntity style;

    public DataEntity getData() {
        return data;
    }

    public StyleEntity getStyle() {
        return style;
    }

    @Override
    public boolean isValid() {
        // The order of the tests matters: data is tested before listOf reads data.list, which
        // would throw on a null data. Example: a list of two entries gives true, while a null or
        // empty list gives false.
        return data != null && DataEntity.listOf(data) != null && DataEntity.listOf(data).size() > 0;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStyle(StyleEntity style) {
        this.style = style;
    }

    /**
     * Wraps the entry list. The list may be null or empty, and only isValid guards against that.
     */
    public static class DataEntity {
        public List<ImageEntity> list;

        /**
         * Reads data.list directly and throws if data is null. It returns a raw List, so callers
         * get no element type.
         */
        public static List listOf(DataEntity data) {
            return data.list;
        }

        public List<ImageEntity> getList() {
            return list;
        }

        public void setList(List<ImageEntity> list) {
            this.list = list;
        }

        /**
         * One entry of the list. Every field is public and also has accessors, so both paths read
         * and write the same value.
         */
        public static class ImageEntity {

            public String icon;
            public String title;
            public String tag;
            public String link;
            /**
             * The only non-String field, and it is false when never set.
             */
            public boolean inventedItem;
            public String number;
            public String privilegeType;
            /**
             * isDefault, isnewicon and selected are held as Strings, so no boolean conversion
             * happens here.
             */
            public String isDefault;
            public String isnewicon;
            public String limitId;
            public String selected;

            public String getIcon() {
                return icon;
            }

            public String getIsDefault() {
                return isDefault;
            }

            public String getIsnewicon() {
                return isnewicon;
            }

            public String getLimitId() {
                return limitId;
            }

            public String getLink() {
                return link;
            }

            public String getNumber() {
                return number;
            }

            public String getPrivilegeType() {
                return privilegeType;
            }

            public String getSelected() {
                return selected;
            }

            public String getTag() {
                return tag;
            }

            public String getTitle() {
                return title;
            }

            public boolean isInventedItem() {
                return inventedItem;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setInventedItem(boolean inventedItem) {
                this.inventedItem = inventedItem;
            }

            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }

            public void setIsnewicon(String isnewicon) {
                this.isnewicon = isnewicon;
            }

            public void setLimitId(String limitId) {
                this.limitId = limitId;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPrivilegeType(String privilegeType) {
                this.privilegeType = privilegeType;
            }

            public void setSelected(String selected) {
                this.selected = selected;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Style tree for the module, and each of the four nested parts may be null.
     */
    public static class StyleEntity implements Cloneable {

        public ContainerStyleEntity container;
        public ItemStyleEntity item;
        public TitleEntity title;
        public IconEntity icon;

        @Override
        public StyleEntity clone() throws CloneNotSupportedException {
            StyleEntity entity = (StyleEntity) super.clone();
            if (container != null) {
                entity.setContainer(container.clone());
            }
            if (item != null) {
                entity.setItem(item.clone());
            }
            if (title != null) {
                entity.setTitle(title.clone());
            }
            if (icon != null) {
                entity.setIcon(icon.clone());
            }
            return entity;
        }

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public IconEntity getIcon() {
            return icon;
        }

        public ItemStyleEntity getItem() {
            return item;
        }

        public TitleEntity getTitle() {
            return title;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public void setIcon(IconEntity icon) {
            this.icon = icon;
        }

        public void setItem(ItemStyleEntity item) {
            this.item = item;
        }

        public void setTitle(TitleEntity title) {
            this.title = title;
        }

        /**
         * Holds only a String and ints, and Strings are immutable, so the inherited field copy in
         * clone already gives an independent object.
         */
        public static class TitleEntity implements Cloneable {

            public String color;
            public int fontSize;
            public int paddingBottom;
            public int paddingTop;

            @Override
            public TitleEntity clone() throws CloneNotSupportedException {
                return (TitleEntity) super.clone();
            }

            public String getColor() {
                return color;
            }

            public int getFontSize() {
                return fontSize;
            }

            public int getPaddingBottom() {
                return paddingBottom;
            }

            public int getPaddingTop() {
                return paddingTop;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setFontSize(int fontSize) {
                this.fontSize = fontSize;
            }

            public void setPaddingBottom(int paddingBottom) {
                this.paddingBottom = paddingBottom;
            }

            public void setPaddingTop(int paddingTop) {
                this.paddingTop = paddingTop;
            }
        }

        /**
         * Its single int field makes the inherited field copy a complete clone.
         */
        public static class IconEntity implements Cloneable {

            public int height;

            @Override
            public IconEntity clone() throws CloneNotSupportedException {
                return (IconEntity) super.clone();
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }
}
