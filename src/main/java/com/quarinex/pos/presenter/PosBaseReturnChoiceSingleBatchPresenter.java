/*
 * Drives a batch (expiry) selection screen for POS goods. queryNormalBatchInfo and
 * queryBatchByCode fetch batch lists, by goods code or by sale bill number, and pass them to the
 * view. Three submit paths turn the chosen goods' batch list into JSON and post it to the
 * shopping-cart service. selectBatch must run first to store posId, uid, index and the two flags.
 * queryOrderBatchInfo then stores the goods and its erpCode and routes to onRefresh, onConfirm or
 * onCancel. Each submit path raises index before closing the screen, and all but one error branch
 * return it as the "index" extra with RESULT_OK.
 */
package com.quarinex.pos.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.event.EventBusHelper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.QueryBatchInfoByGoodsRequest;
import com.quarinex.pos.model.QueryBatchInfoRequest;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.pos.model.QueryGoodsResponse;

import app.login.UserSession;
import app.pos.api.PosApiService;
import app.service.ServiceLocator;
import config.ApiPaths;
import config.ConfigStore;
import state.SourceState;
import crypto.HashUtils;
import pos.util.PosSettingsHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * All state lives in public mutable fields shared by the callbacks below, so each submit path
 * reads whatever selectBatch and queryOrderBatchInfo last stored.
 */
public class PosBaseReturnChoiceSingleBatchPresenter extends BSBasePresenterImpl<PosBaseReturnChoiceSingleBatchContract.View> implements PosBaseReturnChoiceSingleBatchContract.SingleBatchContractPresenter {
    public PosApiService api;
    public QueryGoodsResponse.ResultBean.RecordsBean rowsBeans;
    /**
     * Starts at the value given to selectBatch and is raised by one each time a submit path
     * finishes; selectBatch with index 2 leads to an "index" extra of 3.
     */
    public int index=0;
    /**
     * Copied from the goods in queryOrderBatchInfo and sent as "goodscode", as the "giftinfo"
     * prefix or as "ErpCode", depending on the path.
     */
    public String erpCode = "";
    /**
     * posId and uid are set only by selectBatch; they go into every cart request and into the
     * QueryShopEvent posted on success.
     */
    public String posId = "";
    public String uid = "";
    /**
     * combination and gift are set by selectBatch and only read by queryOrderBatchInfo to choose
     * the submit path.
     */
    public boolean combination;
    public boolean gift;

    /**
     * The API client is fetched once here and reused by every request the presenter makes.
     */
    public PosBaseReturnChoiceSingleBatchPresenter() {
        api = ServiceLocator.getService(PosApiService.class);
    }

