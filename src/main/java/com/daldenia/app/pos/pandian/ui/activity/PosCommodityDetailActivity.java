/*
 * Shows one counted product with its batch rows and lets the user edit counts, add rows, delete
 * rows and hand the result back to the caller. initData reads the plan, the product bundle and
 * three flags from the launching Intent. initView fills the header and sets up a list that never
 * refreshes or pages, and bindData loads the filtered batch rows into it. The adapter's list is
 * the working copy: amount edits, batch picks returned from the "pos_expiry_batch" screen through
 * onActivityResult, and deletions all change it and then call refreshTotalNum. Confirming copies
 * that list into inventoryBeans and returns it as the "result" extra with RESULT_OK.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pandian.R;
import com.quarinex.pandian.R2;
import com.quarinex.router.Router;
import com.daldenia.app.pos.pandian.model.PosBaseInventoryBeans;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;
import com.daldenia.app.pos.pandian.ui.adapter.PosCommodityDetailAdapter;
import com.daldenia.app.pos.pandian.ui.dialog.PosInventoryInputDialog;
import com.daldenia.app.pos.pandian.ui.mvp.PosCommodityDetailContract;
import com.daldenia.app.pos.pandian.ui.mvp.PosCommodityDetailPresenter;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import java.util.ArrayList;
import java.util.List;

import router.Route;

import util.SafeDecimal;

import org.jetbrains.annotations.Nullable;

import app.common.TitleBarHelper;

import app.poster.callback.SelectCallback;

import callback.ConfirmCallback;

/**
 * @ 功能描述：商品详情
 */
@Route(path = "pos_commodity_detail")
@Deprecated
public class PosCommodityDetailActivity extends BSBaseActivity<PosCommodityDetailContract.View, PosCommodityDetailPresenter> implements PosCommodityDetailContract.View {

    /**
     * Request code passed by selectBatchNo and checked in onActivityResult; as a mutable static,
     * changing it anywhere changes both sides at once.
     */
    public static int requestCode = 0x01;
    @BindView(R2.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R2.id.bbs_recyclerView)
    BBSRecyclerView2 mBBSRecyclerView;
    @BindView(R2.id.tv_name)
    TextView tvName;

