/*
 * Runs a search screen over the products counted under one plan bill. Every way of searching ends
 * in queryInventory, which asks the presenter for products matching planBillnum and a keyword: the
 * first load, the title-bar search action, pull-to-refresh, Enter, a matching scan event and
 * clearing the box. The View callbacks setInventoryEntryResult and setInventoryEntryResultFail
 * pass a result or a failure into the recycler view. Counted amounts are edited through input
 * dialogs and lines are removed through deleteLine. A confirmed edit or delete sets dataChanged,
 * which onBackPressed turns into RESULT_OK for the calling screen. initData must fill the plan,
 * department and flag fields before initView builds the adapter from them.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.event.EventBusHelper;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pandian.R;
import com.quarinex.router.Router;
import com.daldenia.app.pos.pandian.model.LocationResponse;
import com.daldenia.app.pos.pandian.model.PosBaseInventoryBeans;
import com.daldenia.app.pos.pandian.model.PosInventoryGoodsInfoResponse;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;
import com.daldenia.app.pos.pandian.ui.adapter.PosBaseInventoryAdapter;
import com.daldenia.app.pos.pandian.ui.dialog.PosInventoryInputNumDialog;
import com.daldenia.app.pos.pandian.ui.mvp.PandianInventoryCheckSearchContract;
import com.daldenia.app.pos.pandian.ui.mvp.PandianInventoryCheckSearchPresenter;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import storage.StorageUtils;

import java.util.List;

import router.Route;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.actionbar.TextAction;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import org.greenrobot.eventbus.Subscribe;

import app.common.TitleBarHelper;

import callback.ConfirmCallback;

import app.common2.DeviceUtils;
import app.common2.DensityUtil;
import app.log.Logger;

import keyscan.ClickUtils;

import app.poster.callback.SelectCallback;

import app.pandian2.InventoryUtils;

import statusbar.StatusBarUtils;

@Route(path = "pos_inventory_check_search")
public class PandianInventoryCheckSearchActivity extends BSBaseActivity<PandianInventoryCheckSearchContract.View, PandianInventoryCheckSearchPresenter> implements PandianInventoryCheckSearchContract.View, StorageUtils.ScanFinishListener {

    public TitleBarLayout titleBar;
    public BBSRecyclerView2<PosBaseInventoryBeans> recyclerView;
    public ImageView scanIcon;
    public EditText contentEdit;
    public PosBaseInventoryAdapter adapter;
    /**
     * Read from the launch arguments. Only when it is true do the two input dialogs open, and it
     * is also handed to the adapter.
     */
    public boolean countState;
    public String searchKeyword = "";
    /**
     * isCw, isAp and isUseShelf default to false and are read only once, to configure the adapter.
     */
    public boolean isCw = false;
    public boolean isAp = false;
    public boolean isUseShelf;
    /**
     * planBillnum and deptCode come from the launch arguments. planBillnum limits every search,
     * and both go into every update and delete request.
     */
    public String planBillnum;
    public String deptCode;
    /**
     * Becomes true once an amount update or delete is confirmed and is never reset. Leaving after
     * any such action therefore reports RESULT_OK, even if the list looks unchanged.
     */
    public boolean dataChanged = false;

    @Override
    public int getLayoutId() {
        return R.layout.pandian_inventory_entry_search_layout;
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        // Loads the full list once, with an empty keyword, as soon as binding runs.
        super.bindData(savedInstanceState);
        queryInventory("");
    }

    /**
     * On this screen the commit, location, goods, bill-number, task, profit-loss, selection and
     * detail callbacks of the contract do nothing.
     */
    @Override
    public void commitFormSuccess() {

    }

    @Override
    public void queryLocationSuccess(List<LocationResponse.LocationInfo> locations, PosInventoryGoodsInfoResponse.ResultBean resultBean, PosBaseInventoryBeans goodbean) {

    }

    @Override
    public void getInventoryGoodResult(PosInventoryGoodsInfoResponse result) {

    }

    @Override
    public void getInventoryGoodResultFail(String msg) {

    }

    @Override
    public void getBillNumberSuccess(String msg) {

    }

    @Override
    public void showCreateTaskSuccess(int amount) {

    }

    @Override
    public void queryProfitLossDetailSuccess(List<PosProductDetailBean> data) {

    }

    @Override
    public void onSelectListener() {

    }

    @Override
    public void navigationDetail(PosBaseInventoryBeans item) {
    }

    @Override
    public void deleteLine(int position, boolean isFinish) {
        // A finished line is deleted through the presenter, and only after the user confirms. Any
        // other line is just dropped from the adapter's list, with no request sent.
        if (isFinish) {
            BaseConfirmDialog.newInstance("\u662f\u5426\u5220\u9664\u6b64\u6761\u76d8\u70b9\u8bb0\u5f55", new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // Set before the delete request is sent, whatever the request's outcome.
                    dataChanged = true;
                    ((PandianInventoryCheckSearchPresenter) getDeletePresenter(PandianInventoryCheckSearchActivity.this)).deleteInventoryItem(planBillnum, deptCode, position, adapter.getData().get(position));
                }

                @Override
                public void onCancel() {

                }
            }).show(getSupportFragmentManager(), null);
        } else {
            // Removes the line by position from the adapter's own data and redraws the whole list;
            // the presenter is not told.
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
        super.initData(arguments, savedInstanceState);
        // arguments is read directly, so the screen needs a Bundle when it opens. A missing string
        // key gives null, and a missing boolean gives false.
        planBillnum = arguments.getString("planBillnum");
        deptCode = arguments.getString("deptCode");
        countState = arguments.getBoolean("countState", false);
        isCw = arguments.getBoolean("isCw", false);
        isAp = arguments.getBoolean("isAp", false);
        isUseShelf = arguments.getBoolean("isUseShelf", false);
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        titleBar = findViewById(R.id.title_bar);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, null, null, true);
        titleBar.setTitleCustomView(R.layout.pandian_inventory_entry_search_view);
        // Title-bar search action: white text, 50 dp wide, full bar height. It searches with
        // whatever is in the box, including an empty string, which lists everything.
        titleBar.addAction(new TextAction("\u641c\u7d22") {
            @Override
            public View getActionView(ViewGroup parent) {
                TextView view = (TextView) super.getActionView(parent);
                view.setTextColor(PandianInventoryCheckSearchActivity.this.getResources().getColor(android.R.color.white));
                return view;
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(DensityUtil.dp2px(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                queryInventory(contentEdit.getText().toString());
            }
        });
        // The edit box and scan icon sit in the custom title view set just above, so they are
        // looked up from titleBar, and only after setTitleCustomView has run.
        recyclerView = findViewById(R.id.bbs_recyclerView);
        contentEdit = titleBar.findViewById(R.id.et_content);
        scanIcon = titleBar.findViewById(R.id.iv_scan);
        StatusBarUtils.setStatusBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, 255, true);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search box reloads the full list
                if (s.toString().length() == 0) {
                    queryInventory("");
                }
            }
        });
        // Booleans are passed by value, so the adapter keeps countState, isAp, isCw and isUseShelf
        // as they are now; later changes to those fields don't reach it.
        adapter = new PosBaseInventoryAdapter(mContext, this, countState, isAp, isCw, isUseShelf, true);
        // Refresh is on and load-more is off, so results come in one page starting at 1. Each
        // refresh searches again with the box's current text and ignores isRefresh and
        // loaderIndex.
        recyclerView.setBBSAdapter(adapter).setRefreshEnable(true).setLoadMoreEnable(false).setStartPage(1).setBBSRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
            @Override
            public void sendRequestData(boolean isRefresh, int loaderIndex) {
                queryInventory(contentEdit.getText().toString());
            }

            @Override
            public void sendRequestLoadMoreData(int loaderIndex) {

            }
        }).build();
        scanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the commonscan route with callbackName queryPlanBill. onEventMainThread
                // acts only on scan events that carry this same callback name.
                Router.getInstance().build("commonscan").withString("callbackName", "queryPlanBill").navigation(getNavigationActivity(PandianInventoryCheckSearchActivity.this));

            }
        });
        contentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns touch focus back on before asking for focus, so a tap can focus the box
                // and bring up the keyboard.
                contentEdit.setFocusableInTouchMode(true);
                contentEdit.setFocusable(true);
                contentEdit.requestFocus();
                DeviceUtils.showSoftInput(getInputActivity(PandianInventoryCheckSearchActivity.this), contentEdit);
            }
        });
        // Focuses the box and opens the keyboard 400 ms after posting, without the user having to
        // tap.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                contentEdit.requestFocus();
                DeviceUtils.showSoftInput(getFocusActivity(PandianInventoryCheckSearchActivity.this), contentEdit);
            }
        }, 400L);

        // Enter in the box calls onScanFinish(null), which falls back to the box's text, so Enter
        // searches the same way the title-bar action does.
        ClickUtils.setOnEnterListener(
                contentEdit,
                true,
                true,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        onScanFinish(null);
                        return null;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // setResult has to run before super.onBackPressed finishes the activity. If nothing
        // changed, no result is set here.
        if (dataChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so scan events reach onEventMainThread
        // only while the screen exists.
        EventBusHelper.registerSafely(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Runs on the main thread because it writes to the edit box and starts a query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        // A missing event or scan result shows a toast and stops here, leaving the box and list
        // unchanged.
        if (event == null || event.getScanResult() == null) {
            showToast("\u626b\u7801\u7ed3\u679c\u5931\u8d25");
            return;
        }
        if (TextUtils.equals("queryPlanBill", event.getH5CallBack())) {
            // setText fires the text watcher, but the watcher reloads only on empty text, so a
            // non-empty result runs just the query below.
            contentEdit.setText(event.getScanResult());
            queryInventory(event.getScanResult());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, then reports the exit to
        // Monitor with the same page arguments that onResume reports on entry.
        DeviceUtils.hideSoftInput(contentEdit);
        String[] paramValues = {""};
        Monitor.onMonitorExit(this, "com.daldenia.app.pos.pandian.ui.activity.PandianInventoryCheckSearchActivity",
                "com.daldenia.app.pos.pandian.ui.activity.PandianInventoryCheckSearchActivity", "onPause", false,
                new Object[0], null, void.class, 0, "\u76d8\u70b9\u5df2\u76d8\u5546\u54c1\u641c\u7d22\u9875", "150361",
                "150361", "0", new String[]{"param"}, paramValues, new String[]{""});
    }

    @Override
    public void onScanFinish(String content) {
        Logger.log(content);
        // Empty or null content falls back to the box. With 6901 typed, onScanFinish(null) queries
        // 6901. onScanFinish("123") queries 123 and leaves the box unchanged.
        queryInventory(TextUtils.isEmpty(content) ? contentEdit.getText().toString() : content);
    }

    /**
     * Every search path in this class ends here, always paired with planBillnum; the keyword may
     * be empty.
     */
    public void queryInventory(String keyword) {
        mPresenter.queryProductsByPlan(planBillnum, keyword);
    }

    @Override
    public void setInventoryEntryResult(List<PosBaseInventoryBeans> data) {
        // Reports success and then completion to the list's execute listener. The failure path
        // does the same with an empty message, so both paths end with executeComplete.
        recyclerView.getBbsExecuteListener().executeSuccess(data);
        recyclerView.getBbsExecuteListener().executeComplete();
    }

    @Override
    public void showBatchInputNumberDialog(PosProductDetailBean item) {
        // Opens only while countState is true; otherwise the call has no effect. The dialog is
        // prefilled with the item's current amount and takes number input.
        if (countState) {
            PosInventoryInputNumDialog.newInstanceNoFilter("\u5df2\u76d8\u6570\u91cf", "\u8bf7\u8f93\u5165\u76d8\u70b9\u6570\u91cf", item.getAmount(), "number",
                    new SelectCallback() {
                        @Override
                        public void onSelect(String msg) {
                            // Marks the screen as changed and sends the entered text to the
                            // presenter. The row's own amount is not touched here.
                            dataChanged = true;
                            ((PandianInventoryCheckSearchPresenter) getBatchPresenter(PandianInventoryCheckSearchActivity.this)).updateProductAmount(planBillnum, deptCode, msg, item);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void showCommonInputNumberDialog(PosProductDetailBean item) {
        // Same flow as the batch dialog. The two differ only in the static helper used to reach
        // the presenter.
        if (countState) {
            PosInventoryInputNumDialog.newInstanceNoFilter("\u5df2\u76d8\u6570\u91cf", "\u8bf7\u8f93\u5165\u76d8\u70b9\u6570\u91cf", item.getAmount(), "number",
                    new SelectCallback() {
                        @Override
                        public void onSelect(String msg) {
                            dataChanged = true;
                            ((PandianInventoryCheckSearchPresenter) getCommonPresenter(PandianInventoryCheckSearchActivity.this)).updateProductAmount(planBillnum, deptCode, msg, item);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void updateProductCount(String count, PosProductDetailBean item) {
        // A null item is ignored. Otherwise the new amount text is stored on the item and the
        // whole list is redrawn.
        if (item != null) {
            item.setAmount(count);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setInventoryEntryResultFail() {
        // Reports failure with an empty message and then completion, so the list's refresh ends
        // the same way it does on success.
        recyclerView.getBbsExecuteListener().executeFailure("");
        recyclerView.getBbsExecuteListener().executeComplete();
    }

    @Override
    public void queryLocationFail(String msg) {
        // Passes the failure message, together with this activity, to InventoryUtils.bind.
        InventoryUtils.bind(this, msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        String[] paramValues = {""};
        // Reports entry to Monitor with the same page arguments that onPause uses on exit.
        Monitor.onMonitorEnter(this, "com.daldenia.app.pos.pandian.ui.activity.PandianInventoryCheckSearchActivity",
                "com.daldenia.app.pos.pandian.ui.activity.PandianInventoryCheckSearchActivity", "onResume", false,
                new Object[0], null, void.class, 0, "\u76d8\u70b9\u5df2\u76d8\u5546\u54c1\u641c\u7d22\u9875", "150361",
                "150361", "0", new String[]{"param"}, paramValues, new String[]{""});
    }

    @Override
    public PandianInventoryCheckSearchPresenter createPresenter() {
        // Returns the concrete presenter type that the dialog and delete callbacks cast to before
        // calling it.
        return new PandianInventoryCheckSearchPresenter();
    }

    /**
     * These three static accessors all return mContext. The anonymous listeners use them to reach
     * the outer activity's context.
     */
    public static Activity getNavigationActivity(PandianInventoryCheckSearchActivity act) {
        return act.mContext;
    }

    public static Activity getInputActivity(PandianInventoryCheckSearchActivity act) {
        return act.mContext;
    }

    public static Activity getFocusActivity(PandianInventoryCheckSearchActivity act) {
        return act.mContext;
    }

    /**
     * These three all return the same mPresenter, typed as ExBasePresenter, so callers cast it
     * before calling this screen's presenter methods.
     */
    public static ExBasePresenter getCommonPresenter(PandianInventoryCheckSearchActivity act) {
        return act.mPresenter;
    }

    public static ExBasePresenter getBatchPresenter(PandianInventoryCheckSearchActivity act) {
        return act.mPresenter;
    }

    public static ExBasePresenter getDeletePresenter(PandianInventoryCheckSearchActivity act) {
        return act.mPresenter;
    }
}
