/*
 * Builds request addresses by joining host bases from HostUrls with fixed paths, plus short cmd=
 * links for in-app pages. Entries ending in %s are format templates that a caller must fill before
 * use.
 */
package urls;

/**
 * Extends app.config3.ApiUrls, so that class's static fields can also be reached through this
 * name.
 */
public class ApiUrls extends app.config3.ApiUrls {

    /**
     * Filled with String.format: a value of abc gives the cmsBase text followed by
     * publish/999/abc.
     */
    public static final String publish999Url = HostUrls.cmsBase + "publish/999/%s";
    public static final String getTabUrl = HostUrls.ssoBase + "sso-gateway/unifyLogin/getTab.do";
    public static final String roleTabUrl = HostUrls.appBase + "thbrevisionapi/thb-revision-api/rk/employ/getRoleTab.do";//获取员工当前tab
    public static final String tabListUrl = HostUrls.appBase + "ssogateway/sso-gateway/userResource/getTabList.do";

    public static final String publish998Url = HostUrls.cmsBase + "publish/998/%s";

    /**
     * Same path as publish998Url but on cmsCzylBase, so the two differ only in host.
     */
    public static final String publish998GatewayUrl = HostUrls.cmsCzylBase + "publish/998/%s";

    // The home module's pages and calls.
    public static final String NEW_HOME_URL = HostUrls.appBase + "retailApp-web/home/getNewHome.do";
    public static final String NEW_HOME_PAGE_URL = HostUrls.appBase + "retailApp-web/home/getNewHomePage.do";
    public static final String SALE_MESSAGE_URL = HostUrls.appBase + "retailApp-web/home/getSaleMessage.do";
    public static final String SALE_SUMMARY_URL = HostUrls.appBase + "retailApp-web/home/getSaleSummary.do";
    public static final String HOME_TARGET_URL = HostUrls.appBase + "retailApp-web/home/getHomeTargets.do";
    public static final String SELECT_OPPORTUNITY_URL = HostUrls.appBase + "retailApp-web/home/selectOpportunity.do";
    /**
     * Unlike its neighbours this one goes to ssoBase, as do the menu calls below.
     */
    public static final String TAB_RES_LIST_URL = HostUrls.ssoBase + "sso-gateway/userResource/getTabResList.do";
    /**
     * These CMS entries are fixed JSON files under publish/998 rather than .do calls, and none of
     * them has a parameter in its path.
     */
    public static final String HOME_CMS_URL = HostUrls.cmsBase + "publish/998/intelligenceHome.json";
    public static final String HOME_CONFIG_URL = HostUrls.cmsBase + "publish/998/lsHome.json";
    public static final String B2B_HOME_TOP_URL = HostUrls.cmsBase + "publish/998/b2bHome.json";
    public static final String B2B_HOME_POOL_URL = HostUrls.cmsBase + "publish/998/b2bHomePool.json";
    public static final String B2B_HOME_TITLE_URL = HostUrls.cmsBase + "publish/998/b2bHomeTitle.json";
    public static final String MENU_LIST_URL = HostUrls.ssoBase + "sso-gateway/home/getMenuList.do";
    public static final String MY_MENU_URL = HostUrls.ssoBase + "sso-gateway/home/getMyMenu.do";
    public static final String SAVE_MENU_URL = HostUrls.ssoBase + "sso-gateway/home/saveMenu.do";
    public static final String UPLOAD_PIC_MISSION_URL = HostUrls.appBase + "retailApp-web/mission/uploadPic.do";
    public static final String SCANNER_CATEGORY_URL = HostUrls.cmsBase + "publish/998/scannerCategory.json";
    public static final String SCAN_PAY_CONFIG_URL = HostUrls.cmsBase + "publish/998/scanCodePay.json";
    /**
     * The only entry here that uses payBase.
     */
    public static final String MICROPAY_URL = HostUrls.payBase + "pay/micropay.do";
    /**
     * The two scan calls have lower camel case names, unlike the upper case names around them, but
     * their values follow the same appBase pattern.
     */
    public static final String aggregateScanUrl = HostUrls.appBase + "retailApp-web/scan/aggregate.do";
    public static final String scanPickUrl = HostUrls.appBase + "retailApp-web/scan/pick.do";

    // Pages the home title bar and cards open.
    public static final String CATEGORY_LINK = "cmd=b2bcmscategory";
    /**
     * These links are bare cmd= query parts with no host, unlike the URLs above.
     */
    public static final String SEARCH_LINK = "cmd=b2bsearch";
    public static final String CART_LINK = "cmd=b2bcart";
    /** The one title action that users without the mall privilege may still open. */
    public static final String ALWAYS_ALLOWED_LINK = CATEGORY_LINK;
    /**
     * Another bare cmd= link, left outside the alias above.
     */
    public static final String KPI_DETAILS = "cmd=kpidetails";
}
