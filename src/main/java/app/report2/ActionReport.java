/*
 * Holds one user-action report: its own fields plus the inherited header, filled either through
 * setters on a blank instance or through the nested Builder. The builder collects values in public
 * fields through chained setters, several of which are aliases for the same field, and build
 * passes the builder to the constructor, which copies its current values. clone gives a shallow
 * field copy.
 */
package app.report2;

/**
 * Cloneable is implemented so the Object.clone call in clone() does not throw
 * CloneNotSupportedException.
 */
public class ActionReport extends ReportHeader implements Cloneable{
    /**
     * All report fields are public and nullable; the Integer fields stay null rather than 0 when
     * never set.
     */
    public String biztype;
    public String pagelevelid;
    public String viewid;
    public String viewparam;
    public String clickid;
    public String data;
    public Integer row;
    public Integer column;
    public String starttime;
    public String endtime;
    public Integer maxnum;
    public String spare;
    public String msgId;
    public Integer startIndex;
    public String tabName;
    public String eventId;
    public Integer type;

    /**
     * Copies each builder field as it stands when build() runs. Later builder changes do not reach
     * this report. Of the inherited header fields only platformid is copied; the others start null.
     */
    public ActionReport(Builder builder) {
        // Values are read through the Builder's static readers; since these are plain field reads,
        // their order does not matter and nothing is checked or defaulted.
        this.biztype = Builder.getBiztype2(builder);
        this.pagelevelid = Builder.getPagelevelid2(builder);
        this.viewid = Builder.getViewid2(builder);
        this.viewparam = Builder.getViewparam2(builder);
        this.clickid = Builder.getClickid2(builder);
        this.data = Builder.getData2(builder);
        this.starttime = Builder.getStarttime2(builder);
        this.endtime = Builder.getEndtime2(builder);
        this.maxnum = Builder.getMaxnum2(builder);
        this.spare = Builder.getSpare2(builder);
        this.startIndex = Builder.getStartIndex2(builder);
        this.row = Builder.getRow2(builder);
        this.column = Builder.getColumn2(builder);
        this.msgId = Builder.getMsgId2(builder);
        this.tabName = Builder.getTabName2(builder);
        // eventId, type and platformId are read straight from the builder fields; the report has
        // no setters for eventId and type, so after construction those change only by field
        // assignment.
        this.eventId = builder.eventId;
        this.type = builder.type;
        this.platformid = builder.platformId;
    }

    /**
     * Blank report for the setter path: every own field and every header field starts null.
     */
    public ActionReport() {
        super();
    }

    /**
     * These getters and setters cover the report's own fields except eventId and type; header
     * fields use the ReportHeader accessors.
     */
    public String getBiztype() {
        return this.biztype;
    }

    public String getClickid() {
        return this.clickid;
    }

    public Integer getColumn() {
        return this.column;
    }

    public String getData() {
        return this.data;
    }

    public String getEndtime() {
        return this.endtime;
    }

