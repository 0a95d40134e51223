package com.quarinex.statistics.bean;

/**
 * One tracking record: what happened (log type, business type, page, view, click) and who and where
 * (user, platform, app, session, device).
 */
public class ReportPointItem {

    public String logtype;
    public String biztype;
    public String pagelevelid;
    public String viewid;
    public String viewparam;
    public String clickid;
    public String clickparam;
    public String pagelevelpath;
    public String appid;
    public String application;
    public String chansource;
    public String coordinate;
    public String curpageurl;
    public String downchann;
    public String envnum;
    public String guid;
    public String hseepread;
    public String hseextend;
    public String hserecomKey;
    public String pageparam;
    public String platformid;
    public String platformname;
    public String positionid;
    public String positionparam;
    public String pvid;
    public String sessionid;
    public String ssouserid;
    public String userName;
    public String userid;

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public String getBiztype() {
        return biztype;
    }

    public String getPagelevelid() {
        return pagelevelid;
    }

    public String getViewid() {
        return viewid;
    }

    public String getViewparam() {
        return viewparam;
    }

    public String getPagelevelpath() {
        return pagelevelpath;
    }

    public void setPagelevelpath(String pagelevelpath) {
        this.pagelevelpath = pagelevelpath;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setChansource(String chansource) {
        this.chansource = chansource;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setCurpageurl(String curpageurl) {
        this.curpageurl = curpageurl;
    }

    public void setDownchann(String downchann) {
        this.downchann = downchann;
    }

    public void setEnvnum(String envnum) {
        this.envnum = envnum;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHseepread(String hseepread) {
        this.hseepread = hseepread;
    }

    public void setHseextend(String hseextend) {
        this.hseextend = hseextend;
    }

    public void setHserecomKey(String hserecomKey) {
        this.hserecomKey = hserecomKey;
    }

    public void setPageparam(String pageparam) {
        this.pageparam = pageparam;
    }

    public void setPlatformid(String platformid) {
        this.platformid = platformid;
    }

    public void setPlatformname(String platformname) {
        this.platformname = platformname;
    }

    public void setPositionid(String positionid) {
        this.positionid = positionid;
    }

    public void setPositionparam(String positionparam) {
        this.positionparam = positionparam;
    }

    public void setPvid(String pvid) {
        this.pvid = pvid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSsouserid(String ssouserid) {
        this.ssouserid = ssouserid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
