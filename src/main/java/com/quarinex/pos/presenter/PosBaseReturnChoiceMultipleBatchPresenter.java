/*
 * Queries batch records for a goods code or a sale bill number and reports them to the view. It
 * also sends the batch quantities entered for each bound child SKU of one cart row to the server
 * through one of three cart endpoints. selectBatch stores the terminal, user, row index and two
 * mode flags; queryOrderBatchInfo then stores the row and picks the sender from those flags, so
 * selectBatch must be called first. Each sender builds a JSON payload and stops with a toast when
 * a child SKU's batch total differs from its bound quantity. On any server reply it advances
 * currentIndex and closes the screen, passing the new index back in the result Intent.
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

import app.service.ServiceLocator;

import app.pos.api.PosApiService;

import config.ConfigStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import config.ApiPaths;

import state.SourceState;

import crypto.HashUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import pos.util.MoneyDecimal;
import pos.util.PosSettingsHelper;

public class PosBaseReturnChoiceMultipleBatchPresenter
        extends BSBasePresenterImpl<PosBaseReturnChoiceMultipleBatchContract.View>
        implements PosBaseReturnChoiceMultipleBatchContract.BatchChoicePresenter {

    /**
     * Row position passed in by selectBatch; each sender increments it once per server reply,
     * success or error, and returns it under the "index" extra.
     */
    public int currentIndex = 0;
    /**
     * Goods code of the current row, copied from rowsBeans in queryOrderBatchInfo and sent as
     * goodscode, giftinfo or ErpCode.
     */
    public String erpCode = "";
    /**
     * Terminal and user ids set by selectBatch; sent as posid and uid and carried in
     * QueryShopEvent after a successful send.
     */
    public String posId = "";
    public String userId = "";
    /**
     * Cart row being edited; every sender reads its SkuBindRef list, so queryOrderBatchInfo must
     * set it before onConfirm, onCancel or onRefresh runs.
     */
    public QueryGoodsResponse.ResultBean.RecordsBean rowsBeans;

    /**
     * Mode flags from selectBatch: app true routes to onRefresh; otherwise timesaving true routes
     * to onConfirm and false routes to onCancel.
     */
    public boolean app;
    public boolean timesaving;

    public PosApiService apiService;

    public PosBaseReturnChoiceMultipleBatchPresenter() {
        apiService = ServiceLocator.getService(PosApiService.class);
    }


    /**
     * Looks up batches by goods code. The sign covers only the platform number and department
     * code, not the goods code.
     */
    @Override
    public void queryNormalBatchInfo(String goodsCode) {
        QueryBatchInfoByGoodsRequest request = new QueryBatchInfoByGoodsRequest();
        request.set_platform_num(UserSession.getInstance().getPlatformNum());
        request.setDeptCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
        request.setGoodsCode(goodsCode);
        // The signed text joins, without separators, the fixed prefix, the platform number, the
        // literal deptCode and the department code, then is hashed by HashUtils.
        String sign = "dralezo_platform_num" + UserSession.getInstance().getPlatformNum()
                + "deptCode" + PosSettingsHelper.getPosSettingModel().getDeptCode();
        request.setSign(HashUtils.hash(sign, true));
        apiService.postQueryBatchInfoByGoods(ApiPaths.QUERY_BATCH_INFO_BY_GOODS, request)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<QueryBatchInfoResponse>, QueryBatchInfoResponse>() {
                    @Override
                    public QueryBatchInfoResponse apply(BaseAppEntity<QueryBatchInfoResponse> queryBatchInfoResponseBaseAppEntity) throws Exception {
                        // Unwraps the envelope; a non-successful reply becomes a KResultException
                        // with the server code and message, which ends in the error consumer
                        // below.
                        if (queryBatchInfoResponseBaseAppEntity.isSuccessful()) {
                            return queryBatchInfoResponseBaseAppEntity.getContent();
                        } else {
                            throw new KResultException(queryBatchInfoResponseBaseAppEntity.getCode(), queryBatchInfoResponseBaseAppEntity.getMessage());
                        }
                    }
                })
                .subscribe(new Consumer<QueryBatchInfoResponse>() {
                    @Override
                    public void accept(QueryBatchInfoResponse queryBatchInfoResponse) throws Exception {
                        // A successful reply with a null or empty list is reported through the
                        // failed callback, so the success callback always receives at least one
                        // batch.
                        if (queryBatchInfoResponse.getResult() == null
                                || queryBatchInfoResponse.getResult().isEmpty()) {
                            getView().queryNormalBatchInfoFailed("获取效期失败");
                            return;
                        }
                        getView().queryNormalBatchInfoSuccess(queryBatchInfoResponse.getResult());
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().queryNormalBatchInfoFailed(throwable.getMessage());
                    }
                });

    }

    /**
     * Makes no query itself: it stores the row and its goods code, then sends batch data right
     * away with the sender chosen by the flags from selectBatch. A null row only shows a toast and
     * sends nothing.
     */
    @Override
    public void queryOrderBatchInfo(QueryGoodsResponse.ResultBean.RecordsBean rowsBeans) {
        if (rowsBeans == null) {
            getView().showToast("rowsBeans为空");
            return;
        }

        this.rowsBeans = rowsBeans;
        this.erpCode = rowsBeans.getErpCode();
        // Choice table: app false with timesaving false goes to onCancel, app false with
        // timesaving true goes to onConfirm, and app true goes to onRefresh whatever timesaving
        // is.
        if (!app) {
            if (!timesaving) {
                onCancel();
            } else {
                onConfirm();
            }
        } else {
            onRefresh();
        }

    }


    /**
     * Only stores context for later calls; nothing is sent. The aap argument sets the app flag.
     */
    @Override
    public void selectBatch(String posid, String userid, int currentIndex, boolean aap, boolean timesaving) {
        this.posId = posid;
        this.userId = userid;
        this.currentIndex = currentIndex;
        this.app = aap;
        this.timesaving = timesaving;

    }


    /**
     * Looks up batches recorded on one sale bill for the current year and month. The sign adds the
     * bill number to the same platform and department parts as queryNormalBatchInfo, but leaves
     * out the month.
     */
    @Override
    public void queryBatchByCode(String saleBillNum) {
        Calendar instance = Calendar.getInstance();
        // Fixes the calendar to UTC+8, so the year and month come from that zone rather than the
        // device's zone.
        instance.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        String year = String.valueOf(instance.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, hence the +1. No zero padding is added, so month index 2
        // gives "3" and YM is the four-digit year followed by 3, while index 10 gives 11.
        String month = String.valueOf(instance.get(Calendar.MONTH) + 1);
        QueryBatchInfoRequest request = new QueryBatchInfoRequest();
        request.set_platform_num(UserSession.getInstance().getPlatformNum());
        request.setDeptCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
        request.setSaleBillNum(saleBillNum);
        String sign = "dralezo_platform_num" + UserSession.getInstance().getPlatformNum() +
                "deptCode" + PosSettingsHelper.getPosSettingModel().getDeptCode() +
                "saleBillNum" + saleBillNum;
        request.setSign(HashUtils.hash(sign, true));
        request.setYM(year + month);
        apiService.postQueryBatchInfo(ApiPaths.QUERY_BATCH_INFO, request)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<QueryBatchInfoResponse>, QueryBatchInfoResponse>() {
                    @Override
                    public QueryBatchInfoResponse apply(BaseAppEntity<QueryBatchInfoResponse> queryBatchInfoResponseBaseAppEntity) throws Exception {
                        if (queryBatchInfoResponseBaseAppEntity.isSuccessful()) {
                            return queryBatchInfoResponseBaseAppEntity.getContent();
                        } else {
                            throw new KResultException(queryBatchInfoResponseBaseAppEntity.getCode(), queryBatchInfoResponseBaseAppEntity.getMessage());
                        }
                    }
                })
                .subscribe(new Consumer<QueryBatchInfoResponse>() {
                    @Override
                    public void accept(QueryBatchInfoResponse queryBatchInfoResponse) throws Exception {
                        // Same empty-result rule as queryNormalBatchInfo, reported through the
                        // order callbacks instead.
                        if (queryBatchInfoResponse.getResult() == null
                                || queryBatchInfoResponse.getResult().isEmpty()) {
                            getView().queryOrderBatchInfoFailed("获取效期失败");
                            return;
                        }
                        getView().queryOrderBatchInfoSuccess(queryBatchInfoResponse.getResult());
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().queryOrderBatchInfoFailed(throwable.getMessage());
                    }
                });


    }

    /**
     * Sends the row as a gift entry to the gift sync endpoint. For each bound child SKU it lists
     * every entered batch and checks that their counts add up to the SKU's bound quantity. On the
     * first mismatch it shows a toast and returns before any request, leaving currentIndex and the
     * screen unchanged.
     */
    @Override
    public void onConfirm() {
        JSONArray batchInfo = new JSONArray();
        JSONArray childSkuInfo = new JSONArray();
        for (QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBindRefBean : rowsBeans.getSkuBindRef()) {
            JSONObject sku = new JSONObject();
            JSONArray skubatch = new JSONArray();
            int batchNumber = 0;
            for (AddBatchInfo addBatchInfo : skuBindRefBean.getAddBatchInfoList()) {
                JSONObject batch = new JSONObject();
                // BatchNo packs batch number, start time and end time into one comma-joined
                // string; for example B1, s and e become "B1,s,e".
                batch.put("BatchNo", addBatchInfo.getBatchNo() + "," + addBatchInfo.getStartTime() + "," + addBatchInfo.getEndTime());
                batch.put("Num", addBatchInfo.getNumber());
                // Worked check: batches of 3 and 2 give 5, which must equal the int value of a
                // MoneyDecimal built from getBindSkuNum().
                batchNumber += addBatchInfo.getNumber();
                skubatch.add(batch);
            }
            if (batchNumber != new MoneyDecimal(skuBindRefBean.getBindSkuNum()).intValue()) {
                getView().showToast("校期批号商品数量不等于子商品数量，请继续维护");
                return;
            }
            sku.put("ErpCode", skuBindRefBean.getErpCode());
            sku.put("BatchInfo", skubatch);
            childSkuInfo.add(sku);
        }
        JSONObject mainbOjct = new JSONObject();
        // The main-level BatchInfo stays an empty array; only ChildSkuInfo carries batches.
        mainbOjct.put("BatchInfo", batchInfo);
        mainbOjct.put("ChildSkuInfo", childSkuInfo);
        mainbOjct.put("ErpCode", erpCode);
        // Num is the row's return quantity. The result is wrapped as the single element of
        // GiftInfoList.
        mainbOjct.put("Num", rowsBeans.getReturnNum());
        JSONArray giftinfolist = new JSONArray();
        giftinfolist.add(mainbOjct);
        JSONObject giftInfo = new JSONObject();
        giftInfo.put("GiftInfoList", giftinfolist);

        Map<String, String> map = new HashMap<>();
        map.put("renterid", UserSession.getInstance().getPlatformNum());
        map.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        map.put("posid", posId);
        map.put("uid", userId);
        // giftinfo is the goods code followed by ",1".
        map.put("giftinfo", erpCode + "," + 1);
        // Salesperson id and name come from ConfigStore keys sale_code_1 and sale_man_1,
        // defaulting to empty strings.
        map.put("trademanid", ConfigStore.getString("sale_code_1", ""));
        map.put("trademanname", ConfigStore.getString("sale_man_1", ""));
        map.put("giftinfonew", giftInfo.toJSONString());

        apiService.postShopCartSync(ApiPaths.SYNC_GIFT_BATCH_INFO, map)
                .compose(handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 bApiDataEntity4) throws Exception {
                        // On success the index advances, a QueryShopEvent is posted for this user
                        // and terminal, and the screen closes with RESULT_OK and the new index.
                        currentIndex++;
                        Intent intent1 = new Intent();
                        intent1.putExtra("index", currentIndex);
                        EventBusHelper.post(new QueryShopEvent(userId, posId));
                        getView().finishActivityForResult(Activity.RESULT_OK, intent1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors also advance the index. Code 12311 sets SourceState.currentSource
                        // to -1, posts InitShopCarEvent("1") and closes without a result. Any
                        // other error closes with RESULT_OK and the index, as on success, but
                        // posts no QueryShopEvent.
                        currentIndex++;
                        Intent intent = new Intent();
                        intent.putExtra("index", currentIndex);
                        getView().showToast(throwable.getMessage());
                        if (TextUtils.equals("12311", ((KResultException) throwable).getCode())) {
                            SourceState.currentSource = -1;
                            EventBusHelper.post(new InitShopCarEvent("1"));
                            getView().finishActivity();
                        } else {
                            getView().finishActivityForResult(Activity.RESULT_OK, intent);
                        }
                    }
                })
        ;

    }

    /**
     * Uses the same per-SKU batch build and quantity check as onConfirm. The batches are sent as
     * goods data to the goods sync endpoint, with goodstype "1", wrapped under MainSkuInfo and
     * without a return quantity. Unlike onConfirm and onRefresh, it sets no subscribeOn or
     * observeOn schedulers here.
     */
    @Override
    public void onCancel() {

        JSONArray batchInfo = new JSONArray();
        JSONArray childSkuInfo = new JSONArray();
        for (QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBindRefBean : rowsBeans.getSkuBindRef()) {
            JSONObject sku = new JSONObject();
            JSONArray skubatch = new JSONArray();
            int batchNumber = 0;
            for (AddBatchInfo addBatchInfo : skuBindRefBean.getAddBatchInfoList()) {
                JSONObject batch = new JSONObject();
                batch.put("BatchNo", addBatchInfo.getBatchNo() + "," + addBatchInfo.getStartTime() + "," + addBatchInfo.getEndTime());
                batch.put("Num", addBatchInfo.getNumber());
                batchNumber += addBatchInfo.getNumber();
                skubatch.add(batch);
            }
            if (batchNumber != new MoneyDecimal(skuBindRefBean.getBindSkuNum()).intValue()) {
                getView().showToast("校期批号商品数量不等于子商品数量，请继续维护");
                return;
            }
            sku.put("ErpCode", skuBindRefBean.getErpCode());
            sku.put("BatchInfo", skubatch);
            childSkuInfo.add(sku);
        }
        JSONObject mainbOjct = new JSONObject();
        mainbOjct.put("BatchInfo", batchInfo);
        mainbOjct.put("ChildSkuInfo", childSkuInfo);
        JSONObject batchObject = new JSONObject();
        batchObject.put("MainSkuInfo", mainbOjct);

        Map<String, String> map = new HashMap<>();
        map.put("renterid", UserSession.getInstance().getPlatformNum());
        map.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        map.put("posid", posId);
        map.put("uid", userId);
        map.put("goodscode", erpCode);
        map.put("goodstype", "1");
        map.put("trademanid", ConfigStore.getString("sale_code_1", ""));
        map.put("trademanname", ConfigStore.getString("sale_man_1", ""));
        map.put("batchinfo", batchObject.toJSONString());
        apiService.postShopCartSync(ApiPaths.SYNC_GOODS_BATCH_INFO, map)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 bApiDataEntity4) throws Exception {
                        currentIndex++;
                        Intent intent1 = new Intent();
                        intent1.putExtra("index", currentIndex);
                        EventBusHelper.post(new QueryShopEvent(userId, posId));
                        getView().finishActivityForResult(Activity.RESULT_OK, intent1);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Error handling matches onConfirm: code 12311 resets the cart source and
                        // closes without a result; other codes close with RESULT_OK.
                        currentIndex++;
                        Intent intent = new Intent();
                        intent.putExtra("index", currentIndex);
                        getView().showToast(throwable.getMessage());
                        if (TextUtils.equals("12311", ((KResultException) throwable).getCode())) {
                            SourceState.currentSource = -1;
                            EventBusHelper.post(new InitShopCarEvent("1"));
                            getView().finishActivity();
                        } else {
                            getView().finishActivityForResult(Activity.RESULT_OK, intent);
                        }
                    }
                });
    }

    /**
     * Updates an existing cart line, identified by the row's sequence and number, instead of
     * syncing a new one. Child SKUs whose detail list is null are skipped entirely, so they add
     * nothing to ChildSkuInfo and are not quantity-checked.
     */
    @Override
    public void onRefresh() {

        JSONArray batchInfo = new JSONArray();
        JSONArray childSkuInfo = new JSONArray();
        // 只处理带明细的子商品
        for (QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBindRefBean : rowsBeans.getSkuBindRef()) {
            if (skuBindRefBean.getDetailBeans() == null) {
                continue;
            }
            JSONObject sku = new JSONObject();
            JSONArray skubatch = new JSONArray();
            int batchNumber = 0;
            for (AddBatchInfo addBatchInfo : skuBindRefBean.getAddBatchInfoList()) {
                JSONObject batch = new JSONObject();
                batch.put("BatchNo", addBatchInfo.getBatchNo() + "," + addBatchInfo.getStartTime() + "," + addBatchInfo.getEndTime());
                batch.put("Num", addBatchInfo.getNumber());
                batchNumber += addBatchInfo.getNumber();
                skubatch.add(batch);
            }
            // Uses the same equality check as the other senders; a mismatch stops before any
            // request.
            if (batchNumber != new MoneyDecimal(skuBindRefBean.getBindSkuNum()).intValue()) {
                getView().showToast("校期批号商品数量不得大于子商品数量，请继续维护");
                return;
            }
            sku.put("ErpCode", skuBindRefBean.getErpCode());
            sku.put("BatchInfo", skubatch);
            childSkuInfo.add(sku);
        }
        JSONObject mainbOjct = new JSONObject();
        mainbOjct.put("BatchInfo", batchInfo);
        mainbOjct.put("ChildSkuInfo", childSkuInfo);
        JSONObject batchObject = new JSONObject();
        batchObject.put("MainSkuInfo", mainbOjct);

        Map<String, String> map = new HashMap<>();
        map.put("renterid", UserSession.getInstance().getPlatformNum());
        map.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        map.put("posid", posId);
        map.put("uid", userId);
        // Sequence and number are turned into strings by concatenation with an empty string, since
        // the form map only holds strings.
        map.put("sequence", rowsBeans.getSequence() + "");
        map.put("number", rowsBeans.getNumber() + "");
        map.put("batchinfo", batchObject.toJSONString());

        apiService.postShopCartUpdate(ApiPaths.UPDATE_CART_BATCH_INFO, map)
                .compose(handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 bApiDataEntity4) throws Exception {
                        currentIndex++;
                        Intent intent1 = new Intent();
                        intent1.putExtra("index", currentIndex);
                        EventBusHelper.post(new QueryShopEvent(userId, posId));
                        getView().finishActivityForResult(Activity.RESULT_OK, intent1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error, including code 12311, closes with RESULT_OK and the advanced
                        // index; no event is posted and the cart source is left as it is.
                        currentIndex++;
                        Intent intent = new Intent();
                        intent.putExtra("index", currentIndex);
                        getView().showToast(throwable.getMessage());
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                });

    }
}
