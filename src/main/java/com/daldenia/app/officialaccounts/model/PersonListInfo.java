package com.daldenia.app.officialaccounts.model;

import bean.Bean;

import java.util.List;

/**
 * The user's official accounts as a whole, cached after each load of the account list.
 */
public class PersonListInfo implements Bean {

    private List<PersonInfo> list;

    public List<PersonInfo> getList() {
        return list;
    }

    public void setList(List<PersonInfo> list) {
        this.list = list;
    }
}
