/*
 * Holds room counters for comments, entries, entering users, followers, likes and people online.
 * All are stored as strings exactly as received and are never parsed here. Callers that need
 * numbers must convert them and handle null or non-numeric text themselves.
 */
package com.daldenia.app.live.ui.module;

import params.JsParam;

public class LiveRoomStatisticsInfo implements JsParam {
    private String comment_num;
    private String enter_num;
    private String enter_user_num;
    private String follower_num;
    private String like_num;
    private String online_num;

    public String getComment_num() {
        return comment_num;
    }

    public String getEnter_num() {
        return enter_num;
    }

    public String getEnter_user_num() {
        return enter_user_num;
    }

    public String getFollower_num() {
        return follower_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public String getOnline_num() {
        return online_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public void setEnter_num(String enter_num) {
        this.enter_num = enter_num;
    }

    public void setEnter_user_num(String enter_user_num) {
        this.enter_user_num = enter_user_num;
    }

    public void setFollower_num(String follower_num) {
        this.follower_num = follower_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public void setOnline_num(String online_num) {
        this.online_num = online_num;
    }
}
