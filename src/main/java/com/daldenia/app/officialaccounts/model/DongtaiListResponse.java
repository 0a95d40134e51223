/*
 * Holds one page of feed posts as a list of DongtaiInfo.
 */
package com.daldenia.app.officialaccounts.model;

import bean.Bean;

import java.util.ArrayList;

public class DongtaiListResponse implements Bean {

    /**
     * Starts empty, but setList can replace it with null.
     */
    private ArrayList<DongtaiInfo> list = new ArrayList<>();

    public ArrayList<DongtaiInfo> getList() {
        return list;
    }

    public void setList(ArrayList<DongtaiInfo> list) {
        this.list = list;
    }
}
