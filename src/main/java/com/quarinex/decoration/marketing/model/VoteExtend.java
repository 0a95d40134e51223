/*
 * Mutable bean of vote settings: a list of stores, a list of coupons, background music, a submit
 * notice and several int settings, most with non-zero defaults. The nested VoteShopInfo type holds
 * each store's code and name and is the element type of store_list. Getters return the stored
 * objects and setters keep the references they receive.
 */
package com.quarinex.decoration.marketing.model;

import com.quarinex.material.model.MusicInfo;

import params.JsParam;

import java.util.ArrayList;

public class VoteExtend implements JsParam {
    /**
     * Both lists start empty, so their getters return non-null until a setter stores null.
     */
    private ArrayList<VoteShopInfo> store_list = new ArrayList<>(); //门店
    private ArrayList<CouponInRequestInfo> coupon_list = new ArrayList<>(); //优惠券
    /**
     * bg_music_link and submit_notice start null and stay so unless set.
     */
    private MusicInfo bg_music_link; // 音乐
    private String submit_notice; //提交须知
    /**
     * Defaults are nationwide_flag 2, edit_flag 1, perfect_info_form 2, lowest_count 0 and
     * vote_verify_flag 2; they hold unless a setter overwrites them.
     */
    private int nationwide_flag = 2;
    private int edit_flag = 1;
    private int perfect_info_form = 2;
    private int lowest_count = 0;
    private int vote_verify_flag = 2;
    public MusicInfo getBg_music_link() {
        return bg_music_link;
    }

    public ArrayList<CouponInRequestInfo> getCoupon_list() {
        return coupon_list;
    }

    public int getEdit_flag() {
        return edit_flag;
    }

    public int getLowest_count() {
        return lowest_count;
    }

    public int getNationwide_flag() {
        return nationwide_flag;
    }

    public int getPerfect_info_form() {
        return perfect_info_form;
    }

    /**
     * Returns the live list; adding a VoteShopInfo to it changes this object directly.
     */
    public ArrayList<VoteShopInfo> getStore_list() {
        return store_list;
    }

    public String getSubmit_notice() {
        return submit_notice;
    }

    public int getVote_verify_flag() {
        return vote_verify_flag;
    }

    public void setBg_music_link(MusicInfo bg_music_link) {
        this.bg_music_link = bg_music_link;
    }

    public void setCoupon_list(ArrayList<CouponInRequestInfo> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public void setEdit_flag(int edit_flag) {
        this.edit_flag = edit_flag;
    }

    public void setLowest_count(int lowest_count) {
        this.lowest_count = lowest_count;
    }

    public void setNationwide_flag(int nationwide_flag) {
        this.nationwide_flag = nationwide_flag;
    }

    public void setPerfect_info_form(int perfect_info_form) {
        this.perfect_info_form = perfect_info_form;
    }

    public void setStore_list(ArrayList<VoteShopInfo> store_list) {
        this.store_list = store_list;
    }

    public void setSubmit_notice(String submit_notice) {
        this.submit_notice = submit_notice;
    }

    public void setVote_verify_flag(int vote_verify_flag) {
        this.vote_verify_flag = vote_verify_flag;
    }

    /**
     * Static nested, so it can be created without a VoteExtend instance; both of its fields start
     * null.
     */
    public static class VoteShopInfo implements JsParam {
        private String store_code;
        private String store_name;

        public String getStore_code() {
            return store_code;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_code(String store_code) {
            this.store_code = store_code;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
    }
}
