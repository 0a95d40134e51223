/*
 * Drives a point-of-sale goods picker. It pages through a goods query, then works through the
 * items the user ticked, one at a time, either adding each to the cart or sending it to a
 * specification or validity screen. loadGoods feeds the refresh and load-more base list.
 * clearSelection copies the ticked rows from the adapter into selectedGoods and starts at index 0.
 * setBatchPosition, setMaxNumber and setQuantity share selectedGoods and index, and each request
 * callback calls setBatchPosition again with the next index; when the list runs out, a
 * QueryShopEvent is posted and the activity is finished.
 */
package com.quarinex.pos.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import app.event.EventBusHelper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.pos.adapter.PosSelectGoodsAdapter;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SpuBean;
import com.quarinex.router.Router;

import config.ConfigStore;

import app.net.KidInternal;

import app.pos.api.PosApiService;

import app.service.ServiceLocator;

import app.login.UserSession;

import app.callback2.ResultCallback;

import config.ApiPaths;

import state.SourceState;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pos.util.PosSettingsHelper;

import callback.ConfirmCallback;

/**
 * All state is public and mutable. selectedGoods is null until clearSelection runs, so
 * setBatchPosition, setMaxNumber and setQuantity all depend on clearSelection having been called
 * first.
 */
public class PosBaseSelectGoodsPresenter extends BaseRecyclerRefreshPresenter<PosBaseSelectGoodsContract.View, QueryGoodsResponse.ResultBean.RecordsBean> implements PosBaseSelectGoodsContract.ListPresenter {
    /**
     * Obtained from ServiceLocator in the constructor; every request this presenter makes goes
     * through it.
     */
    public PosApiService api;
    /**
     * Search term sent with each goods query; queryValidity sets it from its storeCode argument.
     */
    public String keyword;
    /**
     * posId and uid stay empty strings until queryValidity assigns them. They are forwarded in
     * both cart requests, in the specification and validity bundles, and in the final
     * QueryShopEvent.
     */
    public String posId = "";
    public String uid = "";
    public List<QueryGoodsResponse.ResultBean.RecordsBean> selectedGoods;//选中的商品
    /**
     * Position in selectedGoods of the item being handled; the request callbacks advance it with
     * ++index.
     */
    public int index = 0;//选中的商品的下标
    /**
     * For items that need no extra screen, true routes them through setQuantity (ADD_GIFT) and
     * false through setMaxNumber (ADD_GOODS). It is also passed on to every specification and
     * validity screen.
     */
    public boolean isZenPin;//是否是赠品
    @Override
    public boolean isEnableRefresh() {
        return false;
    }

    public PosBaseSelectGoodsPresenter() {
        super();
        api = ServiceLocator.getService(PosApiService.class);
    }

    /**
     * Only stores its arguments and makes no request. Later goods loads and cart posts read these
     * fields, so this has to run before them.
     */
    @Override
    public void queryValidity(String storeCode, String posId, String userId, boolean isZenPin) {
        this.keyword = storeCode;
        this.isZenPin = isZenPin;
        this.posId = posId;
        this.uid = userId;
    }

