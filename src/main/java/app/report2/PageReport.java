/*
 * Holds one page-tracking record as strings: page, business type, view, click, channel, URL and
 * position values, with EventType naming the kind of event it is sent as. It can be filled through
 * setters on a blank instance or through the nested Builder, whose chained setters store values
 * that build copies into a new report through static readers. The two paths differ in defaults,
 * and each offers setters for a different subset of fields.
 */
package app.report2;

public class PageReport {
    /**
     * ReportService uses this to label what a report stands for; PageReport itself never reads it.
     */
    public enum EventType{
        START,PAGE,CLICK
    }
    /**
     * Every field is public and may be read or written directly, bypassing the accessors.
     */
    public String pageDescription;//	页面描述
    public String pageId;
    /**
     * The "001" default holds only for the no-arg constructor; the builder constructor overwrites
     * it with the builder's value, which is null unless setBussinessType was called. So new
     * PageReport().bussinessType is "001", while new PageReport.Builder().build().bussinessType is
     * null.
     */
    public String bussinessType = "001";//	业务类型
    public String viewId;//	区域描述
    public String viewParam;//	区域参数
    public String clickId;//	点击标识
    public String clickParam;//	点击参数
    public String chansource;//	渠道来源
    public String curpageurl;//	当前页面的url
    public String pageparam;//	页面参数
    public String positionid;//	位置ID
    public String positionparam;//	位置参数
    public String hserecomKey;//	Hserecom的key
    public String referurl;//	前一页面的url

    /**
     * Copies every field from the builder at call time through its static readers; later builder
     * changes do not reach this report.
     */
    public PageReport(Builder builder) {
        this.pageDescription = Builder.getPageDescription2(builder);
        this.pageId = Builder.getPageId2(builder);
        this.bussinessType = Builder.getBussinessType2(builder);
        this.viewId = Builder.getViewId2(builder);
        this.viewParam = Builder.getViewParam2(builder);
        this.clickId = Builder.getClickId2(builder);
        this.clickParam = Builder.getClickParam2(builder);
        this.chansource = Builder.getChansource2(builder);
        this.curpageurl = Builder.getCurpageurl2(builder);
        this.pageparam = Builder.getPageparam2(builder);
        this.positionid = Builder.getPositionid2(builder);
        this.positionparam = Builder.getPositionparam2(builder);
        this.hserecomKey = Builder.getHserecomKey2(builder);
        this.referurl = Builder.getReferurl2(builder);
    }

    /**
     * Leaves every field null except bussinessType, which keeps "001".
     */
    public PageReport() {
        super();
    }

    public String getBussinessType() {
        return this.bussinessType;
    }

    public String getChansource() {
        return this.chansource;
    }

    public String getClickId() {
        return this.clickId;
    }

    public String getClickParam() {
        return this.clickParam;
    }

    public String getCurpageurl() {
        return this.curpageurl;
    }

    public String getHserecomKey() {
        return this.hserecomKey;
    }

    public String getPageDescription() {
        return this.pageDescription;
    }

    public String getPageId() {
        return this.pageId;
    }

    public String getPageparam() {
        return this.pageparam;
    }

    public String getPositionid() {
        return this.positionid;
    }

    public String getPositionparam() {
        return this.positionparam;
    }

    public String getReferurl() {
        return this.referurl;
    }

    public String getViewId() {
        return this.viewId;
    }

    public String getViewParam() {
        return this.viewParam;
    }

    /**
     * Setters exist only for the click, URL, page id, page parameter, position, referrer and view
     * fields; pageDescription, bussinessType, chansource and hserecomKey have getters only, so
     * after construction they change only through their public fields, as ReportService does for
     * pageDescription.
     */
    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public void setClickParam(String clickParam) {
        this.clickParam = clickParam;
    }

