package app.redeploy;

import static app.config3.ApiUrls.HostUrls.bsmBoxBase;

/**
 * Each path has no leading slash, so bsmBoxBase must end with one. The values are fixed when the
 * class is initialized.
 */
public class RedeployUrls {


    public static final String batchListUrl = bsmBoxBase + "api/goodsRepertoryFind/getBatchListPort.do";
    public static final String stocksListUrl = bsmBoxBase + "api/redeployout/getStocksList.do";
    public static final String redeployOutUrl = bsmBoxBase + "api/redeployin/getRedeployOutNew.do";
    public static final String redeploySaveUrl = bsmBoxBase + "api/redeployout/redeploySaveNew.do";
    public static final String redeployAdjustSaveUrl = bsmBoxBase + "api/redeployout/redeployOrderAdjustSaveNew.do";
    public static final String redeployInListUrl = bsmBoxBase + "api/redeployin/list.do";
    public static final String orderListUrl = bsmBoxBase + "api/redeployorder/getOrderList.do";
    public static final String newOrderUrl = bsmBoxBase + "api/redeployorder/getNew.do";
    public static final String generateRedeployInUrl = bsmBoxBase + "api/redeployin/newRedeployOutGenerateRedeployIn.do";

}
