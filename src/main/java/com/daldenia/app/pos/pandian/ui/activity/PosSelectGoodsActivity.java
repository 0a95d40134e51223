/*
 * Lets the user pick one goods item for the current inventory plan and returns it to the caller as
 * an activity result. Callers open it through startActivity, which puts the shelf and location
 * values in the intent and hands over the starting list through the static preloadedGoods field.
 * initView shows that list. The search button, the enter key and a scan event tagged "queryChild"
 * all lead to searchByContent, which asks the presenter for goods; the reply arrives in
 * getInventoryGoodResult. Plan values come from the InventoryCache singleton when the object is
 * built and are copied into string fields in initData.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pandian.R;
import com.quarinex.pandian.R2;
import com.quarinex.router.Router;
import com.daldenia.app.pos.pandian.model.PosBaseInventoryBeans;
import com.daldenia.app.pos.pandian.model.PosInventoryGoodsInfoResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.ui.adapter.PosSelectGoodsAdapter;
import com.daldenia.app.pos.pandian.ui.dialog.PosExpiryBatchDialog;
import com.daldenia.app.pos.pandian.ui.mvp.PosSelectGoodsContract;
import com.daldenia.app.pos.pandian.ui.mvp.PosSelectGoodsPresenter;
import com.daldenia.app.pos.pandian.util.PanDianErrorUtil;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import app.common.TitleBarHelper;

import app.login.UserSession;

import app.pos.inventory.InventoryCache;

import java.util.List;

import router.Route;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;

import keyscan.ClickUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

/**
 * 商品选择列表
 *
 */
@Route(path = "pos_select_goods")
public class PosSelectGoodsActivity extends BSBaseActivity<PosSelectGoodsContract.View, PosSelectGoodsPresenter> implements PosSelectGoodsContract.View {
    /**
     * Intent extra keys written by startActivity and read back in initData; both sides must use
     * the same constants or the values arrive as null.
     */
    public final static String KEY_HJH = "hjh";
    public final static String KEY_LOCATION_CODE = "locationCode";
    public final static String KEY_LOCATION_NAME = "locationName";

    /** 启动页面时传入的商品列表 */
    public static List<PosInventoryGoodsInfoResponse.ResultBean> preloadedGoods;

    @BindView(R2.id.title_bar)
    TitleBarLayout titleBar;

    @BindView(R2.id.bbs_recyclerView)
    BBSRecyclerView2 mBBSRecyclerView;

    @BindView(R2.id.et_content)
    EditText etContent;

    @BindView(R2.id.iv_scan)
    ImageView iv_scan;

    @BindView(R2.id.tv_search)
    TextView tvSearch;

    /**
     * Read while the object is being constructed, so InventoryCache must already hold the plan
     * before this screen opens; initData reads its getters directly.
     */
    public final PosInventoryPlanInfoResponse.ResultBean planResultBean = InventoryCache.getInstance().getPlanResultBean();
    public PosSelectGoodsAdapter adapter;
    /**
     * Registered as a lifecycle observer in initData and used only to show the error message that
     * comes back with a goods query.
     */
    public final PanDianErrorUtil errorUtil = new PanDianErrorUtil();

    /**
     * True when the plan type is "2"; it is used only as an argument to the batch dialog.
     */
    public boolean isTypeTwo;

    /** 是否使用货架 */
    public boolean  useShelf;
    /**
     * Taken from the KEY_HJH extra and forwarded unchanged to the batch dialog together with
     * useShelf.
     */
    public String hjh;// 货架号

    /**
     * Starts the screen with requestCode, so the caller gets the pick back as an activity result:
     * the item under "result", plus "resultSub" for batch goods. The goods list is not placed in
     * the intent; it goes through the static field instead.
     */
    public static void startActivity(Activity context, String hjh, String locationCode, String locationName, int requestCode, List<PosInventoryGoodsInfoResponse.ResultBean> resultBeans) {
        Router.getInstance().build("pos_select_goods")
                .withString(KEY_HJH, hjh)
                .withString(KEY_LOCATION_CODE, locationCode)
                .withString(KEY_LOCATION_NAME, locationName)
                .navigation(context, requestCode);
        // Static, so it is shared by every instance; onDestroy resets it to null, and initView
        // reads whatever value was stored last.
        preloadedGoods = resultBeans;
    }

    /**
     * 选中商品
     */
    @Override
    public void selectFinishClickListener(PosInventoryGoodsInfoResponse.ResultBean resultBean) {
        // A value of "1" means the item is batch and expiry tracked. The caller's location is
        // copied onto the bean first, so the dialog and the returned bean both carry it.
        if (TextUtils.equals("1", resultBean.getBatchGoodsIs())) {// 是否启用分批效期
            resultBean.setLocationName(locationName);
            resultBean.setLocationCode(locationCode);
            // In this branch the result is set and the screen closed only inside onBeansSelected,
            // so the screen stays open until the dialog reports a selection.
            PosExpiryBatchDialog.newInstance(new PosExpiryBatchDialog.SelectCallback() {
                @Override
                public void onBeansSelected(PosBaseInventoryBeans beans) {
                    Intent intent = new Intent();
                    intent.putExtra("result", resultBean);
                    intent.putExtra("resultSub", beans);
                    setResult(Activity.RESULT_OK, intent);
                    finishActivity();
                }
            }, resultBean, isTypeTwo, useShelf, hjh).show(getSupportFragmentManager(), null);
        } else {
            // Goods without batch tracking come back with only the "result" extra; callers must
            // not expect "resultSub" in that case.
            Intent intent = new Intent();
            intent.putExtra("result", resultBean);
            setResult(Activity.RESULT_OK, intent);
            finishActivity();
        }
    }

