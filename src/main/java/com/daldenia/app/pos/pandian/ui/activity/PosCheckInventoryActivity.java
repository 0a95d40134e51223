/*
 * Shows the progress of one inventory plan, taken from InventoryCache: a header with the plan
 * details and a pull-to-refresh list of count sheets loaded through the presenter. initView and
 * bindData read planResultBean and countState, so initData must set them first. bindData fills the
 * header and starts the first load. The presenter answers through checkInventoryResult and can
 * flip countState through setCountState. Taps on sheets, shelves, the add button and the search
 * action open other screens, and a RESULT_OK from an entry or search screen reloads the list.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pandian.R;
import com.quarinex.router.Router;
import com.daldenia.app.pos.pandian.model.PosCheckInventoryResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.ui.adapter.PosCheckInventoryAdapter;
import com.daldenia.app.pos.pandian.ui.mvp.PosCheckInventoryContract;
import com.daldenia.app.pos.pandian.ui.mvp.PosCheckInventoryPresenter;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import util.DateFormatter;

import app.pos.inventory.InventoryCache;

import app.common.TitleBarHelper;

import app.common2.DensityUtil;

import app.actionbar.ImageAction;

import java.util.List;

import router.Route;

import org.jetbrains.annotations.Nullable;

@Route(path = "pos_check_inventoryplan")
public class PosCheckInventoryActivity extends BSBaseActivity<PosCheckInventoryContract.View, PosCheckInventoryPresenter> implements PosCheckInventoryContract.View {

    public TitleBarLayout titleBar;
    public BBSRecyclerView2 recyclerView;
    public PosCheckInventoryAdapter adapter;

    public TextView planNumText;
    public TextView typeText;
    public TextView departText;
    public TextView remarkText;
    public TextView timeText;
    public View addInventoryLayout;

    /**
     * Plan read from InventoryCache; it is sent to every entry screen, and setCountState keeps its
     * count state in step with countState.
     */
    public PosInventoryPlanInfoResponse.ResultBean planResultBean = null;
    /**
     * True when the plan's count state is "0"; it controls whether the add layout shows and
     * whether the add button navigates, and it is passed to the adapter and to the routed screens.
     */
    public boolean countState;
    /**
     * Both request codes are 1, so onActivityResult cannot tell an entry result from a search
     * result; either one with RESULT_OK refreshes the list.
     */
    public int entryRequestCode = 1;
    public int searchRequestCode = 1;

    @Override
    public int getLayoutId() {
        return R.layout.pos_check_inventory_activity_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle params) {
        super.initData(savedInstanceState, params);
        planResultBean = InventoryCache.getInstance().getPlanResultBean();
        // A count state of "0" maps to true and any other value to false, the same mapping
        // setCountState writes back.
        countState = TextUtils.equals("0", planResultBean.getCountState());
    }


    // Swallow the enter key-down so scanners do not trigger default actions
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return false;
            }
        }
        // Every other key and action follows normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initView(View contentView) {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        recyclerView = (BBSRecyclerView2) findViewById(R.id.bbs_recyclerView);

        planNumText = (TextView) findViewById(R.id.tv_plan_num);
        typeText = (TextView) findViewById(R.id.tv_type);
        departText = (TextView) findViewById(R.id.tv_depart);
        remarkText = (TextView) findViewById(R.id.tv_remark);
        timeText = (TextView) findViewById(R.id.tv_time);
        addInventoryLayout = findViewById(R.id.add_inventory_layout);

        StatusBarUtils.setStatusBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "已盘情况", new ImageAction(R.drawable.pandian_title_right_search_icon) {
            @Override
            public void performAction(View view) {
                // Search opens only once the list holds at least one sheet; with an empty adapter
                // the user gets a toast instead.
                if (adapter.getDataSize() > 0) {
                    // Flags come from plan strings: type "2" gives isCw, isPlate "0" gives isAp
                    // and useShelf "1" gives isUseShelf; any other value, null included, gives
                    // false.
                    boolean isCw = TextUtils.equals("2", planResultBean.getType());
                    boolean isAp = TextUtils.equals("0", planResultBean.getIsPlate());
                    boolean isUseShelf = TextUtils.equals("1", planResultBean.getUseShelf());
                    // The search screen gets the plan bill number, the department code, countState
                    // and the three flags, and its RESULT_OK refreshes this list.
                    Router.getInstance().build("pos_inventory_check_search").withString("planBillnum", planResultBean.getPlanBillNum())
                            .withString("deptCode", planResultBean.getDeptCode()).withBoolean("countState", countState).withBoolean("isCw", isCw)
                            .withBoolean("isAp", isAp).withBoolean("isUseShelf", isUseShelf).navigation(mContext, searchRequestCode);
                } else {
                    showToast("请创建盘点单");
                }
            }

            @Override
            public View getActionView(ViewGroup viewGroup) {
                View view = super.getActionView(viewGroup);
                // Adds 13dp of right padding, converted to pixels for the screen density, so the
                // search icon sits in from the edge.
                view.setPadding(0, 0, DensityUtil.dip2px(mContext, 13.0F), 0);
                return view;
            }
        }, true);
        // The adapter receives this activity, which implements the click callbacks below, together
        // with the plan's useShelf value and the current countState.
        adapter = new PosCheckInventoryAdapter(mContext, this, planResultBean.getUseShelf(), countState);
        // Load-more is disabled, so only pull refresh requests data; the page argument is ignored
        // and each refresh asks the presenter for the whole plan again.
        recyclerView.setBbsAdapter(adapter).setPullRefreshEnabled(true).setLoadMoreEnabled(false).setLayoutType(1).setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
            @Override
            public void sendRequestData(boolean isRefresh, int page) {
                mPresenter.checkInventory(planResultBean.getPlanBillNum(), planResultBean.getUseShelf());
            }

            @Override
            public void sendRequestLoadMoreData(int startOrOffset) {

            }
        }).build();
    }


    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        // If the cache held no plan, the header stays blank and no load starts.
        if (planResultBean != null) {
            planNumText.setText(planResultBean.getPlanBillNum());
            // The type line joins the count type name and the plate name with no separator between
            // them.
            typeText.setText(planResultBean.getCountTypeName() + planResultBean.getIsPlateName());
            timeText.setText(DateFormatter.formatDate(planResultBean.getCountDate()));
            // For example, department code "D01" with name "Fresh" shows as "[D01]Fresh".
            departText.setText("[" + planResultBean.getDeptCode() + "]" + planResultBean.getDeptName());
            remarkText.setText(planResultBean.getRemark());

            addInventoryLayout.setVisibility(countState ? View.VISIBLE : View.GONE);
            mPresenter.checkInventory(planResultBean.getPlanBillNum(), planResultBean.getUseShelf());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == entryRequestCode && resultCode == RESULT_OK) {
            recyclerView.onRefresh();
        } else if (requestCode == searchRequestCode && resultCode == RESULT_OK) {
            recyclerView.onRefresh();
        }
    }

    @Override
    public void checkInventoryResult(List<PosCheckInventoryResponse.ResultBean> data) {
        // Hands the full list to the recycler, then marks loading complete.
        recyclerView.getBbsExecuteListener().onDataLoaded(data);
        recyclerView.getBbsExecuteListener().onLoadComplete();
    }


    @Override
    public void onItemClickListener(PosCheckInventoryResponse.ResultBean resultBean) {
        // Opens an existing sheet with isOpen false, unlike the add button, which sends isOpen
        // true and no sheet.
        Router.getInstance().build("pos_inventory_entry").withSerializable("checkResultBean", resultBean)
                .withSerializable("planResultBean", planResultBean).withBoolean("isOpen", false)
                .withBoolean("countState", countState).navigation(mContext, entryRequestCode);
    }

    @Override
    public void upChildItemClickListener(PosCheckInventoryResponse.ResultBean.HuoJiaBean shelfBean, PosCheckInventoryResponse.ResultBean parentResult) {
        // Narrows the parent sheet to one shelf by overwriting its detail list and shelf number
        // before sending it; the parent object itself is changed, not a copy.
        parentResult.setDetailList(shelfBean.getmList());
        parentResult.setS_hjh(shelfBean.getHjh());
        Router.getInstance().build("pos_inventory_entry").withSerializable("checkResultBean", parentResult)
                .withSerializable("planResultBean", planResultBean).withBoolean("isOpen", false)
                .withBoolean("countState", countState).navigation(mContext, entryRequestCode);
    }

    @Override
    public void addChildItemClickListener(PosCheckInventoryResponse.ResultBean resultBean) {
        Router.getInstance().build("pos_inventory_entry").withSerializable("checkResultBean", resultBean)
                .withSerializable("planResultBean", planResultBean).withBoolean("isOpen", false)
                .withBoolean("countState", countState).navigation(mContext, entryRequestCode);
        // Tracking runs after navigation has started and records the sheet's bill number as
        // "inventid:" followed by the number.
        continueCount("inventid:" + resultBean.getBillNumber());
    }

    // Tracking point: continue counting from the list
    public void continueCount(String id) {
        // Monitor receives the id both as the call argument and as the value of the single
        // parameter named "param".
        String[] paramValues = {String.valueOf(id)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.pos.pandian.ui.activity.PosCheckInventoryActivity",
                "com.daldenia.app.pos.pandian.ui.activity.PosCheckInventoryActivity", "continueCount", false,
                new Object[]{id}, new Class[]{String.class}, void.class, 0,
                "盘点表已盘情况-点击继续盘点按钮（列表）", "150347", "800231", "0",
                new String[]{"param"}, paramValues, new String[]{"$1"});
    }

    @Override
    public void setCountState(boolean canOpen) {
        // Keeps the flag, the cached plan's count state ("0" when open, "1" when closed) and the
        // add layout's visibility in agreement.
        countState = canOpen;
        planResultBean.setCountState(canOpen ? "0" : "1");
        addInventoryLayout.setVisibility(canOpen ? View.VISIBLE : View.GONE);
    }

    @Override
    public PosCheckInventoryPresenter createPresenter() {
        return new PosCheckInventoryPresenter();
    }

    @OnClick({R.id.add_inventory_layout, R.id.tv_recheck_inventory})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.add_inventory_layout) {
            // Navigation happens only while counting is open, but the tracking call below runs on
            // every tap.
            if (countState) {
                Router.getInstance().build("pos_inventory_entry").withSerializable("planResultBean", planResultBean)
                        .withBoolean("isOpen", true).navigation(mContext, entryRequestCode);
            }
            // A null plan gives the bare prefix "Planid:".
            openInventoryTrack("Planid:" + (planResultBean != null ? planResultBean.getPlanBillNum(): ""));
        } else if (i == R.id.tv_recheck_inventory) {
            // Recheck opens without a request code, so returning from it does not refresh this
            // list.
            Router.getInstance().build("pos_recheck_inventory_plan").withString("planBillNum", planResultBean.getPlanBillNum())
                    .withString("deptCode", planResultBean.getDeptCode()).navigation(mContext);
        }

    }

    // Tracking point: add a new inventory sheet
    public void openInventoryTrack(String string) {
        // Follows the same Monitor pattern as continueCount, with its own event ids and the plan
        // id as its one parameter.
        String[] paramValues = {String.valueOf(string)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.pos.pandian.ui.activity.PosCheckInventoryActivity",
                "com.daldenia.app.pos.pandian.ui.activity.PosCheckInventoryActivity", "openInventoryTrack", false,
                new Object[]{string}, new Class[]{String.class}, void.class, 0,
                "盘点已盘情况-点击新增盘点单按钮", "150347", "800230", "0",
                new String[]{"param"}, paramValues, new String[]{"$1"});
    }
}
