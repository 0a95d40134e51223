/*
 * Holds an id, a link and a picture URL. getImageUrl serves ImageUrlProvider by returning picUrl,
 * so it always matches getPicUrl, and setPicUrl changes what both return.
 */
package com.quarinex.home.model;

import graphics.sticker.ImageUrlProvider;
import params.JsParam;

public class RbListBean implements ImageUrlProvider, JsParam {

    private String insideid;
    private String itUrl;
    private String picUrl;

    @Override
    public String getImageUrl() {
        return picUrl;
    }

    public String getInsideid() {
        return insideid;
    }

    public String getItUrl() {
        return itUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setInsideid(String insideid) {
        this.insideid = insideid;
    }

    public void setItUrl(String itUrl) {
        this.itUrl = itUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