    /**
     * 获取商品结果
     */
    @Override
    public void getInventoryGoodResult(List<PosInventoryGoodsInfoResponse.ResultBean> result, String errorMsg) {
        // The adapter's current rows are cleared before the new result is handed to the list, so
        // each search starts from an empty list instead of adding to the preloaded items.
        adapter.getData().clear();
        mBBSRecyclerView.getBbsExecuteListener().executeOnLoadDataSuccess(result);
        mBBSRecyclerView.getBbsExecuteListener().executeOnLoadFinish();
        // The list is updated even when an error message comes back, and the dialog is shown
        // afterwards. A reply can therefore show both rows and an error.
        if (!TextUtils.isEmpty(errorMsg)) {
            errorUtil.showErrorDialog(this, errorMsg);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle arguments) {
        super.initData(savedInstanceState, arguments);
        // Ties errorUtil to this activity's lifecycle before any query can report an error.
        getLifecycle().addObserver(errorUtil);

        countType = planResultBean.getCountType();
        deptCode = planResultBean.getDeptCode();
        planBillNum = planResultBean.getPlanBillNum();
        // Both flags are exact string matches: a type of "2" sets isTypeTwo, and a useShelf of "1"
        // sets useShelf; any other value, null included, gives false.
        isTypeTwo = TextUtils.equals("2", planResultBean.getType());
        useShelf = TextUtils.equals("1", planResultBean.getUseShelf());

        // getStringExtra returns null for a missing extra, and that null replaces the "" defaults
        // of locationCode and locationName.
        hjh = getIntent().getStringExtra(KEY_HJH);
        locationCode = getIntent().getStringExtra(KEY_LOCATION_CODE);
        locationName = getIntent().getStringExtra(KEY_LOCATION_NAME);
    }

    /**
     * 当前计划盘点类型
     */
    public String countType;

    /**
     * 当前计划门店
     */
    public String deptCode;

    /**
     * 当前计划单号
     */
    public String planBillNum;

    /**
     * 登录信息
     */
    public final UserSession platformInfo = UserSession.getInstance();

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_select_goods_layout;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        StatusBarUtils.setStatusBarDrawable(this, titleBar, com.daldenia.component.R.drawable.titlebar_gradient_bg, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "商品选择", null, true);

        // The search button and the enter-key binding below both go through triggerSearch, so
        // every manual search follows the same path into searchByContent.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PosSelectGoodsActivity.triggerSearch(PosSelectGoodsActivity.this);
            }
        });
        adapter = new PosSelectGoodsAdapter(mContext, this);
        // Refresh and load-more are turned off, so the list changes only through the preloaded
        // data shown next and through searches.
        mBBSRecyclerView.bindAdapter(adapter).setRefreshEnabled(false).setLoadMoreEnabled(false).build();
        mBBSRecyclerView.getBbsExecuteListener().executeOnLoadDataSuccess(preloadedGoods);
        mBBSRecyclerView.getBbsExecuteListener().executeOnLoadFinish();
        // Opens the scan screen with the callback name "queryChild". The scan comes back as an
        // LSScanToH5Event, which onEventMainThread accepts only when it carries that same name.
        iv_scan.setOnClickListener(v -> Router.getInstance()
                .build("commonscan")
                .withString("callbackName", "queryChild")
                .navigation(PosSelectGoodsActivity.getHostActivity(this)));

        ClickUtils.bindEnterAction(etContent, true, true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                PosSelectGoodsActivity.triggerSearch(PosSelectGoodsActivity.this);
                return null;
            }
        });

    }

    /**
     * Empty input sends no request. Otherwise the platform number from the session and the plan
     * fields set in initData go to the presenter together with the text.
     */
    public final void searchByContent() {
        String scanResult = etContent.getText().toString();
        if (!TextUtils.isEmpty(scanResult)) {
            mPresenter.queryInventoryGoods(platformInfo.getPlatformNum(), deptCode, countType, planBillNum, scanResult);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens, even though the layout contains an
        // input field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
        // Registration lets scan events reach onEventMainThread; onDestroy unregisters it again.
        EventBusHelper.registerSafely(this);
    }

    @Override
    public PosSelectGoodsPresenter createPresenter() {
        return new PosSelectGoodsPresenter();
    }

    @Override
    public void onDestroy() {
        // Clears the shared static list so it is not held after this screen is gone.
        preloadedGoods = null;
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Empty defaults that apply until initData overwrites them from the intent.
     */
    public String locationCode = "";
    public String locationName = "";

    /**
     * 一维二维码扫码回调,需要注意返回的标识
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        // Scan events meant for other callback names, and events with a null scan result, are
        // ignored without a message. An empty scan result shows a toast.
        if (event != null && event.getScanResult() != null && TextUtils.equals("queryChild", event.getH5CallBack())) {
            if (TextUtils.isEmpty(event.getScanResult())) {
                showToast("扫码结果失败");
                return;
            }
            // The scanned text goes into the input field first, because searchByContent reads its
            // query from that field.
            etContent.setText(event.getScanResult());
            searchByContent();
        }
    }

    /**
     * Static helper called from the anonymous listeners to start a search on the given instance.
     */
    public static void triggerSearch(PosSelectGoodsActivity posSelectGoodsActivity) {
        posSelectGoodsActivity.searchByContent();
    }

    /**
     * Returns the instance's mContext, which the scan button uses as the activity to navigate
     * from.
     */
    public static Activity getHostActivity(PosSelectGoodsActivity posSelectGoodsActivity) {
        return posSelectGoodsActivity.mContext;
    }

}
