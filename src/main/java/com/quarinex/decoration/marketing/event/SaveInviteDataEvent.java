/*
 * Holds one InviteData in a field named recommendData. The getter returns what the setter last
 * stored, or null before any set.
 */
package com.quarinex.decoration.marketing.event;

import com.quarinex.decoration.marketing.model.InviteData;

import params.JsParam;

public class SaveInviteDataEvent implements JsParam {

    private InviteData recommendData;

    public InviteData getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(InviteData recommendData) {
        this.recommendData = recommendData;
    }

}
