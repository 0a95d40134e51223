/*
 * Holds the data and style for module 20015: a single info record and a style tree made of
 * container, title, subtitle, label, icon, arrow and border parts. The whole model can be copied
 * through clone, which copies the data wrapper and the style tree but keeps the same info record.
 * isValid only requires that the info record exists and does not inspect its fields.
 */
package com.quarinex.template.model;

import com.quarinex.template.activity.model.style.ContainerStyleEntity;

import annotation.ModuleId;

@ModuleId(moduleId = "20015")
public class Cms4Model20015 extends CmsBaseModel implements Cloneable {

    /**
     * Null until setData is called, and isValid rejects the model then.
     */
    private DataEntity data;
    private StyleEntity style;

    @Override
    public Cms4Model20015 clone() throws CloneNotSupportedException {
        Cms4Model20015 model = (Cms4Model20015) super.clone();
        if (data != null) {
            // Because DataEntity.clone is shallow, the copied model still points at the original
            // InfoEntity, so changing the copy's info also changes the original's.
            model.setData(data.clone());
        }
        if (style != null) {
            model.setStyle(style.clone());
        }
        return model;
    }

    public DataEntity getData() {
        return data;
    }

    public StyleEntity getStyle() {
        return style;
    }

    @Override
    public boolean isValid() {
        // A present info record is enough, even if all of its fields are null.
        return data != null && DataEntity.infoOf(data) != null;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStyle(StyleEntity style) {
        this.style = style;
    }

    /**
     * Wrapper around a single info record. It is cloneable so that the model clone can copy it.
     */
    public static class DataEntity implements Cloneable {

        public InfoEntity info;

        /**
         * Reads data.info directly and throws if data is null, which isValid avoids by testing
         * data first.
         */
        public static InfoEntity infoOf(DataEntity data) {
            return data.info;
        }

        // Shallow copy: the info entity is shared with the original
        @Override
        public DataEntity clone() throws CloneNotSupportedException {
            return (DataEntity) super.clone();
        }

        public InfoEntity getInfo() {
            return info;
        }

        public void setInfo(InfoEntity info) {
            this.info = info;
        }

        /**
         * Does not implement Cloneable and has no clone of its own, so copies of DataEntity keep
         * the same instance.
         */
        public static class InfoEntity {

            public String title;
            public String subTitle;
            public String label;
            public String link;
            public String arrow;
            public String icon;
            /**
             * Three String fields in one declaration, each with its own getter and setter.
             * startTime and endTime are stored as text and are not parsed here.
             */
            public String lineColor,startTime,endTime;

            public String getArrow() {
                return arrow;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getIcon() {
                return icon;
            }

            public String getLabel() {
                return label;
            }

            public String getLineColor() {
                return lineColor;
            }

            public String getLink() {
                return link;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            public void setArrow(String arrow) {
                this.arrow = arrow;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setLineColor(String lineColor) {
                this.lineColor = lineColor;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }
    }

    /**
     * Seven optional parts. title, subTitle and label all use TitleEntity, and icon and arrow both
     * use IconEntity, so one type carries different settings in each slot.
     */
    public static class StyleEntity implements Cloneable {

        public ContainerStyleEntity container;
        public TitleEntity title;
        public TitleEntity subTitle;
        public TitleEntity label;
        public IconEntity icon;
        public IconEntity arrow;
        public BorderEntity border;

        @Override
        public StyleEntity clone() throws CloneNotSupportedException {
            StyleEntity entity = (StyleEntity) super.clone();
            if (container != null) {
                entity.setContainer(container.clone());
            }
            if (title != null) {
                entity.setTitle(title.clone());
            }
            if (subTitle != null) {
                entity.setSubTitle(subTitle.clone());
            }
            if (label != null) {
                entity.setLabel(label.clone());
            }
            if (icon != null) {
                entity.setIcon(icon.clone());
            }
            if (arrow != null) {
                entity.setArrow(arrow.clone());
            }
            if (border != null) {
                entity.setBorder(border.clone());
            }
            return entity;
        }

        public IconEntity getArrow() {
            return arrow;
        }

        public BorderEntity getBorder() {
            return border;
        }

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public IconEntity getIcon() {
            return icon;
        }

        public TitleEntity getLabel() {
            return label;
        }

        public TitleEntity getSubTitle() {
            return subTitle;
        }

        public TitleEntity getTitle() {
            return title;
        }

        public void setArrow(IconEntity arrow) {
            this.arrow = arrow;
        }

        public void setBorder(BorderEntity border) {
            this.border = border;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public void setIcon(IconEntity icon) {
            this.icon = icon;
        }

        public void setLabel(TitleEntity label) {
            this.label = label;
        }

        public void setSubTitle(TitleEntity subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(TitleEntity title) {
            this.title = title;
        }

        /**
         * Holds a boolean, a String and an int, so the inherited field copy in clone is already
         * independent.
         */
        public static class TitleEntity implements Cloneable {

            public boolean bold;
            public String color;
            public int fontSize;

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

            public boolean isBold() {
                return bold;
            }

            public void setBold(boolean bold) {
                this.bold = bold;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setFontSize(int fontSize) {
                this.fontSize = fontSize;
            }

        }

        /**
         * Three int fields, so the field copy in clone is complete.
         */
        public static class IconEntity implements Cloneable {

            public int height;
            public int width;
            public int borderRadius;


            @Override
            public IconEntity clone() throws CloneNotSupportedException {
                return (IconEntity) super.clone();
            }

            public int getBorderRadius() {
                return borderRadius;
            }

            public int getHeight() {
                return height;
            }

            public int getWidth() {
                return width;
            }

            public void setBorderRadius(int borderRadius) {
                this.borderRadius = borderRadius;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setWidth(int width) {
                this.width = width;
            }

        }

        /**
         * show is separate from the side values and the color, so a border can carry left, right
         * and color while show is false.
         */
        public static class BorderEntity implements Cloneable {

            public int right;
            public int left;
            public String color;
            public boolean show;

            @Override
            public BorderEntity clone() throws CloneNotSupportedException {
                // All fields are primitives or a String, so no nested copy is needed.
                return (BorderEntity) super.clone();
            }

            public String getColor() {
                return color;
            }

            public int getLeft() {
                return left;
            }

            public int getRight() {
                return right;
            }

            public boolean isShow() {
                return show;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setLeft(int left) {
                this.left = left;
            }

            public void setRight(int right) {
                this.right = right;
            }

            public void setShow(boolean show) {
                this.show = show;
            }
        }
    }
}
