/*
 * Maps a text module annotated with HexCodec module id 31219, with the same shape as module 31217:
 * a title in the data part and a style container for placement and text styling. The difference is
 * in types. Here textSize, lineHeight and textMaxLines are strings, while 31217 holds them as
 * ints, so code shared across the two must convert values rather than copy them. Both parts stay
 * null until set, and every field is public alongside its accessor.
 */
package com.daldenia.app.poster.ui.model;

import com.quarinex.template.model.CmsBaseModel;

import annotation.HexCodec;

@HexCodec(moduleId = "31219")
public class Cms4Model31219 extends CmsBaseModel {
    private DataBean data;
    private StyleBean style;

    public DataBean getData() {
        return data;
    }

    public StyleBean getStyle() {
        return style;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStyle(StyleBean style) {
        this.style = style;
    }

    /**
     * Holds only the title text, which stays null until set.
     */
    public static class DataBean {
        public String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Wraps a single container; getContainer returns null until setContainer runs.
     */
    public static class StyleBean {
        public ContainerBean container;

        public ContainerBean getContainer() {
            return container;
        }

        public void setContainer(ContainerBean container) {
            this.container = container;
        }
    }

    /**
     * Because textSize, lineHeight and textMaxLines are strings, an unset value reads as null
     * rather than 0. textAlignment stays an int that defaults to 0.
     */
    public static class ContainerBean {
        public String height;
        /**
         * Carried and accessible through getLayer and setLayer even though it is annotated as
         * deprecated.
         */
        @Deprecated
        public int layer;
        public String left;
        public String lineHeight;
        public int textAlignment;
        public String textMaxLines;
        public String textColor;
        public boolean strikeThru;
        public boolean bold;
        public boolean allowEdit;
        public String top;
        public String width;
        public String textSize;

        public String getHeight() {
            return height;
        }

        public int getLayer() {
            return layer;
        }

        public String getLeft() {
            return left;
        }

        public String getLineHeight() {
            return lineHeight;
        }

        public int getTextAlignment() {
            return textAlignment;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getTextMaxLines() {
            return textMaxLines;
        }

        public String getTextSize() {
            return textSize;
        }

        public String getTop() {
            return top;
        }

        public String getWidth() {
            return width;
        }

        public boolean isAllowEdit() {
            return allowEdit;
        }

        public boolean isBold() {
            return bold;
        }

        public boolean isStrikeThru() {
            return strikeThru;
        }

        public void setAllowEdit(boolean allowEdit) {
            this.allowEdit = allowEdit;
        }

        public void setBold(boolean bold) {
            this.bold = bold;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setLayer(int layer) {
            this.layer = layer;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public void setLineHeight(String lineHeight) {
            this.lineHeight = lineHeight;
        }

        public void setStrikeThru(boolean strikeThru) {
            this.strikeThru = strikeThru;
        }

        public void setTextAlignment(int textAlignment) {
            this.textAlignment = textAlignment;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setTextMaxLines(String textMaxLines) {
            this.textMaxLines = textMaxLines;
        }

        public void setTextSize(String textSize) {
            this.textSize = textSize;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
