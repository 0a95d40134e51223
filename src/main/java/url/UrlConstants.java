/*
 * Endpoint URLs built when the class loads by joining HostUrls bases with fixed paths, after which
 * the strings stay fixed. appBase entries point to .do actions and API routes, and cmsBase entries
 * point to published JSON files. The seckill entry uses appBase with a cms/publish JSON path. Each
 * constant is used as a complete request URL.
 */
package url;

import app.config3.ApiUrls;

public class UrlConstants extends ApiUrls {

    /**
     * 获取商品列表
     */
    public static final String GOODS_LIST_URL = HostUrls.appBase + "lkapp/api/mbGoods/loadGoodsList.do";
    /**
     * 加载主副sku列表
     */
    public static final String MAIN_SUB_SKU_URL = HostUrls.appBase + "lkapp/api/mbGoods/queryMainSubSkuList.do";
    /**
     * 查询商品下可营销服务列表
     */
    public static final String SALABLE_MARKETING_URL = HostUrls.appBase + "bstoreserviceapi/bstore-service-api/rk/serviceQuery/querySalableMarketingList.do";
    /**
     * 查询营销服务
     */
    public static final String SERVICE_DETAIL_URL = HostUrls.appBase + "bstoreserviceapi/bstore-service-api/rk/serviceQuery/queryServiceDetail.do";

    /**
     * 获取海报列表
     */
    public static final String POSTER_HOMEPAGE_URL = HostUrls.cmsBase + "publish/999/posterHomepage.json";
    /**
     * 获取海报分类列表
     */
    public static final String POSTER_CATEGORY_URL = HostUrls.cmsBase + "publish/996/posterCategory.json";
    /**
     * 获取排序海报分类列表接口
     */
    public static final String POSTER_CATEGORY_DO_URL = HostUrls.appBase + "material/category/posterCategory.do";
    /**
     * 获取公共商品V2接口
     */
    public static final String COMMON_PRODUCT_URL = HostUrls.appBase + "material/category/commonProductV2.do";
    /**
     * 获取公共商品接口
     */
    public static final String COMMON_PRODUCT_TAG_URL = HostUrls.appBase + "material/category/commonProductTagAndMaterial.do";
    /**
     * 获取微商品和
     */
    public static final String POSTER_MODULES_URL = HostUrls.cmsBase + "publish/996/posterModules.json";
    /**
     * mkt秒杀接口地址
     */
    public static final String MIAOSHA_URL = HostUrls.appBase + "cms/publish/996/mktmiaosha.json";

    /**
     * Query endpoint for system parameters under the retailApp-web path on appBase.
     */
    public static final String QUERY_PARAM_URL = HostUrls.appBase + "retailApp-web/sysParam/queryParam.do";

    /**
     * 判断是否可以开通黄金卡
     */
    public static final String YELLOW_GOLD_CARD_CHECK_URL = HostUrls.appBase + "memberrights/rights/CheckYellowGoldCardTenancy";
}
