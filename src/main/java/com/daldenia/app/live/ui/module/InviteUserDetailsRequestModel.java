/*
 * Request bean carrying an id, an invite limit, an object id and a list of RewardListBean entries
 * reused from InviteUserDetailsModel. Unlike that model, the list is not created up front, so
 * getReward_list returns null until setReward_list is called.
 */
package com.daldenia.app.live.ui.module;

import bean.Bean;

import java.util.List;

public class InviteUserDetailsRequestModel implements Bean {
    /**
     * A long here, whereas InviteInfoBean keeps its id as a String, so a value copied between them
     * needs converting.
     */
    private long id;

    /**
     * 0 until set.
     */
    private long limit_invite_num;
    private String obj_id;
    /**
     * Entries go out with whatever fields they hold.
     */
    private List<InviteUserDetailsModel.RewardListBean> reward_list;

    public long getId() {
        return id;
    }

    public long getLimit_invite_num() {
        return limit_invite_num;
    }

    public String getObj_id() {
        return obj_id;
    }

    public List<InviteUserDetailsModel.RewardListBean> getReward_list() {
        return reward_list;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLimit_invite_num(long limit_invite_num) {
        this.limit_invite_num = limit_invite_num;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public void setReward_list(List<InviteUserDetailsModel.RewardListBean> reward_list) {
        this.reward_list = reward_list;
    }
}
