/*
 * Drives a screen that lists one product's expiry batches and sends the counts the user enters
 * either to the shop cart or back to the calling screen. setArgs must run before onRefresh, which
 * turns off refresh and paging, stores the list callback and calls loadData to fetch the rows and,
 * in batch mode, restore counts already chosen. confirm then picks one of four submit paths from
 * isSelectBatch, batchEnabled and isGift; three post to the cart API, while submitBatchSelection
 * only writes the batches into the product and returns it. Most exits finish with RESULT_OK and an
 * index one above the one given, and each cart success also posts a QueryShopEvent.
 */
package com.quarinex.pos.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.event.EventBusHelper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.adapter.PosSingleValidityPeriodAdapter;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SingleValidityPeriodRequest;
import com.quarinex.pos.model.SingleValidityPeriodResponse;

import app.callback2.ResultCallback;
import app.login.UserSession;
import app.pos.api.PosApiService;
import app.service.ServiceLocator;
import state.SourceState;

import config.ApiPaths;

import config.ConfigStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pos.util.PosSettingsHelper;
import pos.util.SignUtils;

import callback.ConfirmCallback;

public class PosSaleSingleValidityPeriodPresenter extends BaseRecyclerRefreshPresenter<PosSaleSingleValidityPeriodContract.View,
        SingleValidityPeriodResponse.ResultBean.DetailBean> implements PosSaleSingleValidityPeriodContract.Presenter {

    /**
     * Fetched once in the constructor and used by loadData and the three cart submit methods.
     */
    public PosApiService apiService;

    /**
     * Set by setArgs; its erp code, sequence, spu and sku ids and batch info feed the requests,
     * and submitBatchSelection overwrites its batch info before returning it.
     */
    public QueryGoodsResponse.ResultBean.RecordsBean product;
    /**
     * Starts as the caller's index; each exit that reports an index raises it by one first, so a
     * caller passing 2 gets back 3 under "index".
     */
    public int resultIndex = 0;

    /**
     * Filled from the product in loadData; submitGift and submitMainSku read it, so they depend on
     * loadData having run.
     */
    public String erpCode = "";
    public String posId = "";
    public String userId = "";
    /**
     * These three flags come from setArgs and pick the branch in confirm; batchEnabled also makes
     * loadData restore saved counts.
     */
    public boolean batchEnabled;
    public boolean isGift;
    public boolean isSelectBatch;

    /**
     * Stored by onRefresh; loadData calls it with no null check, so onRefresh has to run before
     * loadData.
     */
    public ResultCallback<SingleValidityPeriodResponse.ResultBean.DetailBean> listCallback;

    /**
     * Only the API service is set here; the product and flags arrive later through setArgs.
     */
    public PosSaleSingleValidityPeriodPresenter() {
        apiService = ServiceLocator.getService(PosApiService.class);
    }

    /**
     * Stores the values only; nothing is loaded until onRefresh.
     */
    @Override
    public void setArgs(QueryGoodsResponse.ResultBean.RecordsBean product, String posId, String userId, int index,
                        boolean batchEnabled, boolean isGift, boolean isSelectBatch) {

        this.product = product;
        this.posId = posId;
        this.userId = userId;
        this.resultIndex = index;
        this.batchEnabled = batchEnabled;
        this.isGift = isGift;
        this.isSelectBatch = isSelectBatch;

    }

    /**
     * Ends the screen when the lookup yields no rows. Without batch selection it toasts and
     * returns the raised index; in batch-selection mode it returns the unchanged product with
     * ValidType "2", no toast and no index.
     */
    public void notifyNoStock() {
        if (!isSelectBatch) {
            resultIndex = resultIndex + 1;
            Intent intent = new Intent();
            intent.putExtra("index", resultIndex);
            getView().showToast("效期商品库存不足不能售卖!");
            getView().finishActivityForResult(Activity.RESULT_OK, intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("ValidType", "2");
            intent.putExtra("products", product);
            getView().finishActivityForResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void loadData() {
        // Empties the list before the request so rows from an earlier load do not stay visible
        // while it runs.
        listCallback.onSuccess(new ArrayList<>());
        erpCode = product.getErpCode();
        String sig = SignUtils.sign(erpCode);
        SingleValidityPeriodRequest body = new SingleValidityPeriodRequest(UserSession.getInstance().getPlatformNum(),
                PosSettingsHelper.getPosSettingModel().getDeptCode(), erpCode, sig);

        apiService.postSingleValidityPeriod(ApiPaths.QUERY_SINGLE_VALIDITY_PERIOD_URL, body)
                .compose(this.handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<SingleValidityPeriodResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<SingleValidityPeriodResponse> response) throws Exception {
                        // A missing content, result or detail list, or an empty detail list, all
                        // count as no stock and end the screen through notifyNoStock.
                        if (response.getContent() != null) {
                            SingleValidityPeriodResponse data = response.getContent();
                            if (data != null && data.getResult() != null && data.getResult().getDetail() != null && data.getResult().getDetail().size() > 0) {
                                // Without batch mode the rows go to the list as returned.
                                if (!batchEnabled) {
                                    listCallback.onSuccess(data.getResult().getDetail());
                                } else {

                                    // With no saved batches there is nothing to restore.
                                    if (product.getBatchInfo() == null) {
                                        listCallback.onSuccess(data.getResult().getDetail());
                                        return;
                                    }
                                    // restore the counts already chosen for matching batches
                                    List<SingleValidityPeriodResponse.ResultBean.DetailBean> dataAdapter = new ArrayList<>();
                                    for (SingleValidityPeriodResponse.ResultBean.DetailBean mDetail : data.getResult().getDetail()) {
                                        for (QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean batchInfo : product.getBatchInfo()) {

                                            // BatchNo holds up to three comma-separated parts:
                                            // batch number, production date, expiry date. A saved
                                            // entry matches a row when each part it has equals the
                                            // row's field, so "A7" matches every row with batch
                                            // A7, while "A7,d1" also needs production date d1.
                                            // Java's split drops trailing empty parts, so "A7,,"
                                            // counts as one part; entries with four or more parts
                                            // match nothing, and when several match one row the
                                            // last wins.
                                            if (batchInfo.getBatchNo().split(",").length == 1 && TextUtils.equals(mDetail.getBatchNum(), batchInfo.getBatchNo().split(",")[0])) {
                                                mDetail.setCount(batchInfo.getNum());
                                                mDetail.setKeepNum(batchInfo.getKeepNum());
                                            }
                                            if (batchInfo.getBatchNo().split(",").length == 2 && TextUtils.equals(mDetail.getBatchNum(), batchInfo.getBatchNo().split(",")[0]) &&
                                                    TextUtils.equals(mDetail.getProductDate(), batchInfo.getBatchNo().split(",")[1])) {
                                                mDetail.setCount(batchInfo.getNum());
                                                mDetail.setKeepNum(batchInfo.getKeepNum());
                                            }
                                            if (batchInfo.getBatchNo().split(",").length == 3 && TextUtils.equals(mDetail.getBatchNum(), batchInfo.getBatchNo().split(",")[0]) &&
                                                    TextUtils.equals(mDetail.getProductDate(), batchInfo.getBatchNo().split(",")[1]) &&
                                                    TextUtils.equals(mDetail.getExpirateDate(), batchInfo.getBatchNo().split(",")[2])) {
                                                mDetail.setCount(batchInfo.getNum());
                                                mDetail.setKeepNum(batchInfo.getKeepNum());
                                            }
                                        }
                                        // Every row is kept whether or not a saved entry matched
                                        // it.
                                        dataAdapter.add(mDetail);
                                    }
                                    listCallback.onSuccess(dataAdapter);
                                }
                            } else {
                                notifyNoStock();
                            }
                        } else {
                            notifyNoStock();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed lookup toasts the error text and still returns the raised index
                        // with RESULT_OK.
                        resultIndex = resultIndex + 1;
                        Intent intent = new Intent();
                        intent.putExtra("index", resultIndex);
                        getView().showToast(throwable.getMessage());
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                });
    }

    @Override
    public void onRefresh(ResultCallback<SingleValidityPeriodResponse.ResultBean.DetailBean> listCallback) {
        // Refresh and load-more are turned off because all rows come in one request; the callback
        // must be stored before loadData uses it.
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        this.listCallback = listCallback;
        loadData();
    }

    /**
     * Left empty since load-more is disabled in onRefresh.
     */
    @Override
    public void onLoadMore(ResultCallback<SingleValidityPeriodResponse.ResultBean.DetailBean> listCallback) {

    }

    @Override
    public void confirm() {
        // isSelectBatch is checked first, so a batch-selection call never posts to the cart;
        // otherwise batchEnabled picks the sequence update, and without it isGift picks the gift
        // add over the main SKU add.
        if (isSelectBatch) {
            //多批次
            submitBatchSelection();
        } else if (!batchEnabled) {
            if (!isGift) {
                submitMainSku();
            } else {
                submitGift();
            }
        } else {
            submitSequence();
        }
    }

    /**
     * 实施效期批次明细
     */
    @Override
    public void submitSequence() {
        // Makes one entry per row with a count above zero, BatchNo joined as
        // batch,production,expiry, and sums counts and kept counts; rows with 2/1 and 3/0 give
        // number 5 and keepnum 1.
        JSONArray batchInfo = new JSONArray();
        int num = 0;
        int keepNum = 0;
        for (SingleValidityPeriodResponse.ResultBean.DetailBean mDetailBean :
                ((PosSingleValidityPeriodAdapter) getView().getRecyclerAdapter()).getDataList()) {
            if (mDetailBean.getCount() > 0) {
                JSONObject batchInfoBean = new JSONObject();
                batchInfoBean.put("BatchNo", mDetailBean.getBatchNum() + "," + mDetailBean.getProductDate() + "," + mDetailBean.getExpirateDate());
                batchInfoBean.put("Num", mDetailBean.getCount());
                batchInfoBean.put("KeepNum", mDetailBean.getKeepNum());
                num += mDetailBean.getCount();
                keepNum += mDetailBean.getKeepNum();
                batchInfo.add(batchInfoBean);
            }
        }
        // With no selected row nothing is sent and the screen ends with the raised index, the same
        // result a successful update gives.
        if (batchInfo.size() == 0) {
            resultIndex = resultIndex + 1;
            Intent intent = new Intent();
            intent.putExtra("index", resultIndex);
            getView().finishActivityForResult(Activity.RESULT_OK, intent);
            return;
        }
        // ChildSkuInfo is always sent as an empty array.
        JSONArray childSkuInfo = new JSONArray();

        JSONObject mainSkuInfoRoot = new JSONObject();
        mainSkuInfoRoot.put("BatchInfo", batchInfo);
        mainSkuInfoRoot.put("ChildSkuInfo", childSkuInfo);

        JSONObject mainStringRoot = new JSONObject();
        mainStringRoot.put("MainSkuInfo", mainSkuInfoRoot);
        Map<String, String> bodys = new HashMap<>();
        bodys.put("renterid", UserSession.getInstance().getPlatformNum());// 租户
        bodys.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());// 事业部
        bodys.put("posid", posId);// pos机id
        bodys.put("uid", userId);// 用户id
        // This update names the product by its sequence, where the two add paths send the erp
        // code.
        bodys.put("sequence", "" + product.getSequence());
        bodys.put("number", "" + num);
        bodys.put("keepnum", "" + keepNum);
        bodys.put("batchinfo", mainStringRoot.toJSONString());
        // Unlike the gift and main SKU posts, this chain sets the io and main-thread schedulers
        // itself.
        apiService.postShopCartUpdate(ApiPaths.UPDATE_GOODS_URL, bodys).compose(this.handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 baseAppEntity) throws Exception {
                        resultIndex = resultIndex + 1;
                        Intent intent = new Intent();
                        intent.putExtra("index", resultIndex);
                        // The event carries this user and POS and is posted before the screen
                        // closes.
                        EventBusHelper.post(new QueryShopEvent(userId, posId));
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof KResultException) {
                            KResultException ex = (KResultException) throwable;
                            // Code 13568 with the ISKEEPDEPOSIT flag at "1" asks whether to
                            // deposit; confirming resends the same rows through submitSequence,
                            // cancelling leaves the screen open with no result.
                            if (TextUtils.equals("13568", ex.getCode())
                                    && TextUtils.equals(ConfigStore.getFlag("ISKEEPDEPOSIT"), "1")) {
                                getView().showErrorDialog(new BaseConfirmDialog.Builder().title("提示")
                                        .message(throwable.getMessage() + ",是否寄存商品数量" + "<font color='#FF5747'>" + "1" + "</font>", true)
                                        .callback(new ConfirmCallback() {
                                            @Override
                                            public void onConfirm() {
                                                submitSequence();
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        })
                                        .build());
                                return;
                            } else if (TextUtils.equals("12311", ex.getCode())) {
                                // Code 12311 resets SourceState.state to -1, posts
                                // InitShopCarEvent("1") and closes without a result intent, so no
                                // index is returned.
                                SourceState.state = -1;
                                EventBusHelper.post(new InitShopCarEvent("1"));
                                getView().finishActivity();
                                return;
                            }
                        }
                        // Any other failure, including 13568 without the flag, toasts the message
                        // and still returns the raised index.
                        resultIndex = resultIndex + 1;
                        Intent intent = new Intent();
                        intent.putExtra("index", resultIndex);
                        getView().showToast(throwable.getMessage());
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                });
    }

    /**
     * 选择多批次
     */
    @Override
    public void submitBatchSelection() {
        // Uses the same three-part BatchNo form that loadData parses, so a later load can restore
        // these counts.
        List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> batchInfo = new ArrayList<>();
        for (SingleValidityPeriodResponse.ResultBean.DetailBean mDetailBean : ((PosSingleValidityPeriodAdapter)
                getView().getRecyclerAdapter()).getDataList()) {
            if (mDetailBean.getCount() > 0) {
                QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean batchInfoBean = new QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean();
                batchInfoBean.setBatchNo(mDetailBean.getBatchNum() + "," + mDetailBean.getProductDate() + "," + mDetailBean.getExpirateDate());
                batchInfoBean.setNum(mDetailBean.getCount());
                batchInfoBean.setKeepNum(mDetailBean.getKeepNum());
                batchInfo.add(batchInfoBean);
            }
        }
        // Replaces the product's batch info outright; with no selected row an empty list is
        // stored, clearing earlier choices.
        product.setBatchInfo(batchInfo);
        Intent intent = new Intent();
        // Nothing goes to the server here and resultIndex is left unchanged; the caller gets the
        // product back with ValidType "1".
        intent.putExtra("ValidType", "1");
        intent.putExtra("products", product);
        getView().finishActivityForResult(Activity.RESULT_OK, intent);
    }

    /**
     * 添加赠品效期明细
     */
    @Override
    public void submitGift() {
        // There is no early return for zero selected rows here, so the gift is posted even when
        // BatchInfo is empty and Num is 0.
        JSONArray batchInfo = new JSONArray();
        int num = 0;
        int keepNum = 0;
        for (SingleValidityPeriodResponse.ResultBean.DetailBean mDetailBean : ((PosSingleValidityPeriodAdapter) getView().getRecyclerAdapter()).getDataList()) {
            if (mDetailBean.getCount() > 0) {
                num += mDetailBean.getCount();
                keepNum += mDetailBean.getKeepNum();
                JSONObject batchInfoBean = new JSONObject();
                batchInfoBean.put("BatchNo", mDetailBean.getBatchNum() + "," + mDetailBean.getProductDate() + "," + mDetailBean.getExpirateDate());
                batchInfoBean.put("Num", mDetailBean.getCount());
                batchInfoBean.put("KeepNum", mDetailBean.getKeepNum());
                batchInfo.add(batchInfoBean);
            }
        }

        JSONArray childSkuInfo = new JSONArray();

        // The gift entry carries spu, sku, erp code and the summed counts besides the batches, and
        // is wrapped in a one-item GiftInfoList.
        JSONObject mainSkuInfoRoot = new JSONObject();
        mainSkuInfoRoot.put("Spu", product.getSpuId());// spu
        mainSkuInfoRoot.put("SkuId", product.getSkuId());// skuid
        mainSkuInfoRoot.put("BatchInfo", batchInfo);
        mainSkuInfoRoot.put("ChildSkuInfo", childSkuInfo);
        mainSkuInfoRoot.put("ErpCode", erpCode);
        mainSkuInfoRoot.put("Num", num);
        mainSkuInfoRoot.put("KeepNum", keepNum);

        JSONArray giftInfoList = new JSONArray();
        giftInfoList.add(mainSkuInfoRoot);
        JSONObject giftInfoRoot = new JSONObject();
        giftInfoRoot.put("GiftInfoList", giftInfoList);

        Map<String, String> bodys = new HashMap<>();
        bodys.put("renterid", UserSession.getInstance().getPlatformNum());// 租户
        bodys.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());// 事业部
        bodys.put("posid", posId);// pos机id
        bodys.put("uid", userId);// 用户id
        // giftinfo always pairs the erp code with a fixed ",1", whatever the summed num is.
        bodys.put("giftinfo", erpCode + ",1");
        // Salesperson code and name come from ConfigStore and fall back to empty strings.
        bodys.put("trademanid", ConfigStore.getConfig("sale_code_1", ""));
        bodys.put("trademanname", ConfigStore.getConfig("sale_man_1", ""));
        bodys.put("giftinfonew", giftInfoRoot.toJSONString());
        apiService.postShopCartSync(ApiPaths.ADD_GIFT_URL, bodys).compose(this.handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 baseAppEntity) throws Exception {
                        resultIndex = resultIndex + 1;
                        Intent intent = new Intent();
                        intent.putExtra("index", resultIndex);
                        EventBusHelper.post(new QueryShopEvent(userId, posId));
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Same error handling as submitSequence, except that confirming the
                        // deposit prompt resends through submitGift.
                        if (throwable instanceof KResultException) {
                            KResultException ex = (KResultException) throwable;
                            if (TextUtils.equals("13568", ex.getCode())
                                    && TextUtils.equals(ConfigStore.getFlag("ISKEEPDEPOSIT"), "1")) {
                                getView().showErrorDialog(new BaseConfirmDialog.Builder().title("提示")
                                        .message(throwable.getMessage() + ",是否寄存商品数量" + "<font color='#FF5747'>" + "1" + "</font>", true)
                                        .callback(new ConfirmCallback() {
                                            @Override
                                            public void onConfirm() {
                                                submitGift();
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        })
                                        .build());
                                return;
                            } else if (TextUtils.equals("12311", ex.getCode())) {
                                SourceState.state = -1;
                                EventBusHelper.post(new InitShopCarEvent("1"));
                                getView().finishActivity();
                                return;
                            }
                        }
                        resultIndex = resultIndex + 1;
                        Intent intent = new Intent();
                        intent.putExtra("index", resultIndex);
                        getView().showToast(throwable.getMessage());
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                });
    }

    /**
     * 添加选择的效期明细
     */
    @Override
    public void submitMainSku() {
        // Adds the product to the cart by erp code with only the per-batch entries; unlike
        // submitSequence and submitGift it sends no summed counts.
        JSONArray batchInfo = new JSONArray();
        for (SingleValidityPeriodResponse.ResultBean.DetailBean mDetailBean : ((PosSingleValidityPeriodAdapter) getView().getRecyclerAdapter()).getDataList()) {
            if (mDetailBean.getCount() > 0) {
                JSONObject batchInfoBean = new JSONObject();
                batchInfoBean.put("BatchNo", mDetailBean.getBatchNum() + "," + mDetailBean.getProductDate() + "," + mDetailBean.getExpirateDate());
                batchInfoBean.put("Num", mDetailBean.getCount());
                batchInfoBean.put("KeepNum", mDetailBean.getKeepNum());
                batchInfo.add(batchInfoBean);
            }
        }

        // With no selected row nothing is posted and the raised index is returned.
        if (batchInfo.size() == 0) {
            resultIndex = resultIndex + 1;
            Intent intent = new Intent();
            intent.putExtra("index", resultIndex);
            getView().finishActivityForResult(Activity.RESULT_OK, intent);
            return;
        }
        JSONArray childSkuInfo = new JSONArray();

        JSONObject mainSkuInfoRoot = new JSONObject();
        mainSkuInfoRoot.put("BatchInfo", batchInfo);
        mainSkuInfoRoot.put("ChildSkuInfo", childSkuInfo);

        JSONObject mainStringRoot = new JSONObject();
        mainStringRoot.put("MainSkuInfo", mainSkuInfoRoot);

        Map<String, String> bodys = new HashMap<>();
        bodys.put("renterid", UserSession.getInstance().getPlatformNum());// 租户
        bodys.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());// 事业部
        bodys.put("posid", posId);// pos机id
        bodys.put("uid", userId);// 用户id
        bodys.put("goodscode", erpCode);
        bodys.put("goodstype", "1");
        bodys.put("trademanid", ConfigStore.getConfig("sale_code_1", ""));
        bodys.put("trademanname", ConfigStore.getConfig("sale_man_1", ""));
        bodys.put("batchinfo", mainStringRoot.toJSONString());
        apiService.postShopCartSync(ApiPaths.ADD_GOODS_URL, bodys).compose(this.handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 baseAppEntity) throws Exception {
                        resultIndex = resultIndex + 1;
                        Intent intent = new Intent();
                        intent.putExtra("index", resultIndex);
                        EventBusHelper.post(new QueryShopEvent(userId, posId));
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Same three-way handling: 13568 with the deposit flag reruns
                        // submitMainSku on confirm, 12311 resets the state and closes, anything
                        // else toasts and returns the raised index.
                        if (throwable instanceof KResultException) {
                            KResultException ex = (KResultException) throwable;
                            if (TextUtils.equals("13568", ex.getCode())
                                    && TextUtils.equals(ConfigStore.getFlag("ISKEEPDEPOSIT"), "1")) {
                                getView().showErrorDialog(new BaseConfirmDialog.Builder().title("提示")
                                        .message(throwable.getMessage() + ",是否寄存商品数量" + "<font color='#FF5747'>" + "1" + "</font>", true)
                                        .callback(new ConfirmCallback() {
                                            @Override
                                            public void onConfirm() {
                                                submitMainSku();
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        })
                                        .build());
                                return;
                            } else if (TextUtils.equals("12311", ex.getCode())) {
                                SourceState.state = -1;
                                EventBusHelper.post(new InitShopCarEvent("1"));
                                getView().finishActivity();
                                return;
                            }
                        }
                        resultIndex = resultIndex + 1;
                        Intent intent = new Intent();
                        intent.putExtra("index", resultIndex);
                        getView().showToast(throwable.getMessage());
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                });
    }
}
