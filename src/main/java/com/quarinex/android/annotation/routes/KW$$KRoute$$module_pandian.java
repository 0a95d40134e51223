package com.quarinex.android.annotation.routes;

import com.daldenia.app.pos.pandian.ui.activity.PandianInventoryCheckSearchActivity;
import com.daldenia.app.pos.pandian.ui.activity.PandianInventoryEntrySearchActivity;
import com.daldenia.app.pos.pandian.ui.activity.PosAddOtherBatchActivity;
import com.daldenia.app.pos.pandian.ui.activity.PosCheckInventoryActivity;
import com.daldenia.app.pos.pandian.ui.activity.PosCommodityDetailActivity;
import com.daldenia.app.pos.pandian.ui.activity.PosCommonProductActivity;
import com.daldenia.app.pos.pandian.ui.activity.PosExpiryBatchActivity;
import com.daldenia.app.pos.pandian.ui.activity.PosInventoryEntryActivity;
import com.daldenia.app.pos.pandian.ui.activity.PosInventoryEntrySettingActivity;
import com.daldenia.app.pos.pandian.ui.activity.PosInventoryHistoryActivity;
import com.daldenia.app.pos.pandian.ui.activity.PosInventoryPlanActivity;
import com.daldenia.app.pos.pandian.ui.activity.PosInventoryPlanReplayActivity;
import com.daldenia.app.pos.pandian.ui.activity.PosInventoryReplayActivity;
import com.daldenia.app.pos.pandian.ui.activity.PosInventoryReplayDetailActivity;
import com.daldenia.app.pos.pandian.ui.activity.PosRecheckInventoryEntryActivity;
import com.daldenia.app.pos.pandian.ui.activity.PosRecheckInventoryPlanActivity;
import com.daldenia.app.pos.pandian.ui.activity.PosSelectGoodsActivity;
import com.daldenia.app.pos.pandian.ui.activity.PosSelectLocationActivity;
import com.daldenia.app.pos.pandian.ui.activity.PosSelectSpecificationActivity;
import com.daldenia.app.pos.pandian.ui.activity.PosTaskSelectUserActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

/**
 * 自动集成注册相关模块信息
 */
public class KW$$KRoute$$module_pandian implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<>();
        }
        routes.put("pos_add_other_batch", PosAddOtherBatchActivity.class);
        routes.put("pos_check_inventoryplan", PosCheckInventoryActivity.class);
        routes.put("pos_commodity_detail", PosCommodityDetailActivity.class);
        routes.put("pos_common_commodity", PosCommonProductActivity.class);
        routes.put("pos_expiry_batch", PosExpiryBatchActivity.class);
        routes.put("pos_history_list", PosInventoryHistoryActivity.class);
        routes.put("pos_inventory_check_search", PandianInventoryCheckSearchActivity.class);
        routes.put("pos_inventory_entry", PosInventoryEntryActivity.class);
        routes.put("pos_inventory_entry_search", PandianInventoryEntrySearchActivity.class);
        routes.put("pos_inventory_entry_setting", PosInventoryEntrySettingActivity.class);
        routes.put("pos_inventory_replay", PosInventoryReplayActivity.class);
        routes.put("pos_inventory_replay_detail", PosInventoryReplayDetailActivity.class);
        routes.put("pos_inventoryplan_replay", PosInventoryPlanReplayActivity.class);
        routes.put("pos_inventoryplan_v2", PosInventoryPlanActivity.class);
        routes.put("pos_recheck_inventory_entry", PosRecheckInventoryEntryActivity.class);
        routes.put("pos_recheck_inventory_plan", PosRecheckInventoryPlanActivity.class);
        routes.put("pos_select_goods", PosSelectGoodsActivity.class);
        routes.put("pos_select_location", PosSelectLocationActivity.class);
        routes.put("pos_select_specification", PosSelectSpecificationActivity.class);
        routes.put("pos_task_select_user", PosTaskSelectUserActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
