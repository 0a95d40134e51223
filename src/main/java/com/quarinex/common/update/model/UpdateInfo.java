package com.quarinex.common.update.model;

import java.io.Serializable;

/**
 * One entry of the version check ("androidupdateinfo"): the app and channel it is for, the new
 * version code, whether updating is forced (forceupdate "1", or vcforce, the highest version code
 * that must update), the change notes and the package's download address.
 */
public class UpdateInfo implements Serializable {

    private String appid;
    private String channel;
    private int versioncode;
    private String forceupdate;
    private String vcforce;
    private String desc;
    private String url;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public String getForceupdate() {
        return forceupdate;
    }

    public void setForceupdate(String forceupdate) {
        this.forceupdate = forceupdate;
    }

    public String getVcforce() {
        return vcforce;
    }

    public void setVcforce(String vcforce) {
        this.vcforce = vcforce;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
