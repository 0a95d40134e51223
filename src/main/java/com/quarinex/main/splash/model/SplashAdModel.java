/*
 * Holds the parsed splash ad response: a data object with an on/off flag and a list of image
 * entries. Each entry has a start and end time, an image address and a click route.
 * SplashPresenter reads only the open flag and the first entry's image address and route.
 */
package com.quarinex.main.splash.model;

import java.util.List;

import params.JsParam;

public class SplashAdModel implements JsParam {

    /**
     * May be null; the presenter then treats the ad as switched off.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements JsParam {

        /**
         * Only the exact text "false" disables the ad; any other value, including null, leaves it
         * on.
         */
        private String open;
        /**
         * A null or empty list also counts as no ad.
         */
        private List<ShanImageBean> shan_image;

        public String getOpen() {
            return open;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        public List<ShanImageBean> getShan_image() {
            return shan_image;
        }

        public void setShan_image(List<ShanImageBean> shan_image) {
            this.shan_image = shan_image;
        }

        public static class ShanImageBean implements JsParam {

            private String startTime;
            private String endTime;
            /**
             * Image address that the presenter downloads with Glide and shows.
             */
            private String shan_image;
            /**
             * Route stored on the ad image tag and opened through the router when the image is
             * clicked.
             */
            private String url;

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getShan_image() {
                return shan_image;
            }

            public void setShan_image(String shan_image) {
                this.shan_image = shan_image;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
