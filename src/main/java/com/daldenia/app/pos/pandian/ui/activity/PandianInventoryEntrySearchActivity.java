/*
 * Lets the user filter, edit and delete the inventory entries held in InventoryCache, all in
 * memory. bindData copies the cached list into allItems. Each search filters allItems by substring
 * and shows the matches. A search starts from the title bar action, from clearing the box, from a
 * router scan answered through EventBus, or from an external scanner's done signal. Deleting
 * removes an entry from both the shown list and allItems, and quantity dialogs change detail beans
 * in place. On back, allItems is written back to the cache.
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
import com.daldenia.app.pos.pandian.ui.mvp.PosBaseInventoryContract;
import com.daldenia.app.pos.pandian.ui.mvp.PosBaseInventoryPresenter;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import app.actionbar.TextAction;
import app.common.TitleBarHelper;
import app.common2.DensityUtil;
import app.common2.DeviceUtils;
import app.log.Logger;
import app.pandian2.InventoryUtils;
import app.pos.inventory.InventoryCache;
import app.poster.callback.SelectCallback;
import statusbar.StatusBarUtils;
import keyscan.ClickUtils;
import router.Route;
import org.greenrobot.eventbus.Subscribe;
import callback.ConfirmCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

/**
 * @描述: 盘点录入商品搜索界面
 */
@Route(path = "pos_inventory_entry_search")
public class PandianInventoryEntrySearchActivity extends BSBaseActivity<PosBaseInventoryContract.View, PosBaseInventoryPresenter> implements PosBaseInventoryContract.View {

