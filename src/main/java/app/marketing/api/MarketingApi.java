/*
 * Marketing-management endpoint URLs, each a fixed path joined to HostUrls.appBase when the class
 * loads. They cover group-buying, bargain and ms admin activities, goods lookup and creation,
 * coupons, store and category helpers, vote activities, and member levels and types.
 */
package app.marketing.api;

import app.config3.ApiUrls;

/**
 * 营销管理api
 */

public class MarketingApi extends ApiUrls {


    /**
     * The online variants below add an "online" segment to these same group-buying and bargain
     * paths.
     */
    public static final String groupBuyingActivityUrl = HostUrls.appBase + "marketing/api/v1/group_buying/activity";
    public static final String bargainActivityUrl = HostUrls.appBase + "marketing/api/v1/bargain/activity";
    public static final String groupBuyingOnlineActivityUrl = HostUrls.appBase + "marketing/api/v1/group_buying/online/activity";
    public static final String bargainOnlineActivityUrl = HostUrls.appBase + "marketing/api/v1/bargain/online/activity";

    /**
     * The spec variant on the next line adds a "spec" segment before "activity".
     */
    public static final String msAdminActivityUrl = HostUrls.appBase + "marketing/api/v1/ms/admin/activity";
    public static final String msAdminSpecActivityUrl = HostUrls.appBase + "marketing/api/v1/ms/admin/spec/activity";
    /**
     * This is the same string as msAdminActivityUrl, so either constant reaches the same endpoint.
     */
    public static final String msAdminActivityListUrl = HostUrls.appBase + "marketing/api/v1/ms/admin/activity";


    /**
     * The goods endpoints under lkapp end in .do, unlike the versioned marketing paths.
     */
    public static final String goodsDetailUrl = HostUrls.appBase + "lkapp/api/mbGoods/goodsDetail.do";

    /**
     * Create, batch-info and modify coupon calls share the coupon4lsgc/coupon4lsgc prefix.
     */
    public static final String createCouponUrl = HostUrls.appBase + "coupon4lsgc/coupon4lsgc/CreateCoupon";
    public static final String couponBatchInfoUrl = HostUrls.appBase + "coupon4lsgc/coupon4lsgc/GetCouponBatchInfo";
    public static final String modifyCouponUrl = HostUrls.appBase + "coupon4lsgc/coupon4lsgc/ModifyCoupon";

    /**
     * 活动详情的查询
     */
    public static final String bargainOnlineActivityInfoUrl = HostUrls.appBase + "marketing/api/v1/bargain/online/activity/info";
    /**
     * This is the same string as bargainOnlineActivityInfoUrl, so either constant reaches the same
     * endpoint.
     */
    public static final String bargainOnlineActivityInfoAltUrl = HostUrls.appBase + "marketing/api/v1/bargain/online/activity/info";
    public static final String groupBuyingActivityInfoUrl = HostUrls.appBase + "marketing/api/v1/group_buying/activity/info";
    public static final String groupBuyingOnlineActivityInfoUrl = HostUrls.appBase + "marketing/api/v1/group_buying/online/activity/info";
    /**
     * This info path sits under mktmgr, while the other info paths sit under marketing.
     */
    public static final String activityInfoUrl = HostUrls.appBase + "mktmgr/api/v1/activity/info";

    /**
     * 营销管理--》创建商品
     */
    public static final String queryGoodsInfosUrl = HostUrls.appBase + "lkapp/api/mbGoods/queryGoodsInfos.do";
    public static final String createNewGoodsUrl = HostUrls.appBase + "lkapp/api/mbGoods/createNewGoods.do";
    /**
     * Each constant ending in B maps to the same path with a trailing b, for example
     * queryGoodsInfosb.do.
     */
    public static final String queryGoodsInfosBUrl = HostUrls.appBase + "lkapp/api/mbGoods/queryGoodsInfosb.do";
    public static final String createNewGoodsBUrl = HostUrls.appBase + "lkapp/api/mbGoods/createNewGoodsb.do";
    /**
     * Unlike the goods endpoints above, this path has no .do suffix and no api segment.
     */
    public static final String goodsEditorUrl = HostUrls.appBase + "m/lsgc/marketing/editor";
    /*一些辅助接口*/
    /*获取门店列表*/
    public static final String authStoreListUrl = HostUrls.appBase + "retailApp-web/store/getAuthStoreList.do?";
    /*获取商品分类树*/
    public static final String loadGoodsCateTreeUrl = HostUrls.appBase + "lkapp/api/mbGoods/loadGoodsCateTree.do";
    /*获取主子货品*/
    public static final String queryMainSubSkusUrl = HostUrls.appBase + "lkapp/api/mbGoods/queryMainSubSkus.do";

    /*保存投票活动*/
    public static final String voteActivityUrl = HostUrls.appBase + "ranking/api/v1/vote/app/activity";
    /*保存草稿 */
    public static final String voteActivityDraftUrl = HostUrls.appBase + "ranking/api/v1/vote/app/activity/draft";
    /*获取平台信息*/
    public static final String votePlatformActivityInfoUrl = HostUrls.appBase + "ranking/api/v1/vote/app/platform/activity/info";
    /*获取活动模板扩展信息*/
    public static final String activityTemplateExtendUrl = HostUrls.appBase + "hgroup/api/v1/activity/template/extend";
    /*获取活动详情*/
    public static final String voteActivityInfoUrl = HostUrls.appBase + "ranking/api/v1/vote/app/activity/info";

    /*查询会员等级*/
    public static final String queryMemberLevelUrl = HostUrls.appBase + "bstorecrmapi/bstore-crm-api/rk/member/queryMemberLevel.do";
    /*查询会员类型*/
    public static final String queryMemberTypeUrl = HostUrls.appBase + "bstorecrmapi/bstore-crm-api/rk/member/queryMemberType.do";

}
