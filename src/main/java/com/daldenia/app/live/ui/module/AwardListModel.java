/*
 * Groups a condition string, an enable flag and a list of AwardItem entries into one bean.
 */
package com.daldenia.app.live.ui.module;

import bean.Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖品列表实体类
 */
public class AwardListModel implements Bean {
    private String condition;
    /**
     * Starts as an empty list, so getList returns non-null unless setList stored null; getList
     * hands out this same list, so changes made by callers show up here.
     */
    List<AwardItem> list = new ArrayList<>();
    private boolean enable;

    public String getCondition() {
        return condition;
    }

    public List<AwardItem> getList() {
        return list;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setList(List<AwardItem> list) {
        this.list = list;
    }
}
