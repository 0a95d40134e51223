/*
 * Maps the image module annotated with HexCodec module id 31221, reduced to an image string plus a
 * container with width, height and edit permission. Besides the empty constructor, it can be built
 * from ready parts or from an image with int width and height. setImage and getImage reach the
 * image without the caller touching DataBean.
 */
package com.daldenia.app.poster.ui.model;

import com.quarinex.template.model.CmsBaseModel;

import annotation.HexCodec;
import bean.Bean;

@HexCodec(moduleId = "31221")
public class Cms4Model31221 extends CmsBaseModel {

    private DataBean data;
    private StyleBean style;

    public Cms4Model31221(DataBean data, StyleBean style) {
        this.data = data;
        this.style = style;
    }

    /**
     * Creates the data part on first use, so an image can be set on a model built empty; the style
     * part is not created.
     */
    public void setImage(String img) {
        if (this.data == null) {
            this.data = new DataBean();
        }
        this.data.setImage(img);
    }

    public Cms4Model31221() {

    }

    /**
     * Builds both parts at once, turning width and height into decimal strings, e.g. 750 becomes
     * "750".
     */
    public Cms4Model31221(String img, int width, int height, boolean allowEdit) {

        this.data = new DataBean();
        this.style = new StyleBean();

        this.data.setImage(img);

        ContainerBean containerBean = new ContainerBean();
        this.style.setContainer(containerBean);

        containerBean.setHeight(height + "");
        containerBean.setWidth(width + "");
        containerBean.setAllowEdit(allowEdit);
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Returns "" when there is no data part, but null when the data part exists and holds no
     * image.
     */
    public String getImage() {
        return this.data != null ? DataBean.imageOf(data) : "";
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


    public static class DataBean {
        public String image;

        public static String imageOf(DataBean bean) {
            return bean.image;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * Its container field is private, unlike the other modules here, so it is reached only through
     * the accessors.
     */
    public static class StyleBean implements Bean {
        private ContainerBean container;

        public ContainerBean getContainer() {
            return container;
        }

        public void setContainer(ContainerBean container) {
            this.container = container;
        }
    }

    public static class ContainerBean {
        public boolean allowEdit;
        public String height;
        public String width;

        public String getHeight() {
            return height;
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

        public void setHeight(String height) {
            this.height = height;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
