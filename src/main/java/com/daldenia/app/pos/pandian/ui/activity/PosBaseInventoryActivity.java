/*
 * Runs the stock-count entry screen: goods are looked up by code, resolved to a batch and, for
 * plan type "2", a storage location, then added to or merged into the counted rows in the list. A
 * subclass performs search; getInventoryGoodResult passes a single hit (or an item picked on a
 * separate screen, via onActivityResult) through handleSearchSingleResult, the batch dialog,
 * handleSearchResultLocation and finally queryLocationSuccess. In single mode the goods wait in
 * selectedGoods and pendingBeans until ensureClick merges them with the typed quantity; in
 * continuous mode (searchType "1") each hit adds one at once. Merges end in refreshList for the
 * totals, and their callers then save the list with saveListCache. The shelf, location and check
 * result are persisted so that a session reopened with isCatch can restore them.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pandian.R;
import com.daldenia.app.pos.pandian.model.LocationResponse;
import com.daldenia.app.pos.pandian.model.PosBaseInventoryBeans;
import com.daldenia.app.pos.pandian.model.PosCheckInventoryResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryGoodsInfoResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;
import com.daldenia.app.pos.pandian.ui.adapter.PosBaseInventoryAdapter;
import com.daldenia.app.pos.pandian.ui.dialog.PosExpiryBatchDialog;
import com.daldenia.app.pos.pandian.ui.dialog.PosInventoryInputDialog;
import com.daldenia.app.pos.pandian.ui.dialog.PosSelectCurrentLocationDialog;
import com.daldenia.app.pos.pandian.ui.mvp.PosBaseInventoryContract;
import com.daldenia.app.pos.pandian.ui.mvp.PosBaseInventoryPresenter;
import com.daldenia.app.pos.pandian.util.PanDianErrorUtil;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import app.poster.callback.SelectCallback;
import callback.ConfirmCallback;
import util.DateUtils;
import app.common2.DeviceUtils;
import app.event.EventBusHelper;
import util.AppConfig;
import keyboard.KeyboardHelper;
import util.SafeDecimal;
import app.pos.inventory.InventoryCache;
import keyscan.ClickUtils;
import kvcache.KvCache;
import config.ConfigStore;
import app.login.UserSession;
import statusbar.StatusBarUtils;
import timeutil.TimeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

/**
 * Base screen for the concrete count-entry screens: it owns the presenter, the list adapter, the
 * search and quantity panel and the flags read from the plan, and leaves only search to the
 * subclass. It implements the contract's view callbacks, so presenter results arrive in the
 * methods below.
 */
public abstract class PosBaseInventoryActivity extends BSBaseActivity<PosBaseInventoryContract.View, PosBaseInventoryPresenter> implements PosBaseInventoryContract.View {

    /**
     * planResult is required, and initData closes the screen when it cannot be obtained;
     * checkResult may be null and is only touched when present.
     */
    public PosInventoryPlanInfoResponse.ResultBean planResult;
    public PosCheckInventoryResponse.ResultBean checkResult;

    @Override
    public PosBaseInventoryPresenter createPresenter() {
        return new PosBaseInventoryPresenter();
    }

    public final String emptyText = "";
    public final String zeroText = "0";
    public String locationCode = "";//货位

    public String locationName = "";//货位

    public PosBaseInventoryAdapter adapter;

    /**
     * "空" is the placeholder for no shelf number: initData falls back to it, and
     * showLocationInputDialog turns it into an empty prefill.
     */
    public String shelfCode = "空";//货架号
    public String shelfText = "";

    /**
     * These flags come from the plan in initData and are handed to the adapter's constructor in
     * initView, so they must hold their final values by then; isCounting also gates every panel
     * change in applyModeLayout.
     */
    public boolean isSpecialType = false;//特殊类型盘点

    public boolean isCounting;//是否盘点中
    public boolean isPlate = false;//是否隐藏库存信息
    public boolean isCatch = false;//是否异常中止
    public boolean isShelfMode;
    public boolean isChanged;

    public BBSRecyclerView2<PosBaseInventoryBeans> recyclerView;
    public PanDianErrorUtil errorUtil;

    public TitleBarLayout titleBar;

    public RelativeLayout searchLayout;

    public TextView skuNumView;
    public TextView checkNumView;
    public TextView remarkView;
    public TextView locationView;

    public LinearLayout shelvesLayout;

    public LinearLayout cwLayout;

    public TextView shelvesNumView;

    public TextView scanView;
    public TextView continueScanView;

    public LinearLayout loadingLayout;
    public LinearLayout bottomLayout;//盘点布局

    public RelativeLayout searchContainer;
    public ImageView scanCloseButton;
    public ViewGroup productInfoLayout;
    public TextView goodsDescView;
    public TextView barcodeView;
    public TextView stockCountView;
    public TextView countLabelView;
    public TextView countView;
    public EditText contentEditText;
    public TextView searchButton;

    public LinearLayout numberLayout;
    public TextView ensureButton;
    public ImageView subButton;
    public ImageView addButton;

