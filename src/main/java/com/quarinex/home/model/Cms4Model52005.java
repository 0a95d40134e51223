/*
 * Models a content block tagged with module id 52005. DataBean holds a heading entry in title_desc
 * and a list of entries, both of type ListBean, and Style carries a container background colour.
 * DataBean and ListBean are Serializable and JsParam, while Style and Container are plain nested
 * classes. All values pass through getters and setters unchanged.
 */
package com.quarinex.home.model;

import com.quarinex.template.model.CmsBaseModel;

import java.io.Serializable;
import java.util.List;

import annotation.CmsModule;
import params.JsParam;

@CmsModule(moduleId = "52005")
public class Cms4Model52005 extends CmsBaseModel {

    private DataBean data;
    private Style style;

    public DataBean getData() {
        return data;
    }

    public Style getStyle() {
        return style;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public static class Style {

        public Container container;

        public Container getContainer() {
            return container;
        }

        public void setContainer(Container container) {
            this.container = container;
        }

        public static class Container {

            /**
             * Stored as text exactly as set, with no parsing or validation of the colour.
             */
            public String backgroundColor;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }
        }
    }

    /**
     * ListBean is also Serializable, so a DataBean can be serialized whenever the List
     * implementation stored in list is serializable.
     */
    public static class DataBean implements Serializable, JsParam {

        /**
         * Uses the same ListBean type as the list items, so the heading has the same fields, such
         * as name, icon and link.
         */
        private ListBean title_desc;

        /**
         * Null until setList is called; getList returns the stored list reference itself.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public ListBean getTitle_desc() {
            return title_desc;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTitle_desc(ListBean title_desc) {
            this.title_desc = title_desc;
        }

        public static class ListBean implements Serializable, JsParam {
            /**
             * Start and end times are kept as raw strings; nothing here parses or compares them.
             */
            private String endTime;
            private String icon;
            private String id;
            private String link;
            private String name;
            private String startTime;
            /**
             * A primitive int, so an unset count reads 0 while unset string fields read null.
             */
            private int num;

            public String getEndTime() {
                return endTime;
            }

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public String getLink() {
                return link;
            }

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

        }
    }
}
