/*
 * Drives returns against an existing order. A keyword typed or scanned into the search box goes to
 * the presenter's dispatchSearch. The response arrives in showCanAfterSaleList, either from the
 * presenter or over EventBus. From there the product chooser screen opens, and its selection comes
 * back as an AfterSaleEvent that is handed to selectProducts. getConfirmOrder turns the adapter
 * rows into request entries and calls submitReturn with uid, dealCode and posId, and showFailure
 * then opens the return-order screen with the returned id. Search is refused while the return list
 * has rows, and posId and companyId must be set through setPosAndCompanyId before submitting.
 */
package com.quarinex.pos.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosOrderReturnAdapter;
import com.quarinex.pos.event.AfterSaleEvent;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.AfterSaleDealInfo;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.BatchInfo;
import com.quarinex.pos.model.CanAfterSaleDealInfo;
import com.quarinex.pos.model.CanAfterSaleListResponse;
import com.quarinex.pos.model.CreatAfterSaleRequestList;
import com.quarinex.pos.presenter.PosOrderReturnContract;
import com.quarinex.pos.presenter.PosOrderReturnPresenter;
import com.quarinex.router.Router;

import config.ConfigStore;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import router.Route;

import pos.util.MoneyDecimal;

import util.CollectionUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "posproductreturnorder")
public class PosOrderReturnFragment extends BaseRecyclerRefreshFragment<PosOrderReturnContract.View, PosOrderReturnPresenter,AfterSaleProductInfo>implements PosOrderReturnContract.View {

    /**
     * Looked up in initView and used by the listeners attached in onActivityCreated, which expect
     * them to be non-null.
     */
    public EditText searchEdit;
    public TextView searchButton;
    public ImageView scanIcon;

    /**
     * Taken from the latest search response and sent with the return request and the follow-up
     * screen.
     */
    public String uid;
    /**
     * dealCode and originalDealCode are both set to the first deal's code when the chooser opens.
     */
    public String originalDealCode;
    public String dealCode;
    public String posId,companyId;
    /**
     * Holds the most recent selection received from the chooser.
     */
    public AfterSaleEvent afterSaleEvent;



    @Override
    public int getLayoutId() {
        return R.layout.pos_fragment_return;
    }

