package com.quarinex.android.annotation.routes;

import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateChooseProductActivity;
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateDepartmentActivity;
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInDetailActivity;
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInHomeActivity;
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductEditActivity;
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductScanActivity;
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInSettingActivity;
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateLocationListActivity;
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOriginalOrderActivity;
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutDetailActivity;
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutHomeActivity;
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity;
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateProductPeriodInfoActivity;
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSearchActivity;
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSettingActivity;
import com.daldenia.app.pda.allocate.ui.fragment.PdaAllocateHomeItemFragment;
import com.daldenia.app.pda.check.ui.activity.PdaCheckChooseProductActivity;
import com.daldenia.app.pda.check.ui.activity.PdaCheckDeliveryDepartmentActivity;
import com.daldenia.app.pda.check.ui.activity.PdaCheckLocationListActivity;
import com.daldenia.app.pda.check.ui.activity.PdaCheckOrderListActivity;
import com.daldenia.app.pda.check.ui.activity.PdaCheckProductEditActivity;
import com.daldenia.app.pda.check.ui.activity.PdaCheckRefundAddBillActivity;
import com.daldenia.app.pda.check.ui.activity.PdaCheckRefundHomeActivity;
import com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity;
import com.daldenia.app.pda.check.ui.activity.PdaCheckSettingActivity;
import com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreAddBillActivity;
import com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreHomeActivity;
import com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreProviderListActivity;
import com.daldenia.app.pda.check.ui.activity.PdaCheckToStoreSearchActivity;
import com.daldenia.app.pda.check.ui.fragment.PdaCheckHomeItemFragment;
import com.daldenia.app.pda.shift.ui.activity.PdaShiftAddActivity;
import com.daldenia.app.pda.shift.ui.activity.PdaShiftDeptListActivity;
import com.daldenia.app.pda.shift.ui.activity.PdaShiftHistoryActivity;
import com.daldenia.app.pda.shift.ui.activity.PdaShiftHistoryDetailActivity;
import com.daldenia.app.pda.shift.ui.activity.PdaShiftLocationAllListActivity;
import com.daldenia.app.pda.shift.ui.activity.PdaShiftLocationListActivity;
import com.daldenia.app.pda.shift.ui.activity.PdaShiftLocationManageActivity;
import com.daldenia.app.pda.shift.ui.activity.PdaShiftProductEditActivity;
import com.daldenia.app.pda.shift.ui.activity.PdaShiftProductInOrOutLocationListActivity;
import com.daldenia.app.pda.shift.ui.activity.PdaShiftProductListActivity;
import com.daldenia.app.pda.shift.ui.activity.PdaShiftSettingActivity;
import com.daldenia.app.pda.shift.ui.fragment.PdaShiftProductListFragment;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

/**
 * 自动集成注册相关模块信息
 */
public class KW$$KRoute$$module_pda implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<>();
        }
        routes.put("allocateinproductedit", PdaAllocateInProductEditActivity.class);
        routes.put("allocatelocationlist", PdaAllocateLocationListActivity.class);
        routes.put("allocateoutproductedit", PdaAllocateOutProductEditActivity.class);
        routes.put("checkdeliverydepartment", PdaCheckDeliveryDepartmentActivity.class);
        routes.put("checkproductedit", PdaCheckProductEditActivity.class);
        routes.put("checkpurchaseorderlist", PdaCheckOrderListActivity.class);
        routes.put("checksetting", PdaCheckSettingActivity.class);
        routes.put("checkstoreaddbill", PdaCheckToStoreAddBillActivity.class);
        routes.put("checkstoreproviderlist", PdaCheckToStoreProviderListActivity.class);
        routes.put("checkstoresearch", PdaCheckToStoreSearchActivity.class);
        routes.put("padallocateinhome", PdaAllocateInHomeActivity.class);
        routes.put("padallocateoriginallist", PdaAllocateOriginalOrderActivity.class);
        routes.put("padallocateouthome", PdaAllocateOutHomeActivity.class);
        routes.put("padallocateouthomefragment", PdaAllocateHomeItemFragment.class);
        routes.put("padallocateproductperiodcount", PdaAllocateProductPeriodInfoActivity.class);
        routes.put("padallocatesearch", PdaAllocateSearchActivity.class);
        routes.put("padchecklocationlist", PdaCheckLocationListActivity.class);
        routes.put("padchecktostorehome", PdaCheckToStoreHomeActivity.class);
        routes.put("pdaallocateindetail", PdaAllocateInDetailActivity.class);
        routes.put("pdaallocateinscandetail", PdaAllocateInProductScanActivity.class);
        routes.put("pdaallocateinsetting", PdaAllocateInSettingActivity.class);
        routes.put("pdaallocateoutdetail", PdaAllocateOutDetailActivity.class);
        routes.put("pdaallocateproductlist", PdaAllocateChooseProductActivity.class);
        routes.put("pdaallocatesetting", PdaAllocateSettingActivity.class);
        routes.put("pdacheckhomeitem", PdaCheckHomeItemFragment.class);
        routes.put("pdacheckrefundaddbill", PdaCheckRefundAddBillActivity.class);
        routes.put("pdacheckrefundhome", PdaCheckRefundHomeActivity.class);
        routes.put("pdacheckrefunproductedit", PdaCheckRefundProductEditActivity.class);
        routes.put("pdadepartmentlist", PdaAllocateDepartmentActivity.class);
        routes.put("pdaproductlist", PdaCheckChooseProductActivity.class);
        routes.put("pdashiftaddpage", PdaShiftAddActivity.class);
        routes.put("pdashiftalllocationlist", PdaShiftLocationAllListActivity.class);
        routes.put("pdashiftchoosedeptlist", PdaShiftDeptListActivity.class);
        routes.put("pdashiftfragmentproductpage", PdaShiftProductListFragment.class);
        routes.put("pdashifthistory", PdaShiftHistoryActivity.class);
        routes.put("pdashifthistorydetail", PdaShiftHistoryDetailActivity.class);
        routes.put("pdashiftlocationlist", PdaShiftLocationListActivity.class);
        routes.put("pdashiftlocationmanage", PdaShiftLocationManageActivity.class);
        routes.put("pdashiftproducteditpage", PdaShiftProductEditActivity.class);
        routes.put("pdashiftproductinoroutlocationlist", PdaShiftProductInOrOutLocationListActivity.class);
        routes.put("pdashiftproductpage", PdaShiftProductListActivity.class);
        routes.put("pdashiftsetting", PdaShiftSettingActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
