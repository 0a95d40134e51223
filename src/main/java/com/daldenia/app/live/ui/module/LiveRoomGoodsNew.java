/*
 * Wraps a goods response: a version string, an activity settings block, a list of integers in
 * active_list, and two lists of LiveRoomGoods, parent_list and list. It only stores and returns
 * what it is given, with no checks or defaults, so any reference field is null when absent. It is
 * Serializable like the LiveRoomGoods entries it holds.
 */
package com.daldenia.app.live.ui.module;

import params.JsParam;

import java.io.Serializable;
import java.util.List;

public class LiveRoomGoodsNew implements JsParam, Serializable{
    private String version;
    private int activity_sub_type;
    /**
     * Integers here, unlike the text flag that LiveRoomGoods reads through isActiveState.
     */
    private List<Integer> active_list;
    private Activity activity;
    private List<LiveRoomGoods> parent_list;
    private List<LiveRoomGoods> list;

    public List<Integer> getActive_list() {
        return active_list;
    }

    public com.daldenia.app.live.ui.module.LiveRoomGoodsNew.Activity getActivity() {
        return activity;
    }

    public int getActivity_sub_type() {
        return activity_sub_type;
    }

    public List<LiveRoomGoods> getList() {
        return list;
    }

    public List<LiveRoomGoods> getParent_list() {
        return parent_list;
    }

    public String getVersion() {
        return version;
    }

    public void setActive_list(List<Integer> active_list) {
        this.active_list = active_list;
    }

    public void setActivity(com.daldenia.app.live.ui.module.LiveRoomGoodsNew.Activity activity) {
        this.activity = activity;
    }

    public void setActivity_sub_type(int activity_sub_type) {
        this.activity_sub_type = activity_sub_type;
    }

    public void setList(List<LiveRoomGoods> list) {
        this.list = list;
    }

    public void setParent_list(List<LiveRoomGoods> parent_list) {
        this.parent_list = parent_list;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Settings block holding only bag_display, an int that stays 0 when it is not set.
     */
    public static class Activity implements JsParam, Serializable{
        private int bag_display;

        public int getBag_display() {
            return bag_display;
        }

        public void setBag_display(int bag_display) {
            this.bag_display = bag_display;
        }
    }
}
