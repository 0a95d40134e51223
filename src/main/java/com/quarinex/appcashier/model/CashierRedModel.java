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

    public Data getData() {
        return data;
    }

    /** The packet's link, token and info. */
    public static class Data implements JsParam {

        private String link;
        private String token;
        private RedInfo info;

        public String getLink() {
            return link;
        }

        public String getToken() {
            return token;
        }

        public RedInfo getInfo() {
            return info;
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

        public boolean isActive() {
            return active;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public List<RedImage> getImages() {
            return images;
        }
    }

    /** One picture of the packet. */
    public static class RedImage implements JsParam {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
