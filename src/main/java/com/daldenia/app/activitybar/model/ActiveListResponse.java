package com.daldenia.app.activitybar.model;

import java.util.ArrayList;

/**
 * A page of the activity template list.
 */
public class ActiveListResponse {

    private ArrayList<ActiveListInfo> list;

    public ArrayList<ActiveListInfo> getList() {
        return list;
    }

    public void setList(ArrayList<ActiveListInfo> list) {
        this.list = list;
    }
}
