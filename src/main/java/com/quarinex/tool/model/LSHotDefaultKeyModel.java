/*
 * Holds search keyword data in three lists: channel groups of linked entries, default keywords and
 * hot keywords, each entry a JsParam bean. Everything here is plain storage: getters return the
 * stored list or value as is, or null when unset. No field is parsed, validated or cross-checked,
 * so the reader must interpret the time windows, visibility strings and links.
 */
package com.quarinex.tool.model;

import java.util.List;

import params.JsParam;

public class LSHotDefaultKeyModel implements JsParam {

    /**
     * Each group pairs a channelName with its own DataBean list, and either one may be null.
     */
    private List<ChannelListBean> channelList;
    private List<DefaultKeyBean> defaultKey;
    private List<HotKeyBean> hotKey;

    public List<ChannelListBean> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelListBean> channelList) {
        this.channelList = channelList;
    }

    public List<DefaultKeyBean> getDefaultKey() {
        return defaultKey;
    }

    public void setDefaultKey(List<DefaultKeyBean> defaultKey) {
        this.defaultKey = defaultKey;
    }

    public List<HotKeyBean> getHotKey() {
        return hotKey;
    }

    public void setHotKey(List<HotKeyBean> hotKey) {
        this.hotKey = hotKey;
    }

    /**
     * Groups entries under one channel name. data keeps the entries in the order they were set.
     */
    public static class ChannelListBean implements JsParam {

        private String channelName;
        private List<DataBean> data;

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements JsParam {

            /**
             * hide is kept as a raw string, not a boolean, and nothing in this class decides which
             * values mean hidden.
             */
            private String hide;
            private String image;
            /**
             * image and image_link are separate fields. The accessors keep the underscore, so the
             * JavaBeans property name derived from them stays image_link.
             */
            private String image_link;
            private String link;
            private String name;

            public String getHide() {
                return hide;
            }

            public void setHide(String hide) {
                this.hide = hide;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getImage_link() {
                return image_link;
            }

            public void setImage_link(String image_link) {
                this.image_link = image_link;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * A default keyword with a startTime and endTime window kept as raw strings. No format is
     * enforced, and nothing compares the two to each other or to the current time.
     */
    public static class DefaultKeyBean implements JsParam {

        private String endTime;
        private String image;
        private String image_link;
        private String link;
        private String name;
        private String startTime;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage_link() {
            return image_link;
        }

        public void setImage_link(String image_link) {
            this.image_link = image_link;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * A hot keyword with the same fields as DefaultKeyBean plus display and hot_key.
     */
    public static class HotKeyBean implements JsParam {

        /**
         * A raw string like hide in DataBean, and nothing here maps its values to any behaviour.
         */
        private String display;
        private String endTime;
        /**
         * A primitive boolean, so it reads false when never set. isHot_key and setHot_key are its
         * accessors.
         */
        private boolean hot_key;
        private String image;
        private String image_link;
        private String link;
        private String name;
        private String startTime;

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public boolean isHot_key() {
            return hot_key;
        }

        public void setHot_key(boolean hot_key) {
            this.hot_key = hot_key;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage_link() {
            return image_link;
        }

        public void setImage_link(String image_link) {
            this.image_link = image_link;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
