/*
 * Presenter for a screen where the user picks a SKU for each child item of a bundled product
 * before the bundle is put in the shop cart. initParams stores the product and cart context and,
 * for child rows whose batch number is "0", fetches the SPU's active SKUs so the adapter can offer
 * a choice. onRefresh then supplies the rows, with the main product first. onSuitLoaded sends the
 * choices either as a SKU string (submit) or as gift JSON (onSuitCleared). Both paths raise the
 * index and finish the screen, on success and on failure alike.
 */
package com.quarinex.pos.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.event.EventBusHelper;
import app.login.UserSession;
import app.service.ServiceLocator;
import app.callback2.ResultCallback;
import app.pos.api.PosApiService;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.adapter.PosProductSuitVariousSpecificationAdapter;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SpuDetailBean;

import config.ConfigStore;

import state.SourceState;

import config.ApiPaths;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pos.util.PosSettingsHelper;

public class PosProductSuitVariousSpecificationPresenter extends

        BaseRecyclerRefreshPresenter<PosProductSuitVariousSpecificationContract.View, QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean>

        implements PosProductSuitVariousSpecificationContract.SuitVariousSpecificationCallback {

    /**
     * The bundle being configured; its skuBindRef list is the row list, and onRefresh inserts the
     * main-product row at position 0.
     */
    public QueryGoodsResponse.ResultBean.RecordsBean records;
    public PosApiService apiService;
    public String posId;
    public String uid;
    /**
     * Counter passed in by the caller and returned, plus one, in the result intent after each cart
     * request ends, whether it succeeded or failed.
     */
    public int index = 0;
    /**
     * When true, onSuitLoaded takes the gift path (onSuitCleared) instead of submit.
     */
    public boolean clearSuit;
    /**
     * Only affects the argument of InitShopCarEvent on error code 12311: "0" when true, "1" when
     * false.
     */
    public boolean initShopCar;
    public ResultCallback<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> callback;

    public PosProductSuitVariousSpecificationPresenter() {
        apiService = ServiceLocator.getService(PosApiService.class);
    }

    @Override
    public void initParams(final QueryGoodsResponse.ResultBean.RecordsBean records, String posId, String uid, int index, final boolean clearSuit, boolean initShopCar) {
        // Must be called before onRefresh, which hands the view an empty list while records is
        // null.
        this.records = records;
        this.posId = posId;
        this.uid = uid;
        this.index = index;
        this.clearSuit = clearSuit;
        this.initShopCar = initShopCar;
        for (final QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean bean : records.getSkuBindRef()) {
            // Comparing as text lets an int 0 or a String "0" match; only these rows get a SKU
            // lookup and so a selectable SKU list.
            if (TextUtils.equals("0", "" + bean.getBatchNum())) {
                querySpuDetail(bean);
            }
        }
    }

    @Override
    public void submit() {
        // An empty string means a SKU choice is still missing or there is nothing to send, so no
        // request is made.
        String params = getShopParams();
        if (TextUtils.isEmpty(params)) {
            getView().showToast("请选择商品规格");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("renterid", UserSession.getInstance().getPlatformNum());
            map.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
            map.put("posid", posId);
            map.put("uid", uid);
            // The request names the bundle by ERP code and SPU, while skulist carries the
            // per-child "spu,sku" pairs.
            map.put("goodstype", "1");
            map.put("goodscode", records.getErpCode());
            // Salesperson code and name come from stored config and default to empty strings.
            map.put("trademanid", ConfigStore.getString("sale_code_1", ""));
            map.put("trademanname", ConfigStore.getString("sale_man_1", ""));
            map.put("spu", records.getSpuId());
            map.put("skulist", params);
            apiService.postShopCartSync(ApiPaths.SHOP_CART_SKU, map).compose(handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4>() {
                @Override
                public void accept(BApiDataEntity4 entity) throws Exception {
                    // The index is raised before being returned, e.g. a caller passing 2 receives
                    // 3; QueryShopEvent asks listeners to reload the cart for this uid and posId.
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
                    String message = throwable.getMessage();
                    getView().showToast(message);
                    // The cast to KResultException is how the server error code is read.
                    KResultException exception = (KResultException) throwable;
                    // Code 12311 sets SourceState.state to -1, asks for a cart re-init and closes
                    // without a result; any other error still returns RESULT_OK with the raised
                    // index so the caller moves on.
                    if (TextUtils.equals("12311", exception.getCode())) {
                        SourceState.state = -1;
                        EventBusHelper.post(new InitShopCarEvent(initShopCar ? "0" : "1"));
                        getView().finishActivity();
                    } else {
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                }
            });
        }
    }

    // Builds "spu,sku|spu,sku" from the chosen child items; empty when a choice is still missing
    public String getShopParams() {
        String params = "";
        // Walks the adapter's rows, which include the main-product row added by onRefresh.
        for (QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean bean : ((PosProductSuitVariousSpecificationAdapter) getView().getRecyclerAdapter()).getDataList()) {
            if (bean.getSpuBean() != null) {
                if (TextUtils.isEmpty(bean.getSelectSkuId())) {
                    // One unselected row voids the whole string, even pairs already appended, so
                    // nothing partial is sent.
                    params = "";
                    break;
                } else {
                    params += bean.getRawSpuId() + "," + bean.getSelectSkuId() + "|";
                }
            } else {
                // Rows without a SKU list are sent only when bindType is 2, using their fixed raw
                // SKU.
                if (TextUtils.equals("2", "" + bean.getBindType())) {
                    params += bean.getRawSpuId() + "," + bean.getRawSkuId() + "|";
                }
            }
        }
        // Drops the trailing "|"; e.g. rows giving "10,55|" and "20,7|" yield "10,55|20,7".
        if (!TextUtils.isEmpty(params))
            params = params.substring(0, params.length() - 1);
        return params;
    }

    /**
     * Builds {"GiftInfoList":[{Spu, SkuId, ErpCode, Num:1, Weight:0, ChildSkuInfo:[...]}]} for the
     * bundle, where ChildSkuInfo holds one {ErpCode, Spu, SkuId} per chosen or bindType-2 row.
     * Returns "" as soon as a row with a SKU list has no selection. SKU ids must parse as long,
     * since Long.valueOf throws otherwise.
     */
    public String getGiftParams() {
        JSONArray k = new JSONArray();
        for (QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean bean : ((PosProductSuitVariousSpecificationAdapter) getView().getRecyclerAdapter()).getDataList()) {
            if (bean.getSpuBean() != null) {
                if (TextUtils.isEmpty(bean.getSelectSkuId())) {
                    return "";
                } else {
                    JSONObject group = new JSONObject();
                    group.put("ErpCode", bean.getErpCode());
                    group.put("Spu", bean.getRawSpuId());
                    group.put("SkuId", Long.valueOf(bean.getSelectSkuId()));
                    k.add(group);
                }
            } else {
                if (TextUtils.equals("2", "" + bean.getBindType())) {
                    JSONObject group = new JSONObject();
                    group.put("ErpCode", bean.getErpCode());
                    group.put("Spu", bean.getRawSpuId());
                    group.put("SkuId", Long.valueOf(bean.getRawSkuId()));
                    k.add(group);
                }
            }
        }
        JSONObject group = new JSONObject();
        group.put("Spu", records.getSpuId());
        group.put("SkuId", Long.valueOf(records.getSkuId()));
        group.put("ErpCode", records.getErpCode());
        group.put("Num", 1);
        group.put("Weight", 0);
        group.put("ChildSkuInfo", k);
        JSONArray array = new JSONArray();
        array.add(group);
        JSONObject groupListObject = new JSONObject();
        groupListObject.put("GiftInfoList", array);
        return groupListObject.toJSONString();
    }

    @Override
    public void onSuitLoaded() {
        // clearSuit chooses the request: false sends the SKU string, true sends gift JSON.
        if (!clearSuit) {
            submit();
        } else {
            onSuitCleared();
        }
    }

    @Override
    public void onSuitCleared() {
        String giftParams = getGiftParams();
        if (TextUtils.isEmpty(giftParams)) {
            getView().showToast("请选择商品规格");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("renterid", UserSession.getInstance().getPlatformNum());
            map.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
            map.put("posid", posId);
            map.put("uid", uid);
            // giftinfo pairs the bundle ERP code with quantity 1, e.g. "A100,1", matching Num in
            // the JSON.
            map.put("giftinfo", records.getErpCode() + "," + 1);
            map.put("trademanid", ConfigStore.getString("sale_code_1", ""));
            map.put("trademanname", ConfigStore.getString("sale_man_1", ""));
            map.put("giftinfonew", giftParams);
            apiService.postShopCartSync(ApiPaths.SHOP_CART_GIFT, map).compose(handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4>() {
                @Override
                public void accept(BApiDataEntity4 entity) throws Exception {
                    index++;
                    Intent intent = new Intent();
                    intent.putExtra("index", index);
                    EventBusHelper.post(new QueryShopEvent(uid, posId));
                    getView().finishActivityForResult(Activity.RESULT_OK, intent);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Same completion handling as submit: the index is raised either way, and code
                    // 12311 triggers the cart re-init instead of a result.
                    index++;
                    Intent intent = new Intent();
                    intent.putExtra("index", index);
                    String message = throwable.getMessage();
                    getView().showToast(message);
                    KResultException exception = (KResultException) throwable;
                    if (TextUtils.equals("12311", exception.getCode())) {
                        SourceState.state = -1;
                        EventBusHelper.post(new InitShopCarEvent(initShopCar ? "0" : "1"));
                        getView().finishActivity();
                    } else {
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                }
            });
        }
    }

    @Override
    public void querySpuDetail(final QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean bean) {

        // Looks up the SPU by the row's raw SPU id and the tenant number; one asynchronous request
        // runs per qualifying row, so results can arrive in any order.
        this.apiService.getSpuDetail(ApiPaths.SPU_DETAIL, bean.getRawSpuId(), UserSession.getInstance().getPlatformNum())
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseAppEntity<SpuDetailBean>>() {
                    @Override
                    public void accept(BaseAppEntity<SpuDetailBean> entity) throws Exception {
                        SpuDetailBean bean1 = entity.getContent();
                        if (bean1 != null) {
                            SpuDetailBean.ResultBean resultBean = bean1.getResult();
                            if (resultBean != null) {
                                List<SpuDetailBean.ResultBean.SkuListBean> list = resultBean.getSkuList();
                                if (list != null && list.size() > 0) {
                                    List<SpuDetailBean.ResultBean.SkuListBean> skuListBeanList = new ArrayList<>();
                                    for (SpuDetailBean.ResultBean.SkuListBean skuListBean : list) {
                                        // Only SKUs with state 1 are offered; if none pass, the
                                        // row still gets an empty list and no toast is shown.
                                        if (skuListBean.getSkuState() == 1) {
                                            skuListBeanList.add(skuListBean);
                                        }
                                    }
                                    // Setting the list makes the row require a choice in
                                    // getShopParams and getGiftParams; the whole adapter is
                                    // redrawn because the row's position is not tracked here.
                                    bean.setSpuBean(skuListBeanList);
                                    getView().getRecyclerAdapter().notifyDataSetChanged();
                                } else {
                                    // A missing content, result or SKU list all give the same
                                    // toast and leave the row without a list.
                                    getView().showToast("未查询到子商品信息");
                                }
                            } else {
                                getView().showToast("未查询到子商品信息");
                            }
                        } else {
                            getView().showToast("未查询到子商品信息");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public boolean isEnableRefresh() {
        // Rows are loaded once from records, so pull-to-refresh and paging are off and onLoadMore
        // does nothing.
        return false;
    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public void onRefresh(ResultCallback<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> callback) {
        this.callback = callback;
        if (records != null) {
            // The main product is shown as the first row
            QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean bindRefBean = new QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean();
            bindRefBean.setRawSkuName(records.getSkuName());
            bindRefBean.setErpCode(records.getErpCode());
            bindRefBean.setBarCode(records.getBaseBarCode());
            // Quantity for the main row falls back to "1" when the bundle's number is empty.
            bindRefBean.setBindSkuNum(TextUtils.isEmpty(records.getNumber()) ? "1" : "" + records.getNumber());
            records.getSkuBindRef().add(0, bindRefBean);
        }
        callback.onSuccess(records == null ? new ArrayList<>() : records.getSkuBindRef());
    }

    @Override
    public void onLoadMore(ResultCallback<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> callback) {

    }

}
