/*
 * Plain bean of string fields describing an icon entry: title, icon, link, a point value, start
 * and end times and a new-icon flag, each with a getter and setter and no checks or conversion.
 */
package com.quarinex.decoration.theme.model;

import bean.Bean;

public class PosterCmsIconInfo  implements Bean {

    /**
     * Times are kept as raw strings; nothing here parses or compares them.
     */
    private String endTime;
    private String icon;
    private String point;
    private String startTime;
    private String title;
    /**
     * Flag kept as a string; this class interprets no value of it.
     */
    private String isnewicon;
    private String link;

    public String getEndTime() {
        return endTime;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsnewicon() {
        return isnewicon;
    }

    public String getLink() {
        return link;
    }

    public String getPoint() {
        return point;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }


    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsnewicon(String isnewicon) {
        this.isnewicon = isnewicon;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
