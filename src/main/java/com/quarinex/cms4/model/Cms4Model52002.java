/*
 * Holds the data and style for CMS module 52002: its data is just a list of tool entries, and its
 * style carries only a container background color string. The entries are LSB2BToolsBaseModel
 * objects, so list lookups and removals match them by resource id alone.
 */
package com.quarinex.cms4.model;

import com.quarinex.template.model.CmsBaseModel;

import java.util.List;

import annotation.ModuleId;

@ModuleId(moduleId = "52002")
public class Cms4Model52002 extends CmsBaseModel {

    private ListBean data;
    private StyleBean style;

    public ListBean getData() {
        return data;
    }

    public StyleBean getStyle() {
        return style;
    }

    public void setData(ListBean data) {
        this.data = data;
    }

    public void setStyle(StyleBean style) {
        this.style = style;
    }

    public static class StyleBean {

        public ContainerBean container;

        public ContainerBean getContainer() {
            return container;
        }

        public void setContainer(ContainerBean container) {
            this.container = container;
        }

        public static class ContainerBean {

            public String backgroundColor;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }
        }
    }

    public static class ListBean {

        /**
         * May be null until set. Entries with equal resourceId count as equal for contains,
         * indexOf and remove, even if their text or link differ.
         */
        public List<LSB2BToolsBaseModel> list;

        public List<LSB2BToolsBaseModel> getList() {
            return list;
        }

        public void setList(List<LSB2BToolsBaseModel> list) {
            this.list = list;
        }

    }
}
