/*
 * Maps the module annotated with HexCodec module id 31224. Its data holds a position, a line
 * string, a daldeNiaLogo string and an optional config, and its container places the module like
 * the image modules do. getPosition lets the config override the stored position and is the only
 * accessor here with logic. position and config have no setters, so they can only be set through
 * their public fields.
 */
package com.daldenia.app.poster.ui.model;

import android.text.TextUtils;

import com.quarinex.template.model.CmsBaseModel;

import annotation.HexCodec;
import params.JsParam;

@HexCodec(moduleId = "31224")
public class Cms4Model31224 extends CmsBaseModel {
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


    public static class DataBean {
        public int position;
        public String line;
        public String daldeNiaLogo;

        public Config config;

        /**
         * A config whose logoPosition equals "bottom" always yields 1. Otherwise the stored value
         * comes back, e.g. position 0 with logoPosition "top" or with a null config returns 0.
         * TextUtils.equals treats a null logoPosition as not matching.
         */
        public int getPosition() {
            if (config != null && TextUtils.equals("bottom", config.logoPosition)) {
                return 1;
            }
            return position;
        }

        public String getLine() {
            return line;
        }

        public String getDaldeNiaLogo() {
            return daldeNiaLogo;
        }

        public void setLine(String line) {
            this.line = line;
        }

        public void setDaldeNiaLogo(String daldeNiaLogo) {
            this.daldeNiaLogo = daldeNiaLogo;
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
     * Has the same field set as the container of module 31218, with ratioLock as a string and
     * layer and cornerRadius defaulting to 0.
     */
    public static class ContainerBean {
        public String height;
        public String left;
        public String top;
        public String width;
        public String fitType;
        public int layer;
        public int cornerRadius;
        public boolean allowEdit;
        public String ratioLock;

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

    /**
     * Carries only logoPosition. The only value getPosition reacts to is "bottom", compared
     * case-sensitively.
     */
    public static class Config implements JsParam {
        public String logoPosition;

        public String getLogoPosition() {
            return logoPosition;
        }

        public void setLogoPosition(String logoPosition) {
            this.logoPosition = logoPosition;
        }
    }

}