    public Integer getMaxnum() {
        return this.maxnum;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public String getPagelevelid() {
        return this.pagelevelid;
    }

    public Integer getRow() {
        return this.row;
    }

    public String getSpare() {
        return this.spare;
    }

    public Integer getStartIndex() {
        return this.startIndex;
    }

    public String getStarttime() {
        return this.starttime;
    }

    public String getTabName() {
        return this.tabName;
    }

    public String getViewid() {
        return this.viewid;
    }

    public String getViewparam() {
        return this.viewparam;
    }

    public void setBiztype(String biztype) {
        this.biztype = biztype;
    }

    public void setClickid(String clickid) {
        this.clickid = clickid;
    }

    public void setColumn(Integer column) {
        this.column = column;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setMaxnum(Integer maxnum) {
        this.maxnum = maxnum;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setPagelevelid(String pagelevelid) {
        this.pagelevelid = pagelevelid;
    }

    public void setRow(Integer row) {
        this.row = row;
    }

    public void setSpare(String spare) {
        this.spare = spare;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setViewid(String viewid) {
        this.viewid = viewid;
    }

    public void setViewparam(String viewparam) {
        this.viewparam = viewparam;
    }

    /**
     * Every setter stores its argument and returns this, so calls chain; fields never set stay
     * null and are copied as null. A builder can be reused, since each build makes a new report
     * from the values current at that moment.
     */
    public static class Builder {
        public String biztype;
        public String pagelevelid;
        public String viewid;
        public String viewparam;
        public String clickid;
        public String data;
        public String starttime;
        public String endtime;
        public Integer row;
        public Integer column;
        public Integer startIndex;
        public Integer maxnum;
        public String spare;
        public String msgId;
        public String tabName;
        public String eventId;
        public Integer type;
        /**
         * Copied into the inherited platformid field, the only header value the builder can set.
         */
        public String platformId;

        public ActionReport.Builder setPlatformId(String platformId) {
            this.platformId = platformId;
            return this;
        }

        public ActionReport.Builder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public ActionReport.Builder setType(Integer type) {
            this.type = type;
            return this;
        }

        /**
         * setBusinessId, setPageId, setStartTime and setEndTime forward to setBiztype,
         * setPagelevelid, setStarttime and setEndtime, so whichever call runs last wins:
         * setBusinessId("a").setBiztype("b") leaves biztype "b".
         */
        public ActionReport.Builder setBusinessId(String businessId) {
            return setBiztype(businessId);
        }

        public ActionReport.Builder setPageId(String pageId) {
            return setPagelevelid(pageId);
        }

        public ActionReport.Builder setStartTime(String startTime) {
            return setStarttime(startTime);
        }

        public ActionReport.Builder setEndTime(String endTime) {
            return setEndtime(endTime);
        }

        /**
         * Static readers take the builder as an argument and feed the ActionReport constructor;
         * each returns the public field unchanged, so reading the field directly gives the same
         * value.
         */
        public static String getBiztype2(Builder instance) {
            return instance.biztype;
        }

        public static String getPagelevelid2(Builder instance) {
            return instance.pagelevelid;
        }

        public static Integer getStartIndex2(Builder instance) {
            return instance.startIndex;
        }

        public static Integer getRow2(Builder instance) {
            return instance.row;
        }

        public static Integer getColumn2(Builder instance) {
            return instance.column;
        }

        public static String getMsgId2(Builder instance) {
            return instance.msgId;
        }

        public static String getTabName2(Builder instance) {
            return instance.tabName;
        }

        public static String getViewid2(Builder instance) {
            return instance.viewid;
        }

        public static String getViewparam2(Builder instance) {
            return instance.viewparam;
        }

        public static String getClickid2(Builder instance) {
            return instance.clickid;
        }

        public static String getData2(Builder instance) {
            return instance.data;
        }

        public static String getStarttime2(Builder instance) {
            return instance.starttime;
        }

        public static String getEndtime2(Builder instance) {
            return instance.endtime;
        }

        public static Integer getMaxnum2(Builder instance) {
            return instance.maxnum;
        }

        public static String getSpare2(Builder instance) {
            return instance.spare;
        }

        public ActionReport.Builder setStartIndex(Integer startIndex) {
            this.startIndex = startIndex;
            return this;
        }

        public ActionReport.Builder setStarttime(String starttime) {
            this.starttime = starttime;
            return this;
        }

        public ActionReport.Builder setTabName(String tabName) {
            this.tabName = tabName;
            return this;
        }

        public ActionReport.Builder setViewid(String viewid) {
            this.viewid = viewid;
            return this;
        }

        public ActionReport.Builder setViewparam(String viewparam) {
            this.viewparam = viewparam;
            return this;
        }

        public ActionReport.Builder setBiztype(String biztype) {
            this.biztype = biztype;
            return this;
        }

        /**
         * Each call constructs a fresh report, so two builds from one builder give two separate
         * objects with equal field values.
         */
        public ActionReport build() {
            return new ActionReport(this);
        }

        public ActionReport.Builder setClickid(String clickid) {
            this.clickid = clickid;
            return this;
        }

        public ActionReport.Builder setColumn(Integer column) {
            this.column = column;
            return this;
        }

        public ActionReport.Builder setData(String data) {
            this.data = data;
            return this;
        }

        public ActionReport.Builder setEndtime(String endtime) {
            this.endtime = endtime;
            return this;
        }

        public ActionReport.Builder setMaxnum(Integer maxnum) {
            this.maxnum = maxnum;
            return this;
        }

        public ActionReport.Builder setMsgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public ActionReport.Builder setPagelevelid(String pagelevelid) {
            this.pagelevelid = pagelevelid;
            return this;
        }

        public ActionReport.Builder setRow(Integer row) {
            this.row = row;
            return this;
        }

        public ActionReport.Builder setSpare(String spare) {
            this.spare = spare;
            return this;
        }
    }

    /**
     * Object.clone copies each field reference; Strings and Integers cannot change, so changing
     * one copy's fields through setters leaves the other as it was.
     */
    @Override
    public ActionReport clone() {
        ActionReport clone = null;
        try {
            // A failure here is only printed, and clone then returns null, so callers must handle
            // a null copy.
            clone = (ActionReport) super.clone();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return clone;
    }

}
