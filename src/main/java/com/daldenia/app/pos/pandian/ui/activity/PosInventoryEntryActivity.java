/*
 * Runs the stock-count entry screen on top of PosBaseInventoryActivity. Searches and scans go to
 * the presenter, which fills the goods list, and quantity dialogs edit rows in place. The plan,
 * the check result, the entered rows and the location are kept in KvCache and ConfigStore so an
 * interrupted count can be resumed, and clearCatch wipes all of them when the count is committed
 * or abandoned. isCheckFlag is read from checkResult in initData, so it only tells whether a
 * result was passed in if it is read before bindData replaces a null checkResult with an empty
 * bean. Scan results and location picks arrive as EventBus events on the main thread.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.pandian.R;
import com.quarinex.router.Router;
import com.daldenia.app.pos.pandian.eventbus.LocationEvents;
import com.daldenia.app.pos.pandian.model.LocationResponse;
import com.daldenia.app.pos.pandian.model.PosBaseInventoryBeans;
import com.daldenia.app.pos.pandian.model.PosCheckInventoryResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryGoodsInfoResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;
import com.daldenia.app.pos.pandian.ui.dialog.PosInventoryEntryEditorDialog;
import com.daldenia.app.pos.pandian.ui.dialog.PosInventoryEntryStorageDialog;
import com.daldenia.app.pos.pandian.ui.dialog.PosInventoryInputNumDialog;

import app.actionbar.ImageAction;
import app.poster.callback.SelectCallback;
import config.ConfigStore;
import callback.ConfirmCallback;
import app.common2.DensityUtil;
import app.pos.inventory.InventoryCache;
import kvcache.KvCache;
import router.Route;
import app.common.TitleBarHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

/**
 * 盘点录入
 */
@Route(path = "pos_inventory_entry")
public class PosInventoryEntryActivity extends PosBaseInventoryActivity {

    /**
     * Request code for the local search screen; onActivityResult only reloads the list from
     * InventoryCache when a result comes back under this code.
     */
    public final int LOCAL_SEARCH_GOODS = 0xC7;
    /**
     * Starts empty, is taken from a previous check result in bindData, is edited through the
     * remark dialog and is sent with the committed plan.
     */
    public String remark = "";
    /**
     * Set in initData when a check result came in: the submit then updates that count table instead of saving a new one.
     */
    public boolean isCheckFlag;

    @Override
    public void navigationDetail(PosBaseInventoryBeans data) {
        // Passes !isCounting, so the detail screens get countState true whenever this screen is
        // not counting.
        openDetail(mContext, data, planResult, isSpecialType, isPlate, !isCounting);
    }

    /**
     * Opens the detail screen a row's goods call for: batch goods (a row of batch details) their batch list, goods
     * with specifications (spuFlag "3") the specification screen, other goods the plain goods screen. Those screens
     * read "countState" as whether the count is finished.
     */
    public static void openDetail(Context context, PosBaseInventoryBeans data, PosInventoryPlanInfoResponse.ResultBean plan,
                                  boolean isCw, boolean isAp, boolean countFinished) {
        PosProductDetailBean detail = data.getPosProductDetailBean();
        // TextUtils.equals is null-safe, so a detail bean with a null spuFlag goes to
        // pos_common_commodity rather than failing.
        String path = detail == null ? "pos_commodity_detail"
                : TextUtils.equals("3", detail.getSpuFlag()) ? "pos_select_specification" : "pos_common_commodity";
        Router.getInstance().build(path).withSerializable("planResultBean", plan).withSerializable("resultBean", data)
                .withBoolean("isCw", isCw).withBoolean("isAp", isAp).withBoolean("countState", countFinished)
                .navigation(context);
    }

