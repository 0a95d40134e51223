/*
 * Holds endpoint URLs built by appending fixed paths to host prefixes reachable through ApiUrls.
 */
package activitybar.api;

import app.config3.ApiUrls;

public class ActivityBarUrls extends ApiUrls {
    public static final String TAG_LIST_URL = HostUrls.appBase + "hgroup/api/v1/tag/list";
    public static final String ACTIVITY_TEMPLATE_LIST_URL= HostUrls.appBase + "hgroup/api/v1/activity/template/list";
    public static final String ACTIVITY_TEMPLATE_RECORD_URL= HostUrls.appBase + "hgroup/api/v1/activity/template/record";
    /**
     * Uses the cmsBase host rather than appBase like the others; each value is fixed when this
     * class is initialized.
     */
    public static final String ACTIVITY_JSON_URL = HostUrls.cmsBase + "publish/999/activity.json";
    public static final String CHECK_USER_URL =  HostUrls.appBase + "sso-web/checkuser/getResList.do";
}