    public void setCurpageurl(String curpageurl) {
        this.curpageurl = curpageurl;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageparam(String pageparam) {
        this.pageparam = pageparam;
    }

    public void setPositionid(String positionid) {
        this.positionid = positionid;
    }

    public void setPositionparam(String positionparam) {
        this.positionparam = positionparam;
    }

    public void setReferurl(String referurl) {
        this.referurl = referurl;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public void setViewParam(String viewParam) {
        this.viewParam = viewParam;
    }

    /**
     * Chained setters return this; most carry a 2 suffix, while setHserecomKey, setBussinessType,
     * setChansource and setPageDescription do not.
     */
    public static class Builder {
        public String pageDescription;
        public String pageId;
        public String bussinessType;
        public String viewId;
        public String viewParam;
        public String clickId;
        public String clickParam;
        public String chansource;
        public String curpageurl;
        public String pageparam;
        public String positionid;
        public String positionparam;
        public String hserecomKey;
        public String referurl;

        /**
         * Static readers that the PageReport constructor calls, each returning the named builder
         * field as it is.
         */
        public static String getPageDescription2(Builder instance) {
            return instance.pageDescription;
        }


        public static String getPageId2(Builder instance) {
            return instance.pageId;
        }


        public static String getPositionid2(Builder instance) {
            return instance.positionid;
        }


        public static String getPositionparam2(Builder instance) {
            return instance.positionparam;
        }


        public static String getHserecomKey2(Builder instance) {
            return instance.hserecomKey;
        }


        public static String getReferurl2(Builder instance) {
            return instance.referurl;
        }


        public static String getBussinessType2(Builder instance) {
            return instance.bussinessType;
        }


        public static String getViewId2(Builder instance) {
            return instance.viewId;
        }


        public static String getViewParam2(Builder instance) {
            return instance.viewParam;
        }


        public static String getClickId2(Builder instance) {
            return instance.clickId;
        }


        public static String getClickParam2(Builder instance) {
            return instance.clickParam;
        }


        public static String getChansource2(Builder instance) {
            return instance.chansource;
        }


        public static String getCurpageurl2(Builder instance) {
            return instance.curpageurl;
        }


        public static String getPageparam2(Builder instance) {
            return instance.pageparam;
        }


        public Builder setHserecomKey(String hserecomKey) {
            this.hserecomKey = hserecomKey;
            return this;
        }


        public Builder setViewId2(String viewId) {
            this.viewId = viewId;
            return this;
        }

        public Builder setViewParam2(String viewParam) {
            this.viewParam = viewParam;
            return this;
        }

        /**
         * An instance getter for referurl, beside the static getReferurl2; both return the same
         * field.
         */
        public String getReferurl() {
            return this.referurl;
        }


        /**
         * Each call makes a new report from the builder's current values; the builder can keep
         * being changed and built again.
         */
        public PageReport build() {
            return new PageReport(this);
        }


        public Builder setBussinessType(String bussinessType) {
            this.bussinessType = bussinessType;
            return this;
        }


        public Builder setChansource(String chansource) {
            this.chansource = chansource;
            return this;
        }


        public Builder setClickId2(String clickId) {
            this.clickId = clickId;
            return this;
        }


        public Builder setClickParam2(String clickParam) {
            this.clickParam = clickParam;
            return this;
        }


        public Builder setCurpageurl2(String curpageurl) {
            this.curpageurl = curpageurl;
            return this;
        }


        public Builder setPageDescription(String pageDescription) {
            this.pageDescription = pageDescription;
            return this;
        }

        /**
         * setPageId2 fills pageId; the report's own setter for the same field is setPageId.
         */
        public Builder setPageId2(String pageId) {
            this.pageId = pageId;
            return this;
        }


        public Builder setPageparam2(String pageparam) {
            this.pageparam = pageparam;
            return this;
        }


        public Builder setPositionid2(String positionid) {
            this.positionid = positionid;
            return this;
        }


        public Builder setPositionparam2(String positionparam) {
            this.positionparam = positionparam;
            return this;
        }


        public Builder setReferurl2(String referurl) {
            this.referurl = referurl;
            return this;
        }
    }
}
