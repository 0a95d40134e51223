package com.quarinex.login.model;

import params.JsParam;

/**
 * The logged-in user's details, merged into the session's login model after a login.
 */
public class LSUserDetailInfoModel implements JsParam {
    private String companyName;
    private String name;
    private String mobile;
    private String picUrl;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
