package com.qiniu.droid.rtc.model;

/** Qiniu RTC SDK (vendor; stand-in): a job that merges the room's tracks into one stream. */
public class QNMergeJob {
    private final String mergeJobId;

    public QNMergeJob(String mergeJobId) {
        this.mergeJobId = mergeJobId;
    }

    public String getMergeJobId() {
        return mergeJobId;
    }
}
