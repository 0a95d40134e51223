/*
 * Plan-list screen built on the base plan activity that reports resume and pause to Monitor. It
 * stores a tapped plan in InventoryCache before opening its check screen. A second item entry
 * opens a web page with the plan number and department code. On create it loads the cached
 * inventory entry and, when that is not empty, asks whether to resume the unsaved session or
 * discard its three cache entries.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;

import io.reactivex.functions.Consumer;

import java.util.List;

import router.Route;

import callback.ConfirmCallback;

import navigation.RouteBuilder;

import cache.KvCache;
import app.pos.inventory.InventoryCache;

@Route(path = "pos_inventoryplan_v2")
public class PosInventoryPlanActivity extends PosBaseInventoryPlanActivity {

    @Override
    public void onPause() {
        super.onPause();
        // The exit call on pause and the enter call on resume carry the same screen label and ids,
        // so each pause pairs with the matching resume.
        Monitor.onMonitorExit(this, "com.daldenia.app.pos.pandian.ui.activity.PosInventoryPlanActivity",
                "com.daldenia.app.pos.pandian.ui.activity.PosInventoryPlanActivity", "onPause", false, new Object[0],
                null, void.class, 0, "盘点表", "150347", "150347", "0", new String[]{"param"}, new String[]{""},
                new String[]{""});
    }

    @Override
    public void onResume() {
        super.onResume();
        Monitor.onMonitorEnter(this, "com.daldenia.app.pos.pandian.ui.activity.PosInventoryPlanActivity",
                "com.daldenia.app.pos.pandian.ui.activity.PosInventoryPlanActivity", "onResume", false, new Object[0],
                null, void.class, 0, "盘点表", "150347", "150347", "0", new String[]{"param"}, new String[]{""},
                new String[]{""});
    }

    @Override
    public void onItemClickListener(PosInventoryPlanInfoResponse.ResultBean resultBean) {
        // The plan is both stored in InventoryCache and passed along with the route.
        InventoryCache.getInstance().setPlanResultBean(resultBean);
        Router.getInstance().build("pos_check_inventoryplan")
                .withSerializable("resultBean", resultBean)
                .navigation(mContext);
    }

    @Override
    public void onItemGotoSunyiClickListener(PosInventoryPlanInfoResponse.ResultBean resultBean) {
        RouteBuilder.instance.build("https://app.store.example/m/lsgc/yunerp/profitAndLoss/checkProfitAndLoss?hideFeedback=1")
                .withParam("planBillNum", resultBean.getPlanBillNum())
                .withParam("deptCode", resultBean.getDeptCode())
                .navigate(mContext);
    }

    @Override
    public boolean onItemShowSunyiEntry() {
        // Every item shows the second entry.
        return true;
    }

    @Override
    public void initView(View target) {
        super.initView(target);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-empty cached string means an earlier session left data behind; a null or empty one
        // shows nothing.
        KvCache.load(mContext, "pandian_inventoryInfo.cache", null, false).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // 盘点缓存数据
                if(!TextUtils.isEmpty(s)) {
                    showCatchDialog();
                }
            }
        });
    }

    public void showCatchDialog() {
        BaseConfirmDialog.newInstance("提示", "您上一次盘点数据未正常保存，是否继续维护该盘点记录", false, new ConfirmCallback() {
            @Override
            public void onCancel() {
                // Cancel discards the plan, check and inventory-info entries of the unsaved
                // session.
                KvCache.remove(mContext, "pandian_planResultBean.cache", false);
                KvCache.remove(mContext, "pandian_checkResultBean.cache", false);
                KvCache.remove(mContext, "pandian_inventoryInfo.cache", false);
            }

            @Override
            public void onConfirm() {
                // Confirm opens the entry screen with isCatch true and leaves the cache in place.
                Router.getInstance().build("pos_inventory_entry")
                        .withBoolean("isCatch", true)
                        .navigation(mContext);
            }
        }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void setInventoryPlanList(List<PosInventoryPlanInfoResponse.ResultBean> resultBeans) {
        super.setInventoryPlanList(resultBeans);
    }

}
