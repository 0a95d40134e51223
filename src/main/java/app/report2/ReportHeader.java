package app.report2;

/**
 * Fields shared by every report. ActionReport inherits them; its Builder sets only platformid, so
 * the others stay null until set directly. Every value is a string, and nothing here checks it or fills
 * in a default.
 */
public class ReportHeader {
    public String guid;
    public String fronttime;
    public String userid;

    public String platformid;

    public String appid;
    public String platform;
    public String logtype;

    public String getAppid() {
        return appid;
    }

    public String getFronttime() {
        return fronttime;
    }

    public String getGuid() {
        return guid;
    }

    public String getLogtype() {
        return logtype;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformid() {
        return platformid;
    }

    public String getUserid() {
        return userid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setFronttime(String fronttime) {
        this.fronttime = fronttime;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatformid(String platformid) {
        this.platformid = platformid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
