/*
 * Lets the user pick an inventory plan by filtering a list on month, store and carry-over state.
 * The filter values live in monthText, deptCode and stateCode; the time picker and the drop-down
 * popup update them and then refresh the recycler view, whose request listener passes them to the
 * presenter, and results come back through setInventoryPlanList. The store list is fetched once in
 * bindData and arrives in setDeptList. setImageState rewrites all three expanded flags at once, so
 * at most one filter shows as open. Tapping a plan's type entry opens a scope dialog chosen by the
 * plan's count type.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pandian.R;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.model.PosKeyNameResponse;
import com.daldenia.app.pos.pandian.model.PosQueryMyStoreResponse;
import com.daldenia.app.pos.pandian.ui.adapter.PosInventoryPlanAdapter;
import com.daldenia.app.pos.pandian.ui.dialog.PosInventoryBrandDialog;
import com.daldenia.app.pos.pandian.ui.dialog.PosInventorySingleProductDialog;
import com.daldenia.app.pos.pandian.ui.mvp.PosBaseInventoryPlanContract;
import com.daldenia.app.pos.pandian.ui.mvp.PosBaseInventoryPlanPresenter;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import app.pos.inventory.InventoryCache;
import inventoryplan.InventoryPlanListener;
import app.login.UserSession;
import popup.DropDownPopupWindow;
import statusbar.StatusBarUtils;
import app.common.TitleBarHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

/**
 * 功能描述： 选择盘点计划的Activity
 */
