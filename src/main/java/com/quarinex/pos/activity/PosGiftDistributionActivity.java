/*
 * Shows the gift rules of a sale as a refreshable list and lets the cashier fill in each rule
 * before confirming. onCreate reads the rule list, pos id, uid, company id and member info from
 * the launching intent and hands them to the presenter. Row actions come back through
 * navigationGift or navigationStageSelect, which record the row index and open a child screen with
 * request code 1; onActivityResult writes the returned rule back into that row. The salesperson
 * name and code start from ConfigStore, can be replaced through a dialog, and go to the presenter
 * on submit. A ReInitEvent on the event bus closes the screen.
 */
package com.quarinex.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.adapter.PosGiftDistributionAdapter;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.PosGiftDistributionContract;
import com.quarinex.pos.presenter.PosGiftDistributionPresenter;
import com.quarinex.router.Router;

import router.Route;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.common.TitleBarHelper;

import config.ConfigStore;

/**
 * Reached through the router under this path; the activity is both the list's view and the
 * GiftNavigator object handed to the adapter.
 */
@Route(path = "goodgiftdistributionsselect")
public class PosGiftDistributionActivity extends BaseRecyclerRefreshActivity<PosGiftDistributionContract.View, PosGiftDistributionPresenter, PosGiftSaleResponse.RuleListBean> implements PosGiftDistributionContract.View, PosGiftDistributionContract.GiftNavigator {

    @BindView(R2.id.tv_yyy)
    TextView tvYyy;
    /**
     * Row being edited in a child screen; both navigation methods set it before navigating so
     * onActivityResult knows which list entry to replace. Only the latest row is remembered, so
     * one child screen is expected at a time.
     */
    public int selectedIndex;
    public String posId, uid;
    /**
     * Starts as the stored salesperson, or empty if none is stored; the dialog overwrites both
     * fields and submit sends whatever they hold.
     */
    public String saleManName = ConfigStore.getString("sale_man_1", "");//营业员
    public String saleManCode = ConfigStore.getString("sale_code_1", "");//营业员Code

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_select_goods;
    }

    @Override
    public PosGiftDistributionPresenter createPresenter() {
        return new PosGiftDistributionPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        StatusBarUtils.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarDefault(getTitleBarLayout(), this, "赠品发放", null, true);
        // The launching intent must carry the "giftSale" extra; without it tType is null and the
        // getRuleList call below fails.
        PosGiftSaleResponse tType = (PosGiftSaleResponse) getIntent().getSerializableExtra("giftSale");
        posId = getIntent().getStringExtra("posid");
        uid = getIntent().getStringExtra("uid");
        getPresenter().initData(tType.getRuleList(), posId, uid, getIntent().getStringExtra("companyid"), (MemberLoginInfo) getIntent().getSerializableExtra("memberinfo"));
        // Reads the same ConfigStore key as saleManName, so the label matches the field until the
        // dialog changes both.
        tvYyy.setText(Html.fromHtml("<font color = '#000000'>营业员：" + "      " + "</font><font color = '#333333'>" + ConfigStore.getString("sale_man_1", "") + "</font>"));
        tvYyy.setVisibility(View.VISIBLE);
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosGiftDistributionAdapter(mContext, this);
    }

    @Override
    public void navigationGift(PosGiftSaleResponse.RuleListBean tType, int index) {
        selectedIndex = index;
        Bundle bundle = new Bundle();
        bundle.putSerializable("ruleListBean", tType);
        bundle.putString("posid", posId);
        bundle.putString("uid", uid);
        bundle.putInt("index", index);
        // Both child screens use request code 1 and onActivityResult does not check the code, so
        // their results are handled the same way.
        Router.getInstance().build("giftselect").with(bundle).navigation(this, 1);
    }

    @Override
    public void navigationStageSelect(PosGiftSaleResponse.RuleListBean tType, int index) {
        selectedIndex = index;
        Bundle bundle = new Bundle();
        bundle.putSerializable("ruleListBean", tType);
        bundle.putString("posid", posId);
        bundle.putString("uid", uid);
        bundle.putInt("index", index);
        Router.getInstance().build("stageselect").with(bundle).navigation(this, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or missing data leaves the row as it was; on success the returned
        // rule replaces the entry at selectedIndex and the whole list is redrawn.
        if (resultCode == Activity.RESULT_OK && data != null) {
            PosGiftSaleResponse.RuleListBean serializableExtra = (PosGiftSaleResponse.RuleListBean) data.getSerializableExtra("ruleListBean");
            ((PosGiftDistributionAdapter) getRecyclerAdapter()).getDataList().set(selectedIndex, serializableExtra);
            getRecyclerAdapter().notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R2.id.submit, R2.id.tv_yyy})
    public void onClick(View view) {
        if (view.getId() == R.id.submit) {
            getPresenter().confirmSelectedGifts(saleManName, saleManCode);
        } else if (view.getId() == R.id.tv_yyy) {
            showSaleManDialog();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops ReInitEvent delivery to an activity that is being torn down.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReInitEvent event) {
        // Skips finish when the activity is already closing, so a repeated event does nothing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Light status bar mode is reapplied on every resume, including the return from a child
        // screen.
        StatusBarUtils.setLightMode(this);
    }

    public void showSaleManDialog() {
        PosSaleManDialog.create("营业员登录", "请输入营业员工号", "text",
                this, this,
                new PosSaleManDialog.SaleManListener() {
                    @Override
                    public void onSalesManResult(SalesInfo salesInfo, String saleManCode, PosSaleManDialog activity) {
                        // A null result keeps the dialog open and shows a toast, so the previous
                        // name and code stay in effect.
                        if (salesInfo != null) {
                            tvYyy.setText(Html.fromHtml("<font color = '#000000'>营业员：" + "      " + "</font><font color = '#333333'>" + salesInfo.getName() + "</font>"));
                            saleManName = salesInfo.getName();
                            // Qualified with the outer class because the listener's saleManCode
                            // parameter shadows the field.
                            PosGiftDistributionActivity.this.saleManCode = salesInfo.getCode();
                            // dismissAllowingStateLoss avoids the exception a plain dismiss throws
                            // once the activity state has been saved.
                            activity.dismissAllowingStateLoss();
                        } else {
                            showToast("未获取到营业员信息");
                        }
                    }

                    @Override
                    public void onCancel(PosSaleManDialog activity) {
                        activity.dismissAllowingStateLoss();
                    }
                }).show(getSupportFragmentManager(), null);
    }
}
