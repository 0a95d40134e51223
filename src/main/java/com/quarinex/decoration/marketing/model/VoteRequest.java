/*
 * Holds the full settings of one vote activity as a mutable bean. Scalar fields carry text, time
 * windows, limits and flags. Lists carry cover images, rule groups, rewards and options, and a
 * nested VoteExtend holds further data. It implements JsParam, so it can be passed wherever that
 * type is expected. Each field has a plain getter and setter, and only getExtend adds a null
 * fallback.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import params.JsParam;

public class VoteRequest implements JsParam {

    private String desc;
    private int display;
    /**
     * end_time, start_time and the grant and submit windows are plain longs. Nothing here checks
     * their range or that a start comes before its end.
     */
    private long end_time;
    /**
     * This field, grant_reward_type and verify_flag all start at 2. Every other number starts at 0
     * and every String at null until a setter runs.
     */
    private int extra_chance = 2;
    private long grant_end_time;
    private int grant_reward_type = 2;
    private long grant_start_time;
    private int limit_chance_num;
    private int limit_chance_type;
    private int limit_user_num;
    private String organizer;
    private long platform_uuid;
    private int send_coupon_flag;
    private long start_time;
    private int status;
    private long submit_end_time;
    private long submit_start_time;
    private String title;
    private int user_sign_flag;
    private long uuid;
    private int verify_flag = 2;
    /**
     * The lists and extend start non-null. A new request can therefore be filled by calling a
     * getter and adding to the result, without any setter.
     */
    private ArrayList<CoverImgBean> cover_img = new ArrayList<>();
    private VoteExtend extend = new VoteExtend();
    private ArrayList<AddRuleInfo.SingleRuleInfo> config_group = new ArrayList<>();
    private ArrayList<PrizeInfo> rewards = new ArrayList<>();
    private ArrayList<OptionInfo> options = new ArrayList<>();

    /**
     * When the field is null, this returns a fresh VoteExtend without storing it, so edits to that
     * object are not kept. When the field is set, the stored instance comes back and edits to it
     * persist.
     */
    public VoteExtend getExtend() {
        if(extend == null) {
            return new VoteExtend();
        }
        return extend;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * request directly.
     */
    public ArrayList<AddRuleInfo.SingleRuleInfo> getConfig_group() {
        return config_group;
    }

    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public String getDesc() {
        return desc;
    }

    public int getDisplay() {
        return display;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getExtra_chance() {
        return extra_chance;
    }

    public long getGrant_end_time() {
        return grant_end_time;
    }

    public int getGrant_reward_type() {
        return grant_reward_type;
    }

    public long getGrant_start_time() {
        return grant_start_time;
    }

    public int getLimit_chance_num() {
        return limit_chance_num;
    }

    public int getLimit_chance_type() {
        return limit_chance_type;
    }

    public int getLimit_user_num() {
        return limit_user_num;
    }

    public ArrayList<OptionInfo> getOptions() {
        return options;
    }

    public String getOrganizer() {
        return organizer;
    }

    public long getPlatform_uuid() {
        return platform_uuid;
    }

    public ArrayList<PrizeInfo> getRewards() {
        return rewards;
    }

    public int getSend_coupon_flag() {
        return send_coupon_flag;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public long getSubmit_end_time() {
        return submit_end_time;
    }

    public long getSubmit_start_time() {
        return submit_start_time;
    }

    public String getTitle() {
        return title;
    }

    public int getUser_sign_flag() {
        return user_sign_flag;
    }

    public long getUuid() {
        return uuid;
    }

    public int getVerify_flag() {
        return verify_flag;
    }

    /**
     * Stores the given reference as is. Passing null makes getConfig_group return null, unlike
     * getExtend, which falls back to a new object.
     */
    public void setConfig_group(ArrayList<AddRuleInfo.SingleRuleInfo> config_group) {
        this.config_group = config_group;
    }

    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    /**
     * Null is accepted here. Afterwards each getExtend call hands out a separate new VoteExtend,
     * so changes made through one are not seen by the next.
     */
    public void setExtend(VoteExtend extend) {
        this.extend = extend;
    }

    public void setExtra_chance(int extra_chance) {
        this.extra_chance = extra_chance;
    }

    public void setGrant_end_time(long grant_end_time) {
        this.grant_end_time = grant_end_time;
    }

    public void setGrant_reward_type(int grant_reward_type) {
        this.grant_reward_type = grant_reward_type;
    }

    public void setGrant_start_time(long grant_start_time) {
        this.grant_start_time = grant_start_time;
    }

    public void setLimit_chance_num(int limit_chance_num) {
        this.limit_chance_num = limit_chance_num;
    }

    public void setLimit_chance_type(int limit_chance_type) {
        this.limit_chance_type = limit_chance_type;
    }

    public void setLimit_user_num(int limit_user_num) {
        this.limit_user_num = limit_user_num;
    }

    /**
     * Like the other list setters, this keeps the caller's list rather than copying it. Later
     * changes the caller makes to that list show up in this request.
     */
    public void setOptions(ArrayList<OptionInfo> options) {
        this.options = options;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public void setPlatform_uuid(long platform_uuid) {
        this.platform_uuid = platform_uuid;
    }

    public void setRewards(ArrayList<PrizeInfo> rewards) {
        this.rewards = rewards;
    }

    public void setSend_coupon_flag(int send_coupon_flag) {
        this.send_coupon_flag = send_coupon_flag;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubmit_end_time(long submit_end_time) {
        this.submit_end_time = submit_end_time;
    }

    public void setSubmit_start_time(long submit_start_time) {
        this.submit_start_time = submit_start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_sign_flag(int user_sign_flag) {
        this.user_sign_flag = user_sign_flag;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setVerify_flag(int verify_flag) {
        this.verify_flag = verify_flag;
    }
}