public abstract class PosBaseInventoryPlanActivity extends BSBaseActivity<PosBaseInventoryPlanContract.View, PosBaseInventoryPlanPresenter>
        implements PosBaseInventoryPlanContract.View, InventoryPlanListener {
    /**
     * Shared session singleton that supplies the platform number and mobile used for the store
     * query.
     */
    public UserSession loginManager = UserSession.getInstance();

    public TitleBarLayout titleBar;
    public LinearLayout timeLayout;
    public TextView timeText;
    public ImageView timeArrow;
    /**
     * Built in initTimePicker, which initView calls; shown on each tap of the time filter.
     */
    public com.bigkoo.pickerview.view.TimePickerView timePicker;


    public LinearLayout deptLayout;
    public TextView deptText;
    /**
     * null means no store filter; set from the chosen drop-down entry or from the leading entry
     * when no stores come back.
     */
    public String deptCode;
    /**
     * Filled by setDeptList; the selection flags on its entries persist between openings of the
     * drop-down, which is how the check mark survives.
     */
    public List<PosKeyNameResponse> deptList = new ArrayList<>();
    public LinearLayout stateLayout;
    public TextView stateText;
    /**
     * Starts at "0" to match the entry that initData marks as selected in stateList.
     */
    public String stateCode = "0";
    public List<PosKeyNameResponse> stateList = new ArrayList<>();
    public ImageView stateArrow;
    public BBSRecyclerView2 recyclerView;
    public LinearLayout downMenu;
    public PosInventoryPlanAdapter adapter;
    /**
     * Month filter sent to the presenter in yyyyMM form, while timeText shows the same month as
     * yyyy.MM; both start at the current month.
     */
    public String monthText = new SimpleDateFormat("yyyyMM", Locale.CHINA).format(new Date());
    public DropDownPopupWindow dropDownPopup;

    /**
     * true while the matching filter's arrow points up; onClick reads the dept and state flags to
     * toggle their drop-downs.
     */
    public boolean timeExpanded;
    public boolean deptExpanded;
    public boolean stateExpanded;

    /**
     * Only the first onResume passes true as the query's last argument.
     */
    public boolean firstLoad = true;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Enter is swallowed: returning false without calling super keeps it
        // from reaching focused views, while the key-up still goes through.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) { //拦截回车事件
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle bundle) {
        super.initData(savedInstanceState, bundle);
        // The leading entry has a null code and stands for no state filter; the "0" entry is
        // preselected.
        stateList.add(new PosKeyNameResponse(null, "全部"));
        stateList.add(new PosKeyNameResponse("0", "未结转", true));
        stateList.add(new PosKeyNameResponse("1", "已结转"));
    }

    @Override
    public void initView(View view) {
        titleBar = findViewById(R.id.tbl_title);
        timeLayout = findViewById(R.id.ll_time);
        timeText = findViewById(R.id.tv_time);
        timeArrow = findViewById(R.id.iv_time);
        deptLayout = findViewById(R.id.ll_dept);
        deptText = findViewById(R.id.tv_dept);
        stateLayout = findViewById(R.id.ll_state);
        stateText = findViewById(R.id.tv_state);
        stateArrow = findViewById(R.id.iv_state);
        recyclerView = findViewById(R.id.bbs_recyclerView);
        downMenu = findViewById(R.id.ll_down_menu);
        // The picker must exist before any tap can show it; onClick calls it without a null check.
        initTimePicker();
        timeText.setText(formatMonth(new Date()));
        adapter = new PosInventoryPlanAdapter(this, this);
        // Load-more is off, so every request is a full refresh that starts at page 1.
        recyclerView.setAdapter(adapter)
                .setRefreshEnable(true)
                .setLoadMoreEnable(false)
                .setStartPage(1)
                .setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {

                    @Override
                    public void sendRequestData(boolean refresh, int page) {
                        // Ignores refresh and page, and always queries with the current filter
                        // fields and true as the last argument.
                        mPresenter.queryInventoryPlanList(deptCode, monthText, stateCode, true);
                    }

                    @Override
                    public void sendRequestLoadMoreData(int page) {

                    }
                }).build();
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        // The store list arrives asynchronously in setDeptList; until then deptList is empty and
        // the store drop-down shows nothing.
        mPresenter.queryDeptList(loginManager.getPlatformNum(), loginManager.getLsLoginInfoModel().getMobile());
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_inventory_plan;
    }

    @Override
    public PosBaseInventoryPlanPresenter createPresenter() {
        return new PosBaseInventoryPlanPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "选择盘点计划", null, true);
    }

    @Override
    public void onResume() {
        // Re-queries the plan list with the current filters every time the activity resumes.
        super.onResume();
        // 仅第一次加载时传 true
        mPresenter.queryInventoryPlanList(deptCode, monthText, stateCode, firstLoad);
        firstLoad = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared inventory cache when this screen is destroyed.
        InventoryCache.getInstance().clear();
    }

    @OnClick({R.id.ll_time, R.id.ll_dept, R.id.ll_state})
    public void onClick(View v) {
        if (v.getId() == R.id.ll_time) {
            // Any open popup is closed first, so only one filter menu is visible at a time.
            if (dropDownPopup != null && dropDownPopup.isShowing()) {
                dropDownPopup.dismiss();
            }
            // The time picker is always shown on tap; its dismiss listener later resets all three
            // arrows.
            timePicker.show();
            setImageState(true, false, false);
        } else if (v.getId() == R.id.ll_dept) {
            if (dropDownPopup != null && dropDownPopup.isShowing()) {
                dropDownPopup.dismiss();
            }
            // If the store menu was already open, the tap only closes it through the dismiss above
            // and flips its arrow back down.
            if (!deptExpanded) {
                showDropDown(deptList, "Dept");
            }
            setImageState(false, !deptExpanded, false);
        } else if (v.getId() == R.id.ll_state) {
            if (dropDownPopup != null && dropDownPopup.isShowing()) {
                dropDownPopup.dismiss();
            }
            if (!stateExpanded) {
                showDropDown(stateList, "State");
            }
            setImageState(false, false, !stateExpanded);
        }
    }

    @Override
    public void setDeptList(List<PosQueryMyStoreResponse.MelnoVioItem> storeItems) {
        // The leading entry has a null code and is marked selected, matching deptCode's initial
        // null.
        deptList.add(new PosKeyNameResponse(null, "全部", true));
        for (PosQueryMyStoreResponse.MelnoVioItem storeItem : storeItems) {
            deptList.add(new PosKeyNameResponse(storeItem.getStoreId(), storeItem.getStoreName()));
        }
        // With an empty store list only the leading entry remains and is applied directly: size 1,
        // so deptCode stays null and deptText shows that entry's name.
        if (deptList.size() == 1) {
            deptCode = deptList.get(0).getCode();
            deptText.setText(deptList.get(0).getName());
        }
    }

    @Override
    public void setInventoryPlanList(List<PosInventoryPlanInfoResponse.ResultBean> orgSaleModels) {
        // Hands the rows to the list, then signals that loading has finished so its refresh state
        // ends.
        recyclerView.getBbsExecuteListener().onLoadDataSuccess(orgSaleModels);
        recyclerView.getBbsExecuteListener().onLoadFinish();
    }


    /**
     * 格式化时间
     */
    public final String formatMonth(Date date) {
        // Produces the display form yyyy.MM; callers strip the dot to get the query form.
        DateFormat dateFormat = new SimpleDateFormat("yyyy.MM", Locale.CHINA);
        return dateFormat.format(date);
    }

    /**
     * 初始化时间选择器
     */
    public final void initTimePicker() {
        //设置可选时间范围
        Calendar startDate = Calendar.getInstance();
        // Fixed lower bound of the selectable range.
        startDate.set(2000, Calendar.DECEMBER, 31);
        Calendar endDate = Calendar.getInstance();
        // Upper bound is now plus 1000 × 60 × 12 ms = 720,000 ms, i.e. 12 minutes ahead, so the
        // current month stays selectable.
        endDate.setTimeInMillis(new Date().getTime() + 1000l * 60 * 12);
        com.bigkoo.pickerview.builder.TimePickerBuilder builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (timeText != null) {
                    // Removing the dot turns the yyyy.MM display text into the yyyyMM form that
                    // monthText started with.
                    monthText = formatMonth(date).replace(".", "");
                    timeText.setText(formatMonth(date));
                    // The refresh goes through the request listener, which reads the updated
                    // monthText.
                    recyclerView.onRefresh();
                }
            }
        })
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pos_pickerview_custom_lunar3, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout's finish view commits the wheel value through
                        // returnData, which fires onTimeSelect, and then closes the picker.
                        TextView ivCancel = v.findViewById(R.id.tv_finish);
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.4f)
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(false)
                .setDividerColor(getResources().getColor(R.color.line_color));
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date());
        // Overrides the earlier setDate(startDate), so the wheels open on the current date.
        builder.setDate(selectedDate);
        timePicker = builder.build();
        // Any dismissal, including one after a selection, resets all three arrows.
        timePicker.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                setImageState(false, false, false);
            }
        });
    }

    /**
     * 展示下拉菜单，dropType 为 "Dept" 时选择门店，否则选择结转状态
     */
    public final void showDropDown(List<PosKeyNameResponse> items, String dropType) {
        // A new popup and adapter are built on every opening; items is the shared list, so
        // selection changes write straight into deptList or stateList.
        View menuView = LayoutInflater.from(mContext).inflate(R.layout.pos_drop_down_list, null);
        dropDownPopup = new DropDownPopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        dropDownPopup.setContentView(menuView);
        LinearLayout ll_bg = menuView.findViewById(R.id.ll_bg);
        RecyclerView recyclerView = menuView.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ItemAdapter<PosKeyNameResponse> adapter = new ItemAdapter<PosKeyNameResponse>() {
            @Override
            public void onBindViewHolder(int i, ItemAdapter.ViewHolder viewHolder) {
                KeyNameViewHolder keyNameViewHolder = (KeyNameViewHolder) viewHolder;
                final PosKeyNameResponse item = getItem(i);
                keyNameViewHolder.bind(item);
            }

            @Override
            public ItemAdapter.ViewHolder onCreateViewHolder(int i, ViewGroup viewGroup) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.pos_drop_down_item, viewGroup, false);
                KeyNameViewHolder keyNameViewHolder = new KeyNameViewHolder(v);
                return keyNameViewHolder;
            }

            class KeyNameViewHolder extends ItemAdapter.ViewHolder {
                public TextView nameText;
                public ImageView checkIcon;

                public KeyNameViewHolder(@NonNull View itemView) {
                    super(itemView);
                    nameText = itemView.findViewById(R.id.tv_content);
                    checkIcon = itemView.findViewById(R.id.iv_choose);

                }

                public void bind(PosKeyNameResponse item) {
                    nameText.setText(item.getName());
                    checkIcon.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
                }
            }
        };
        adapter.addItems(items);
        adapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Clearing every flag before setting one keeps exactly one entry selected.
                for (PosKeyNameResponse item : items) {
                    item.setSelect(false);
                }
                PosKeyNameResponse item = items.get(i);
                item.setSelect(true);
                // Any dropType other than "Dept" writes the state filter.
                if (TextUtils.equals(dropType, "Dept")) {
                    deptCode = item.getCode();
                    deptText.setText(item.getName());
                } else {
                    stateCode = item.getCode();
                    stateText.setText(item.getName());
                }
                // Qualified with the activity because the local recyclerView in this method is the
                // popup's list, which shadows the field.
                PosBaseInventoryPlanActivity.this.recyclerView.onRefresh();
                dropDownPopup.dismiss();
                setImageState(false, false, false);
            }
        });
        recyclerView.setAdapter(adapter);
        ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropDownPopup.dismiss();
                setImageState(false, false, false);
            }
        });
        // Scrolls the menu to the selected entry; if several were selected, the last one wins.
        for (PosKeyNameResponse item : items) {
            if (item.isSelect()) {
                recyclerView.scrollToPosition(items.indexOf(item));
            }
        }
        dropDownPopup.setOutsideTouchable(false);
        // ARGB colour with alpha 0x99: a translucent black that dims the content behind the menu.
        ColorDrawable colorDrawable = new ColorDrawable(0x99000000);
        dropDownPopup.setBackgroundDrawable(colorDrawable);
        // Anchored below downMenu, the filter bar.
        dropDownPopup.showAsDropDown(downMenu);
    }

    /**
     * Sets all three flags together, so opening one filter marks the other two as closed; the
     * store arrow is a right-hand compound drawable on deptText rather than a separate ImageView.
     */
    public void setImageState(boolean tExpand, boolean dExpand, boolean sExpand) {
        timeExpanded = tExpand;
        deptExpanded = dExpand;
        stateExpanded = sExpand;
        timeArrow.setImageResource(tExpand ? R.drawable.pos_p_up_arrow : R.drawable.pos_p_down_arrow);
        deptText.setCompoundDrawablesWithIntrinsicBounds(0, 0, dExpand ? R.drawable.pos_p_up_arrow : R.drawable.pos_p_down_arrow, 0);
        stateArrow.setImageResource(sExpand ? R.drawable.pos_p_up_arrow : R.drawable.pos_p_down_arrow);
    }

    @Override
    public void onItemTypeClickListener(final PosInventoryPlanInfoResponse.ResultBean resultBean) {
        // The dialog is shown first, then the tracking event is recorded.
        showCountDialog(resultBean);
        showEnsureDialogTrack();
    }

    @Override
    public void onItemClickListener(PosInventoryPlanInfoResponse.ResultBean resultBean) {

    }

    @Override
    public void onItemGotoSunyiClickListener(PosInventoryPlanInfoResponse.ResultBean resultBean) {

    }


    @Override
    public boolean onItemShowSunyiEntry() {
        return false;
    }


    public void onPanDianSy(String code) {

    }

    public void showEnsureDialogTrack() {
        String[] values = {""};
        // Reports the tap to Monitor with fixed identifiers and a single empty parameter value.
        Monitor.onMonitorMethod(this, "com.daldenia.app.pos.pandian.ui.activity.PosBaseInventoryPlanActivity",
                "com.daldenia.app.pos.pandian.ui.activity.PosBaseInventoryPlanActivity", "showEnsureDialogTrack", false,
                new Object[0], null, void.class, 0,
                "盘点表-点击查看盘点范围按钮", "150347", "800228",
                "0", new String[]{"param"}, values, new String[]{""});
    }

    public final void showCountDialog(final PosInventoryPlanInfoResponse.ResultBean resultBean) {
        // TextUtils.equals is null-safe, so a plan with no count type falls through to the toast;
        // the switch below runs only for "1" or "2" and never sees null.
        if (TextUtils.equals("1", resultBean.getCountType()) || TextUtils.equals("2", resultBean.getCountType())) {
            String itemCodeText = "";
            String itemNameText = "";
            // Types "1" and "2" share one dialog and differ only in the column labels passed to
            // it.
            switch (resultBean.getCountType()) {
                case "1":
                    itemCodeText = "品类编码";
                    itemNameText = "品类名称";
                    break;
                case "2":
                    itemCodeText = "品牌编码";
                    itemNameText = "品牌名称";
                    break;
            }
            // The dialog title joins the count type name and getIsPlateName with no separator.
            PosInventoryBrandDialog.newInstance(resultBean, itemNameText, itemCodeText,
                    resultBean.getCountTypeName() + resultBean.getIsPlateName()).show(getSupportFragmentManager(), "PosInventoryBrandDialog");
        } else if (TextUtils.equals("3", resultBean.getCountType())) {
            // Type "3" uses the single-product dialog with fixed product column labels.
            PosInventorySingleProductDialog.newInstance(resultBean, "商品名称", "商品编码",
                    resultBean.getCountTypeName() + resultBean.getIsPlateName()).show(getSupportFragmentManager(), "PosInventorySingleProductDialog");

        } else {
            showToast("全场盘点无盘点类型");
        }
    }
}