    @BindView(R2.id.ll_chuwei)
    LinearLayout llChuwei;
    @BindView(R2.id.tv_chuwei)
    TextView tvChuwei;

    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_stock_total)
    TextView tvStockTotal;
    @BindView(R2.id.tv_num)
    TextView tvNum;

    @BindView(R2.id.bottom_layout)
    LinearLayout bottom_layout;

    /**
     * adapter
     */
    public PosCommodityDetailAdapter adapter;
    /**
     * 单个商品信息
     */
    public PosProductDetailBean productDetail;

    /**
     * Rows from the incoming bundle that carry a batch number, expiry date or production date;
     * filled once in initData and handed to the list in bindData.
     */
    public List<PosProductDetailBean> batchBeans = new ArrayList<>();

    /**
     * 商品信息
     */
    public PosBaseInventoryBeans inventoryBeans;

    /**
     * Plan data from the "planResultBean" extra; this screen only forwards it to the batch picker
     * in selectBatchNo.
     */
    public PosInventoryPlanInfoResponse.ResultBean planResult;

    /**
     * 是否是储位模式
     */
    public boolean isCwMode;
    /**
     * 是否是明暗盘模式
     */
    public boolean isApMode;
    /**
     * 是否结束盘点
     */
    public boolean countFinished;

    @Override
    public int getLayoutId() {
        return R.layout.pos_commodity_detail_layout;
    }

    @Override
    public PosCommodityDetailPresenter createPresenter() {
        return new PosCommodityDetailPresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle persistentState) {
        planResult = (PosInventoryPlanInfoResponse.ResultBean) getIntent().getSerializableExtra("planResultBean");
        inventoryBeans = (PosBaseInventoryBeans) getIntent().getSerializableExtra("resultBean");
        // get(0) needs the "resultBean" extra to hold at least one detail row; that first row
        // becomes productDetail, which feeds the header and is the template copied into rows added
        // in onActivityResult.
        productDetail = inventoryBeans.getPosProductDetailBeans().get(0);
        isCwMode = getIntent().getBooleanExtra("isCw",false);
        isApMode = getIntent().getBooleanExtra("isAp",false);
        countFinished = getIntent().getBooleanExtra("countState", false);

        //只保留有批次号、效期或生产日期的商品
        for (PosProductDetailBean p : inventoryBeans.getPosProductDetailBeans()) {
            // A row with only an expiry date is kept, while a row whose three fields are all null
            // or "" is left out, so the list can start empty even though productDetail exists.
            if (!TextUtils.isEmpty(p.getBatchNum()) || !TextUtils.isEmpty(p.getExpireDate())
                    || !TextUtils.isEmpty(p.getProductDate())) {
                batchBeans.add(p);
            }
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        StatusBarUtils.setStatusBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar,this,"商品详情",null, true);

        //数据初始化
        tvName.setText(productDetail.getGoodsName());
        // For example, unit "box", barcode "690" and goods number "A1" display as "/box|690|A1".
        tvContent.setText("/" + productDetail.getBasicUnit() + "|" + productDetail.getBarCode() + "|" + productDetail.getGoodsNo());
        // The conditional covers the whole concatenation, so in isApMode the stock reads "***" and
        // otherwise it shows the integer value of the stock amount.
        tvStockTotal.setText(isApMode ? "***" : "" + new SafeDecimal(productDetail.getStockAmount()).intValue());
        // Shows the first row's amount for now; refreshTotalNum, called from bindData, replaces it
        // with the sum over all listed rows.
        tvNum.setText("" + new SafeDecimal(productDetail.getAmount()).intValue());
        llChuwei.setVisibility(isCwMode ? View.VISIBLE : View.GONE);
        // The adapter receives this activity and the three flags, and its data list is the single
        // holder of rows that every later step reads and edits.
        adapter = new PosCommodityDetailAdapter(mContext,this, countFinished,isApMode,isCwMode);
        // Refresh and load-more are off and both request callbacks are empty, so rows come only
        // from bindData and later local edits, never from a request.
        mBBSRecyclerView.setBbsAdapter(adapter)
                .setRefreshEnabled(false)
                .setLoadMoreEnabled(false)
                .setStartPage(1)
                .setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean isRefresh, int pageIndex) {
                    }

                    @Override
                    public void sendRequestLoadMoreData(int pageIndex) {

                    }
                })
                .build();
    }

    @Override
    public void bindData(@Nullable Bundle bundle) {
        super.bindData(bundle);
        //储位模式下显示储位信息
        if (isCwMode) {
            tvChuwei.setText(productDetail.getLocationCode() + "  " + productDetail.getLocationName());
            llChuwei.setVisibility(View.VISIBLE);
        }
        // The bottom bar is hidden when countFinished is true and shown otherwise.
        bottom_layout.setVisibility(countFinished ? View.GONE : View.VISIBLE);
        // Loads the filtered rows and signals the load as finished, as the list would after a
        // request; the header total is then recomputed from those rows.
        mBBSRecyclerView.getBbsExecuteListener().executeOnLoadDataSuccess(batchBeans);
        mBBSRecyclerView.getBbsExecuteListener().executeOnLoadFinish();
        refreshTotalNum();
    }

    /**
     * 数量变化
     * @param p
     * @param position
     */
    @Override
    public void changeAmount(PosProductDetailBean p, int position) {
        // Edits are ignored after counting has finished; otherwise the dialog opens prefilled with
        // the row's current amount and later writes to the row at position.
        if (!countFinished) {
            showAmountInputDialog(p.getAmount(),position);
        }
    }

    /**
     * 点击回车时不响应
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning false without calling super drops the press, so Enter never reaches the
        // views.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 刷新总数量
     */
    public final void refreshTotalNum() {
        // Sums the integer value of each non-null row's amount; rows "2", "3" and a null entry
        // give 5, since the null entry is skipped. Call it after every change to the rows so the
        // header total stays in step.
        int totalNum = 0;
        for (PosProductDetailBean p : adapter.getData()) {
            if (p != null) {
                totalNum += new SafeDecimal(p.getAmount()).intValue();
            }
        }
        tvNum.setText("" + totalNum);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers for requestCode with RESULT_OK and non-null data are handled, and the data
        // must carry a PosProductDetailBean under "result".
        if (requestCode == PosCommodityDetailActivity.requestCode && resultCode == RESULT_OK && data != null) {
            PosProductDetailBean result = (PosProductDetailBean) data.getSerializableExtra("result");
            boolean isSameBatchNo = false;
            // A row matches when batch number, expiry date and production date are all equal, with
            // null equal only to null; every matching row gets its amount raised by one, so "4"
            // becomes "5".
            for (PosProductDetailBean pf : adapter.getData()) {
                if (TextUtils.equals(pf.getBatchNum(), result.getBatchNum()) && TextUtils.equals(pf.getExpireDate(), result.getExpireDate()) && TextUtils.equals(pf.getProductDate(), result.getProductDate())) {
                    //商品详情已存，数量+1
                    isSameBatchNo = true;
                    pf.setBatchNum(result.getBatchNum());
                    pf.setExpireDate(result.getExpireDate());
                    pf.setProductDate(result.getProductDate());
                    // Stock is taken from the picked result only outside isCwMode; in that mode
                    // the row keeps its own stock.
                    if (!isCwMode)pf.setStockAmount(result.getStockAmount());
                    pf.setAmount("" + (new SafeDecimal(pf.getAmount()).intValue() + 1));
                    adapter.notifyDataSetChanged();
                    refreshTotalNum();
                }
            }
            if (!isSameBatchNo) {
                //商品详情未存，添加数据
                PosProductDetailBean bean = new PosProductDetailBean();
                // The new row copies productDetail's product fields, starts at amount "1" and
                // takes batch, dates and location from the picked result; in isCwMode its stock
                // comes from productDetail, otherwise from the result.
                bean.setBarCode(productDetail.getBarCode());
                bean.setGoodsCode(productDetail.getGoodsCode());
                bean.setGoodsName(productDetail.getGoodsName());
                bean.setSkuId(productDetail.getSkuId());
                bean.setGoodsSpec(productDetail.getGoodsSpec());
                bean.setBasicUnit(productDetail.getBasicUnit());
                bean.setSaleMod(productDetail.getSaleMod());
                bean.setUnitRate(productDetail.getUnitRate());
                bean.setTaxRate(productDetail.getTaxRate());
                bean.setPurchPrice(productDetail.getPurchPrice());
                bean.setIsDecimalControl(productDetail.getIsDecimalControl());
                bean.setPgoodsCode(productDetail.getPgoodsCode());
                bean.setGoodsNo(productDetail.getGoodsNo());
                bean.setSpuFlag(productDetail.getSpuFlag());
                bean.setBatchGoodsIs(productDetail.getBatchGoodsIs());
                bean.setSubGroupName1(productDetail.getSubGroupName1());
                bean.setSubGroupName2(productDetail.getSubGroupName2());
                bean.setAttrName1(productDetail.getAttrName1());
                bean.setAttrName2(productDetail.getAttrName2());
                bean.setBatchNumIs(productDetail.getBatchNumIs());
                bean.setProductDateIs(productDetail.getProductDateIs());
                bean.setExpireDateIs(productDetail.getExpireDateIs());
                bean.setAmount("1");
                bean.setBatchNum(result.getBatchNum());
                bean.setExpireDate(result.getExpireDate());
                bean.setProductDate(result.getProductDate());
                bean.setLocationName(result.getLocationName());
                bean.setLocationCode(result.getLocationCode());
                bean.setStockAmount(isCwMode ? productDetail.getStockAmount() : result.getStockAmount());
                adapter.addData(bean);
                // Points inventoryBeans at the adapter's list so the added row is part of the
                // bundle even before confirming.
                inventoryBeans.setPosProductDetailBeans(adapter.getData());
                adapter.notifyDataSetChanged();
                refreshTotalNum();
            }
        }
    }

    @OnClick({R2.id.tv_ensure, R2.id.tv_cancle})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ensure) {
            //保存结果
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                showToast("效期商品一定要选择效期属性");
                return;
            }
            // The adapter's rows, with all edits, replace the bundle's detail list before it is
            // sent back as "result".
            inventoryBeans.setPosProductDetailBeans(adapter.getData());
            Intent intent = new Intent();
            intent.putExtra("result", inventoryBeans);
            setResult(RESULT_OK, intent);
            finishActivity();
        } else if (v.getId() == R.id.tv_cancle) {
            // Cancel closes without setting a result.
            finishActivity();
        }

    }

    @Override
    public void onDeleteClick(int position) {
        // Removal happens only after the user confirms in the dialog; position is the index
        // captured when the delete was requested.
        BaseConfirmDialog.newInstance("是否删除此条盘点记录", new ConfirmCallback() {
            @Override
            public void onConfirm() {
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();
                refreshTotalNum();
                // When the last row is removed, inventoryBeans gets a fresh one-row list holding
                // productDetail, so the bundle never ends up with an empty detail list while the
                // screen's list stays empty.
                if (adapter.getData().size() == 0) {
                    List<PosProductDetailBean> listBean = new ArrayList<>();
                    listBean.add(productDetail);
                    inventoryBeans.setPosProductDetailBeans(listBean);
                }

            }
            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(),null);
    }

    @Override
    public void selectBatchNo() {
        // Opens the batch picker with the plan, the current bundle and the location flag; its
        // answer comes back to onActivityResult under requestCode.
        Router.getInstance().build("pos_expiry_batch")
                .withSerializable("planResultBean", planResult)
                .withSerializable("resultBean", inventoryBeans)
                .withBoolean("isCw",isCwMode)
                .navigation(mContext, requestCode);
    }

    /**
     * 显示已盘数量
     * @param stockAmount
     * @param index
     */
    public final void showAmountInputDialog(String stockAmount,int index) {
        // The dialog starts with the given amount; a selected value is stored as-is in the row at
        // index, which must still exist when the user confirms, and then the list and total
        // refresh.
        PosInventoryInputDialog.newInstanceNoFilter("已盘数量", "请输入已盘数量",
                stockAmount, "number", new SelectCallback() {
            @Override
            public void onSelect(String result) {
                adapter.getData().get(index).setAmount(result);
                adapter.notifyDataSetChanged();
                refreshTotalNum();
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(),null);
    }
}