    @Override
    public void search(String search, String searchType) {
        // An empty or null query stops here with a toast, before the loading layout is shown.
        if (TextUtils.isEmpty(search)) {
            showToast("请输入搜索内容");
            return;
        }
        // The loading layout stays visible until getInventoryGoodResult or
        // getInventoryGoodResultFail hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        mPresenter.submitInventoryForm(bsInternal.getPlatformNum(), planResult.getDeptCode(), planResult.getCountType(), planResult.getPlanBillNum(),
                search, searchType);
    }

    /**
     * Expects "code,name". For example "A01,Shelf 1" saves code A01 and name Shelf 1, while "A01"
     * has one part and leaves the location unchanged; any parts after the second are ignored.
     */
    public final void setLocation(String d) {
        // keep trailing empty parts so that "code," still yields a name
        String[] temp = d.split(",", -1);
        if (temp.length > 1) {
            saveLocation(temp[0], temp[1]);
        }
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        if (checkResult != null) {//展示上次盘点数据
            List<PosProductDetailBean> detailList = checkResult.getDetailList();
            // When resuming (isCatch), the rows come from the cached JSON list. A parse failure is
            // only logged and leaves the list as it is. Otherwise the presenter rebuilds the rows
            // from the previous result's detail list.
            if (isCatch) {
                try {
                    String str = KvCache.get(mContext, "pandian_inventoryInfo.cache", "", false);
                    List<PosBaseInventoryBeans> localList = JSON.parseArray(str, PosBaseInventoryBeans.class);
                    setInventoryEntryResult(localList);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                mPresenter.queryProfitLossDetail(detailList);
            }
            if (isShelfMode) {
                // An empty shelf number is stored as the placeholder "空", which initView maps back
                // to blank text.
                shelfCode = TextUtils.isEmpty(checkResult.getS_hjh()) ? "空" : checkResult.getS_hjh();
                shelvesNumView.setText(checkResult.getS_hjh());
            }
            remark = checkResult.getRemark();
        }
        // Guarantees a non-null checkResult for the getBillNumber call below and for setBillNumber
        // in getBillNumberSuccess.
        if (checkResult == null) {
            checkResult = new PosCheckInventoryResponse.ResultBean();
        }
        mPresenter.getBillNumber(checkResult.getBillNumber());
    }

    /**
     * Clears the same three cached objects from both ConfigStore and KvCache, plus the saved
     * location, so the next entry starts a fresh count instead of resuming this one.
     */
    public void clearCatch() {
        ConfigStore.put("planResultBean", "");
        ConfigStore.put("checkResultBean", "");
        ConfigStore.put("inventoryInfo", "");
        KvCache.remove(mContext, "pandian_planResultBean.cache", false);
        KvCache.remove(mContext, "pandian_checkResultBean.cache", false);
        KvCache.remove(mContext, "pandian_inventoryInfo.cache", false);
        ConfigStore.put("locationCode", "");
        ConfigStore.put("locationName", "");
    }

    @Override
    public void commitFormSuccess() {
        // The cache is cleared before the screen finishes, so a committed count is not offered for
        // resuming.
        clearCatch();
        setResult(RESULT_OK);
        finishActivity();
    }

    public final void showRemarkEditorDialog() {
        PosInventoryEntryEditorDialog posInventoryEntryEditorDialog = PosInventoryEntryEditorDialog.newInstance(remark, new SelectCallback() {
            @Override
            public void onSelect(String content) {
                // Confirming replaces the remark with the dialog's text; cancelling keeps the old
                // remark.
                remark = content;
            }

            @Override
            public void onCancel() {
            }
        });
        posInventoryEntryEditorDialog.show(getSupportFragmentManager(), "showInputRemarkDialog");
    }

    @Override
    public void getBillNumberSuccess(String billNumber) {
        super.getBillNumberSuccess(billNumber);
        // Once the bill number is known, the plan and check result are cached together, so a
        // resumed count keeps the same bill number.
        checkResult.setBillNumber(billNumber);
        KvCache.put(mContext, "pandian_planResultBean.cache", planResult, false);
        KvCache.put(mContext, "pandian_checkResultBean.cache", checkResult, false);
    }

    @Override
    public void getInventoryGoodResult(PosInventoryGoodsInfoResponse data) {
        super.getInventoryGoodResult(data);
        // Hides the loading layout that search showed; the failure path below does the same.
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void getInventoryGoodResultFail(String message) {
        super.getInventoryGoodResultFail(message);
        loadingLayout.setVisibility(View.GONE);
    }

    public final void showRemarkDialog() {
        new BaseConfirmDialog.Builder()
                .setTitle("备注")
                .setContent(TextUtils.isEmpty(remark) ? "暂无备注" : remark)
                .setCancelable(false)
                .setShowCancel(false)
                .show(getSupportFragmentManager(), "showRemarkDialog");
    }

    public final void showStorageDialog() {
        // Picking a storage location passes "code,name" text to setLocation, and cancelling clears
        // the location through saveLocation("", "").
        PosInventoryEntryStorageDialog posInventoryEntryStorageDialog = PosInventoryEntryStorageDialog.newInstance("设置当前盘点储位", locationCode, locationName, planResult.getDeptCode(), planResult.getPlanBillNum(), new SelectCallback() {
            @Override
            public void onSelect(String content) {
                setLocation(content);
            }

            @Override
            public void onCancel() {
                PosInventoryEntryActivity.this.saveLocation("", "");
            }
        });
        posInventoryEntryStorageDialog.show(getSupportFragmentManager(), null);

    }

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        isCheckFlag = checkResult != null;
        //通过原始单据初始化是否货架模式
        if (planResult != null) {
            // Only "1" turns shelf mode on; any other value, including null, sets it false.
            // Without a plan the value from the base class stays.
            isShelfMode = TextUtils.equals("1", planResult.getUseShelf());
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        initTitleBar();
        // Shows the "空" placeholder as blank.
        shelvesNumView.setText(TextUtils.equals("空", shelfCode) ? "" : shelfCode);
        // The location text is filled only when resuming from cache.
        locationView.setText(isCatch ? (locationCode + "  " + locationName) : "");

        // While counting, the remark gets an edit icon and the bottom bar is shown; otherwise both
        // are removed.
        if (isCounting) {
            remarkView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_icon_p_moban_edit, 0, 0, 0);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            remarkView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            bottomLayout.setVisibility(View.GONE);
        }

        if (isOpen) {
            applyModeLayout(searchType, 300);
        }

    }

    public final void initTitleBar() {

        ImageAction action1 = new ImageAction(R.drawable.pandian_title_right_setting_icon) {
            @Override
            public View getActionView(ViewGroup parent) {
                View rightImage = super.getActionView(parent);
                // The setting icon gets 16dp of right padding and the search icon below gets 12dp.
                rightImage.setPadding(0, 0, DensityUtil.dpToPx(mContext, 16f), 0);
                return rightImage;
            }

            @Override
            public void performAction(View view) {
                Router.getInstance().build("pos_inventory_entry_setting").navigation(mContext);
            }
        };

        ImageAction action2 = new ImageAction(R.drawable.pandian_title_right_search_icon) {
            @Override
            public View getActionView(ViewGroup parent) {
                View rightImage = super.getActionView(parent);
                rightImage.setPadding(0, 0, DensityUtil.dpToPx(mContext, 12f), 0);
                return rightImage;
            }

            @Override
            public void performAction(View view) {
                List<PosBaseInventoryBeans> listData = getListData();
                // Local search opens only when there are rows to search; its result returns under
                // LOCAL_SEARCH_GOODS.
                if (listData != null && listData.size() > 0) {
                    Router.getInstance().build("pos_inventory_entry_search")
                            .withBoolean("countState", isCounting)
                            .withBoolean("isCw", isSpecialType)
                            .withBoolean("isAp", isPlate)
                            .withBoolean("isUseShelf", isShelfMode)
                            .navigation(mContext, LOCAL_SEARCH_GOODS);
                } else {
                    showToast("请添加商品");
                }
            }
        };
        // Builds the title from the plan's count type and plate names, so planResult must be
        // non-null by the time the view is set up.
        TitleBarHelper.setupTitleBarWithClickListener(titleBar, this, "盘点录入-" + planResult.getCountTypeName() + planResult.getIsPlateName(),
                v -> onBackPressed(),
                action1, true);
        titleBar.addAction(action2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOCAL_SEARCH_GOODS && resultCode == RESULT_OK) {
            //加载本地搜索的data
            if (recyclerView != null) {
                // The search screen may have changed rows, so the adapter is refilled from
                // InventoryCache's list and the count statistics are recomputed.
                recyclerView.getBbsExecuteListener().setData(InventoryCache.getInstance().getListCar());
                recyclerView.getBbsExecuteListener().notifyDataChanged();
                updateCountStats();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While counting, a confirm dialog guards against losing unsaved input: confirming clears
        // the cache and finishes, and cancelling stays on the screen. When not counting, the
        // screen clears the cache and finishes at once.
        if (isCounting) {
            BaseConfirmDialog.newInstance("盘点结果未保存，是否取消盘点", false, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    clearCatch();
                    finish();
                }

                @Override
                public void onCancel() {
                }
            }).show(getSupportFragmentManager(), null);
        } else {
            clearCatch();
            finish();
        }
    }

    @OnClick({R.id.iv_scan_1, R.id.tv_continu_scan, R.id.tv_submit, R.id.ll_cw, R.id.tv_remark})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_scan_1) {
            // Tags the scan with callbackName "queryNet"; the result comes back as an
            // LSScanToH5Event and is matched on that tag.
            Router.getInstance().build("commonscan").withString("callbackName", "queryNet").navigation(mContext);
        } else if (view.getId() == R.id.tv_submit) {
            // isCheckFlag lets the presenter update an existing count rather than save a new one.
            mPresenter.commitInventoryPlan(isShelfMode, shelfCode, isCheckFlag, remark, planResult, getListData());
        } else if (view.getId() == R.id.ll_cw) {
            //判断当前是否有设置盘点储位
            if (TextUtils.isEmpty(locationCode) && TextUtils.isEmpty(locationName)) {
                // With no location set, the location picker opens and its choice arrives as a
                // LocationEvents; otherwise the storage dialog lets the user change or clear the
                // current location.
                Router.getInstance().build("pos_select_location").withString("planBillNum", planResult.getPlanBillNum()).withString("deptCode", planResult.getDeptCode()).navigation(mContext);
            } else {
                showStorageDialog();
            }
        } else if (view.getId() == R.id.tv_remark) {
            if (isCounting) {
                showRemarkEditorDialog();
            } else {
                showRemarkDialog();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        // A null event or a null scan result only shows a toast.
        if (event == null || event.getScanResult() == null) {
            showToast("扫码结果失败");
            return;
        }
        // Only scans tagged "queryNet" are handled. The scanned text fills the search box and is
        // searched with the current search type.
        if (TextUtils.equals("queryNet", event.getH5CallBack())) {
            contentEditText.setText(event.getScanResult());
            search(event.getScanResult(), searchType);
        }
    }

    @Override
    public void showBatchInputNumberDialog(PosProductDetailBean item) {
        // Quantities are editable only while counting. The entered text is stored as the row's
        // amount and the list is redrawn.
        if (isCounting) {
            PosInventoryInputNumDialog medicInputNumDialog = PosInventoryInputNumDialog.newInstanceNoFilter("已盘数量", "请输入盘点数量", item.getAmount(), "number", new SelectCallback() {
                @Override
                public void onSelect(String content) {
                    item.setAmount(content);
                    refreshList();
                }

                @Override
                public void onCancel() {

                }
            });
            medicInputNumDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void showCommonInputNumberDialog(PosProductDetailBean item) {
        if (isCounting) {
            // Same flow as the batch dialog: the amount is edited only while counting.
            PosInventoryInputNumDialog medicInputNumDialog = PosInventoryInputNumDialog.newInstanceNoFilter("已盘数量", "请输入盘点数量", item.getAmount(), "number", new SelectCallback() {
                @Override
                public void onSelect(String content) {
                    item.setAmount(content);
                    refreshList();
                }

                @Override
                public void onCancel() {

                }
            });
            medicInputNumDialog.show(getSupportFragmentManager(), null);
        }

    }

    @Override
    public void saveListCache() {
        super.saveListCache();
        // The row list is written to the resume cache only while counting.
        if (isCounting) {
            KvCache.put(mContext, "pandian_inventoryInfo.cache", getListData(), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationEvents event) {
        // A location event is applied only when no location is set yet and the view exists. Code
        // and name are joined with a comma and split again by setLocation, so in a name such as
        // "B,C" only "B" is kept.
        if (TextUtils.isEmpty(locationCode) && TextUtils.isEmpty(locationName) && event != null && locationView != null) {
            LocationResponse.LocationInfo locationInfo = event.getLocationInfo();
            if (locationInfo != null) {
                setLocation(locationInfo.getLocationCode() + "," + locationInfo.getLocationName());
            }
        }
    }

}