    /**
     * Requests one page of ten goods for the base list's current page. The callback always
     * receives a list: the records on success, and an empty list when the content, result or
     * records are null or the request fails. Either way, the list gets an answer.
     */
    public void loadGoods(final ResultCallback<QueryGoodsResponse.ResultBean.RecordsBean> callback) {
        // The IsShowSpuChildGoods setting defaults to "0". Only the value "1" widens dealType from
        // "0,1,2" to "0,1,2,3".
        String isShowSpuChildGoods = ConfigStore.getString("IsShowSpuChildGoods","0");
        String dealType = "0,1,2";
        if(TextUtils.equals(isShowSpuChildGoods, "1")){
            dealType = "0,1,2,3";
        }
        api.getQueryGoods(ApiPaths.QUERY_GOODS,UserSession.getInstance().getPlatformNum(), keyword, "1", dealType, "1,2", PosSettingsHelper.getPosSettingModel().getDeptCode(), getCurrentPage(), 10)
                .compose(this.<BaseAppEntity<QueryGoodsResponse>>handleEverythingResult(false))
                .subscribe(new Consumer<BaseAppEntity<QueryGoodsResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<QueryGoodsResponse> queryGoodsResponseBaseAppEntity) throws Exception {
                        QueryGoodsResponse queryGoodsResponse = queryGoodsResponseBaseAppEntity.getContent();
                        if (queryGoodsResponse!=null){
                            QueryGoodsResponse.ResultBean resultBean = queryGoodsResponse.getResult();
                            if(resultBean!=null){
                                List<QueryGoodsResponse.ResultBean.RecordsBean> list = resultBean.getRecords();
                                if (list!=null&&list.size()>0){
                                    callback.onSuccess(list);
                                }else {
                                    callback.onSuccess(new ArrayList<QueryGoodsResponse.ResultBean.RecordsBean>());
                                }
                            }else {
                                callback.onSuccess(new ArrayList<QueryGoodsResponse.ResultBean.RecordsBean>());
                            }
                        }else {
                            callback.onSuccess(new ArrayList<QueryGoodsResponse.ResultBean.RecordsBean>());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure is logged with the QUERY_GOODS path and shown as a toast
                        // before the empty list is delivered.
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.QUERY_GOODS));
                        getView().showToast(throwable.getMessage());
                        callback.onSuccess(new ArrayList<QueryGoodsResponse.ResultBean.RecordsBean>());
                    }
                });
    }

    /**
     * Load-more and refresh both use loadGoods. Which page is fetched depends only on
     * getCurrentPage() in the base class.
     */
    @Override
    public void onLoadMore(ResultCallback<QueryGoodsResponse.ResultBean.RecordsBean> callback) {
        loadGoods(callback);
    }

    @Override
    public void onRefresh(ResultCallback<QueryGoodsResponse.ResultBean.RecordsBean> callback) {
        loadGoods(callback);
    }

    /**
     * Looks up the SPU for the given code in the current department and opens a specification
     * screen, passing the SpuBean as a serializable extra. A non-empty bind_spulist chooses the
     * suit screen; an empty or null one chooses the plain screen. Null data opens nothing, and
     * failures are logged against QUERY_SPU and toasted.
     */
    @Override
    public void showSelectedCode(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("sp", code);
        map.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        api.postSpuList(ApiPaths.QUERY_SPU, map)
                .compose(this.<BaseDataEntity3<SpuBean>>handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity3<SpuBean>>() {
                    @Override
                    public void accept(BaseDataEntity3<SpuBean> spuBean) throws Exception {
                        SpuBean mBean = spuBean.getData();
                        if (mBean != null) {
                            List<SpuBean.BindSpulistBean> nList = mBean.getBind_spulist();
                            if (nList != null && nList.size() > 0) {
                                //成套多规格
                                Router.getInstance()
                                        .build("posproductsuitvariousspecification")
                                        .withSerializable("spuBean", mBean)
                                        .navigation(getView().provideContext());
                            } else {
                                //多规格
                                Router.getInstance()
                                        .build("posproductvariousspecification")
                                        .withSerializable("spuBean", mBean)
                                        .navigation(getView().provideContext());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.QUERY_SPU));
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Builds a fresh selectedGoods from every adapter row whose isSelect() is true, in adapter
     * order, and restarts at position 0. The cast requires the view's adapter to be a
     * PosSelectGoodsAdapter.
     */
    @Override
    public void clearSelection() {
        index = 0;
        List<QueryGoodsResponse.ResultBean.RecordsBean> list = ((PosSelectGoodsAdapter)getView().getRecyclerAdapter()).getDataList();
        selectedGoods = new ArrayList<>();
        for (QueryGoodsResponse.ResultBean.RecordsBean bean :list){
            if(bean.isSelect()){
                selectedGoods.add(bean);
            }
        }
        setBatchPosition(index);
    }

    /**
     * Handles the item at index. Each request it triggers calls this method again with index + 1,
     * so items are handled strictly one after another. Once index passes the last item (for
     * example, 3 selected and index 3), the cart refresh event is posted and the activity
     * finishes; an empty selection ends the same way at index 0. When an item is routed to another
     * screen, this presenter does not move on by itself.
     */
    @Override
    public void setBatchPosition(int index) {
        this.index = index;
        if (index > this.selectedGoods.size() - 1) {
            //数量处理完了；刷新购物车
            EventBusHelper.post(new QueryShopEvent(uid, posId));
            getView().finishActivity();
            return;
        }
        if (this.selectedGoods.size() > 0) {
            QueryGoodsResponse.ResultBean.RecordsBean bean = selectedGoods.get(this.index);
            // Weighed goods (mesure property 2) are skipped with a toast, and the batch moves on
            // to the next selected item.
            if(bean.getMesureProperty() == 2){//判断是否称重商品
                getView().showToast("称重商品不支持加入购物车");
                setBatchPosition(this.index + 1);
                return;
            }
            List<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> associatedList = bean.getSkuBindRef();
            // If any bound SKU has batchNum 1, the whole item is marked as batch-managed. Below,
            // that sends it to a validity screen instead of adding it directly.
            if (associatedList != null && associatedList.size() > 0) {
                for (QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBind : associatedList) {
                    if (TextUtils.equals("1", "" + skuBind.getBatchNum())) {
                        bean.setBatchNum(1);
                    }
                }
            }
            // skuFlag "2" always opens a specification screen: the suit screen when there are
            // bound SKUs, the plain one otherwise. The bundle carries the item, posid, uid, index
            // and isZenPin.
            if (TextUtils.equals("2", "" + bean.getSkuFlag())) {
                if (bean.getSkuBindRef() != null && bean.getSkuBindRef().size() > 0) {
                    //成套多规格
                    Bundle args = new Bundle();
                    args.putSerializable("products", bean);
                    args.putString("posid", posId);
                    args.putString("uid", uid);
                    args.putInt("index", index);
                    args.putBoolean("isZenPin",isZenPin);
                    getView().navigationAction("posproductsuitvariousspecification", args);
                } else {
                    //多规格
                    Bundle args = new Bundle();
                    args.putSerializable("products", bean);
                    args.putString("posid", posId);
                    args.putString("uid", uid);
                    args.putInt("index", index);
                    args.putBoolean("isZenPin",isZenPin);
                    getView().navigationAction("posproductvariousspecification", args);
                }
            } else {
                // Batch items go to the view's combination or single validity screen, chosen by
                // whether bound SKUs exist. All other items are posted directly with a keep value
                // of 0.
                if (bean.getBatchNum() == 1) {
                    if (bean.getSkuBindRef() != null && bean.getSkuBindRef().size() > 0) {
                        getView().navigationAction(getView().getCombinationValidityCmd(), getView().getCombinationValidityBundle(bean, posId, uid, index, false, isZenPin));
                    } else {
                        getView().navigationAction(getView().getSingleValidityCmd(), getView().getSingleValidityBundle(bean, posId, uid, index, false, isZenPin));
                    }
                } else {
                    if (!isZenPin) {
                        keepNextGoods();//非赠品直接保存
                    } else {
                        addNextGoods();
                    }
                }
            }
        }
    }

    public int getIndex() {
        return index;
    }

    /**
     * Posts the current item through ADD_GIFT with KeepNum 0.
     */
    public void addNextGoods() {
        setQuantity(0);
    }

    /**
     * Posts the current item through ADD_GOODS with keepnum 0.
     */
    public void keepNextGoods() {
        setMaxNumber(0);
    }


    @Override
    public void setMaxNumber(int isKeep) {
        QueryGoodsResponse.ResultBean.RecordsBean record = selectedGoods.get(index);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("renterid", UserSession.getInstance().getPlatformNum());
        paramMap.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        paramMap.put("posid", posId);
        paramMap.put("uid", uid);
        paramMap.put("goodscode", record.getErpCode());
        paramMap.put("goodstype", "1");
        paramMap.put("trademanid", ConfigStore.getString("sale_code_1", ""));
        paramMap.put("trademanname", ConfigStore.getString("sale_man_1", ""));
        paramMap.put("keepnum", "" + isKeep);
        // spu and skulist are added only for skuFlag "1" or "2" and a spuId that is neither empty
        // nor "0". skulist joins "spu,sku" pairs with "|". With bound SKUs it uses their raw ids,
        // so two bindings give something like "A,1|B,2"; without them it holds the item's own
        // pair. At least one pair is always appended, so the substring only ever trims a trailing
        // "|".
        if (TextUtils.equals("1", record.getSkuFlag()) || TextUtils.equals("2", record.getSkuFlag())) {
            String spuId = record.getSpuId();
            String sku = record.getSkuId() + "";
            String skulist = "";
            if (!TextUtils.isEmpty(spuId) && !TextUtils.equals("0", spuId)) {
                List<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> associatedList = record.getSkuBindRef();
                if (associatedList != null && associatedList.size() > 0) {
                    for (QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBind : associatedList) {
                        skulist = skulist + skuBind.getRawSpuId() + "," + skuBind.getRawSkuId() + "|";
                    }
                } else {
                    skulist = spuId + "," + sku + "|";
                }
                paramMap.put("spu", spuId);
                paramMap.put("skulist", skulist.substring(0, skulist.length() - 1));
            }
        }
        api.postShopCart(ApiPaths.ADD_GOODS, paramMap)
                .compose(this.<BApiDataEntity4>handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 object) throws Exception {
                        // On success the walk moves to the next item. ++index updates the field
                        // first, and setBatchPosition then assigns the same value.
                        setBatchPosition(++index);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof KResultException) {
                            KResultException exception = (KResultException) throwable;
                            // Error code 13568, together with the ISKEEPDEPOSIT setting equal to
                            // "1", pauses the walk on a confirm dialog. Confirming retries this
                            // same item with keepnum 1, and cancelling skips to the next item. The
                            // return stops the walk from also advancing below.
                            if (TextUtils.equals("13568", exception.getCode()) && TextUtils.equals("1", ConfigStore.get("ISKEEPDEPOSIT"))) {
                                //提示寄存商品
                                getView().showErrorDialog(new BaseConfirmDialog.Builder()
                                        .setTitle("提示")
                                        .message(throwable.getMessage() + "是否寄存商品数量<font color='#FF5747'>" + 1 + "</font>", true)
                                        .setConfirmCallback(new ConfirmCallback() {
                                            @Override
                                            public void onCancel() {
                                                setBatchPosition(++index);
                                            }

                                            @Override
                                            public void onConfirm() {
                                                setMaxNumber(1);
                                            }
                                        })
                                        .build());
                                return;
                            } else if (TextUtils.equals("12311", exception.getCode())) {
                                SourceState.current = -1;
                                EventBusHelper.post(new InitShopCarEvent("1"));
                            }
                        }
                        // Every other failure skips to the next item, logs against ADD_GOODS and
                        // toasts the message, so one failing item never stops the batch.
                        setBatchPosition(++index);
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.ADD_GOODS));
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void setQuantity(final int isKeep) {
        QueryGoodsResponse.ResultBean.RecordsBean record = selectedGoods.get(index);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("renterid", UserSession.getInstance().getPlatformNum());
        paramMap.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        paramMap.put("posid", posId);
        paramMap.put("uid", uid);
        paramMap.put("trademanid", ConfigStore.getString("sale_code_1", ""));
        paramMap.put("trademanname", ConfigStore.getString("sale_man_1", ""));
        // Only skuFlag "1" sends the real spuId, plus a ChildSkuInfo array with the ErpCode and
        // raw ids of each bound SKU when there are any. Every other flag, including "2", sends an
        // empty Spu and no children.
        if (TextUtils.equals("1", record.getSkuFlag())) {
            String spuId = record.getSpuId();
            long skuId = record.getSkuId();
            JSONObject object = new JSONObject();
            object.put("Spu", spuId);
            object.put("SkuId", skuId);
            object.put("ErpCode", record.getErpCode());
            object.put("Num", 1);
            object.put("KeepNum", isKeep);
            object.put("Weight", 0);
            List<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> associatedList = record.getSkuBindRef();
            if (associatedList != null && associatedList.size() > 0) {
                JSONArray objArray = new JSONArray();
                for (QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBind : associatedList) {
                    JSONObject childObject = new JSONObject();
                    childObject.put("ErpCode", skuBind.getErpCode());
                    childObject.put("Spu", skuBind.getRawSpuId());
                    childObject.put("SkuId", skuBind.getRawSkuId());
                    objArray.add(childObject);
                }
                object.put("ChildSkuInfo", objArray);
            }
            JSONArray array = new JSONArray();
            array.add(object);
            JSONObject object2 = new JSONObject();
            object2.put("GiftInfoList", array);
            paramMap.put("giftinfonew", object2.toJSONString());
        } else {
            JSONObject object = new JSONObject();
            object.put("Spu", "");
            object.put("SkuId", record.getSkuId());
            object.put("ErpCode", record.getErpCode());
            object.put("Num", 1);
            object.put("KeepNum", isKeep);
            object.put("Weight", 0);
            JSONArray array = new JSONArray();
            array.add(object);
            JSONObject object2 = new JSONObject();
            object2.put("GiftInfoList", array);
            paramMap.put("giftinfonew", object2.toJSONString());
        }
        api.postShopCart(ApiPaths.ADD_GIFT, paramMap)
                .compose(this.<BApiDataEntity4>handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 object) throws Exception {
                        setBatchPosition(++index);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are handled as in setMaxNumber. Code 13568 with ISKEEPDEPOSIT "1"
                        // offers a retry with KeepNum 1, and 12311 resets the cart state. All
                        // other failures skip to the next item after logging against ADD_GIFT.
                        if (throwable instanceof KResultException) {
                            KResultException exception = (KResultException) throwable;
                            if (TextUtils.equals("13568", exception.getCode()) && TextUtils.equals("1", ConfigStore.get("ISKEEPDEPOSIT"))) {
                                //提示寄存商品
                                getView().showErrorDialog(new BaseConfirmDialog.Builder()
                                        .setTitle("提示")
                                        .message(throwable.getMessage() + "是否寄存商品数量<font color='#FF5747'>" + 1 + "</font>", true)
                                        .setConfirmCallback(new ConfirmCallback() {
                                            @Override
                                            public void onCancel() {
                                                setBatchPosition(++index);
                                            }

                                            @Override
                                            public void onConfirm() {
                                                setQuantity(1);
                                            }
                                        })
                                        .build());
                                return;
                            } else if (TextUtils.equals("12311", exception.getCode())) {
                                SourceState.current = -1;
                                EventBusHelper.post(new InitShopCarEvent("1"));
                            }
                        }
                        setBatchPosition(++index);
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.ADD_GIFT));
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

}
