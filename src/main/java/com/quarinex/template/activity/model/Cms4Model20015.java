/*
 * Holds one CMS module made of a single info record and a style block with separate styles for
 * title, subtitle, label, icon, arrow, container and border. It counts as valid as soon as data
 * and its info are present. The model's clone copies the base object, then replaces data and style
 * with their clones. Style copies each of its seven parts, while data copies only itself and keeps
 * pointing at the same InfoEntity. So after cloning, a style change on the copy leaves the
 * original alone, but an info change made through either one shows in both.
 */
package com.quarinex.template.activity.model;

import com.quarinex.template.activity.model.style.ContainerStyleEntity;

import annotation.CmsModule;

@CmsModule(moduleId = "10020015") public class Cms4Model20015 extends CmsBaseModel implements Cloneable {

    private DataEntity data;
    private StyleEntity style;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public StyleEntity getStyle() {
        return style;
    }

    public void setStyle(StyleEntity style) {
        this.style = style;
    }

    /**
     * super.clone copies the inherited fields, including the setting reference, as they are. Then
     * data and style are swapped for their own clones when non-null, and a null one stays null in
     * the copy.
     */
    @Override
    public Cms4Model20015 clone() throws CloneNotSupportedException {
        Cms4Model20015 entity = (Cms4Model20015) super.clone();
        if (data != null) {
            entity.setData(data.clone());
        }
        if (style != null) {
            entity.setStyle(style.clone());
        }

        return entity;
    }
    /**
     * Only checks that info exists; none of its fields, such as title or link, need to be set, so
     * an info whose fields are all null still passes.
     */
    @Override
    public boolean isValid() {
        return data != null && DataEntity.infoOf(data) != null;
    }


    /**
     * Container for the single info record; its clone is shallow, so the copy and the original
     * share one InfoEntity.
     */
    public static class DataEntity implements Cloneable {

        public InfoEntity info;

        public InfoEntity getInfo() {
            return info;
        }

        public void setInfo(InfoEntity info) {
            this.info = info;
        }

        @Override
        public DataEntity clone() throws CloneNotSupportedException {
            return (DataEntity) super.clone();
        }

        /**
         * Static reader of info that dereferences bean without a check, which is why isValid tests
         * data for null first.
         */
        public static InfoEntity infoOf(DataEntity bean) {
            return bean.info;
        }

        /**
         * Not Cloneable, which is why DataEntity.clone keeps the same instance. All fields are
         * Strings, including startTime and endTime, and nothing in this class parses or compares
         * them.
         */
        public static class InfoEntity {

            public String arrow;
            public String endTime;
            public String icon;
            public String label;
            public String link;
            public String startTime;
            public String subTitle;
            public String title;
            public String lineColor;

            public String getArrow() {
                return arrow;
            }

            public void setArrow(String arrow) {
                this.arrow = arrow;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setLineColor(String lineColor){
                this.lineColor = lineColor;
            }

            public String getLineColor() {
                return lineColor;
            }

        }
    }

    /**
     * title, subTitle and label share one TitleEntity type, and icon and arrow share one
     * IconEntity type. A change to either nested class therefore affects every field of that type.
     */
    public static class StyleEntity implements Cloneable {

        public IconEntity arrow;
        public ContainerStyleEntity container;
        public IconEntity icon;
        public TitleEntity label;
        public TitleEntity subTitle;
        public TitleEntity title;
        public BorderEntity border;

        public IconEntity getArrow() {
            return arrow;
        }

        public void setArrow(IconEntity arrow) {
            this.arrow = arrow;
        }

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

        public TitleEntity getLabel() {
            return label;
        }

        public void setLabel(TitleEntity label) {
            this.label = label;
        }

        public TitleEntity getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(TitleEntity subTitle) {
            this.subTitle = subTitle;
        }

        public TitleEntity getTitle() {
            return title;
        }

        public void setTitle(TitleEntity title) {
            this.title = title;
        }

        /**
         * After super.clone copies the seven references, each non-null part is replaced by its own
         * clone. The copy then shares no part with the original, except as far as
         * ContainerStyleEntity.clone leaves container's contents shared. Adding a part field needs
         * a matching step here, or copies will share that part.
         */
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

        public BorderEntity getBorder() {
            return border;
        }

        public void setBorder(BorderEntity border) {
            this.border = border;
        }

        /**
         * Holds only ints, so super.clone already gives a fully separate copy. The same holds for
         * BorderEntity and TitleEntity below, whose fields are ints, booleans and Strings.
         */
        public static class IconEntity implements Cloneable {

            public int height;
            public int width;
            public int borderRadius;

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

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getBorderRadius() {
                return borderRadius;
            }

            public void setBorderRadius(int borderRadius) {
                this.borderRadius = borderRadius;
            }
        }

        /**
         * Unless the source sets them, show stays false, color null, and left and right 0.
         */
        public static class BorderEntity implements Cloneable {
            public boolean show;
            public String color;
            public int left;
            public int right;

            @Override
            public BorderEntity clone() throws CloneNotSupportedException {
                return (BorderEntity) super.clone();
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public int getLeft() {
                return left;
            }

            public void setLeft(int left) {
                this.left = left;
            }

            public int getRight() {
                return right;
            }

            public void setRight(int right) {
                this.right = right;
            }
        }

        /**
         * bold defaults to false and fontSize to 0 when the source never sets them.
         */
        public static class TitleEntity implements Cloneable {

            public String color;
            public int fontSize;

            public boolean bold;


            @Override
            public TitleEntity clone() throws CloneNotSupportedException {
                return (TitleEntity) super.clone();
            }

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

            public boolean isBold() {
                return bold;
            }

            public void setBold(boolean bold) {
                this.bold = bold;
            }
        }
    }
}
