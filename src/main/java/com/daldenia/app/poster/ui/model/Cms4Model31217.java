/*
 * Maps one text module, annotated with HexCodec module id 31217, into two parts: a data part
 * holding the title and a style part whose container gives placement and text styling. Callers
 * read layout through getStyle then getContainer, and the text through getData. The class fills in
 * nothing itself, so each part stays null until a setter or a reader of the data sets it. Every
 * field is also public, so reads and writes can skip the accessors with the same effect.
 */
package com.daldenia.app.poster.ui.model;

import com.quarinex.template.model.CmsBaseModel;

import annotation.HexCodec;

@HexCodec(moduleId = "31217")
public class Cms4Model31217 extends CmsBaseModel {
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
     * Position and size are held as strings, while text size, line height, alignment and max lines
     * are ints that default to 0 when unset.
     */
    public static class ContainerBean {
        public String height;
        public String left;
        public int textSize;
        public int lineHeight;
        public int textAlignment;
        public int textMaxLines;
        /**
         * Kept as a string; nothing here parses or checks the colour format.
         */
        public String textColor;
        public boolean strikeThru;
        public boolean bold;
        public boolean allowEdit;
        /**
         * Still readable and writable through getLayer and setLayer despite the annotation.
         */
        @Deprecated
        public int layer;
        public String top;
        public String width;

        public String getHeight() {
            return height;
        }

        public int getLayer() {
            return layer;
        }

        public String getLeft() {
            return left;
        }

        public int getLineHeight() {
            return lineHeight;
        }

        public int getTextAlignment() {
            return textAlignment;
        }

        public String getTextColor() {
            return textColor;
        }

        public int getTextMaxLines() {
            return textMaxLines;
        }

        public int getTextSize() {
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

        public void setLineHeight(int lineHeight) {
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

        public void setTextMaxLines(int textMaxLines) {
            this.textMaxLines = textMaxLines;
        }

        public void setTextSize(int textSize) {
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
