/*
 * Maps the image module annotated with HexCodec module id 31218. The data part carries the image
 * string, and the style container carries placement, fit type, ratio lock, corner radius, layer
 * and edit permission. Callers read layout through getStyle then getContainer, and both parts stay
 * null until set. Fields are public, so the accessors add no checks.
 */
package com.daldenia.app.poster.ui.model;

import com.quarinex.template.model.CmsBaseModel;

import annotation.HexCodec;

@HexCodec(moduleId = "31218")
public class Cms4Model31218 extends CmsBaseModel {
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
     * image is held as given, with no validation or URL handling.
     */
    public static class DataBean {
        public String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * Wraps a single container, which stays null until setContainer runs.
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
     * Unlike the container of module 31220, ratioLock here is a string and a fitType is present.
     * Position and size are strings, while layer and cornerRadius are ints that default to 0.
     */
    public static class ContainerBean {
        public String fitType;
        public String height;
        public int layer;
        public String left;
        public String ratioLock;
        public String top;
        public String width;
        public int cornerRadius;
        public boolean allowEdit;

        public int getCornerRadius() {
            return cornerRadius;
        }

        public String getFitType() {
            return fitType;
        }

        public String getHeight() {
            return height;
        }

        public int getLayer() {
            return layer;
        }

        public String getLeft() {
            return left;
        }

        public String getRatioLock() {
            return ratioLock;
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

        public void setAllowEdit(boolean allowEdit) {
            this.allowEdit = allowEdit;
        }

        public void setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
        }

        public void setFitType(String fitType) {
            this.fitType = fitType;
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

        public void setRatioLock(String ratioLock) {
            this.ratioLock = ratioLock;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
