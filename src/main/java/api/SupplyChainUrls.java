package api;

import app.config3.ApiUrls.HostUrls;

/**
 * 供应链接口地址
 */
public class SupplyChainUrls {

    //供应商列表
    public static final String URL_QUERY_SUPPLIER_LIST = HostUrls.appBase + "scm-web/supplier/querySupplierList.do";
    //供应商商品列表
    public static final String URL_GET_GOODS_INFO = HostUrls.appBase + "scm-web/goods/getGoodsInfo.do";
    //供应商商品分类、品牌
    public static final String URL_GET_CATEGORY_OR_BRAND_INFO = HostUrls.appBase + "scm-web/goods/getCategoryOrBrandInfo.do";
    //本店商品列表
    public static final String URL_PRODUCT_LIST = HostUrls.appBase + "scm-web/goods/queryProductList.do";
    //查询绑定商品
    public static final String URL_GET_BIND_PRODUCT = HostUrls.appBase + "scm-web/goods/getBindProduct.do";
    //购物车
    public static final String URL_CART_QUERY = HostUrls.appBase + "scm-web/cart/query.do";
    public static final String URL_CART_ADD = HostUrls.appBase + "scm-web/cart/add.do";
    public static final String URL_CART_DELETE = HostUrls.appBase + "scm-web/cart/delete.do";
    public static final String URL_CART_UPDATE_STATE = HostUrls.appBase + "scm-web/cart/updateState.do";
    public static final String URL_CART_CONFIRM = HostUrls.appBase + "scm-web/cart/confirm.do";
    //下单、一键复购
    public static final String URL_CART_ORDER_CREATE = HostUrls.appBase + "scm-web/cart/createOrder.do";
    public static final String URL_CART_ORDER_REBUY = HostUrls.appBase + "scm-web/cart/rebuy.do";
    //授信/账期
    public static final String URL_QUERY_JOB_CUSTRAT_SET_LIST = HostUrls.appBase + "scm-web/credit/queryJobCustratSetList.do";
}