    //退货中购物车有数据的时候，限制选择商品，订单等可编辑的操作
    public boolean isSetting() {
        // Also true when no adapter exists yet, so search is allowed before the list is built.
        return  getRecyclerAdapter() == null || getRecyclerAdapter().getItemCount() == 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers only run
        // while the fragment exists.
        EventBusHelper.registerSafely(this);
        searchEdit.setHint("请扫描/输入单号或手机号");
        // Searches only on an Enter key event. Editor actions that arrive without a KeyEvent
        // return false and fall through to default handling. When the list has rows, the event is
        // consumed and a toast says search is not allowed.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!isSetting()){
                    showToast("当前已存在退货数据不能搜索");
                    return true;
                }else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    getPresenter().dispatchSearch(searchEdit.getText().toString());
                    // Cleared after dispatch so the next typed or scanned code starts from an
                    // empty box.
                    searchEdit.setText("");
                    return true;
                }
                return false;
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSetting()){
                    showToast("当前已存在退货数据不能搜索");
                }else {
                    getPresenter().dispatchSearch(searchEdit.getText().toString());
                    searchEdit.setText("");
                }

            }
        });
        scanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSetting()){
                    showToast("当前已存在退货数据不能搜索");
                }else {
                    // Opens the shared scanner with callbackName "query"; setScanResult runs a
                    // search on a scanned value.
                    Router.getInstance().build("commonscan").withString("callbackName", "query").navigation(mContext);
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showTip(String msg) {
        // Unlike showMessage, this also empties the search box.
        searchEdit.setText("");
        showToast(msg);
    }

    /**
     * Only the first deal is examined. A null or empty deal list does nothing further. A first
     * deal with no items shows a "no items eligible for after-sale" toast. Deal source "0" shows a
     * dialog saying the online refund is already created and stops. Any other source stores the
     * deal code and opens the chooser with the whole response and bdealCode as "orderid".
     */
    @Override
    public void showCanAfterSaleList(CanAfterSaleListResponse data) {

        // Stored before any check, so uid is replaced even when the response is then rejected.
        uid = data.getUid();
        if (data.getDealList() != null && !data.getDealList().isEmpty()){
            List<CanAfterSaleDealInfo> dealInfos =data.getDealList();
            if (dealInfos.get(0).getItemList() == null || dealInfos.get(0).getItemList().isEmpty() ){
                showToast("暂无可售后商品");
                return;
            }
            if (TextUtils.equals("0",dealInfos.get(0).getDealSource())) {
                showErrorDialog("线上订单退款单已经生成，退款将原路返回，请注意查收！");
                return;

            }else {
                dealCode = dealInfos.get(0).getDealCode();
                originalDealCode =dealCode;
                Router.getInstance()
                        .build("orderreturnchoiceproduct")
                        .withSerializable("list", data)
                        .withString("orderid",data.getBdealCode())
                        .navigation(mContext);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AfterSaleEvent event) {
        // A null event or null list is ignored; otherwise the chosen products go to the presenter.
        if (event != null && event.getList() != null) {
            afterSaleEvent=event;
            getPresenter().selectProducts(event.getList());
        }
    }



    /**
     * Responses posted on the bus take the same path as the presenter's direct callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CanAfterSaleListResponse info) {
        showCanAfterSaleList(info);
    }

    @Override
    public void showDealInfo(ArrayList<AfterSaleDealInfo> dealInfo) {

    }

    @Override
    public void showOrderNo(String orderNo) {

    }

    @Override
    public void showSuccess(String msg) {
        showToast(msg);
    }

    @Override
    public void showFailure(String extMsg) {
        // extMsg is used as the new return order id and passed to "goodsreturnorder" together with
        // uid, POS id, original deal code and company id.
        showToast("订单创建成功");
        Bundle bundle = new Bundle();
        bundle.putString("newOrderId", extMsg);
        bundle.putString("uid", uid);
        bundle.putString("posid", posId);
        bundle.putString("original",originalDealCode);
        bundle.putString("companyid", companyId);
        Router.getInstance().build("goodsreturnorder").with(bundle).navigation(mContext);
    }
    /**
     * Fills the box with the scanned value, searches with it, then clears the box again.
     */
    public void setScanResult(String scanResult) {
        searchEdit.setText(scanResult);
        getPresenter().dispatchSearch(searchEdit.getText().toString());
        searchEdit.setText("");
    }

    @Override
    public void hideLoading() {
        showToast("订单取消成功");
    }

    public  void setPosAndCompanyId(String posId,String companyId) {
        this.posId=posId;
        this.companyId=companyId;
    }

    /**
     * Searches with the given keyword without touching the search box.
     */
    public void searchOrder(String keyWord) {
        getPresenter().dispatchSearch(keyWord);
    }


    /**
     * Builds one request entry per adapter row. The cast holds because createRecyclerAdapter
     * returns a PosOrderReturnAdapter.
     */
    public void getConfirmOrder() {
        ArrayList<CreatAfterSaleRequestList> list = new ArrayList<>();
        for (AfterSaleProductInfo afterSaleProductInfo : ((PosOrderReturnAdapter) getRecyclerAdapter()).getDataList()) {
            CreatAfterSaleRequestList requestList = new CreatAfterSaleRequestList();
            requestList.setRefundNum(afterSaleProductInfo.getReturnNum());
            // Rows with sub-items are bundles: they send bindId and bindSeq plus one entry per
            // sub-item. Other rows send their own tradeId.
            if (afterSaleProductInfo.getSubItemList() != null && !afterSaleProductInfo.getSubItemList().isEmpty()) {
                requestList.setBindId(afterSaleProductInfo.getBindId());
                requestList.setBindSeq(afterSaleProductInfo.getBindSeq());
                ArrayList<CreatAfterSaleRequestList.RequestSubmitInfo> submitInfos = new ArrayList<>();
                for (AfterSaleProductInfo.SubItemInfo billSubItem : afterSaleProductInfo.getSubItemList()) {
                    CreatAfterSaleRequestList.RequestSubmitInfo submitInfo = new CreatAfterSaleRequestList.RequestSubmitInfo();
                    submitInfo.setTradeId(Long.valueOf(billSubItem.getTradeId()));
                    submitInfo.setRefundNum(billSubItem.getReturnNum());
                    // 退款金额 = 实付金额 / 购买数量 * 退货数量
                    submitInfo.setTotalPayment(new MoneyDecimal(billSubItem.getTradeTotalPayment()).multiply(new MoneyDecimal(billSubItem.getReturnNum())).divide(new MoneyDecimal(billSubItem.getTradeNum()),0,BigDecimal.ROUND_HALF_UP).intValue());
                    ArrayList<BatchInfo> batchInfoList = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(billSubItem.getAddBatchInfoList())) {
                        for (AddBatchInfo batch : billSubItem.getAddBatchInfoList()) {
                            BatchInfo info = new BatchInfo();
                            // Batch number, start time and end time are joined with commas into a
                            // single batchNo string, such as "B1,s,e".
                            info.setBatchNo(batch.getBatchNo() + "," + batch.getStartTime() + "," + batch.getEndTime());
                            info.setNumber(batch.getNumber());
                            batchInfoList.add(info);
                        }
                    }
                    // Set inside the loop, so the same getSubItemListTotalPayment value is
                    // assigned once per sub-item.
                    requestList.setTotalPayment(afterSaleProductInfo.getSubItemListTotalPayment());
                    submitInfo.setItemBatchInfo(batchInfoList);
                    submitInfos.add(submitInfo);
                }
                requestList.setSubItemList(submitInfos);
            } else {

                requestList.setTradeId(afterSaleProductInfo.getTradeId());
                requestList.setTotalPayment(afterSaleProductInfo.getCommonTotalPayment());
                // The flag is true only when config "chkInventory" equals "1"; null or any other
                // value gives false.
                requestList.setDepositNum(afterSaleProductInfo.退寄存数量(TextUtils.equals(ConfigStore.getString("chkInventory"), "1")));
                // Batch info is set only when the row has batches; otherwise the field is left
                // unset.
                if (CollectionUtils.isNotEmpty(afterSaleProductInfo.getAddBatchInfoList())) {
                    ArrayList<BatchInfo> batchInfoList = new ArrayList<>();
                    for (AddBatchInfo batch : afterSaleProductInfo.getAddBatchInfoList()) {
                        BatchInfo info = new BatchInfo();
                        info.setBatchNo(batch.getBatchNo() + "," + batch.getStartTime() + "," + batch.getEndTime());
                        info.setNumber(batch.getNumber());
                        batchInfoList.add(info);
                    }
                    requestList.setItemBatchInfo(batchInfoList);
                }
            }
            list.add(requestList);
        }
        // dealCode is the first deal's code from the last search that opened the chooser.
        getPresenter().submitReturn(uid, dealCode, list, posId);

    }

    public void clearSearchResults() {
        // Hands the presenter an empty selection and empties the search box.
        getPresenter().selectProducts(new ArrayList<>());
        searchEdit.setText("");
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosOrderReturnAdapter(mContext);
    }

    @Override
    public PosOrderReturnPresenter createPresenter() {
        return new PosOrderReturnPresenter();
    }

    @Override
    public void initView(@Nullable View contentView) {
        // These lookups must succeed before onActivityCreated attaches listeners to the three
        // views.
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchButton = (TextView) findViewById(R.id.search);
        scanIcon = (ImageView) findViewById(R.id.iv_scan);

    }
}
