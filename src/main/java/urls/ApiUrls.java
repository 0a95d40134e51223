package urls;

public class ApiUrls extends app.config3.ApiUrls {

    /**
     * The %s must be filled, for example with String.format, before the URL is used.
     */
    public static final String publish999Url = HostUrls.cmsBase + "publish/999/%s";
    public static final String getTabUrl = HostUrls.ssoBase + "sso-gateway/unifyLogin/getTab.do";
    public static final String roleTabUrl = HostUrls.appBase + "thbrevisionapi/thb-revision-api/rk/employ/getRoleTab.do";//获取员工当前tab
    public static final String tabListUrl = HostUrls.appBase + "ssogateway/sso-gateway/userResource/getTabList.do";

    public static final String publish998Url = HostUrls.cmsBase + "publish/998/%s";

    /**
     * Same path as publish998Url, but on the cmsCzylBase host.
     */
    public static final String publish998GatewayUrl = HostUrls.cmsCzylBase + "publish/998/%s";

}
