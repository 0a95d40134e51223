/*
 * Lets the user pick one SKU of a multi-spec product and either returns it to the caller or adds
 * it to the cart on the server. setData must run first: it stores the record, POS and user
 * context, then fetches the SPU detail and gives the view the SKUs whose state is 1. confirmSku
 * routes the chosen SKU in one of three ways. In pick-only mode it goes to finishWithSku, for a
 * gift to submitGift, and otherwise to submitSkuWithKeep. Server successes bump index, post
 * QueryShopEvent and close the screen, while add-goods failures go to ReserveErrorHandler, which
 * may retry the same SKU with keepNum 1.
 */
package com.quarinex.pos.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.event.EventBusHelper;

import app.pos.api.PosApiService;

import app.service.ServiceLocator;

import app.login.UserSession;

import config.ApiPaths;

import config.ConfigStore;

import state.SourceState;

import pos.util.PosSettingsHelper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SpuDetailBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosProductVariousSpecificationPresenter extends BSBasePresenterImpl<PosProductVariousSpecificationContract.View> implements PosProductVariousSpecificationContract.SpecificationCallback {

    /**
     * Holds only the SKUs with skuState 1 from the latest SPU detail response. finishWithSku
     * searches this list for the name suffix, so until the response arrives it is empty and the
     * name stays unchanged.
     */
    public List<SpuDetailBean.ResultBean.SkuListBean> skuList = new ArrayList<>();
    public String uid;
    public String posId;
    /**
     * Counter handed back to the caller as the "index" extra. It goes up by one on each add
     * success, on each gift success or failure, and on each non-dialog add failure, so a caller
     * passing 3 gets 4 back.
     */
    public int index = 0;
    public QueryGoodsResponse.ResultBean.RecordsBean record;
    public PosApiService apiService;
    /**
     * When true, confirmSku sends no server request at all.
     */
    public boolean pickOnly;//仅选择商品，其他都不处理
    public boolean isGift;//赠品
    /**
     * Read only on the error path with code 12311. There it picks "0" when true or "1" when false
     * as the InitShopCarEvent argument.
     */
    public boolean clearCart;

    public PosProductVariousSpecificationPresenter() {
        apiService = ServiceLocator.getService(PosApiService.class);
    }

    @Override
    public void confirmSku(String skuId,String erpCode) {
        // A null or empty skuId stops here with a toast asking the user to choose a spec. Nothing
        // is sent and the screen stays open.
        if (TextUtils.isEmpty(skuId)) {
            getView().showToast("请选择商品规格");
            return;
        }

        // pickOnly is checked before isGift, so a gift in pick-only mode is also returned without
        // any request.
        if (pickOnly) {
            finishWithSku(skuId,erpCode);
            return;
        }

        if (!isGift) {
            submitSku(skuId);
        } else {
            submitGift(skuId);
        }

    }


    @Override
    public void setData(QueryGoodsResponse.ResultBean.RecordsBean record, String posId, String uid,
                        int index, boolean isGift, boolean pickOnly, boolean clearCart) {
        this.record = record;
        this.posId = posId;
        this.uid = uid;
        this.index = index;
        this.isGift = isGift;
        this.pickOnly = pickOnly;
        this.clearCart = clearCart;

        Map<String, String> params = new HashMap<>();
        params.put("spuId", record.getSpuId());
        params.put("_platform_num", UserSession.getInstance().getPlatformNum());
        // The request is asynchronous, so skuList is filled only when this consumer runs, after
        // setData has returned.
        apiService.getSpuDetail(ApiPaths.SPU_DETAIL, record.getSpuId(), UserSession.getInstance().getPlatformNum())
                .compose(this.<BaseAppEntity<SpuDetailBean>>handleEverythingResult())
                .subscribe(new Consumer<BaseAppEntity<SpuDetailBean>>() {
                    @Override
                    public void accept(@NonNull BaseAppEntity<SpuDetailBean> responseEntity) throws Exception {
                        SpuDetailBean spuDetailBean = responseEntity.getContent();
                        if (spuDetailBean != null && spuDetailBean.getResult() != null) {

                            List<SpuDetailBean.ResultBean.SkuListBean> list = spuDetailBean.getResult().getSkuList();
                            if (list != null && list.size() > 0) {
                                // The list is cleared only when a non-empty SKU list arrives. On
                                // an empty or missing result the previous skuList stays as it was
                                // and only a toast is shown.
                                skuList.clear();
                                for (SpuDetailBean.ResultBean.SkuListBean childProduct : list) {
                                    // Only SKUs whose state equals 1 are kept; for example, states
                                    // 1, 0, 1 give the view two entries.
                                    if (childProduct.getSkuState() == 1)
                                        skuList.add(childProduct);
                                }
                                getView().addSkuList(skuList);
                            } else {
                                getView().showToast("未查询到子商品信息");
                            }
                        } else {
                            getView().showToast("未查询到子商品信息");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Any request error only shows its message as a toast and leaves the
                        // fields unchanged.
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Joins the SPU id and SKU id with a comma, for example SPU "88" and SKU "501" give "88,501".
     */
    public String buildSkuList(String skuId) {
        return record.getSpuId() + "," + skuId;
    }

    @Override
    public void submitSku(final String skuId) {
        // A normal add goes through with keepNum 0, so no keepnum parameter is sent.
        submitSkuWithKeep(skuId, 0);
    }

    /**
     * Posts the add-goods request for the stored record and chosen SKU.
     * ReserveDialogConfirmListener calls this again with keepNum 1 after the user confirms the
     * dialog.
     */
    public void submitSkuWithKeep(final String skuId, final int keepNum) {
        Map<String, String> params = new HashMap<>();
        params.put("renterid", UserSession.getInstance().getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        params.put("goodstype", "1");
        params.put("goodscode", record.getErpCode());
        // The salesperson code and name come from ConfigStore keys, and each falls back to an
        // empty string when absent.
        params.put("trademanid", ConfigStore.getString("sale_code_1", ""));
        params.put("trademanname", ConfigStore.getString("sale_man_1", ""));
        params.put("spu", record.getSpuId());
        params.put("skulist", buildSkuList(skuId));
        // keepnum is sent only when it is positive, so the first attempt omits it and the
        // confirmed retry sends "1".
        if (keepNum > 0) {
            params.put("keepnum", keepNum + "");
        }
        apiService.postShopCartSync(ApiPaths.ADD_GOODS, params)
                .compose(this.<BApiDataEntity4>handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(@NonNull BApiDataEntity4 loginInfoEntity) throws Exception {
                        // The increment happens before the intent is built, so the caller receives
                        // the updated count.
                        index++;
                        Intent intent = new Intent();
                        intent.putExtra("index", index);
                        // Notifies QueryShopEvent subscribers for this uid and POS before the
                        // screen closes.
                        EventBusHelper.post(new QueryShopEvent(uid, posId));
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                }, new ReserveErrorHandler(this, skuId));
    }

    /**
     * Produces an object whose GiftInfoList holds one entry with Spu, a numeric SkuId, ErpCode,
     * Num 1 and Weight 0. Long.valueOf throws NumberFormatException if skuId is not numeric.
     */
    public String buildGiftJson(String skuId) {

        JSONObject skuJson = new JSONObject();
        skuJson.put("Spu", record.getSpuId());
        skuJson.put("SkuId", Long.valueOf(skuId));
        skuJson.put("ErpCode", record.getErpCode());
        skuJson.put("Num", 1);
        skuJson.put("Weight", 0);

        JSONArray skuJsonArray = new JSONArray();
        skuJsonArray.add(skuJson);

        JSONObject infoJson = new JSONObject();
        infoJson.put("GiftInfoList", skuJsonArray);
        return infoJson.toJSONString();

    }

    @Override
    public void submitGift(String skuId) {
        Map<String, String> params = new HashMap<>();
        params.put("renterid", UserSession.getInstance().getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        // Sends the record's ERP code with a fixed quantity of 1, for example "E100,1", next to
        // the JSON form in giftinfonew.
        params.put("giftinfo", record.getErpCode() + ",1");
        params.put("trademanid", ConfigStore.getString("sale_code_1", ""));
        params.put("trademanname", ConfigStore.getString("sale_man_1", ""));
        params.put("giftinfonew", buildGiftJson(skuId));

        apiService.postShopCartSync(ApiPaths.ADD_GIFT, params)
                .compose(this.<BApiDataEntity4>handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(@NonNull BApiDataEntity4 loginInfoEntity) throws Exception {
                        PosProductVariousSpecificationPresenter.this.index++;
                        Intent intent = new Intent();
                        intent.putExtra("index", PosProductVariousSpecificationPresenter.this.index);
                        EventBusHelper.post(new QueryShopEvent(uid, posId));
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike the add path, a gift failure also increments index and, outside
                        // code 12311, finishes with RESULT_OK and the new index.
                        PosProductVariousSpecificationPresenter.this.index++;
                        Intent intent = new Intent();
                        intent.putExtra("index", PosProductVariousSpecificationPresenter.this.index);
                        getView().showToast(throwable.getMessage());
                        // Code 12311 sets SourceState.state to -1, posts InitShopCarEvent and
                        // closes the screen without a result intent.
                        if (TextUtils.equals("12311", ((KResultException) throwable).getCode())) {
                            SourceState.state = -1;
                            EventBusHelper.post(new InitShopCarEvent(clearCart ? "0" : "1"));
                            getView().finishActivity();
                        } else {
                            getView().finishActivityForResult(Activity.RESULT_OK, intent);
                        }

                    }
                });
    }

    @Override
    public void finishWithSku(String skuId,String erpCode) {

        // The record is changed in place and then returned in the intent. Long.valueOf requires a
        // numeric skuId.
        record.setSkuId(Long.valueOf(skuId));
        record.setErpCode(erpCode);

        // Starts from the record's current SKU name and appends each attrdesc of the matching SKU
        // with no separator, for example "Tea" + "Large" + "Hot" gives "TeaLargeHot".
        String skuName = record.getSkuName();

        for (SpuDetailBean.ResultBean.SkuListBean skuListBean : skuList) {
            // The comparison is done on strings because skuId arrives as a String while the bean's
            // id is turned into text here.
            if (TextUtils.equals(skuId, "" + skuListBean.getSkuId())) {
                List<SpuDetailBean.ResultBean.SkuListBean.SkusaleattrBean> sArray = skuListBean.getSkusaleattr();

                for (SpuDetailBean.ResultBean.SkuListBean.SkusaleattrBean leattrBean : sArray) {
                    skuName += leattrBean.getAttrdesc();
                }

            }
        }
        record.setSkuName(skuName);

        Intent intent = new Intent();
        // The caller reads ValidType "2" and the updated record under "products" from the result
        // intent.
        intent.putExtra("ValidType", "2");
        intent.putExtra("products", record);
        getView().finishActivityForResult(Activity.RESULT_OK, intent);
    }

}
