/*
 * Wraps a list of reward entries and reports the constant 131103 as its view type through
 * ViewTypeProvider.
 */
package com.daldenia.app.live.ui.module;

import bean.Bean;

import java.util.List;

public class RewardListWrapper implements Bean, InviteUserDetailsModel.ViewTypeProvider {

    List<InviteUserDetailsModel.RewardListBean> list;

    public List<InviteUserDetailsModel.RewardListBean> getList() {
        return list;
    }

    @Override
    public int getViewType() {
        return 131103;
    }

    public void setList(List<InviteUserDetailsModel.RewardListBean> list) {
        this.list = list;
    }
}
