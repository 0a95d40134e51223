/*
 * Holds one RecommendData for passing as a JsParam. getRecommendData returns the last value given
 * to the setter, or null before that.
 */
package com.quarinex.decoration.marketing.event;

import com.quarinex.decoration.marketing.model.RecommendData;

import params.JsParam;

public class SaveRecommendDataEvent implements JsParam {

    private RecommendData recommendData;

    public RecommendData getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(RecommendData recommendData) {
        this.recommendData = recommendData;
    }

}