    /**
     * The request carries platform number, dept code and goods code, but the sign below covers
     * only platform number and dept code.
     */
    @Override
    public void queryNormalBatchInfo(String goodsCode) {
        QueryBatchInfoByGoodsRequest request = new QueryBatchInfoByGoodsRequest();
        request.set_platform_num(UserSession.getInstance().getPlatformNum());
        request.setDeptCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
        request.setGoodsCode(goodsCode);
        // The sign is a hash of field names and values joined in a fixed order, built the same way
        // as in queryBatchByCode but without the bill number.
        String sign = HashUtils.hash("dralezo_platform_num" + UserSession.getInstance().getPlatformNum()
                + "deptCode" + PosSettingsHelper.getPosSettingModel().getDeptCode(), true);
        request.setSign(sign);

        api.postQueryBatchInfoByGoods(ApiPaths.QUERY_BATCH_INFO_BY_GOODS, request).compose(handleEverythingResult(false)).
                map(new Function<BaseAppEntity<QueryBatchInfoResponse>, QueryBatchInfoResponse>() {
                    @Override
                    public QueryBatchInfoResponse apply(BaseAppEntity<QueryBatchInfoResponse> response) throws Exception {
                        // An unsuccessful envelope is turned into a KResultException, so a
                        // server-side failure reaches the error consumer with its code and message
                        // instead of the success path.
                        if (response.isSuccessful()) {
                            return response.getContent();
                        } else {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                    }
                })
                .subscribe(new Consumer<QueryBatchInfoResponse>() {
                    @Override
                    public void accept(QueryBatchInfoResponse response) throws Exception {
                        // A null or empty result list counts as a failure and shows a fixed
                        // message rather than an empty list.
                        if (response.getResult() == null || response.getResult().isEmpty()) {
                            getView().queryNormalBatchInfoFailed("获取效期失败");
                        } else {
                            getView().queryNormalBatchInfoSuccess(response.getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network errors and the KResultException from the map step both end here
                        // with the throwable's message.
                        getView().queryNormalBatchInfoFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * A null argument only shows a toast and returns, leaving the previously stored goods and
     * erpCode untouched.
     */
    @Override
    public void queryOrderBatchInfo(QueryGoodsResponse.ResultBean.RecordsBean rowsBeans) {
        if (rowsBeans == null) {
            getView().showToast("rowsBeans为空");
            return;
        }
        this.rowsBeans = rowsBeans;
        this.erpCode = rowsBeans.getErpCode();
        // Routing: combination set goes to onRefresh; combination clear with gift set goes to
        // onConfirm; both clear goes to onCancel. Because the flags come from selectBatch, that
        // call must come first.
        if (!combination) {
            if (!gift) {
                onCancel();
            } else {
                onConfirm();
            }
        } else {
            onRefresh();

        }
    }

    /**
     * Only stores values; nothing is sent until queryOrderBatchInfo runs.
     */
    @Override
    public void selectBatch(String posId, String uid,int index,boolean combination,boolean gift) {
        this.posId = posId;
        this.uid = uid;
        this.index =index;
        this.combination=combination;
        this.gift=gift;
    }

    @Override
    public void queryBatchByCode(String code) {

        // The year and month are read in GMT+8 whatever the device time zone; Calendar.MONTH is
        // zero-based, hence the +1 below.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        //年份+月份
        String s = String.valueOf(year);
        String s1 = String.valueOf(month);
        QueryBatchInfoRequest request = new QueryBatchInfoRequest();
        request.set_platform_num(UserSession.getInstance().getPlatformNum());
        request.setDeptCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
        request.setSaleBillNum(code);
        // Unlike queryNormalBatchInfo, the sign here also includes the sale bill number; the
        // year-month value is not part of it.
        String sign = HashUtils.hash("dralezo_platform_num" + UserSession.getInstance().getPlatformNum()
                + "deptCode" + PosSettingsHelper.getPosSettingModel().getDeptCode()
                + "saleBillNum" + code, true);
        request.setSign(sign);
        // Year and month are joined without zero padding, so March 2024 gives "20243" and November
        // 2024 gives "202411".
        request.setYM(s + s1);

        api.postQueryBatchInfo(ApiPaths.QUERY_BATCH_INFO, request).compose(handleEverythingResult(false)).
                map(new Function<BaseAppEntity<QueryBatchInfoResponse>, QueryBatchInfoResponse>() {
                    @Override
                    public QueryBatchInfoResponse apply(BaseAppEntity<QueryBatchInfoResponse> response) throws Exception {
                        if (response.isSuccessful()) {
                            return response.getContent();
                        } else {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                    }
                })
                .subscribe(new Consumer<QueryBatchInfoResponse>() {
                    @Override
                    public void accept(QueryBatchInfoResponse response) throws Exception {
                        // Failure and success are reported through the order callbacks of the
                        // view, not the normal ones.
                        if (response.getResult() == null || response.getResult().isEmpty()) {
                            getView().queryOrderBatchInfoFailed("获取效期失败");
                        } else {
                            getView().queryOrderBatchInfoSuccess(response.getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().queryOrderBatchInfoFailed(throwable.getMessage());
                    }
                });
    }


    /**
     * Needs rowsBeans set by queryOrderBatchInfo. Each batch becomes an entry with BatchNo and
     * Num, and the quantities are summed; batches of 2 and 3 give a total Num of 5. This path has
     * no early return for an empty batch list.
     */
    @Override
    public void onConfirm() {

        JSONArray batchInfo = new JSONArray();
        int num = 0;
        List<AddBatchInfo> addBatchInfoList = rowsBeans.getAddBatchInfoList();
        for (AddBatchInfo addBatchInfo : addBatchInfoList) {
            JSONObject json = new JSONObject();
            // BatchNo packs three values into one comma-separated string, batch number then start
            // time then end time.
            json.put("BatchNo", addBatchInfo.getBatchNo() + "," + addBatchInfo.getStartTime() + "," + addBatchInfo.getEndTime());
            json.put("Num", addBatchInfo.getNumber());
            num += addBatchInfo.getNumber();
            batchInfo.add(json);
        }
        //子SKU
        JSONArray childSkuInfo = new JSONArray();
        JSONObject json = new JSONObject();
        json.put("BatchInfo", batchInfo);
        json.put("ChildSkuInfo", childSkuInfo);
        json.put("ErpCode", erpCode);
        json.put("Num", num);
        JSONArray mainSkuInfo = new JSONArray();
        mainSkuInfo.add(json);
        JSONObject batchInfoJson = new JSONObject();
        // The single goods object is wrapped in a one-element GiftInfoList array, unlike the
        // MainSkuInfo object the other two paths send.
        batchInfoJson.put("GiftInfoList", mainSkuInfo);




        Map<String, String> params = new HashMap<>();
        params.put("renterid", UserSession.getInstance().getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        // Sends the goods code with a fixed ",1" suffix alongside the JSON form in "giftinfonew".
        params.put("giftinfo", erpCode+",1");
        // Sales-person id and name come from ConfigStore and default to empty strings when unset.
        params.put("trademanid", ConfigStore.getString("sale_code_1", ""));
        params.put("trademanname", ConfigStore.getString("sale_man_1", ""));
        params.put("giftinfonew", batchInfoJson.toJSONString());

        api.postShopCartSync(ApiPaths.SHOP_CART_GIFT_BATCH, params)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 bApiDataEntity) throws Exception {
                        // On success the cart is asked to reload through QueryShopEvent before the
                        // screen closes with the raised index.
                        index++;
                        Intent intent = new Intent();
                        intent.putExtra("index", index);
                        EventBusHelper.post(new QueryShopEvent(uid, posId));
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        index++;
                        Intent intent = new Intent();
                        intent.putExtra("index", index);
                        getView().showToast(throwable.getMessage());
                        // The error code decides how the screen closes. Code "12311" sets
                        // SourceState.state to -1, posts InitShopCarEvent("1") and closes without
                        // a result Intent, so the caller gets no index. Any other code closes with
                        // RESULT_OK and the index.
                        KResultException kResultException = (KResultException) throwable;
                        String code = kResultException.getCode();
                        if (TextUtils.equals("12311", code)) {
                            SourceState.state = -1;
                            EventBusHelper.post(new InitShopCarEvent("1"));
                            getView().finishActivity();
                        } else {
                            getView().finishActivityForResult(Activity.RESULT_OK, intent);
                        }
                    }
                });
    }

    /**
     * Builds the same BatchNo and Num entries as onConfirm but does not sum quantities; the goods
     * is sent as "goodscode" with "goodstype" "1".
     */
    @Override
    public void onCancel() {

        JSONArray batchInfo = new JSONArray();
        List<AddBatchInfo> addBatchInfoList = rowsBeans.getAddBatchInfoList();
        for (AddBatchInfo addBatchInfo : addBatchInfoList) {
            JSONObject json = new JSONObject();
            json.put("BatchNo", addBatchInfo.getBatchNo() + "," + addBatchInfo.getStartTime() + "," + addBatchInfo.getEndTime());
            json.put("Num", addBatchInfo.getNumber());
            batchInfo.add(json);
        }
        // With no batches it skips the request entirely but still raises index and closes with
        // RESULT_OK, so the caller moves on as if the submit had succeeded.
        if (batchInfo.size() == 0) {
            index++;
            Intent intent = new Intent();
            intent.putExtra("index", index);
            getView().finishActivityForResult(Activity.RESULT_OK, intent);
            return;
        }
        //子SKU
        JSONArray childSkuInfo = new JSONArray();
        JSONObject json = new JSONObject();
        json.put("BatchInfo", batchInfo);
        json.put("ChildSkuInfo", childSkuInfo);
        //主SKU
        JSONObject mainSkuInfo = new JSONObject();
        // Here the entry is nested under a MainSkuInfo key in a plain object, which becomes the
        // "batchinfo" parameter.
        mainSkuInfo.put("MainSkuInfo", json);

        Map<String, String> params = new HashMap<>();
        params.put("renterid", UserSession.getInstance().getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        params.put("goodscode", erpCode);
        params.put("goodstype", "1");
        params.put("trademanid", ConfigStore.getString("sale_code_1", ""));
        params.put("trademanname", ConfigStore.getString("sale_man_1", ""));
        params.put("batchinfo", mainSkuInfo.toJSONString());

        api.postShopCartSync(ApiPaths.SHOP_CART_GOODS_BATCH, params)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 bApiDataEntity) throws Exception {
                        index++;
                        Intent intent = new Intent();
                        intent.putExtra("index", index);
                        EventBusHelper.post(new QueryShopEvent(uid, posId));
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        index++;
                        Intent intent = new Intent();
                        intent.putExtra("index", index);
                        getView().showToast(throwable.getMessage());
                        // Same two-way close as in onConfirm: "12311" resets the cart state and
                        // closes without a result; other codes close with the index.
                        KResultException kResultException = (KResultException) throwable;
                        String code = kResultException.getCode();
                        if (TextUtils.equals("12311", code)) {
                            SourceState.state = -1;
                            EventBusHelper.post(new InitShopCarEvent("1"));
                            getView().finishActivity();
                        }else{
                            getView().finishActivityForResult(Activity.RESULT_OK, intent);
                        }
                    }
                });
    }

    /**
     * Updates an existing cart line instead of adding one. The row's sequence and the summed batch
     * quantity are sent; batches of 1 and 4 send "number" "5".
     */
    @Override
    public void onRefresh() {
        JSONArray batchInfo = new JSONArray();
        int number = 0;
        List<AddBatchInfo> addBatchInfoList = rowsBeans.getAddBatchInfoList();
        for (AddBatchInfo addBatchInfo : addBatchInfoList) {
            JSONObject json = new JSONObject();
            json.put("BatchNo", addBatchInfo.getBatchNo() + "," + addBatchInfo.getStartTime() + "," + addBatchInfo.getEndTime());
            json.put("Num", addBatchInfo.getNumber());
            number += addBatchInfo.getNumber();
            batchInfo.add(json);
        }
        // As in onCancel, an empty batch list closes the screen with the raised index and makes no
        // request.
        if (batchInfo.size() == 0) {
            index++;
            Intent intent = new Intent();
            intent.putExtra("index", index);
            getView().finishActivityForResult(Activity.RESULT_OK, intent);
            return;
        }
        //子SKU
        JSONArray childSkuInfo = new JSONArray();
        JSONObject json = new JSONObject();
        json.put("BatchInfo", batchInfo);
        json.put("ChildSkuInfo", childSkuInfo);
        //主SKU
        JSONObject mainSkuInfo = new JSONObject();
        mainSkuInfo.put("MainSkuInfo", json);

        Map<String, String> params = new HashMap<>();
        params.put("renterid", UserSession.getInstance().getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        // The sequence and the sum are turned into strings by concatenation because the parameter
        // map holds strings only.
        params.put("sequence", rowsBeans.getSequence() + "");
        params.put("number", number + "");
        params.put("batchinfo", mainSkuInfo.toJSONString());

        api.postShopCartUpdate(ApiPaths.SHOP_CART_UPDATE_BATCH, params)
                .compose(handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 result) throws Exception {
                        index++;
                        Intent intent = new Intent();
                        intent.putExtra("index", index);
                        EventBusHelper.post(new QueryShopEvent(uid, posId));
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This error path has no "12311" branch; every failure shows the message
                        // and closes with RESULT_OK and the raised index.
                        index++;
                        Intent intent = new Intent();
                        intent.putExtra("index", index);
                        getView().showToast(throwable.getMessage());
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                });
    }
}
