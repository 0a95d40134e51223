/*
 * Serializable holder for a baby-info result: the info string, id, operation and stage codes,
 * invite code, coordinates and two flags. The codes come from the nested Operation and
 * BabyTimeState constant sets, but the setters accept any int and nothing here checks them.
 */
package com.quarinex.component.eventbus;

import java.io.Serializable;

import params.JsParam;

public class BabyCompleteEvent implements Serializable, JsParam {

    /**
     * Public constant key; nothing in this class reads it.
     */
    public static final String KEY_EXTRA = "baby_complete_event";

    public interface Operation extends JsParam {
        int OP_ADD = 1;
        int OP_DELETE = 2;
        int OP_UPDATE = 3;
    }

    public interface BabyTimeState extends JsParam {
        int NO_PLAN = 1;
        int PREGNANCY_PREPARE = 2;
        int PREGNANCY_DURING = 3;
        int BORNED = 4;
    }

    private String bid;
    private String babyInfo;
    private boolean canFinish;
    private boolean isFirstLogin;
    /**
     * Defaults to 0, which matches none of the Operation codes until setOperation is called.
     */
    private int operation;
    /**
     * Likewise 0 until set, outside the BabyTimeState range of 1 to 4.
     */
    private int state;
    private String inviteCode;
    /**
     * Coordinates are kept as strings, with no parsing or range check here.
     */
    private String lat;
    private String lng;


    /**
     * Starts babyInfo as an empty string rather than null; every other reference field stays null.
     */
    public BabyCompleteEvent() {
        this("");
    }

    public BabyCompleteEvent(String babyInfo) {
        this.babyInfo = babyInfo;
    }


    public String getBabyInfo() {
        return babyInfo;
    }

    public String getBid() {
        return bid;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public int getOperation() {
        return operation;
    }

    public int getState() {
        return state;
    }

    public boolean isCanFinish() {
        return canFinish;
    }

    public boolean isFirstLogin() {
        return isFirstLogin;
    }

    public void setBabyInfo(String babyInfo) {
        this.babyInfo = babyInfo;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setCanFinish(boolean canFinish) {
        this.canFinish = canFinish;
    }

    public void setFirstLogin(boolean firstLogin) {
        isFirstLogin = firstLogin;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setState(int state) {
        this.state = state;
    }



}
