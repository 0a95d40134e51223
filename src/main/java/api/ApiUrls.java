/*
 * Publishes request URLs as static final strings, each assigned once in the static block by
 * appending a fixed path to a base read from HostUrls. Because the bases are read only when
 * ApiUrls is initialized, later changes to HostUrls do not show up in these fields.
 */
package api;

import app.config3.ApiUrls.HostUrls;

/**
 * Endpoint URLs built once, when the class is initialized, by appending paths to base URLs taken
 * from HostUrls.
 */
public class ApiUrls {


    public static final String mineUrl;
    public static final String tabResUrl;

    public static final String publishUrl;
    public static final String publishMineTestUrl;
    public static final String personalPublishUrl;
    public static final String userDetailUrl;
    public static final String logoutUrl;

    public static final String addFeedbackUrl;
    public static final String addCommentUrl;
    public static final String modIntroUrl;
    public static final String changePwdUrl;
    public static final String modifyUserUrl;
    public static final String modIconUrl;
    public static final String msgSwitchStateUrl;
    //判断是否开启语音播报
    public static final String voicePushSwitchUrl;
    public static final String signRecentRoleUrl;
    public static final String queryUserByCodeUrl;
    //查询我的基础信息
    public static final String queryMyBaseUrl;
    public static final String txzGrzxUrl;

    static {
        // The bases are copied to locals so each is read once. Every path below lacks a leading
        // slash, so each base needs a trailing slash to keep a separator in the joined URL. A null
        // base would produce a URL that starts with the text null.
        final String ssoBase = HostUrls.ssoBase;
        final String appBase = HostUrls.appBase;

        mineUrl = ssoBase + "sso-gateway/home/mine.do";
        tabResUrl = ssoBase + "sso-gateway/userResource/getTabResList.do";
        // Holds a %s placeholder and must go through String.format before use, for example
        // String.format(publishUrl, "a.json") gives appBase followed by cms/publish/998/a.json.
        publishUrl = appBase + "cms/publish/998/%s";
        publishMineTestUrl = appBase + "cms/publish/997/minetest201811.json";
        // The only URL built on miniappBase, which is read straight from HostUrls rather than from
        // a local.
        personalPublishUrl = HostUrls.miniappBase + "yeym/cms/publish/998/personal.json";
        userDetailUrl = appBase + "retailApp-web/user/getDetail.do";
        logoutUrl = ssoBase + "sso-gateway/pwd/logout.do";
        addFeedbackUrl = appBase + "retailApp-web/user/addFeedBack.do";
        addCommentUrl = appBase + "retailApp-web/user/addComment.do";
        modIntroUrl = appBase + "retailApp-web/user/modIntro.do";
        changePwdUrl = ssoBase + "sso-gateway/pwd/changePwd.do";
        modifyUserUrl = appBase + "retailApp-web/user/mofidyUser.do";
        modIconUrl = appBase + "retailApp-web/user/modIcon.do";
        msgSwitchStateUrl = appBase + "msg/app/msgSwitch/querySwitchState.do";
        voicePushSwitchUrl = appBase + "msg/app/msgSwitch/voicePushSwitch.do";

        signRecentRoleUrl = appBase + "thbrevisionapi/thb-revision-api/rk/employ/signRecentRole.do";
        queryUserByCodeUrl = appBase + "thbrevisionapi/thb-revision-api/rk/employ/qryUserByCode.do";
        queryMyBaseUrl = appBase + "berichapi/berich-api/rk/person/queryMyBase.do";
        txzGrzxUrl = appBase + "cms/publish/998/txz_grzx.json";
    }
}
