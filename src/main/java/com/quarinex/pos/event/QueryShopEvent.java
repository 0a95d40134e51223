/*
 * Carries a uid and a posid as strings. The no-argument constructor leaves both null until the
 * setters fill them. The fields are package-private, so code outside this package reaches them
 * only through the accessors.
 */
package com.quarinex.pos.event;

import params.JsParam;

public class QueryShopEvent implements JsParam {
    String uid;
    String posid;

    public QueryShopEvent() {
    }

    public QueryShopEvent(String uid, String posid) {
        this.uid = uid;
        this.posid = posid;
    }

    public String getPosid() {
        return posid;
    }

    public String getUid() {
        return uid;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
