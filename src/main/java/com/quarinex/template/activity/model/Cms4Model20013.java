/*
 * Holds one CMS module: a list of image entries plus a style block, and it counts as valid only
 * when that list has at least one entry. DataEntity holds the entries in a public list field with
 * bean accessors, and ImageEntity is a flat holder of string fields and one boolean. StyleEntity
 * groups container, item, icon and title styles. Its clone replaces each non-null part with that
 * part's own clone, so the copy does not share those style objects with the original. The model
 * itself has no clone method, so only its style can be copied this way.
 */
package com.quarinex.template.activity.model;

import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.activity.model.style.ItemStyleEntity;

import java.util.List;

import annotation.CmsModule;

@CmsModule(moduleId = "10020013") public class Cms4Model20013 extends CmsBaseModel {

    /**
     * Style used for rendering; it may stay null, because isValid only looks at data.
     */
    private StyleEntity style;
    private DataEntity data;

    /**
     * The data null check comes first because listOf reads the field directly and would throw on a
     * null bean. A list of [] fails the same way a missing list does, while a list with one entry
     * passes.
     */
    @Override
    public boolean isValid() {
        return data != null && DataEntity.listOf(data) != null && DataEntity.listOf(data).size() > 0;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public void setStyle(StyleEntity style) {
        this.style = style;
    }

    public StyleEntity getStyle() {
        return style;
    }
    /**
     * Wraps the entries; list may be null, which isValid treats the same as an empty list.
     */
    public static class DataEntity {

        /**
         * Static reader that returns the list field typed as a raw List; it dereferences bean
         * without a check, so callers must pass a non-null bean.
         */
        public static List listOf(DataEntity bean) {
            return bean.list;
        }

        public List<ImageEntity> list;

        /**
         * One entry. Every field except inventedItem is a String, including number, isDefault and
         * selected, so nothing here parses or checks their contents.
         */
        public static class ImageEntity {

            public String icon;
            public String limitId;
            public String link;
            public String number;
            public String privilegeType;
            public String title;
            public String isnewicon;
            /**
             * Defaults to false when never set, while the String fields default to null.
             */
            public boolean inventedItem;
            public String isDefault;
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

            /**
             * Returns the tag field, which is declared after the setters further down in this
             * class.
             */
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

            public String tag;

        }

        public List<ImageEntity> getList() {
            return list;
        }

        public void setList(List<ImageEntity> list) {
            this.list = list;
        }

    }

    /**
     * Cloneable; clone below gives a copy whose four parts are separate objects wherever the
     * original's parts were non-null.
     */
    public static class StyleEntity implements Cloneable {

        public ContainerStyleEntity container;
        public IconEntity icon;
        public ItemStyleEntity item;
        public TitleEntity title;

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public IconEntity getIcon() {
            return icon;
        }

        public void setIcon(IconEntity icon) {
            this.icon = icon;
        }

        public ItemStyleEntity getItem() {
            return item;
        }

        public void setItem(ItemStyleEntity item) {
            this.item = item;
        }

        public TitleEntity getTitle() {
            return title;
        }

        public void setTitle(TitleEntity title) {
            this.title = title;
        }

        /**
         * Holds only an int height, so the field-by-field copy from super.clone already yields a
         * fully separate object.
         */
        public static class IconEntity implements Cloneable {

            @Override
            public IconEntity clone() throws CloneNotSupportedException {
                return (IconEntity) super.clone();
            }

            public int height;

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

        }

        /**
         * The fields are ints and a String, and a String cannot be changed in place, so the
         * shallow copy from super.clone keeps the copy separate.
         */
        public static class TitleEntity implements Cloneable {

            @Override
            public TitleEntity clone() throws CloneNotSupportedException {
                return (TitleEntity) super.clone();
            }

            public String color;
            public int fontSize;
            public int paddingBottom;
            public int paddingTop;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public int getFontSize() {
                return fontSize;
            }

            public void setFontSize(int fontSize) {
                this.fontSize = fontSize;
            }

            public int getPaddingBottom() {
                return paddingBottom;
            }

            public void setPaddingBottom(int paddingBottom) {
                this.paddingBottom = paddingBottom;
            }

            public int getPaddingTop() {
                return paddingTop;
            }

            public void setPaddingTop(int paddingTop) {
                this.paddingTop = paddingTop;
            }

        }

        /**
         * super.clone copies the four references as they are, then each non-null one is swapped
         * for its own clone, and a null part stays null in the copy. Container and item are copied
         * by their own clone methods, so how deep those copies go depends on those classes. A new
         * part field needs its own step here, or copies will share it.
         */
        @Override
        public StyleEntity clone() throws CloneNotSupportedException {
            StyleEntity entity = (StyleEntity) super.clone();

            if (this.container != null) {
                entity.setContainer(this.container.clone());
            }

            if (this.item != null) {
                entity.setItem(this.item.clone());
            }

            if (this.title != null) {
                entity.setTitle(this.title.clone());
            }

            if (this.icon != null) {
                entity.setIcon(this.icon.clone());
            }

            return entity;
        }
    }

}
