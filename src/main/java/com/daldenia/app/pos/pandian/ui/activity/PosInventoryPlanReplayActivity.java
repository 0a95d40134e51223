/*
 * Plan list for the replay flow that reuses the base plan activity and only changes item taps,
 * which open the replay screen with the tapped plan.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.quarinex.router.Router;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;

import java.util.List;

import router.Route;

@Route(path = "pos_inventoryplan_replay")
public class PosInventoryPlanReplayActivity extends PosBaseInventoryPlanActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onItemClickListener(PosInventoryPlanInfoResponse.ResultBean resultBean) {

        // Passes the plan under the key planResultBean, which PosInventoryReplayActivity reads in
        // initData.
        Router.getInstance().build("pos_inventory_replay")
                .withSerializable("planResultBean", resultBean)
                .navigation(mContext);
    }

    @Override
    public void initView(View target) {
        super.initView(target);

    }

    @Override
    public void setInventoryPlanList(List<PosInventoryPlanInfoResponse.ResultBean> resultBeans) {
        super.setInventoryPlanList(resultBeans);
    }

}
