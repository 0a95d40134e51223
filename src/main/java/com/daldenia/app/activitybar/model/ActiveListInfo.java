package com.daldenia.app.activitybar.model;

import java.io.Serializable;

/**
 * An activity template of the list (ActivityBarUrls.ACTIVITY_TEMPLATE_LIST_URL): its type (7 a sign-up form, 14 a
 * vote), title, time (milliseconds), pictures and how often it was used; haveLimit is set by the list when the
 * user may use the type. The preview screen gets it as the "info" extra.
 */
public class ActiveListInfo implements Serializable {

    private String uuid;
    private int type;
    private String title;
    private long start_time;
    private long end_time;
    private String template_cover_img;
    private String template_preview_img;
    private int copy_num;
    private boolean haveLimit;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getTemplate_cover_img() {
        return template_cover_img;
    }

    public void setTemplate_cover_img(String template_cover_img) {
        this.template_cover_img = template_cover_img;
    }

    public String getTemplate_preview_img() {
        return template_preview_img;
    }

    public void setTemplate_preview_img(String template_preview_img) {
        this.template_preview_img = template_preview_img;
    }

    public int getCopy_num() {
        return copy_num;
    }

    public void setCopy_num(int copy_num) {
        this.copy_num = copy_num;
    }

    public boolean isHaveLimit() {
        return haveLimit;
    }

    public void setHaveLimit(boolean haveLimit) {
        this.haveLimit = haveLimit;
    }
}
