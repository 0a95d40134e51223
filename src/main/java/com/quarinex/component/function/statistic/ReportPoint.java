package com.quarinex.component.function.statistic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page's reporting point: the page id, event id, report parameter and business type that its page
 * view report carries. It travels in an intent under "key_page_point", or the tracker looks it up by
 * the page's class name.
 */
public class ReportPoint implements Parcelable {

    private String pageId;
    private String eventId;
    private String repoParam;
    private String bussinessType;

    public ReportPoint() {
    }

    public ReportPoint(String pageId, String eventId, String repoParam, String bussinessType) {
        this.pageId = pageId;
        this.eventId = eventId;
        this.repoParam = repoParam;
        this.bussinessType = bussinessType;
    }

    protected ReportPoint(Parcel in) {
        pageId = in.readString();
        eventId = in.readString();
        repoParam = in.readString();
        bussinessType = in.readString();
    }

    public static final Creator<ReportPoint> CREATOR = new Creator<ReportPoint>() {
        @Override
        public ReportPoint createFromParcel(Parcel in) {
            return new ReportPoint(in);
        }

        @Override
        public ReportPoint[] newArray(int size) {
            return new ReportPoint[size];
        }
    };

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getRepoParam() {
        return repoParam;
    }

    public void setRepoParam(String repoParam) {
        this.repoParam = repoParam;
    }

    public String getBussinessType() {
        return bussinessType;
    }

    public void setBussinessType(String bussinessType) {
        this.bussinessType = bussinessType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageId);
        dest.writeString(eventId);
        dest.writeString(repoParam);
        dest.writeString(bussinessType);
    }
}
