/*
 * Response holding a bigV string, a list of PublishTabInfo entries and a list of skill tags as
 * TagInfo. Both lists start empty, so the getters return a non-null list unless a setter passes
 * null, and they return the stored list itself.
 */
package com.daldenia.app.officialaccounts.model;

import bean.Bean;

import java.util.ArrayList;

public class PublishTabResponse implements Bean {

    private String bigV;

    private ArrayList<PublishTabInfo> content = new ArrayList<>();

    private ArrayList<TagInfo> skill_tag = new ArrayList<>();

    public String getBigV() {
        return bigV;
    }

    public ArrayList<PublishTabInfo> getContent() {
        return content;
    }

    public ArrayList<TagInfo> getSkill_tag() {
        return skill_tag;
    }

    public void setBigV(String bigV) {
        this.bigV = bigV;
    }

    public void setContent(ArrayList<PublishTabInfo> content) {
        this.content = content;
    }

    public void setSkill_tag(ArrayList<TagInfo> skill_tag) {
        this.skill_tag = skill_tag;
    }


}
