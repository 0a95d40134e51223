/*
 * Maps the image module annotated with HexCodec module id 31220. The image string sits in the data
 * part, and placement, layer, corner radius, ratio lock and edit permission sit in the style
 * container. Callers read layout through getStyle then getContainer, and both parts stay null
 * until set.
 */
package com.daldenia.app.poster.ui.model;

import com.quarinex.template.model.CmsBaseModel;

import annotation.HexCodec;

@HexCodec(moduleId = "31220")
public class Cms4Model31220 extends CmsBaseModel {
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
     * Holds the image string as given, with no checks.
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
     * Compared with module 31218, this container has no fitType, and ratioLock is a boolean that
     * defaults to false.
     */
    public static class ContainerBean {
        public boolean allowEdit;
        public String height;
        public int layer;
        public String left;
        /**
         * Being a boolean, it is read through isRatioLock, and unset means false rather than null.
         */
        public boolean ratioLock;
        public String top;
        public String width;
        public int cornerRadius;

        public int getCornerRadius() {
            return cornerRadius;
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

        public String getTop() {
            return top;
        }

        public String getWidth() {
            return width;
        }

        public boolean isAllowEdit() {
            return allowEdit;
        }

        public boolean isRatioLock() {
            return ratioLock;
        }

        public void setAllowEdit(boolean allowEdit) {
            this.allowEdit = allowEdit;
        }

        public void setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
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

        public void setRatioLock(boolean ratioLock) {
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