    /**
     * Built in initView from the mode flags. Its data is the list on screen, which may be a
     * filtered subset of allItems; deleteLine indexes into it.
     */
    public PosBaseInventoryAdapter adapter;
    public BBSRecyclerView2<PosBaseInventoryBeans> resultList;
    public EditText searchEdit;
    public ImageView scanButton;
    public String searchText = "";
    /**
     * Read from the "isCw" intent extra, default false. It is passed to the adapter and to the
     * detail screen.
     */
    public boolean isCwMode = false;
    /**
     * Read from the "isAp" intent extra, default false. It is used the same way as isCwMode.
     */
    public boolean isApMode = false;
    public TitleBarLayout titleBar;
    /**
     * The full, unfiltered list. Every search filters from it and it is saved back to
     * InventoryCache on back, so a filter never loses entries. deleteLine finds entries in it by
     * reference.
     */
    public ArrayList<PosBaseInventoryBeans> allItems = new ArrayList<PosBaseInventoryBeans>();
    /**
     * Read from the "countState" extra. When false, both quantity dialogs do nothing.
     * navigationDetail passes its negation.
     */
    public boolean countState;
    /**
     * Read from the "isUseShelf" extra. It is only passed to the adapter.
     */
    public boolean isUseShelf;

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        List<PosBaseInventoryBeans> cacheItems = InventoryCache.getInstance().getListCar();
        if (cacheItems != null && !cacheItems.isEmpty()) {
            allItems.addAll(cacheItems);
        }
        // Each list refresh in this class calls onLoadDataSuccess and then onLoadFinish.
        resultList.getBbsExecuteListener().onLoadDataSuccess(allItems);
        resultList.getBbsExecuteListener().onLoadFinish();
    }

    /**
     * 删除
     */
    @Override
    public void deleteLine(final int position, boolean isRemoveFromParent) {
        DeviceUtils.hideSoftInput(searchEdit);
        BaseConfirmDialog.newInstance("是否删除此条盘点记录", new ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Removing from a new list leaves the adapter's current data untouched until the
                // new list is passed back in.
                ArrayList<PosBaseInventoryBeans> showlist = new ArrayList<>(adapter.getData());
                PosBaseInventoryBeans deleteItem = showlist.remove(position);

                resultList.getBbsExecuteListener().onLoadDataSuccess(showlist);
                resultList.getBbsExecuteListener().onLoadFinish();
                if (deleteItem != null) {
                    Iterator<PosBaseInventoryBeans> iterator = allItems.iterator();
                    while (iterator.hasNext()) {
                        // The match is by reference, so a different bean with equal contents
                        // stays. break removes only the first hit.
                        if (iterator.next() == deleteItem) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pandian_inventory_entry_search_layout;
    }


    @Override
    public void initData(@Nullable Bundle intentData, @Nullable Bundle savedInstanceState) {
        super.initData(intentData, savedInstanceState);
        // intentData is dereferenced directly, so this screen needs extras when it is opened.
        countState = intentData.getBoolean("countState", false);
        this.isCwMode = intentData.getBoolean("isCw", false);
        this.isApMode = intentData.getBoolean("isAp", false);
        this.isUseShelf = intentData.getBoolean("isUseShelf", false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar = findViewById(R.id.title_bar);
        //初始化标题栏
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, null, null, true);
        //自定义actionbar内容
        titleBar.setTitleCustomView(R.layout.pandian_inventory_entry_search_view);

        // A 50dp-wide search action with white text that searches whatever is in the box.
        titleBar.addAction(new TextAction("搜索") {
            @Override
            public View getActionView(ViewGroup parent) {
                TextView actionView = (TextView) super.getActionView(parent);
                actionView.setTextColor(getResources().getColor(android.R.color.white));
                return actionView;
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DensityUtil.dp2px(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);

                return params;
            }

            @Override
            public void performAction(View view) {
                search(searchEdit.getText().toString());
            }
        });

        resultList = findViewById(R.id.bbs_recyclerView);

        searchEdit = titleBar.findViewById(R.id.et_content);
        scanButton = titleBar.findViewById(R.id.iv_scan);
        StatusBarUtils.setStatusBar(this, titleBar, R.drawable.titlebar_gradient_bg, 255, true);

        adapter = new PosBaseInventoryAdapter(mContext,
                this,
                countState,
                isApMode,
                isCwMode,
                isUseShelf,
                false);
        // Refresh and load-more are off. Any request the list still sends shows all of allItems,
        // which drops the current filter.
        resultList.setBbsAdapter(adapter).setRefreshEnable(false).setLoadMoreEnable(false).setSpanCount(1).setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
            @Override
            public void sendRequestData(boolean isRenovate, int pageindex) {
                resultList.getBbsExecuteListener().onLoadDataSuccess(allItems);
                resultList.getBbsExecuteListener().onLoadFinish();
            }

            @Override
            public void sendRequestLoadMoreData(int pageindex) {

            }
        }).build();

        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the scan route tagged "queryLocal". The result comes back as an
                // LSScanToH5Event handled by onEventMainThread.
                Router.getInstance()
                        .build("commonscan")
                        .withString("callbackName", "queryLocal")
                        .navigation(mContext);
            }
        });
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the box focusable in touch mode before asking for focus, so the keyboard
                // can attach to it.
                searchEdit.setFocusableInTouchMode(true);
                searchEdit.setFocusable(true);
                searchEdit.requestFocus();
                DeviceUtils.showSoftInput(mContext, searchEdit);
            }

        });
        // After 400 ms the box takes focus and opens the keyboard without a tap.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                searchEdit.requestFocus();
                DeviceUtils.showSoftInput(mContext, searchEdit);
            }
        }, 400);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is empty or only whitespace calls search(""). That restores the full
                // list and also shows the "please enter" toast. search itself does not trim.
                if (s.toString().trim().length() == 0) {
                    search("");
                }
            }
        });

        // 如果是外界键盘，扫码完成的事件
        ClickUtils clickUtils = ClickUtils.INSTANCE;
        // Runs when an external keyboard scanner finishes input. onScanFinish(null) then takes the
        // query from the box.
        clickUtils.setOnScanDoneListener(searchEdit, true, true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onScanFinish(null);
                return null;
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        if (event == null || event.getScanResult() == null) {
            showToast("扫码结果失败");
            return;
        }
        if (TextUtils.equals("queryLocal", event.getH5CallBack())) {
            searchEdit.setText(event.getScanResult());
            search(event.getScanResult());
        }
    }


    /**
     * 搜索
     */
    public void search(String searchText) {
        DeviceUtils.hideSoftInput(searchEdit);
        if (TextUtils.isEmpty(searchText)) {
            resultList.getBbsExecuteListener().onLoadDataSuccess(allItems);
            resultList.getBbsExecuteListener().onLoadFinish();
            showToast("请输入搜索内容");
            return;
        }
        List<PosBaseInventoryBeans> items = new ArrayList<>();
        for (PosBaseInventoryBeans entity : allItems) {
            String info = "";
            PosProductDetailBean detailInfo = entity.getPosProductDetailBean();
            if (detailInfo != null) {
                info = detailInfo.getGoodsName() + "|" + detailInfo.getGoodsCode() + "|" + detailInfo.getBarCode();
            } else {
                List<PosProductDetailBean> detailBeans = entity.getPosProductDetailBeans();
                if (detailBeans != null && detailBeans.size() > 0) {
                    PosProductDetailBean subDetailBean = detailBeans.get(0);
                    info = subDetailBean.getGoodsName() + "|" + subDetailBean.getGoodsCode() + "|" + subDetailBean.getBarCode();
                }
            }
            if (!TextUtils.isEmpty(info) && info.contains(searchText)) {
                items.add(entity);
            }
        }
        // Only the view gets the filtered list; allItems keeps every entry.
        resultList.getBbsExecuteListener().onLoadDataSuccess(items);
        resultList.getBbsExecuteListener().onLoadFinish();
    }

    @Override
    public void onBackPressed() {

        // Saves allItems, with its deletions, to InventoryCache before super finishes, so the
        // calling screen can read it after RESULT_OK.
        setResult(Activity.RESULT_OK);
        InventoryCache.getInstance().setListCar(allItems);
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page monitoring; the matching exit call is in onPause.
        Monitor.onMonitorEnter(this, "com.daldenia.app.pos.pandian.ui.activity.PandianInventoryEntrySearchActivity",  "com.daldenia.app.pos.pandian.ui.activity.PandianInventoryEntrySearchActivity", "onResume", false, new Object[]{}, null, void.class, 0, "盘点录入商品搜索页", "150361", "150361", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard when leaving the screen.
        DeviceUtils.hideSoftInput(searchEdit);
        Monitor.onMonitorExit(this, "com.daldenia.app.pos.pandian.ui.activity.PandianInventoryEntrySearchActivity",  "com.daldenia.app.pos.pandian.ui.activity.PandianInventoryEntrySearchActivity", "onPause", false, new Object[]{}, null, void.class, 0, "盘点录入商品搜索页", "150361", "150361", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
    }

    @Override
    public void onSelectListener() {

    }

    //如果是打开键盘，是无法获取焦点,获取以前有焦点的输入框获取数据（这条数据是扫码枪触发的）
    public void onScanFinish(String data) {
        // Searches only when the box has focus. Non-empty data is used as the query, otherwise the
        // box's current text.
        Logger.log(data);
        if (searchEdit.hasFocus()) {
            String searchTxt = "";
            if (TextUtils.isEmpty(data)) {
                searchTxt = searchEdit.getText().toString();
            } else {
                searchTxt = data;
            }
            search(searchTxt);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for scan results to reach onEventMainThread.
        EventBusHelper.registerSafely(this);
    }

    @Override
    public void queryProfitLossDetailSuccess(List<PosProductDetailBean> posProductDetailBeans) {

    }

    @Override
    public void setInventoryEntryResult(List<PosBaseInventoryBeans> infoResponse) {

    }

    @Override
    public void queryLocationSuccess(List<LocationResponse.LocationInfo> list, PosInventoryGoodsInfoResponse.ResultBean resultBean, PosBaseInventoryBeans posBaseInventoryBeans) {

    }

    @Override
    public void navigationDetail(PosBaseInventoryBeans posBaseInventoryBeans) {
        // Opens the detail screen with the cached plan result and the mode flags, passing the
        // negation of countState.
        PosInventoryEntryActivity.openDetail(mContext, posBaseInventoryBeans, InventoryCache.getInstance().getPlanResultBean(), isCwMode, isApMode, !countState);
    }

    @Override
    public void showCreateTaskSuccess(int id) {

    }

    @Override
    public PosBaseInventoryPresenter createPresenter() {
        return new PosBaseInventoryPresenter();
    }

    @Override
    public void getInventoryGoodResult(PosInventoryGoodsInfoResponse infoResponse) {

    }

    @Override
    public void getInventoryGoodResultFail(String s) {

    }

    @Override
    public void showBatchInputNumberDialog(PosProductDetailBean detailBean) {
        // Shows the current amount and stores the text as entered, without checks here, on the
        // shared bean, then redraws every row.
        if (countState) {
            PosInventoryInputNumDialog dialog = PosInventoryInputNumDialog.newInstanceNoFilter("已盘数量", "请输入盘点数量", detailBean.getAmount(), "number", new SelectCallback() {
                @Override
                public void onSelect(String s) {
                    detailBean.setAmount(s);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void showCommonInputNumberDialog(PosProductDetailBean detailBean) {
        // Works the same way as showBatchInputNumberDialog.
        if (countState) {
            PosInventoryInputNumDialog dialog = PosInventoryInputNumDialog.newInstanceNoFilter("已盘数量", "请输入盘点数量", detailBean.getAmount(), "number", new SelectCallback() {
                @Override
                public void onSelect(String s) {
                    detailBean.setAmount(s);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void queryLocationFail(String errorMsg) {
        // Hands the failure message to InventoryUtils.bind.
        InventoryUtils.bind(this, errorMsg);
    }

    @Override
    public void getBillNumberSuccess(String billNumber) {

    }

    @Override
    public void commitFormSuccess() {

    }
}
