package app.redeploy;

import static app.config3.ApiUrls.Host.boxBase;

/**
 * Each path has no leading slash, so boxBase must end with one. The values are fixed when the
 * class is initialized.
 */
public class RedeployUrls {


    public static final String batchListUrl = boxBase + "api/goodsRepertoryFind/getBatchListPort.do";
    public static final String stocksListUrl = boxBase + "api/redeployout/getStocksList.do";
    public static final String redeployOutUrl = boxBase + "api/redeployin/getRedeployOutNew.do";
    public static final String redeploySaveUrl = boxBase + "api/redeployout/redeploySaveNew.do";
    public static final String redeployAdjustSaveUrl = boxBase + "api/redeployout/redeployOrderAdjustSaveNew.do";
    public static final String redeployInListUrl = boxBase + "api/redeployin/list.do";
    public static final String orderListUrl = boxBase + "api/redeployorder/getOrderList.do";
    public static final String newOrderUrl = boxBase + "api/redeployorder/getNew.do";
    public static final String generateRedeployInUrl = boxBase + "api/redeployin/newRedeployOutGenerateRedeployIn.do";

}
