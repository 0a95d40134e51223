/*
 * Input for building a poster: the banner image, the goods list, recommendation text and the
 * wxacode link, all read by the poster request when it builds the list items.
 */
package com.daldenia.app.xiaotongren.model;

import bean.Bean;

import java.util.List;

public class PosterParamterModel implements Bean {

    private String banner;
    /**
     * May be null, or may hold more goods than the poster shows, since the request caps the count.
     */
    private List<Poster.Goods> goods;
    private String recommendation;
    private String wxacode;

    public String getBanner() {
        return this.banner;
    }

    public List<Poster.Goods> getGoods() {
        return this.goods;
    }

    public String getRecommendation() {
        return this.recommendation;
    }

    public String getWxacode() {
        return this.wxacode;
    }

    public void setBanner(String str) {
        this.banner = str;
    }

    public void setGoods(List<Poster.Goods> list) {
        this.goods = list;
    }

    public void setRecommendation(String str) {
        this.recommendation = str;
    }

    public void setWxacode(String str) {
        this.wxacode = str;
    }
}
