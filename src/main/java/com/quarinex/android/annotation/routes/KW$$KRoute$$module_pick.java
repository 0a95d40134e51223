package com.quarinex.android.annotation.routes;

import com.daldenia.app.pick.ui.activity.PdaPickBillDetailActivity;
import com.daldenia.app.pick.ui.activity.PdaPickBillListActivity;
import com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckBillDetailActivity;
import com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckBillListActivity;
import com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckSettingActivity;
import com.daldenia.app.pick.ui.activity.PdaPickSendProductActivity;
import com.daldenia.app.pick.ui.fragment.PdaPickBillDetailFragment;
import com.daldenia.app.pick.ui.fragment.PdaPickRepeatCheckBillDetailFragment;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

/**
 * 自动集成注册相关模块信息
 */
public class KW$$KRoute$$module_pick implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<>();
        }
        routes.put("pdapickbilldetail", PdaPickBillDetailActivity.class);
        routes.put("pdapickbillinfolistfragemnt", PdaPickBillDetailFragment.class);
        routes.put("pdapickbilllist", PdaPickBillListActivity.class);
        routes.put("pdapickrepeatcheckbillinfolistfragemnt", PdaPickRepeatCheckBillDetailFragment.class);
        routes.put("pdapickrepeatcheckbilllist", PdaPickRepeatCheckBillListActivity.class);
        routes.put("pdapicksendproductdetail", PdaPickSendProductActivity.class);
        routes.put("pdarepeatcheckbilldetail", PdaPickRepeatCheckBillDetailActivity.class);
        routes.put("pickrepeatchecksetting", PdaPickRepeatCheckSettingActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
