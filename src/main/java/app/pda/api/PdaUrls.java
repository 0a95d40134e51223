package app.pda.api;

import app.config3.ApiUrls.HostUrls;

/**
 * PDA API地址
 */

public class PdaUrls {

    /**
     * 公共
     */
    //查询系统参数
    public static final String sysParamListUrl = HostUrls.bsmBoxBase + "api/sysParam/queryListByParamCodeApp.do";
    //老权限
    @Deprecated
    public static final String dataPermissionUrl = HostUrls.bsmBoxBase + "api/accBill/dataPermission.do";
    //新权限接口
    public static final String resourceListUrl = HostUrls.appBase + "sso-web/checkuser/getResList.do";

    //判断用户权限（新）
    public static final String userPermissionNewUrl = HostUrls.bsmBoxBase + "api/permission/getUserPermissionNew.do";
    //获取单据编号
    public static final String billNumberUrl = HostUrls.bsmBoxBase + "api/comm/getBillNumber.do";
    //获取商品信息
    public static final String goodInfoListUrl = HostUrls.bsmBoxBase + "api/goodInfo/getGoodInfoList.do";
    //获取商品信息(新)
    public static final String goodInfoListNewUrl = HostUrls.bsmBoxBase + "api/goodInfo/getGoodInfoListNew.do";
    //获取商品售价详情
    public static final String goodsPriceUrl = HostUrls.erpAppBase + "api/goods/queryGoodsPrice";

    //批量获取商品售价
    public static final String goodsPriceBatchNewUrl = HostUrls.bsmBoxBase + "api/accBill/queryGoodsPriceBatchNew.do";

    //判断用户权限(老)
    @Deprecated
    public static final String userPermissionUrl = HostUrls.bsmBoxBase + "api/permission/getUserPermission.do";
    //查询用户及部门信息
    public static final String useInfoWithDeptUrl = HostUrls.bsmBoxBase + "api/comm/queryUseInfoWithDept.do";
    //查询分店
    public static final String storeListUrl = HostUrls.bsmBoxBase + "api/location/queryStoreList.do";

    //批量获取调拨商品售价
    public static final String goodsPriceBatchAllotUrl = HostUrls.bsmBoxBase + "api/comm/queryGoodsPriceBatchForAllotNew.do";
    //获取商品期号（效期批次）
    public static final String productPeriodListUrl = HostUrls.bsmBoxBase + "api/comm/queryGoodsPeriodList.do";



}
