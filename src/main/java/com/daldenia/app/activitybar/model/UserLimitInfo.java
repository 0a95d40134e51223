package com.daldenia.app.activitybar.model;

/**
 * A resource the user may use (ActivityBarUrls.CHECK_USER_URL): "b2b_toupiao_manage" the votes,
 * "b2b_baoming_manage" the sign-up forms.
 */
public class UserLimitInfo {

    private String resourceCode;

    public String getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }
}
