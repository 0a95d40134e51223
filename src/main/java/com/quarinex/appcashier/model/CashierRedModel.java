package com.quarinex.appcashier.model;

import java.util.List;

import params.JsParam;

/**
 * The red packet a paid order may share (code 1001 when there is one): its link, token and info (active, title,
 * description, images).
 */
public class CashierRedModel implements JsParam {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The packet's link, token and info. */
    public static class Data implements JsParam {

        private String link;
        private String token;
        private RedInfo info;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public RedInfo getInfo() {
            return info;
        }

        public void setInfo(RedInfo info) {
            this.info = info;
        }
    }

    /** The packet's campaign. */
    public static class RedInfo implements JsParam {

        private String cid;
        private boolean active;
        private String title;
        private String description;
        private List<RedImage> images;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<RedImage> getImages() {
            return images;
        }

        public void setImages(List<RedImage> images) {
            this.images = images;
        }
    }

    /** One picture of the packet. */
    public static class RedImage implements JsParam {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
