/*
 * Holds title text in its data and, in its style, a container, a title look (colour string, font
 * size, orientation) and a line look (colour, dashed flag, left and right padding). It declares no
 * isValid or getType of its own, so both come from CmsBaseModel.
 */
package com.quarinex.template.activity.model;

import com.quarinex.template.activity.model.style.ContainerStyleEntity;

import module.Module;

@Module(moduleId = "10020010")
public class Cms4Model20010 extends CmsBaseModel {

    private StyleEntity style;
    private DataEntity data;

    public StyleEntity getStyle() {
        return style;
    }

    public void setStyle(StyleEntity style) {
        this.style = style;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class StyleEntity {

        public ContainerStyleEntity container;
        /**
         * StyleEntity.TitleEntity holds the title's look and is a different class from
         * DataEntity.TitleEntity, which holds only its text; code outside this class must qualify
         * the name to pick one.
         */
        public TitleEntity title;
        public LineEntity line;

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public TitleEntity getTitle() {
            return title;
        }

        public void setTitle(TitleEntity title) {
            this.title = title;
        }

        public LineEntity getLine() {
            return line;
        }

        public void setLine(LineEntity line) {
            this.line = line;
        }

        public static class TitleEntity {
            public String color;
            /**
             * Stays 0 when never set; nothing here swaps in another default.
             */
            public int fontSize;
            /**
             * Stored as a free string; no check limits it to particular values.
             */
            public String orientation;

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

            public void setOrientation(String orientation) {
                this.orientation = orientation;
            }

            public String getOrientation() {
                return orientation;
            }
        }

        public static class LineEntity {
            public String color;
            /**
             * dashed defaults to false, and both paddings default to 0 when not set.
             */
            public boolean dashed;
            public int paddingLeft;
            public int paddingRight;

            public int getPaddingLeft() {
                return paddingLeft;
            }

            /**
             * Writes paddingLeft only; setPaddingRight writes paddingRight only, even though both
             * take a parameter named padding.
             */
            public void setPaddingLeft(int padding) {
                this.paddingLeft = padding;
            }

            public int getPaddingRight() {
                return paddingRight;
            }

            public void setPaddingRight(int padding) {
                this.paddingRight = padding;
            }


            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public boolean isDashed() {
                return dashed;
            }

            public void setDashed(boolean dashed) {
                this.dashed = dashed;
            }
        }

    }

    public static class DataEntity {

        /**
         * Shares its simple name with StyleEntity.TitleEntity but is a separate type holding only
         * text.
         */
        public TitleEntity title;

        public TitleEntity getTitle() {
            return title;
        }

        public void setTitle(TitleEntity title) {
            this.title = title;
        }

        public static class TitleEntity {
            public String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

    }
}
