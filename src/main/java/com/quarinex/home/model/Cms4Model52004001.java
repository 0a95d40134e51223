/*
 * Models a content block tagged with module id 52004001: Data wraps a single
 * NewHomeTaskReportModel, and Style wraps a container holding a background colour string. Values
 * pass through getters and setters unchanged, and any part not set stays null.
 */
package com.quarinex.home.model;

import com.quarinex.template.model.CmsBaseModel;

import annotation.CmsModule;

@CmsModule(moduleId = "52004001")
public class Cms4Model52004001 extends CmsBaseModel {

    /**
     * Both data and style start null until their setters run.
     */
    private Data data;

    private Style style;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public Style getStyle() {
        return style;
    }

    public static class Data {
        public NewHomeTaskReportModel reportModel;

        public NewHomeTaskReportModel getReportModel() {
            return reportModel;
        }


        public void setReportModel(NewHomeTaskReportModel reportModel) {
            this.reportModel = reportModel;
        }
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
             * Raw colour text, stored and returned without parsing.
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
}
