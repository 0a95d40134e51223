package app.urls;

import app.config.AppConfig;

/**
 * Each URL is built once when this class is initialized, so later changes to AppConfig.HostUrls do
 * not reach these constants.
 */
public class ApiUrls {
    // 获取模块下所有工具列表资源
    public static final String getToolsUrl = AppConfig.HostUrls.cmsBase + "retailApp-web/tools/getTools.do";

    // 常用工具排序
    public static final String unifyLoginGetToolsUrl = AppConfig.HostUrls.ssoBase + "sso-gateway/unifyLogin/getTools.do";

    //  获取用户tab页常用工具栏接口
        public static final String getTabResListUrl = AppConfig.HostUrls.ssoBase + "sso-gateway/userResource/getTabResList.do";

    // 获取收藏菜单
    public static final String getCollectionMenuUrl = AppConfig.HostUrls.ssoBase + "sso-gateway/userResource/getCollectionMenu.do";


    /**
     * This one uses appBase, while getToolsUrl uses cmsBase for the same retailApp-web prefix.
     */
    public static final String getUsedMenuListUrl = AppConfig.HostUrls.appBase + "retailApp-web/menu/getUsedMenuList.do";

    /**
     * Paths are appended with no separator, so cmsBase must end with "/".
     */
    public static final String toolsHomeThbUrl = AppConfig.HostUrls.cmsBase+ "publish/998/tools_home_thb.json";
    public static final String toolsHomeNewUrl = AppConfig.HostUrls.cmsBase + "publish/998/tools_home_new.json";
    public static final String toolsHomeLsgcUrl = AppConfig.HostUrls.cmsBase + "publish/998/tools_home_lsgc.json";
    // 常用工具添加
    public static final String addMenuUrl = AppConfig.HostUrls.ssoBase+ "sso-gateway/home/addMenu.do";
    // %s 为发布文件名
    public static final String cmsPublishUrl = AppConfig.HostUrls.contentBase + "cjy/cms/publish/999/%s";

    // 获取统一订单编号
    public static final String getOrderNumberUrl = AppConfig.HostUrls.appBase + "rec/inner/unifyOrder/getOrderNumber.do";

}
