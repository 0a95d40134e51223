package com.quarinex.kidpush.model;

/**
 * A push message as the push client shows and reports it: its notification's title, text, ticker, large icon and
 * id, the task and channel that the click is reported under, and the page (route or link) the click opens.
 */
public class KidPushResponse {

    private String title;
    private String pushContent;
    private String ticker;
    private String largeIconUrl;
    private String notifyId;
    private String taskCode;
    private int channel;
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

    public String getJumpUrl() {
        return jumpUrl;
    }
}
