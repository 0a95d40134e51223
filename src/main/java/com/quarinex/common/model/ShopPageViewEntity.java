/*
 * Extends CMSBaseDataEntity with a page's site and page identifiers, a request JSON URL and an
 * effect subpath, all held as strings.
 */
package com.quarinex.common.model;

import params.JsParam;

public class ShopPageViewEntity extends CMSBaseDataEntity implements JsParam {
    /**
     * siteId and pageId are strings here, while BusniessModel stores the same-named values as int,
     * so converting between them needs parsing.
     */
    private String siteId;
    private String pageId;
    private String req_json_url;
    private String effect_subpath;

    public String getEffect_subpath() {
        return effect_subpath;
    }

    public String getPageId() {
        return pageId;
    }

    public String getReq_json_url() {
        return req_json_url;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setEffect_subpath(String effect_subpath) {
        this.effect_subpath = effect_subpath;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setReq_json_url(String req_json_url) {
        this.req_json_url = req_json_url;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
