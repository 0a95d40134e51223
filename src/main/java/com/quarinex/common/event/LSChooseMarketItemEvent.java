/*
 * Data holder for a chosen market item, typed as JsParam: an id, name, token, type and sub-type, a
 * long price, and a nested ObjExtendBean. ObjExtendBean holds a link, a long original price, a
 * list of CoverImgBeanX images and a list of tag strings. CoverImgBeanX holds one image's url,
 * width and height. Every class here has only getters and setters with no checks, so a field that
 * is never set stays at null or 0.
 */
package com.quarinex.common.event;

import java.util.List;

import params.JsParam;

public class LSChooseMarketItemEvent implements JsParam {

    /**
     * Null until setObj_extend is called, so callers must check before reading its members.
     */
    private ObjExtendBean obj_extend;
    private String obj_id;
    private String obj_name;
    private long obj_price;
    private int obj_sub_type;
    private String obj_token;
    private int obj_type;

    public ObjExtendBean getObj_extend() {
        return obj_extend;
    }

    public String getObj_id() {
        return obj_id;
    }

    public String getObj_name() {
        return obj_name;
    }

    public long getObj_price() {
        return obj_price;
    }

    public int getObj_sub_type() {
        return obj_sub_type;
    }

    public String getObj_token() {
        return obj_token;
    }

    public int getObj_type() {
        return obj_type;
    }

    public void setObj_extend(ObjExtendBean obj_extend) {
        this.obj_extend = obj_extend;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public void setObj_name(String obj_name) {
        this.obj_name = obj_name;
    }

    public void setObj_price(long obj_price) {
        this.obj_price = obj_price;
    }

    public void setObj_sub_type(int obj_sub_type) {
        this.obj_sub_type = obj_sub_type;
    }

    public void setObj_token(String obj_token) {
        this.obj_token = obj_token;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public static class ObjExtendBean implements JsParam {

        private String link;
        private long original_price;
        /**
         * The getter and setter pass the same list reference in and out, so outside changes to the
         * list show up here.
         */
        private List<CoverImgBeanX> cover_img;
        /**
         * This may be null if it is never set; an empty list and null are kept apart, not
         * normalized.
         */
        private List<String> tag_list;

        public String getLink() {
            return link;
        }

        public long getOriginal_price() {
            return original_price;
        }

        public List<CoverImgBeanX> getCover_img() {
            return cover_img;
        }

        public List<String> getTag_list() {
            return tag_list;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setOriginal_price(long original_price) {
            this.original_price = original_price;
        }

        public void setCover_img(List<CoverImgBeanX> cover_img) {
            this.cover_img = cover_img;
        }

        public void setTag_list(List<String> tag_list) {
            this.tag_list = tag_list;
        }

        /**
         * Each instance describes a single cover image; width and height stay 0 unless set.
         */
        public static class CoverImgBeanX  implements JsParam{

            private int height;
            private String url;
            private int width;

            public int getHeight() {
                return height;
            }

            public String getUrl() {
                return url;
            }

            public int getWidth() {
                return width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }
}
