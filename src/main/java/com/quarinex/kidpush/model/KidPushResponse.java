package com.quarinex.kidpush.model;

/**
 * A push message as the push client shows and reports it: its notification's title, text, ticker, large icon and
 * id, the task and channel that the click is reported under, the page (route or link) the click opens, and the
 * voice push's alert (text spoken, vibration, sound) and whether its receipt is reported.
 */
public class KidPushResponse {

    private String title;
    private String pushContent;
    private String ticker;
    private String largeIconUrl;
    private String notifyId;
    private String taskCode;
    private int channel;
    private String speakContent;
    private String isShaking;
    private String sound;
    private String appInfo;
    private boolean report;
    private String jumpUrl;

    public String getTitle() {
        return title;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getTicker() {
        return ticker;
    }

    public String getLargeIconUrl() {
        return largeIconUrl;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /** The text spoken aloud for a voice push. */
    public String getSpeakContent() {
        return speakContent;
    }

    /** "1" when the phone vibrates for the push. */
    public String getIsShaking() {
        return isShaking;
    }

    /** The sound played for the push (a raw resource's name). */
    public String getSound() {
        return sound;
    }

    public String getAppInfo() {
        return appInfo;
    }

    /** The receipt of the push is reported back to the server. */
    public boolean isReport() {
        return report;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
