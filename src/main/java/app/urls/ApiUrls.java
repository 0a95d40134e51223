/*
 * Holds absolute endpoint URLs as constants, each joining a host base from HostUrls with a path;
 * the bases used are cmsBase, ssoBase and appBase.
 */
package app.urls;

import app.config3.ApiUrls.HostUrls;

/**
 * Each value is fixed when the class initializes, so it keeps whatever HostUrls bases held then;
 * no path starts with a slash, so each base must end with one.
 */
public class ApiUrls {
    // 获取模块下所有工具列表资源
    public static final String toolsUrl = HostUrls.cmsBase + "retailApp-web/tools/getTools.do";

    // 常用工具排序
    public static final String unifyToolsUrl = HostUrls.ssoBase + "sso-gateway/unifyLogin/getTools.do";

    //  获取用户tab页常用工具栏接口
        public static final String tabResListUrl = HostUrls.ssoBase + "sso-gateway/userResource/getTabResList.do";

    // 获取收藏菜单
    public static final String collectionMenuUrl = HostUrls.ssoBase + "sso-gateway/userResource/getCollectionMenu.do";


    /**
     * This one uses appBase, while toolsUrl uses cmsBase for the same retailApp-web prefix.
     */
    public static final String usedMenuListUrl = HostUrls.appBase + "retailApp-web/menu/getUsedMenuList.do";

    /**
     * These three JSON files share the publish/998/ folder under cmsBase and differ only in file
     * name.
     */
    public static final String toolsHomeThbJsonUrl = HostUrls.cmsBase+ "publish/998/tools_home_thb.json";
    public static final String toolsHomeNewJsonUrl = HostUrls.cmsBase + "publish/998/tools_home_new.json";
    public static final String toolsHomeLsgcJsonUrl = HostUrls.cmsBase + "publish/998/tools_home_lsgc.json";
    // 常用工具添加
    public static final String addMenuUrl = HostUrls.ssoBase+ "sso-gateway/home/addMenu.do";
    // %s 为发布文件名
    public static final String cjyPublishUrlFormat = HostUrls.cmsBase + "cjy/cms/publish/999/%s";

    // 获取统一订单编号
    public static final String orderNumberUrl = HostUrls.appBase + "rec/inner/unifyOrder/getOrderNumber.do";

}
