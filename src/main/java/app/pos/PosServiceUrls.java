/*
 * Collects absolute endpoint addresses for point-of-sale service queries, the shopping cart,
 * coupons, orders and bill printing. Each address is built by appending a fixed path to
 * HostUrls.appBase. The addresses fit the @Url argument of PosServiceApi methods, which take full
 * addresses rather than relative paths.
 */
package app.pos;

import app.config3.ApiUrls;

/**
 * Each constant is evaluated once, at class initialization, and is fixed from then on. The paths
 * sit under four roots: bstoreserviceapi and bstorevomsapi, whose paths end in .do, then
 * trade/ocart, and bbcashierdi. A new endpoint should follow the root of its service. Only the
 * address strings live here; the HTTP method and body format come from the PosServiceApi method
 * each address is paired with, so check that method before changing a path.
 */
public class PosServiceUrls extends ApiUrls {
    //查询分组列表
    public static final String SALABLE_GROUP_URL = HostUrls.appBase + "bstoreserviceapi/bstore-service-api/pos/serviceQuery/querySalableGroup.do";
    //查询可售商品列表
    public static final String SALABLE_LIST_URL = HostUrls.appBase + "bstoreserviceapi/bstore-service-api/pos/serviceQuery/querySalableList.do";
    //获取卡券信息
    public static final String CARD_BY_CODE_URL = HostUrls.appBase + "bstoreserviceapi/bstore-service-api/pos/entityCard/getCardByCode.do";
    //收银-确认页
    public static final String CASHIER_CONFIRM_URL = HostUrls.appBase + "trade/ocart/stkView/confirmpage";

    //订单价格-订单折扣
    public static final String ORDER_DISCOUNT_URL = HostUrls.appBase + "trade/ocart/stkModify/stkOrderdisCount";
    //选择优惠券
    public static final String COUPON_SELECT_URL = HostUrls.appBase + "trade/ocart/stkModify/selectcoupon";
    //获取卡券列表
    public static final String COUPON_LIST_URL = HostUrls.appBase + "trade/ocart/stkView/getCouponList";

    //创建订单
    public static final String CREATE_ORDER_URL = HostUrls.appBase + "bstorevomsapi/bstore-voms-api/pos/order/createOrder.do";
    //取消pos订单
    public static final String CANCEL_ORDER_URL = HostUrls.appBase + "bstorevomsapi/bstore-voms-api/pos/order/cancelPosOrder.do";
    //获取违章单
    public static final String VIOLATION_ORDER_URL = HostUrls.appBase + "bstorevomsapi/bstore-voms-api/pos/order/getViolationOrderList.do";

    //购物车
    //初始化购物车
    public static final String INIT_CART_URL = HostUrls.appBase + "trade/ocart/stkModify/initStkCart";
    //获取购物车信息
    public static final String CART_INFO_URL = HostUrls.appBase + "trade/ocart/stkView/cartinfo";
    //向购物车添加商品
    public static final String ADD_ITEM_URL = HostUrls.appBase + "trade/ocart/stkModify/addStkItem";
    //赠品加入购车车
    public static final String ADD_GIFT_URL = HostUrls.appBase + "trade/ocart/stkModify/addStkGift";
    //购物车的商品删除
    public static final String DELETE_ITEM_URL = HostUrls.appBase + "trade/ocart/stkModify/deleteStkItem";
    //购物车的商品数量修改
    public static final String MODIFY_NUM_URL = HostUrls.appBase + "trade/ocart/stkModify/modifyStkNum";
    //购物车的商品价格修改
    public static final String MODIFY_PRICE_URL = HostUrls.appBase + "trade/ocart/stkModify/modifyStkPrice";
    //清空购物车
    public static final String CLEAN_CART_URL = HostUrls.appBase + "trade/ocart/stkView/cleanStkCart";
    //设置手工折扣
    public static final String HAND_DISCOUNT_URL = HostUrls.appBase + "trade/ocart/stkModify/handdiscount";
    //修改营业员
    public static final String REVISE_TRADEMAN_URL = HostUrls.appBase + "trade/ocart/stkModify/reviseTrademan";
    //设置客户
    public static final String UPDATE_USER_URL = HostUrls.appBase + "trade/ocart/stkModify/updateUser";

    //获取单据打印文本
    public static final String PRINT_BILL_TEXT_URL = HostUrls.appBase + "bbcashierdi/serviceOrderPrint/loadPrintBillText.do";
}
