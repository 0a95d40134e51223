package app.inventory.urls;

import app.config3.ApiUrls;

/**
 * 盘点相关api
 */
public class InventoryUrls extends ApiUrls {


    /**
     * 获取责任部门
     */
    public static final String chargeDepartmentUrl = HostUrls.appBase + "retailApp-web/user/getChargeDepartment.do";

    /**
     * 查询盘点表列表
     */
    public static final String countTableListUrl = HostUrls.appBase + "its/api/inventoryTable/queryCountTableList.do";
    //查询盘点计划单号
    public static final String countPlanUrl = HostUrls.appBase + "its/api/inventoryTable/queryCountPlan.do";
    //获取批次和库存
    public static final String batchStocksUrl = HostUrls.appBase + "its/api/comm/getBatchStocksList.do";
    //获取商品信息
    public static final String goodInfoUrl = HostUrls.appBase + "its/api/goodInfo/getGoodInfo.do";

    /**
     * 查询计划单列表
     */
    public static final String countPlanListUrl = HostUrls.appBase + "its/api/inventoryPlan/queryCountPlanList.do";
    /**
     * 盘点单号
     */
    public static final String inventoryBillNumberUrl = HostUrls.appBase + "its/api/comm/getBillNumber.do";
    //查询货位列表
    public static final String locationListUrl = HostUrls.appBase + "its/api/comm/queryLocationList.do";

    //保存盘点表数据
    public static final String saveCountTableUrl = HostUrls.appBase + "its/api/inventoryTable/save.do";
    //更新盘点表数据
    public static final String updateCountTableUrl = HostUrls.appBase + "its/api/inventoryTable/update.do";

    //查询盘盈亏金额
    public static final String profitLossAmountUrl = HostUrls.appBase + "its/api/inventoryPlan/queryProfitLossAmount.do";

    //调整盈亏明细查看
    public static final String profitLossDetailUrl = HostUrls.appBase + "its/api/inventoryPlan/queryProfitLossDetail.do";

    //创建复盘
    public static final String createRecountTaskUrl = HostUrls.appBase + "its/api/lossProfit/createRecountTask.do";

    //查询复盘列表
    public static final String searchRecountPlanUrl = HostUrls.appBase + "its/api/recount/searchRecountPlanList.do";
    //保存复盘
    public static final String saveRecountPlanUrl = HostUrls.appBase + "its/api/recount/saveRecountPlanList.do";
    //废除复盘
    public static final String abandonRecountPlanUrl = HostUrls.appBase + "its/api/recount/abandonRecountPlan.do";
    //查询盘点人员列表
    public static final String spotManListUrl = HostUrls.appBase + "its/api/recount/spotManList.do";
    //分配复盘任务
    public static final String assignRecountPlanUrl = HostUrls.appBase + "its/api/recount/assignRecountPlan.do";


    //查询盘点详情
    public static final String searchCountDetailUrl = HostUrls.appBase + "its/api/inventoryTable/searchCountDetail.do";

    //更新JZ盘点数据
    public static final String updateCountJzUrl = HostUrls.appBase + "its/api/inventoryTable/updateJZCount.do";

    //查询任务信息
    public static final String queryCountTaskUrl = HostUrls.appBase + "its/countTask/queryTask.do";
    //放弃任务
    public static final String giveUpTaskUrl = HostUrls.appBase + "its/countTask/giveUpTask.do";
    //开始录入任务
    public static final String inputTaskUrl = HostUrls.appBase + "its/countTask/inputTask.do";

    //查询APP端权限
    public static final String queryAppAuthorityUrl = HostUrls.appBase + "its/countTask/queryAppAuthority.do";

}
