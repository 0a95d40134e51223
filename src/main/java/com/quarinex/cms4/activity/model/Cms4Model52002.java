/*
 * Models a CMS module whose data is a list of LSB2BToolsBaseModel entries and whose style holds
 * only a container background color. The class has no logic of its own; getters and setters pass
 * the objects through as stored.
 */
package com.quarinex.cms4.activity.model;

import com.quarinex.template.activity.model.CmsBaseModel;

import java.util.List;

import annotation.ModuleId;

@ModuleId(moduleId = "10052002")
public class Cms4Model52002 extends CmsBaseModel {

    /**
     * 模版展示数据
     */
    private Cms52002Data data;

    /**
     * 模版样式
     */
    private Cms52002Style style;

    public Cms52002Data getData() {
        return data;
    }

    public Cms52002Style getStyle() {
        return style;
    }

    public void setData(Cms52002Data data) {
        this.data = data;
    }

    public void setStyle(Cms52002Style style) {
        this.style = style;
    }


    public static class Cms52002Data {

        /**
         * Entries compare equal by resourceId alone, so list operations such as contains or remove
         * match on that id.
         */
        public List<LSB2BToolsBaseModel> list;

        public List<LSB2BToolsBaseModel> getList() {
            return list;
        }
        public void setList(List<LSB2BToolsBaseModel> list) {
            this.list = list;
        }

    }

    public static class Cms52002Style {


        public Cms52002Container container;

        public Cms52002Container getContainer() {
            return container;
        }

        public void setContainer(Cms52002Container container) {
            this.container = container;
        }

        public static class Cms52002Container {
            public String backgroundColor;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }
        }
    }
}