    public EditText numberEditText;
    public TextView continuousDescView;

    public UserSession bsInternal = UserSession.getInstance();

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle persistentState) {
        super.initData(savedInstanceState, persistentState);
        errorUtil = new PanDianErrorUtil();
        getLifecycle().addObserver(errorUtil);

        // isCatch marks a resumed session, whose state comes from the local caches instead of the
        // intent and the shared InventoryCache.
        isCatch = getIntent().getBooleanExtra("isCatch", false);
        isOpen = getIntent().getBooleanExtra("isOpen", false);
        if (isCatch) {
            // The check result is read back from the same cache key that the shelf dialog
            // rewrites, and the restored plan is pushed into InventoryCache so later reads from it
            // return this plan.
            planResult = KvCache.load(mContext, "pandian_planResultBean.cache", PosInventoryPlanInfoResponse.ResultBean.class, false);
            checkResult = KvCache.load(mContext, "pandian_checkResultBean.cache", PosCheckInventoryResponse.ResultBean.class, false);
            InventoryCache.getInstance().setPlanResultBean(planResult);
            // These are the keys that saveLocation writes.
            locationCode = ConfigStore.getString("locationCode");
            locationName = ConfigStore.getString("locationName");
        } else {
            // A fresh session starts with no location; saveLocation fills it in later.
            planResult = InventoryCache.getInstance().getPlanResultBean();
            checkResult = (PosCheckInventoryResponse.ResultBean) getIntent().getSerializableExtra("checkResultBean");
            locationCode = emptyText;
            locationName = emptyText;
        }

        // Without a plan nothing can be queried, so the screen shows a toast and closes before any
        // flag is derived from the plan.
        if (planResult == null) {
            showToast("请先选择计划单号");
            finishActivity();
            return;
        }
        // The shelf number is restored only for a resumed session whose saved check result has a
        // non-empty shelf; every other case uses the placeholder.
        shelfCode = isCatch && checkResult != null ? (TextUtils.isEmpty(checkResult.getS_hjh()) ? "空" : checkResult.getS_hjh()) : "空";

        // Plan type "2" enables the special mode that queries storage locations, IsPlate "0" masks
        // stock as "***", and CountState "0" means counting is in progress, which enables the
        // entry panels.
        isSpecialType = TextUtils.equals("2",
                planResult.getType());
        isPlate = TextUtils.equals("0", planResult.getIsPlate());
        isCounting = TextUtils.equals("0", planResult.getCountState());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the span from create to destroy, matching the unregister in onDestroy.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard so it does not stay open once the screen is left.
        KeyboardUtils.hideSoftInput(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_inventory_entry_layout;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.bbs_recyclerView);
        searchLayout = findViewById(R.id.search_layout);
        skuNumView = findViewById(R.id.tv_label_sku_num);
        checkNumView = findViewById(R.id.tv_label_check_num);
        remarkView = findViewById(R.id.tv_remark);
        locationView = findViewById(R.id.tv_chuwei);
        shelvesLayout = findViewById(R.id.ll_shelves);
        cwLayout = findViewById(R.id.ll_cw);
        shelvesNumView = findViewById(R.id.tv_shelves_num);
        scanView = findViewById(R.id.tv_scan);
        continueScanView = findViewById(R.id.tv_continu_scan);
        loadingLayout = findViewById(R.id.ll_loading);
        bottomLayout = findViewById(R.id.bottom_layout_pdb);
        searchContainer = findViewById(R.id.ll_search);
        scanCloseButton = findViewById(R.id.iv_scan_dialog_close);
        productInfoLayout = findViewById(R.id.scan_product_info_layout);
        goodsDescView = findViewById(R.id.tv_goods_desc);
        barcodeView = findViewById(R.id.tv_barcode);
        stockCountView = findViewById(R.id.tv_scan_goods_stock_count);
        countLabelView = findViewById(R.id.tv_scan_goods_count_label);
        countView = findViewById(R.id.tv_scan_goods_count);
        contentEditText = findViewById(R.id.et_content_net);
        searchButton = findViewById(R.id.tv_search_1);
        numberLayout = findViewById(R.id.ll_number);
        ensureButton = findViewById(R.id.tv_ensure);
        subButton = findViewById(R.id.iv_sub);
        addButton = findViewById(R.id.iv_add);
        numberEditText = findViewById(R.id.et_content_num);
        // The key listener, set after the input type, limits typed input to the ten digits.
        numberEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        numberEditText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        continuousDescView = findViewById(R.id.tv_continuous_desc);

        StatusBarUtils.setStatusBar(this, titleBar, R.drawable.titlebar_gradient_bg, 255, true);
        // Refresh and load-more are disabled and the request listener is empty, so rows enter the
        // list only through setInventoryEntryResult, addToList and addGoodsToList, and leave it
        // through deleteLine.
        adapter = new PosBaseInventoryAdapter(mContext, this, isCounting, isPlate, isSpecialType, isShelfMode, false);
        recyclerView.bindAdapter(adapter)
                .setRefreshEnabled(false)
                .setLoadMoreEnabled(false)
                .setStartPage(1)
                .setRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean pull_or_push, int actionEvent) {

                    }

                    @Override
                    public void sendRequestLoadMoreData(int currentPage) {

                    }
                })
                .build();
        // Applied only while counting: the location row shows for the special type, and the shelf
        // row shows only for non-special plans in shelf mode.
        if (isCounting) {
            cwLayout.setVisibility(isSpecialType ? View.VISIBLE : View.GONE);
            shelvesLayout.setVisibility(isSpecialType || !isShelfMode ? View.GONE : View.VISIBLE);
        }

        // Searches with whatever mode searchType holds at the moment of the click.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search(contentEditText.getText().toString(), searchType);
            }
        });

        // Closing uses a mode other than "" and "1", which hides the panel and shows the bottom
        // layout, then drops any half-finished selection.
        scanCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyMode("-1");
                clearSelection();
            }
        });

        // Both scan buttons set searchType before applyMode, so the later search, confirm and list
        // merges all use the same mode.
        scanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchType = "";
                applyMode("");
            }
        });
        continueScanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchType = "1";
                applyMode("1");
            }
        });

        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ensureClick();
            }
        });

        shelvesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLocationInputDialog();
            }
        });

        subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrements and clamps at zero: "3" becomes "2", and "0" would give -1, which max
                // turns back into "0". The cursor then moves to the end and focus returns to the
                // field for more typing.
                String str = getInputAmount();
                numberEditText.setText(new SafeDecimal(str).subtract(new SafeDecimal("1")).max(new SafeDecimal("0")).toPlainString());
                numberEditText.setSelection(numberEditText.getText().length());
                numberEditText.requestFocus();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty amount counts as 0, so a blank field becomes "1" and "4" becomes "5".
                String str = getInputAmount();
                numberEditText.setText(new SafeDecimal(TextUtils.isEmpty(str) ? "0" : str).add(new SafeDecimal("1")).toPlainString());
                numberEditText.setSelection(numberEditText.getText().length());
                numberEditText.requestFocus();
            }
        });

        //消费点击事件
        searchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Lifts the search panel by the margin reported when the keyboard opens, so the inputs
        // stay above it, and drops it back to zero when the keyboard closes.
        KeyboardHelper.with(this).setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onShow(int keyboardHeight, int bottomMargin) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchContainer.getLayoutParams();
                layoutParams.bottomMargin = bottomMargin;
                searchContainer.setLayoutParams(layoutParams);
            }

            @Override
            public void onHide(int keyboardHeight) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchContainer.getLayoutParams();
                layoutParams.bottomMargin = 0;
                searchContainer.setLayoutParams(layoutParams);
            }
        });

        // The Enter key runs the same search as the button, with the current searchType.
        ClickUtils.setOnEnterListener(contentEditText, true, true, new Function0<Unit>() {
            @Override
            public Unit invoke() {//监听回车
                search(contentEditText.getText().toString(), searchType);
                return null;
            }
        });
    }

    @Override
    public void onSelectListener() {
    }

    public List<PosBaseInventoryBeans> getListData() {
        return adapter.getData();
    }

    /**
     * Redraws every row and then recomputes the totals from the current data, so each change to
     * the adapter data goes through here.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void refreshList() {
        adapter.notifyDataSetChanged();
        updateCountStats();
    }

    /**
     * Footer totals: checkNumView gets the sum of all amounts and skuNumView the number of
     * distinct goods codes; a null or empty list shows 0 for both.
     */
    public void updateCountStats() {
        List<PosBaseInventoryBeans> posBaseInventoryBeans = adapter.getData();
        if (posBaseInventoryBeans == null || posBaseInventoryBeans.isEmpty()) {
            checkNumView.setText("0");
            skuNumView.setText("0");
            return;
        }

        // The set counts each goods code once, even when it appears in several rows or batches.
        Set<String> goodsCodes = new HashSet<>();
        int totalAmount = 0;

        // A row with a single detail is counted from that detail; otherwise its list of batch
        // details is used, with each amount taken as an int. Example: a non-batch row for A with
        // amount 2 and a batch row holding B at 3 and A at 1 give a total of 6 and 2 distinct
        // codes.
        for (PosBaseInventoryBeans temp : posBaseInventoryBeans) {
            if (temp.getPosProductDetailBean() != null) {
                PosProductDetailBean detail = temp.getPosProductDetailBean();
                SafeDecimal totalBigDecimal = new SafeDecimal(detail.getAmount());
                int amount = totalBigDecimal.intValue();
                totalAmount += amount;
                goodsCodes.add(detail.getGoodsCode());
            } else {
                List<PosProductDetailBean> childBeans = temp.getPosProductDetailBeans();
                if (childBeans != null && !childBeans.isEmpty()) {
                    for (PosProductDetailBean detail : childBeans) {
                        SafeDecimal totalBigDecimal = new SafeDecimal(detail.getAmount());
                        int qty = totalBigDecimal.intValue();
                        totalAmount += qty;
                        goodsCodes.add(detail.getGoodsCode());
                    }
                }
            }
        }

        checkNumView.setText(String.valueOf(totalAmount));
        skuNumView.setText(String.valueOf(goodsCodes.size()));
    }

    /**
     * Current entry mode: "" is a single lookup with a typed quantity, and "1" is continuous
     * scanning, where each hit adds one. It is read by search, by the list merges and by the panel
     * layout.
     */
    public String searchType = "";

    /**
     * Subclasses run the lookup for the typed text in the given mode; getInventoryGoodResult then
     * continues the flow with the returned goods.
     */
    public abstract void search(String text, String searchType);

    /**
     * Switches the panel without delaying the keyboard.
     */
    public void applyMode(String type) {
        applyModeLayout(type, 0);
    }

    /**
     * Type "" opens the panel for a code lookup with a quantity row, "1" opens it for barcode-only
     * continuous scanning, and any other value closes it and shows the bottom layout. Each of the
     * three type branches clears the goods text, counts and inputs first, so nothing from the
     * previous item remains.
     */
    public void applyModeLayout(String type, int showkeyboardTime) {
        if (!isCounting) {
            bottomLayout.setVisibility(View.GONE);
            searchContainer.setVisibility(View.GONE);
            return;
        }
        // The quantity is cleared and then set to "1", so each new item starts from one.
        if (TextUtils.equals("", type)) {//显示搜索 商品
            searchContainer.setVisibility(View.VISIBLE);
            productInfoLayout.setVisibility(View.GONE);
            numberLayout.setVisibility(View.VISIBLE);
            continuousDescView.setVisibility(View.GONE);
            goodsDescView.setText("");
            barcodeView.setText("");
            stockCountView.setText("0");
            countView.setText("0");
            contentEditText.setText("");
            numberEditText.setText("");
            contentEditText.setHint("商品条码/商品编号");
            bottomLayout.setVisibility(View.GONE);
            numberEditText.setText("1");
            contentEditText.requestFocus();
            // The keyboard opens after showkeyboardTime ms, and the text input type is set just
            // before it so the code field takes free text.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    contentEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                    DeviceUtils.showSoftInput(mContext, contentEditText);
                }
            }, showkeyboardTime);
        } else if (TextUtils.equals("1", type)) {
            searchContainer.setVisibility(View.VISIBLE);
            productInfoLayout.setVisibility(View.GONE);
            numberLayout.setVisibility(View.GONE);
            continuousDescView.setVisibility(View.VISIBLE);
            goodsDescView.setText("");
            barcodeView.setText("");
            stockCountView.setText("0");
            countView.setText("0");
            contentEditText.setText("");
            numberEditText.setText("");
            contentEditText.setHint("商品条码");
            bottomLayout.setVisibility(View.GONE);
            numberEditText.setText("1");
            contentEditText.requestFocus();
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    contentEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                    DeviceUtils.showSoftInput(mContext, contentEditText);
                }
            }, showkeyboardTime);
        } else {
            searchContainer.setVisibility(View.GONE);
            productInfoLayout.setVisibility(View.GONE);
            numberLayout.setVisibility(View.GONE);
            goodsDescView.setText("");
            barcodeView.setText("");
            stockCountView.setText("0");
            countView.setText("0");
            contentEditText.setText("");
            numberEditText.setText("");
            bottomLayout.setVisibility(View.VISIBLE);
            KeyboardUtils.hideSoftInput(mContext);
        }
    }

    /**
     * Pushes the live adapter list into InventoryCache after the rows change.
     */
    @Deprecated
    public void saveListCache() {
        InventoryCache.getInstance().setListCar(adapter.getData());
    }

    /**
     * Drops the goods held between lookup and confirm; until a new lookup fills them again,
     * ensureClick only shows its prompt.
     */
    public void clearSelection() {
        selectedGoods = null;
        pendingBeans = null;
    }

    /**
     * Keeps the location in fields and in ConfigStore under the keys that initData reads on
     * resume, and shows the code and name separated by two spaces.
     */
    public void saveLocation(String locationCode, String locationName) {
        this.locationCode = locationCode;
        this.locationName = locationName;
        ConfigStore.putString("locationCode", locationCode);
        ConfigStore.putString("locationName", locationName);
        locationView.setText(locationCode + "  " + locationName);
    }


    /**
     * The placeholder shelf gives no prefill, and input is capped at 20 characters.
     */
    public void showLocationInputDialog() {
        showDialog(PosInventoryInputDialog.newInstance("货架输入", "请输入货架号",
                TextUtils.equals("空", shelfCode) ? null : shelfCode, "text",
                new InputFilter.LengthFilter(20), new SelectCallback() {
                    @Override
                    public void onSelect(String locationCode) {
                        shelfCode = locationCode;
                        // The chosen shelf is also written into checkResult and its cache, which
                        // initData restores on resume, and stored under the "hjh" key.
                        if (checkResult != null) {
                            checkResult.setS_hjh(locationCode);
                            KvCache.save(mContext, "pandian_checkResultBean.cache", checkResult, false);
                        }
                        ConfigStore.putString("hjh", shelfCode);
                        shelvesNumView.setText(shelfCode);
                    }

                    @Override
                    public void onCancel() {

                    }
                }), "PosInventoryInputDialog");
    }

    /**
     * Builds a new list detail from the looked-up goods: the amount comes from the quantity field,
     * passed through AppConfig.formatAmount, or is "1" when the field is empty, and the shelf is
     * recorded only in shelf mode.
     */
    public final PosProductDetailBean buildProductDetail(PosInventoryGoodsInfoResponse.ResultBean resultBean) {
        PosProductDetailBean detailBean = AppConfig.toProductDetail(resultBean);
        String numStr = numberEditText.getText().toString().trim();
        detailBean.setAmount(TextUtils.isEmpty(numStr) ? "1" : AppConfig.formatAmount(numStr));
        detailBean.setGoodsShelf(isShelfMode ? shelfCode : "");
        return detailBean;
    }

    /**
     * Hides the keyboard first so it does not sit over the dialog; a null fragment is ignored.
     */
    public void showDialog(KidDialogFragment fragment, String tag) {
        KeyboardUtils.hideSoftInput(mContext);
        if (fragment != null) {
            fragment.show(getSupportFragmentManager(), tag);
        }
    }

    public PosInventoryGoodsInfoResponse.ResultBean selectedGoods;//商品信息
    public PosBaseInventoryBeans pendingBeans;//商品需要列表编辑的数据
    public boolean isOpen;

    /**
     * Confirms the quantity panel, which needs a selected item and a non-empty quantity.
     * BatchGoodsIs "0" goes to the non-batch merge, and any other value goes to the batch merge
     * with the row chosen in the batch dialog. After that the list is cached, the panel is reset
     * in the same mode and the selection is cleared.
     */
    public void ensureClick() {
        if (selectedGoods == null) {
            showToast("请选择商品");
            return;
        }
        String str = numberEditText.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            showToast("请设置数量");
            return;
        }
        if (TextUtils.equals("0", selectedGoods.getBatchGoodsIs())) {
            addGoodsToList();
        } else {
            addToList(pendingBeans);
        }
        saveListCache();
        applyMode(searchType);
        clearSelection();
        showToast("添加成功！");
    }


    /**
     * 获取商品返回结果
     *
     * @param resultBean
     */
    @Override
    public void getInventoryGoodResult(PosInventoryGoodsInfoResponse resultBean) {
        // A null or empty result list ends the flow without any message.
        List<PosInventoryGoodsInfoResponse.ResultBean> result = resultBean.getResult();
        if (result == null || result.isEmpty()) {
            return;
        }
        // Several matches open a picker screen; the request code 1 equals SEARCH_GOODS, which
        // onActivityResult checks to resume the flow with the picked item. A single match
        // continues here directly.
        if (result.size() > 1)//跳转到列表界面
        {
            PosSelectGoodsActivity.startActivity(mContext, shelfCode, locationCode, locationName, 1, result);
        } else {
            handleSearchSingleResult(result.get(0));
        }
    }

    //批次商品加入列表，已存在的同款商品行则累加数量
    public final void addToList(PosBaseInventoryBeans resultBean) {
        // Batch merge: the first row whose first batch detail is the same goods as selectedGoods,
        // under AppConfig.isSameGoods with the special-type, shelf-mode and shelf rules, receives
        // the quantity.
        List<PosBaseInventoryBeans> data = adapter.getData();
        if (data == null) {
            showToast("商品行为空");
            return;
        }
        int index = -1;
        for (PosBaseInventoryBeans item : data) {
            List<PosProductDetailBean> childBeans = item.getPosProductDetailBeans();
            if (childBeans == null || childBeans.isEmpty()) {
                continue;
            }
            PosProductDetailBean firstDetail = childBeans.get(0);
            if (firstDetail == null || !AppConfig.isSameGoods(isSpecialType, isShelfMode, shelfCode, firstDetail, selectedGoods)) {
                continue;
            }
            // Quantities are merged only in single-lookup mode; in any other mode a matching row
            // is just located and scrolled to.
            if (TextUtils.equals("", searchType)) {
                // With isEmptyCW the new batch is matched against the row's batches: a match takes
                // the new batch stock and has the input added to its amount (2 + 3 = 5); with no
                // match the batch is appended with the input amount.
                if (resultBean.isEmptyCW()) {
                    PosProductDetailBean newDetail = resultBean.getPosProductDetailBeans().get(0);
                    boolean found = false;
                    for (PosProductDetailBean child : childBeans) {
                        if (AppConfig.isSameBatch(child, newDetail)) {
                            child.setBatchStockAmount(newDetail.getBatchStockAmount());
                            child.setAmount(new SafeDecimal(child.getAmount()).add(new SafeDecimal(getInputAmount())).toPlainString());
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        newDetail.setAmount(new SafeDecimal(getInputAmount()).toPlainString());
                        childBeans.add(newDetail);
                    }
                } else {
                    // Otherwise the row's batch list is replaced by the dialog's list, and the
                    // input is added to the child at childPosition.
                    item.setPosProductDetailBeans(resultBean.getPosProductDetailBeans());
                    PosProductDetailBean detail = item.getPosProductDetailBeans().get(resultBean.getChildPosition());
                    detail.setAmount(new SafeDecimal(detail.getAmount()).add(new SafeDecimal(getInputAmount())).toPlainString());
                }
            }
            // Only the first matching row is handled, because of the break.
            index = data.indexOf(item);
            break;
        }
        // With no matching row and a position other than -1, the row is cut down to the one chosen
        // batch, set to the input amount, and childPosition is reset to 0; with -1 the input is
        // added to that batch's existing amount. The row then goes in at the top.
        if (index == -1) {
            if (resultBean.getPosition() != -1) {
                List<PosProductDetailBean> list = new ArrayList<>();
                PosProductDetailBean detail = resultBean.getPosProductDetailBeans().get(resultBean.getChildPosition());
                detail.setAmount(getInputAmount());
                list.add(detail);
                resultBean.setPosProductDetailBeans(list);
                resultBean.setChildPosition(0);
            } else {
                PosProductDetailBean detail = resultBean.getPosProductDetailBeans().get(resultBean.getChildPosition());
                detail.setAmount(new SafeDecimal(detail.getAmount()).add(new SafeDecimal(getInputAmount())).toPlainString());
            }
            adapter.getData().add(0, resultBean);
            index = 0;
        }
        // The totals refresh, the empty placeholder is hidden in case this is the first row, and
        // the list scrolls to the row that changed.
        refreshList();
        recyclerView.getEmptyLayout().hide();
        recyclerView.getRecyclerView().scrollToPosition(index);
    }

    //非批次商品加入列表，已存在的同款商品行则累加数量
    public PosBaseInventoryBeans addGoodsToList() {
        // Non-batch merge: each row's single detail is compared with selectedGoods through
        // AppConfig.isSameGoods. The loop has no break, so every matching row is updated, and
        // index and beans end at the last match.
        List<PosBaseInventoryBeans> data = adapter.getData();
        PosBaseInventoryBeans beans = null;
        if (data == null) {
            showToast("商品行为空");
            return null;
        }
        int index = -1;
        for (PosBaseInventoryBeans item : data) {
            PosProductDetailBean detail = item.getPosProductDetailBean();
            if (detail == null || !AppConfig.isSameGoods(isSpecialType, isShelfMode, shelfCode, detail, selectedGoods)) {
                continue;
            }
            // Continuous mode adds exactly one per scan; otherwise the typed quantity is added, so
            // an existing 2 with input 3 becomes 5.
            if (TextUtils.equals("1", searchType)) {
                detail.setAmount(new SafeDecimal(detail.getAmount()).add(new BigDecimal("1")).toPlainString());
            } else {
                detail.setAmount(new SafeDecimal(detail.getAmount()).add(new SafeDecimal(getInputAmount())).toPlainString());
            }
            index = data.indexOf(item);
            beans = item;
        }
        // With no match, a new row built by buildProductDetail goes on top. The returned row lets
        // queryLocationSuccess show what was counted; it is null only when the data list is
        // missing.
        if (index == -1) {
            beans = new PosBaseInventoryBeans();
            beans.setPosProductDetailBean(buildProductDetail(selectedGoods));
            index = 0;
            adapter.getData().add(0, beans);
        }
        refreshList();
        recyclerView.getRecyclerView().scrollToPosition(index);
        recyclerView.getEmptyLayout().hide();
        return beans;
    }

    /**
     * Final step of a lookup. locationInfo is null when the plan is not the special type; several
     * entries open the location picker, whose choice comes back here as a one-item list.
     */
    @Override
    public void queryLocationSuccess(List<LocationResponse.LocationInfo> locationInfo, PosInventoryGoodsInfoResponse.ResultBean resultBean, PosBaseInventoryBeans beans) {
        if (locationInfo != null && locationInfo.size() > 1) {
            showLocationSelectDialog(locationInfo, resultBean, beans);
            return;
        } else if (locationInfo != null && locationInfo.size() == 1) {
            LocationResponse.LocationInfo info = locationInfo.get(0);
            resultBean.setLocationCode(info.getLocationCode());
            resultBean.setLocationName(info.getLocationName());
            resultBean.setStockAmount(info.getAmount());
            // With one location, its data is copied onto the goods, and the screen's current
            // location follows it unless the "pos_is_auto_fill_location" setting is false; the
            // setting defaults to true.
            if (ConfigStore.getBoolean("pos_is_auto_fill_location", true)) {
                saveLocation(info.getLocationCode(), info.getLocationName());
            }
        }
        // The goods and batch row are held until ensureClick, or in continuous mode used right
        // away below.
        selectedGoods = resultBean;
        pendingBeans = beans;
        // Continuous mode counts the item at once with no confirm step, then clears the selection
        // for the next scan.
        if (TextUtils.equals("1", searchType)) {//追扫
            showProductInfo(addGoodsToList().getPosProductDetailBean());
            saveListCache();
            clearSelection();
        } else if (TextUtils.equals("", searchType)) {//商品码
            // Single mode only fills the panel: non-batch goods show the lookup data, while for
            // batch goods the resolved location and stock are copied into every batch detail
            // before the chosen batch is shown.
            if (TextUtils.equals("0", resultBean.getBatchGoodsIs())) {
                showGoodsInfo(resultBean);
            } else {
                List<PosProductDetailBean> items = beans.getPosProductDetailBeans();
                for (PosProductDetailBean item : items) {
                    item.setLocationCode(resultBean.getLocationCode());
                    item.setLocationName(resultBean.getLocationName());
                    item.setStockAmount(resultBean.getStockAmount());
                }

                showProductInfo(items.get(beans.getChildPosition()));
            }
            // An amount already typed is kept, else it becomes 1; select-all on focus lets the
            // next digits replace it, and the keyboard opens after 300 ms.
            numberEditText.setText(!TextUtils.isEmpty(numberEditText.getText()) ? numberEditText.getText() : "1");
            numberEditText.setSelection(numberEditText.getText().length());
            numberEditText.setSelectAllOnFocus(true);
            numberEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //输入框内焦点弹出键盘
                    DeviceUtils.showSoftInput(mContext, numberEditText);
                }
            }, 300);
        }
    }

    /**
     * Loads the starting rows; a null or empty list changes nothing, so the earlier rows and
     * totals stay.
     */
    @Override
    public void setInventoryEntryResult(List<PosBaseInventoryBeans> list) {
        if (list != null && list.size() > 0) {
            recyclerView.getBbsExecuteListener().executeOnLoadDataSuccess(list);
            recyclerView.getBbsExecuteListener().executeOnLoadFinish();
            saveListCache();
            updateCountStats();
        }
    }

    /**
     * The row at position is removed only after confirmation, and refreshList then updates the
     * totals.
     */
    @Override
    public void deleteLine(int position, boolean isOut) {
        showDialog(BaseConfirmDialog.newInstance("是否删除此条盘点记录", new ConfirmCallback() {
            @Override
            public void onConfirm() {//删除单行
                adapter.getData().remove(position);
                refreshList();
            }

            @Override
            public void onCancel() {

            }
        }), "BaseConfirmDialog");
    }

    @Override
    public void showCreateTaskSuccess(int createdNo) {

    }

    @Override
    public void commitFormSuccess() {
    }

    @Override
    public void queryProfitLossDetailSuccess(List<PosProductDetailBean> item) {
    }

    /**
     * Clears the held goods so a later confirm cannot use an item whose location lookup failed.
     */
    @Override
    public void queryLocationFail(String msg) {
        selectedGoods = null;
        pendingBeans = null;
        errorUtil.showErrorDialog(this, msg);
    }

    @Override
    public void getInventoryGoodResultFail(String msg) {
        errorUtil.showErrorDialog(this, msg);
    }

    /**
     * A resumed session keeps its original begin time, and a new one stamps the current time.
     */
    @Override
    public void getBillNumberSuccess(String billNumber) {
        planResult.setBeginTime(isCatch ? planResult.getBeginTime() : TimeUtils.formatMillis(System.currentTimeMillis()));
    }

    /**
     * Request code for the goods picker started in getInventoryGoodResult.
     */
    public final int SEARCH_GOODS = 1;

    /**
     * BatchGoodsIs "1" needs a batch choice first: the current location is stamped on the goods,
     * and the row chosen in the batch dialog is passed on. Other goods go straight to the location
     * step with no batch row.
     */
    public void handleSearchSingleResult(PosInventoryGoodsInfoResponse.ResultBean resultBean) {
        if (TextUtils.equals("1", resultBean.getBatchGoodsIs())) {//弹批次框
            resultBean.setLocationCode(locationCode);
            resultBean.setLocationName(locationName);
            showDialog(PosExpiryBatchDialog.newInstance(new PosExpiryBatchDialog.SelectCallback() {
                @Override
                public void onBeansSelected(PosBaseInventoryBeans beans) {
                    handleSearchResultLocation(resultBean, beans);
                }
            }, resultBean, isSpecialType, isShelfMode, shelfCode), "PosExpiryBatchDialog");
        } else {
            handleSearchResultLocation(resultBean, null);
        }
    }

    /**
     * Only the special type asks the presenter for the goods' locations within the plan's
     * department and plan number; other plans go directly to queryLocationSuccess with no
     * locations.
     */
    public void handleSearchResultLocation(PosInventoryGoodsInfoResponse.ResultBean resultBean, PosBaseInventoryBeans beans) {
        if (isSpecialType) {
            mPresenter.queryLocation(planResult.getDeptCode(), locationCode, resultBean.getGoodsCode(), planResult.getPlanBillNum(), resultBean, beans);
        } else {
            queryLocationSuccess(null, resultBean, beans);
        }
    }

    /**
     * Result of the picker: the chosen goods come under "result" and, for batch goods, the chosen
     * batch row under "resultSub"; other request codes, cancellations and null data are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEARCH_GOODS && resultCode == RESULT_OK && data != null) {
            PosInventoryGoodsInfoResponse.ResultBean resultBean = (PosInventoryGoodsInfoResponse.ResultBean) data.getSerializableExtra("result");
            if (TextUtils.equals("1", resultBean.getBatchGoodsIs())) {
                handleSearchResultLocation(resultBean, (PosBaseInventoryBeans) data.getSerializableExtra("resultSub"));
            } else {
                handleSearchResultLocation(resultBean, null);
            }
        }
    }

    /**
     * Shows non-batch goods from the lookup. The code field is refilled with the barcode and
     * selected so the next scan replaces it, and the counted-amount line stays hidden.
     */
    public final void showGoodsInfo(PosInventoryGoodsInfoResponse.ResultBean resultBean) {
        productInfoLayout.setVisibility(View.VISIBLE);
        barcodeView.setText(resultBean.buildDisplayStr());
        contentEditText.setText(resultBean.getBarCode());
        contentEditText.selectAll();
        goodsDescView.setText(resultBean.getGoodsName());
        stockCountView.setText(isPlate ? "***" : resultBean.getStockAmount() + "");

        countLabelView.setVisibility(View.GONE);
        countView.setVisibility(View.GONE);
    }

    /**
     * Shows a list detail, with the counted-amount line visible only in continuous mode. Batch
     * goods show the batch stock and a second line holding the batch number, a slash only when
     * there is a batch number, and the production date (or else the expiry date) reformatted from
     * yyyyMMdd to yyyy-MM-dd.
     */
    public final void showProductInfo(PosProductDetailBean resultBean) {
        productInfoLayout.setVisibility(View.VISIBLE);
        barcodeView.setText(resultBean.buildDisplayStr());
        contentEditText.setText(resultBean.getBarCode());
        contentEditText.selectAll();
        if (TextUtils.equals("1", searchType)) {//追扫
            countLabelView.setVisibility(View.VISIBLE);
            countView.setVisibility(View.VISIBLE);
        } else {
            countLabelView.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
        }
        if (TextUtils.equals("0", resultBean.getBatchGoodsIs())) {
            countView.setText(resultBean.getAmount() + "");
            stockCountView.setText(isPlate ? "***" : resultBean.getStockAmount() + "");
            goodsDescView.setText(resultBean.getGoodsName());
        } else {
            countView.setText(resultBean.getAmount() + "");
            stockCountView.setText(isPlate ? "***" : resultBean.getBatchStockAmount() + "");
            String batchCode = resultBean.getBatchNum();
            String productDate = "";
            if (TextUtils.equals("1", resultBean.getProductDateIs())) {
                productDate = resultBean.getProductDate();
            } else if (TextUtils.equals("1", resultBean.getExpireDateIs())) {
                productDate = resultBean.getExpireDate();
            }
            String mfrs = "";
            // A missing or unparsable date leaves that part blank instead of failing.
            try {
                mfrs = DateUtils.format(DateUtils.parse(productDate, "yyyyMMdd"), "yyyy-MM-dd");
            } catch (Exception e) {
            }
            goodsDescView.setText(resultBean.getGoodsName() + "\n" + batchCode + (!TextUtils.isEmpty(batchCode) ? "/" : "") + mfrs);
        }
    }

    /**
     * Wraps the choices in a response for the dialog; the picked entry goes back into
     * queryLocationSuccess as a one-item list, which takes the single-location path.
     */
    public final void showLocationSelectDialog(List<LocationResponse.LocationInfo> list, PosInventoryGoodsInfoResponse.ResultBean resultBean, PosBaseInventoryBeans beans) {
        LocationResponse locationResponse = new LocationResponse();
        locationResponse.setResult(list);
        showDialog(PosSelectCurrentLocationDialog.newInstance(locationResponse, new PosSelectCurrentLocationDialog.LocationSelectListener() {
            @Override
            public void onLocationSelected(LocationResponse.LocationInfo locationInfo) {
                List<LocationResponse.LocationInfo> selectedList = new ArrayList<>();
                selectedList.add(locationInfo);
                queryLocationSuccess(selectedList, resultBean, beans);
            }
        }), "PosSelectCurrentLocationDialog");
    }

    /**
     * Typed quantity, trimmed and normalised by AppConfig.formatAmount; the merges use it whenever
     * they add to an existing amount.
     */
    public final String getInputAmount(){
        String numStr = numberEditText.getText().toString().trim();
        return (AppConfig.formatAmount(numStr));
    }
}
