/*
 * Holds one push message: display text, sound and vibration settings, a jump target, and source
 * and target system codes, all plain strings apart from an int play count and a needNotify flag
 * that starts true. Identity rests on msgSendId alone, since equals and hashCode both read only
 * that field. Two instances with the same msgSendId are equal even if every other field differs,
 * so a HashSet or HashMap keeps only one of them.
 */
package com.quarinex.common.jaldalia.model;

import android.text.TextUtils;

import listitem.BaseListItem;

/**
 * 消息推送模型
 */
public class JaldaLiaModel implements BaseListItem {
    /**
     * Stored as a string, not a boolean; this class never parses it, so callers decide what values
     * mean on or off.
     */
    private String isShaking;
    private String isVoiceAlert;
    private String jumpType;
    private String jumpUrl;
    private String largeIconUrl;
    private String msgSendId;
    private String notifyId;
    private String badge;
    /**
     * Defaults to 0 when never set.
     */
    private int playCount;
    private String pushContent;
    private String sound;
    private String sourceSystem;
    private String speakContent;
    private String taskCode;
    private String ticker;
    private String title;
    private String aimSystem;
    /**
     * Starts true for every new instance; only setNeedNotify changes it.
     */
    private boolean needNotify = true;

    /**
     * 收到消息唯一的id判断
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null and for other types, so those go straight to false;
        // subclasses still pass this check.
        if (obj instanceof JaldaLiaModel) {
            // TextUtils.equals treats two null ids as equal, so any two models without a msgSendId
            // compare equal.
            return TextUtils.equals(((JaldaLiaModel) obj).getMsgSendId(), msgSendId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals treating all null ids as one value; changing
        // msgSendId while the object sits in a hash collection breaks lookups.
        return msgSendId == null ? 0 : msgSendId.hashCode();
    }

    public String getAimSystem() {
        return aimSystem;
    }

    public String getBadge() {
        return badge;
    }

    public String getIsShaking() {
        return isShaking;
    }

    public String getIsVoiceAlert() {
        return isVoiceAlert;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLargeIconUrl() {
        return largeIconUrl;
    }

    public String getMsgSendId() {
        return msgSendId;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getSound() {
        return sound;
    }

    public String getSourceSystem() {
        return sourceSystem;
    }

    public String getSpeakContent() {
        return speakContent;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getTicker() {
        return ticker;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setAimSystem(String aimSystem) {
        this.aimSystem = aimSystem;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setIsShaking(String isShaking) {
        this.isShaking = isShaking;
    }

    public void setIsVoiceAlert(String isVoiceAlert) {
        this.isVoiceAlert = isVoiceAlert;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLargeIconUrl(String largeIconUrl) {
        this.largeIconUrl = largeIconUrl;
    }

    /**
     * This changes the object's equality and hash, so set it before the model is put into any set
     * or map.
     */
    public void setMsgSendId(String msgSendId) {
        this.msgSendId = msgSendId;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    public void setSpeakContent(String speakContent) {
        this.speakContent = speakContent;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
