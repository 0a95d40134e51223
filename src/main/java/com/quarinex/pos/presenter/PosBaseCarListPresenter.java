/*
 * Presenter for a point-of-sale cart list that sends each cart change to the cart service through
 * PosApiService and then reloads the cart. The changes are adding goods or gifts, deleting a line,
 * and changing a line's price, discount, trademan or quantity. Most success handlers call
 * reloadCart, which replays applyDiscount with the cached posId, uid, companyCode and jifen and
 * delivers the returned SKU list to the ResultCallback captured in onRefresh. So applyDiscount (or
 * updateUid) must seed those fields, and onRefresh must have supplied the callback, before the
 * other requests run. Failures are logged with their request path and usually toasted. Some server
 * codes lead to clearSelection, loadCartData or a deposit-confirm dialog that retries the request
 * with a keep number. setMemberChecked turns a typed code into a direct add or a route to a spec
 * or validity screen.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.pos.R;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.HandDiscountCheckRequest;
import com.quarinex.pos.model.HandDiscountCheckResponse;
import com.quarinex.pos.model.LoadCashierRequest;
import com.quarinex.pos.model.OrderListResponse;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SpuBean;
import com.quarinex.router.Router;

import config.ConfigStore;

import app.net.KidInternal;

import app.login.UserSession;

import app.service.ServiceLocator;

import app.pos.api.PosApiService;

import app.callback2.ResultCallback;

import callback.ConfirmCallback;

import config.ApiPaths;

import state.SourceState;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pos.util.MoneyDecimal;
import pos.util.PosSettingsHelper;
import pos.util.SignUtils;

/**
 * Extends the refresh-list base with this contract's view and cart SKU beans as its types, and
 * implements the item presenter contract, so cart rows call these methods directly for delete,
 * price, trademan and quantity changes.
 */
public class PosBaseCarListPresenter extends BaseRecyclerRefreshPresenter<PosBaseCarListContract.View, QueryShopCarResponse.SkuListBean> implements PosBaseCarListContract.CarListItemPresenter {

    /**
     * Singleton session. Requests read the platform number from it, plus the logged-in user's id
     * (INIT_CART) or code (order list, hand-discount check).
     */
    private UserSession platformInfo = UserSession.getInstance();
    private PosApiService apiService;
    /**
     * Assigned only in onRefresh. applyDiscount, onCartRefresh and refreshSkuList call it without
     * a null check, so onRefresh must run before any of them.
     */
    private ResultCallback<QueryShopCarResponse.SkuListBean> resultCallback;

    /**
     * posId, uid, jifen and companyCode are overwritten on every applyDiscount call, and uid also
     * by updateUid. Later requests reuse whatever values were cached last.
     */
    private String posId;
    private String uid;
    private String jifen;
    private String companyCode;

    public PosBaseCarListPresenter() {
        // The service is resolved once here, and every request in this presenter goes through this
        // instance.
        apiService = ServiceLocator.getService(PosApiService.class);
    }

    @Override
    public void applyDiscount(String uid, String posId, String companyCode, String jifen, final boolean isForce) {
        this.uid = uid;
        this.posId = posId;
        this.jifen = jifen;
        this.companyCode = companyCode;

        // Only the settings model, its dept code and uid are checked. posId, companyCode and jifen
        // may be null and are still sent or cached. A failed check shows a toast and sends no
        // request.
        if (PosSettingsHelper.getPosSettingModel() == null ||
                TextUtils.isEmpty(PosSettingsHelper.getPosSettingModel().getDeptCode()) ||
                TextUtils.isEmpty(uid)) {
            getView().showToast("参数缺少，初始化购物车失败，请重新设置店铺");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("renterid", UserSession.getInstance().getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);

        apiService.postShopCart(ApiPaths.QUERY_CART, params).compose(this.<BApiDataEntity4<QueryShopCarResponse>>handleEverythingResult(true)).subscribe(new Consumer<BApiDataEntity4<QueryShopCarResponse>>() {
            @Override
            public void accept(BApiDataEntity4<QueryShopCarResponse> response) throws Exception {
                if (response.getData() != null) {
                    List<QueryShopCarResponse.SkuListBean> skuList = response.getData().getSkuList();
                    if (skuList != null && skuList.size() > 0) {
                        // The forced branch returns here, before the clearSelection call at the
                        // end. A forced reload therefore only re-initialises the cart when the
                        // cart came back empty.
                        if (isForce) {
                            getView().showSkuList(skuList, response.getData().getSource() + "");
                            return;
                        } else {
                            // The source is turned into a string so it can be compared with the
                            // view's string source. For example, response source 2 and view source
                            // "1" do not match, so the view navigates back and the callback is
                            // never called.
                            if (TextUtils.equals(response.getData().getSource() + "", getView().getSource())) {
                                List<QueryShopCarResponse.SkuListBean> skuListBeans = response.getData().getSkuList();
                                // 将列表数据进行反转
                                Collections.reverse(skuListBeans);
                                resultCallback.onSuccess(skuListBeans);
                            } else {
                                getView().navigationReturn();
                            }
                        }
                    } else {
                        resultCallback.onSuccess(new ArrayList<QueryShopCarResponse.SkuListBean>());
                    }
                } else {
                    resultCallback.onSuccess(new ArrayList<QueryShopCarResponse.SkuListBean>());
                }
                // Reached only when the list was empty or missing, or when isForce was false. With
                // isForce, this resets the cart through INIT_CART after the empty list has been
                // shown.
                if (isForce) {
                    clearSelection();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The list is emptied before the error is inspected, so every failure clears the
                // display. A throwable that is not a KResultException is only logged, with no
                // toast.
                resultCallback.onSuccess(new ArrayList<QueryShopCarResponse.SkuListBean>());
                KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.QUERY_CART));
                if (throwable instanceof KResultException) {
                    KResultException ex = (KResultException) throwable;
                    // Code 13587 goes to loadCartData, which looks for a recent order. Code 12311
                    // re-initialises the cart. Any other server code is shown as a toast.
                    if (TextUtils.equals("13587", ex.getCode())) {
                        loadCartData();
                    } else if (TextUtils.equals("12311", ex.getCode())) {
                        clearSelection();
                    } else {
                        getView().showToast(throwable.getMessage());
                        throwable.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void clearSelection() {
        if (PosSettingsHelper.getPosSettingModel() == null ||
                TextUtils.isEmpty(PosSettingsHelper.getPosSettingModel().getDeptCode()) ||
                TextUtils.isEmpty(uid)) {
            getView().showToast("参数缺少，初始化购物车失败，请重新设置店铺");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("renterid", platformInfo.getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        params.put("cashier", platformInfo.getLsLoginInfoModel().getUserId());
        params.put("source", getView().getSource());
        // A fixed version value sent with every INIT_CART request.
        params.put("version", "20190916");

        apiService.postSimpleForm(ApiPaths.INIT_CART, params).compose(this.<BApiDataEntity4>handleEverythingResult(true))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 response) throws Exception {
                        // Records the view's source as an int in the shared SourceState.
                        // Integer.parseInt needs a numeric source string.
                        SourceState.currentSource = Integer.parseInt(getView().getSource());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.INIT_CART));

                        if (throwable instanceof KResultException) {
                            KResultException ex = (KResultException) throwable;
                            // The two codes differ, so at most one branch runs. There is no retry
                            // counter, so each 12311 answer sends another INIT_CART request. Other
                            // failures are only logged.
                            if (TextUtils.equals("13587", ex.getCode())) {
                                loadCartData();
                            }
                            if (TextUtils.equals("12311", ex.getCode())) {
                                clearSelection();
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh(ResultCallback<QueryShopCarResponse.SkuListBean> callback) {
        // A refresh does not query the server. It stores the callback that later cart loads use
        // and immediately shows an empty list.
        resultCallback = callback;
        callback.onSuccess(new ArrayList<QueryShopCarResponse.SkuListBean>());
    }

    @Override
    public void onLoadMore(ResultCallback<QueryShopCarResponse.SkuListBean> callback) {

    }

    @Override
    public View getEmptyView() {
        LinearLayout linearLayout = new LinearLayout(getView().provideContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.CENTER);

        TextView emptyTitleTx = new TextView(getView().provideContext());
        emptyTitleTx.setText("暂时没有内容哦~");
        emptyTitleTx.setTextSize(14);
        Drawable d = ContextCompat.getDrawable(getView().provideContext(), R.drawable.pos_icon_empty);
        // setCompoundDrawables draws using the drawable's bounds, so the bounds must be set to the
        // drawable's minimum size first or the icon would have no size.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        emptyTitleTx.setCompoundDrawables(null, d, null, null);
        emptyTitleTx.setCompoundDrawablePadding(10);
        emptyTitleTx.setTextColor(Color.parseColor("#666666"));

        emptyTitleTx.setGravity(Gravity.CENTER_HORIZONTAL);

        linearLayout.addView(emptyTitleTx);

        return linearLayout;
    }

    @Override
    public void updateUid(String uid) {
        this.uid = uid;
        reloadCart(false);
    }

    @Override
    public void onCartRefresh() {
        // 购物车清空，显示空界面
        resultCallback.onSuccess(new ArrayList<QueryShopCarResponse.SkuListBean>());
    }

    @Override
    public void onItemDeleted(QueryShopCarResponse.SkuListBean item) {

        Map<String, String> params = new HashMap<>();
        params.put("renterid", platformInfo.getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        // Appending "" turns the sequence into a string, because the form map only holds strings.
        params.put("sequence", item.getSequence() + "");

        apiService.postShopCartClear(ApiPaths.DELETE_GOODS, params).compose(this.<BApiDataEntity4>handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 object) throws Exception {
                reloadCart(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.DELETE_GOODS));
                getView().showToast(throwable.getMessage());
            }
        });
    }

    @Override
    public void onValueChanged(QueryShopCarResponse.SkuListBean item) {

        Map<String, String> params = new HashMap<>();
        params.put("renterid", platformInfo.getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        params.put("sequence", item.getSequence() + "");
        params.put("price", item.getYijia());

        apiService.postUidSync(ApiPaths.UPDATE_PRICE, params).compose(this.<BApiDataEntity4>handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 object) throws Exception {
                reloadCart(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.UPDATE_PRICE));
                getView().showToast(throwable.getMessage());
            }
        });
    }

    @Override
    public void onPriceInput(String bdealcode) {
        apiService.getCancelDealCode(ApiPaths.DELETE_ORDER, bdealcode, "1").compose(this.<BApiDataEntity4>handleEverythingResult(true)).subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 object) throws Exception {
                getView().showToast("订单删除成功");
                reloadCart(true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.DELETE_ORDER));
                getView().showToast(throwable.getMessage());
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void recallOrder(String bdealcode) {
        Map<String, String> params = new HashMap<>();
        params.put("bdealcode", bdealcode);

        apiService.postSimpleForm(ApiPaths.RECALL_ORDER, params).compose(this.<BApiDataEntity4>handleEverythingResult(true)).subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 object) throws Exception {
                getView().showToast("订单召回成功");
                reloadCart(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.RECALL_ORDER));
                getView().showToast(throwable.getMessage());
            }
        });
    }

    @Override
    public void querySpu(String sp) {
        Map<String, String> params = new HashMap<>();
        params.put("sp", sp);
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());

        apiService.postSpuList(ApiPaths.QUERY_SPU, params).compose(this.<BaseDataEntity3<SpuBean>>handleEverythingResult()).subscribe(new Consumer<BaseDataEntity3<SpuBean>>() {
            @Override
            public void accept(BaseDataEntity3<SpuBean> response) throws Exception {
                SpuBean spuBean = response.getData();
                if (spuBean != null) {
                    List<SpuBean.BindSpulistBean> bindSpuList = spuBean.getBind_spulist();
                    if (bindSpuList != null && bindSpuList.size() > 0) {
                        Router.getInstance()
                                .build("posproductsuitvariousspecification")
                                .withSerializable("spuBean", spuBean)
                                .navigation(getView().provideContext());
                    } else {
                        Router.getInstance()
                                .build("posproductvariousspecification")
                                .withSerializable("spuBean", spuBean)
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

    @Override
    public void applySingleValidity(String goodsCode, String goodsType, QueryGoodsResponse.ResultBean.RecordsBean bean, int keepNum) {
        Map<String, String> params = new HashMap<>();
        params.put("renterid", platformInfo.getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        params.put("trademanid", ConfigStore.getOrDefault("sale_code_1", ""));
        params.put("trademanname", ConfigStore.getOrDefault("sale_man_1", ""));

        // Only this check accepts a null bean. The else branch reads bean directly, so callers
        // must pass a non-null bean unless SkuFlag is "1".
        if (bean != null && TextUtils.equals("1", bean.getSkuFlag())) {
            String spuId = bean.getSpuId();
            long skuId = bean.getSkuId();

            JSONObject giftInfo = new JSONObject();
            giftInfo.put("Spu", spuId);
            giftInfo.put("SkuId", skuId);
            giftInfo.put("ErpCode", goodsCode);
            giftInfo.put("Num", 1);
            giftInfo.put("KeepNum", keepNum);
            giftInfo.put("Weight", 0);

            List<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> skuBindRef = bean.getSkuBindRef();
            // Child SKU entries are added only when the record has bind refs. Each child carries
            // its own ErpCode and raw SPU and SKU ids.
            if (skuBindRef != null && skuBindRef.size() > 0) {
                JSONArray array = new JSONArray();
                for (QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBindRefBean : skuBindRef) {
                    JSONObject object = new JSONObject();
                    object.put("ErpCode", skuBindRefBean.getErpCode());
                    object.put("Spu", skuBindRefBean.getRawSpuId());
                    object.put("SkuId", skuBindRefBean.getRawSkuId());
                    array.add(object);
                }
                giftInfo.put("ChildSkuInfo", array);
            }
            JSONArray array = new JSONArray();
            array.add(giftInfo);
            JSONObject object = new JSONObject();
            object.put("GiftInfoList", array);
            // For example, SPU "S1", SKU 7 and code "G1" with no children serialise to a
            // GiftInfoList with one entry: Spu S1, SkuId 7, ErpCode G1, Num 1, KeepNum 0 and
            // Weight 0.
            params.put("giftinfonew", object.toJSONString());
        } else {

            JSONObject giftInfo = new JSONObject();
            // In this branch Spu is sent empty and ErpCode comes from the bean, not from
            // goodsCode.
            giftInfo.put("Spu", "");
            giftInfo.put("SkuId", bean.getSkuId());
            giftInfo.put("ErpCode", bean.getErpCode());
            giftInfo.put("Num", 1);
            giftInfo.put("KeepNum", keepNum);
            giftInfo.put("Weight", 0);

            JSONArray array = new JSONArray();
            array.add(giftInfo);
            JSONObject object = new JSONObject();
            object.put("GiftInfoList", array);
            params.put("giftinfonew", object.toJSONString());
        }


        apiService.postShopCartSync(ApiPaths.ADD_GIFT, params).compose(this.<BApiDataEntity4>handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 object) throws Exception {
                reloadCart(false);
            }
        }, new GiftErrorHandler(this, goodsCode, goodsType, bean));
    }

    @Override
    public void refreshSkuList(List<QueryShopCarResponse.SkuListBean> skuListBeans, String source) {
        if (TextUtils.equals(getView().getSource(), source)) {
            resultCallback.onSuccess(skuListBeans);
        } else {
            getView().navigationReturn();
        }
    }

    @Override
    public void onAddClicked(QueryShopCarResponse.SkuListBean item) {

        Map<String, String> params = new HashMap<>();
        params.put("renterid", platformInfo.getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        params.put("sequence", item.getSequence() + "");
        params.put("trademanid", item.getTrademanId());
        params.put("trademanname", item.getTrademanName());

        apiService.postShopCartClear(ApiPaths.UPDATE_TRADEMAN, params).compose(this.<BApiDataEntity4>handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 object) throws Exception {
                reloadCart(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.UPDATE_TRADEMAN));
                getView().showToast(throwable.getMessage());
            }
        });
    }

    @Override
    public void applyBatchValidity(String goodsCode, String goodsType, QueryGoodsResponse.ResultBean.RecordsBean bean, int keepNum) {
        Map<String, String> params = new HashMap<>();
        params.put("renterid", platformInfo.getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        params.put("goodscode", goodsCode);
        params.put("goodstype", goodsType);
        params.put("trademanid", ConfigStore.getOrDefault("sale_code_1", ""));
        params.put("trademanname", ConfigStore.getOrDefault("sale_man_1", ""));
        params.put("keepnum", keepNum + "");

        if (bean != null) {
            String spuId = bean.getSpuId();
            // skuId is turned into a string so it can go into the "spu,sku" pairs built below.
            String skuId = bean.getSkuId() + "";
            if (TextUtils.equals("2", bean.getSkuFlag())) {
                if (!TextUtils.isEmpty(spuId) && !TextUtils.equals("0", spuId)) {
                    String skuList = "";
                    List<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> skuBindRef = bean.getSkuBindRef();
                    if (skuBindRef != null && skuBindRef.size() > 0) {
                        for (QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBindRefBean : skuBindRef) {
                            // Each bind ref adds "rawSpu,rawSku|". For example, refs (A,1) and
                            // (B,2) build "A,1|B,2|".
                            skuList += skuBindRefBean.getRawSpuId() + "," + skuBindRefBean.getRawSkuId() + "|";
                        }
                    } else {
                        // With no bind refs, the record's own pair is used. For example, spuId
                        // "S9" and skuId 5 give "S9,5|".
                        skuList = spuId + "," + skuId + "|";
                    }
                    params.put("spu", spuId);
                    // Every path above appends at least one "|", so removing the last character is
                    // within range and drops only the trailing bar. "A,1|B,2|" becomes "A,1|B,2".
                    params.put("skulist", skuList.substring(0, skuList.length() - 1));
                }
            } else {
                if (!TextUtils.isEmpty(spuId) && !TextUtils.equals("0", spuId)) {
                    String skuList = "";
                    List<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> skuBindRef = bean.getSkuBindRef();

                    if (skuBindRef != null && skuBindRef.size() > 0) {
                        for (QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBindRefBean : skuBindRef) {
                            skuList += skuBindRefBean.getRawSpuId() + "," + skuBindRefBean.getRawSkuId() + "|";
                        }
                    } else {
                        skuList = spuId + "," + skuId + "|";
                    }
                    params.put("spu", spuId);
                    params.put("skulist", skuList.substring(0, skuList.length() - 1));
                }
            }
        }

        apiService.postShopCartSync(ApiPaths.ADD_GOODS, params).compose(this.<BApiDataEntity4<QueryShopCarResponse>>handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4<QueryShopCarResponse>>() {
            @Override
            public void accept(BApiDataEntity4<QueryShopCarResponse> response) throws Exception {
                // Only the first returned line is checked, and its batch price point text is shown
                // as a toast when present. The cashier menu is hidden only when lines came back,
                // while the reload runs in every case.
                if (response.getData() != null) {
                    List<QueryShopCarResponse.SkuListBean> list = response.getData().getSkuList();
                    if (list != null && list.size() > 0) {
                        QueryShopCarResponse.SkuListBean skuListBean = list.get(0);
                        if (!TextUtils.isEmpty(skuListBean.getBatchPricePoint())) {
                            getView().showToast(skuListBean.getBatchPricePoint());
                        }
                        getView().hideCashierMenu();
                    }
                }
                reloadCart(false);
            }
        }, new AddGoodsErrorHandler(this, goodsCode, goodsType, bean));
    }

    @Override
    public void updatePrice(int discountType, boolean isVip, QueryShopCarResponse.SkuListBean item) {

        Map<String, String> params = new HashMap<>();
        params.put("renterid", platformInfo.getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        params.put("sequence", item.getSequence() + "");
        if (discountType == 0) {
            params.put("discountamount", "");
            params.put("discountratio", item.getKoulv());
        } else {
            params.put("salemoney", item.getKoulv());
        }
        params.put("scoreflag", isVip ? "1" : "2");
        apiService.postUidSync(ApiPaths.UPDATE_DISCOUNT, params).compose(this.<BApiDataEntity4>handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 object) throws Exception {
                reloadCart(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.UPDATE_DISCOUNT));
                getView().showToast(throwable.getMessage());
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMemberCoupon(final String billNumber) {
        // One timestamp is shared by the signed map and the request, so the signed value matches
        // the value sent.
        String timestamp = System.currentTimeMillis() + "";

        Map<String, String> respParams = new HashMap<>();
        respParams.put("_platform_num", platformInfo.getPlatformNum());
        respParams.put("nodeCode", PosSettingsHelper.getPosSettingModel().getDeptCode());
        respParams.put("billNumber", billNumber);
        respParams.put("orderSource", "6");
        respParams.put("orderType", "16");
        respParams.put("owner", "ztxx");
        respParams.put("billMode", "3");
        respParams.put("replacementFlag", "0");
        respParams.put("oldbillNumber", "");
        respParams.put("timestamp", timestamp);
        respParams.put("posid", posId);
        respParams.put("companyCode", companyCode);

        LoadCashierRequest request = new LoadCashierRequest();
        request.set_platform_num(platformInfo.getPlatformNum());
        request.setNodeCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
        request.setBillNumber(billNumber);
        request.setOrderSource("6");
        request.setOrderType("16");
        request.setOwner("ztxx");
        request.setBillMode("3");
        request.setReplacementFlag("0");
        request.setOldbillNumber("");
        request.setTimestamp(timestamp);
        request.setPosid(posId);
        request.setCompanyCode(companyCode);
        request.setSign(SignUtils.getCashierSign(respParams));

        apiService.postLoadCashier(ApiPaths.LOAD_CASHIER, request).compose(this.<BaseAppEntity<CashierPaidInfo>>handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<CashierPaidInfo>>() {
                    @Override
                    public void accept(BaseAppEntity<CashierPaidInfo> cashierPaidInfoBaseAppEntity) throws Exception {
                        CashierPaidInfo cashierPaidInfo = cashierPaidInfoBaseAppEntity.getContent();
                        // Paid entries route to the cashier screen, and an empty list shows the
                        // error for this bill. A missing content or result does nothing. A request
                        // failure is only logged, with no toast.
                        if (cashierPaidInfo != null && cashierPaidInfo.getResult() != null) {
                            List<PaidListBean> paidList = cashierPaidInfo.getResult().getPaidList();
                            if (paidList != null && paidList.size() > 0) {
                                getView().navigationCashier(billNumber);
                            } else {
                                getView().showErrorMessage(billNumber);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.LOAD_CASHIER));
                    }
                });

    }

    @Override
    public void setMemberChecked(String goodsCodeStr, final boolean isZenPin) {

        if (TextUtils.isEmpty(goodsCodeStr)) {
            getView().showToast("请输入查询信息");
            return;
        }

        // 检查条码
        if ((goodsCodeStr.length() == 13 || goodsCodeStr.length() == 18) &&
                goodsCodeStr.startsWith(ConfigStore.get("patchCodePerfix"))) {
            // A 13- or 18-character code with the configured prefix skips the lookup: it is added
            // as type "2" with a null bean, so no spu or skulist is sent.
            addGoods(goodsCodeStr, "2", null);
            return;
        }


        String queryIsShowSpuChildGoodsFlag = ConfigStore.getOrDefault("IsShowSpuChildGoods", "0");
        String goodsTypes;
        if (TextUtils.equals(queryIsShowSpuChildGoodsFlag, "1")) {
            // 开关打开时额外查询类型3
            goodsTypes = "0,1,2,3";
        } else {
            goodsTypes = "0,1,2";
        }

        Observable<BaseAppEntity<QueryGoodsResponse>> observable = apiService.getQueryGoods(ApiPaths.QUERY_GOODS, platformInfo.getPlatformNum(),
                goodsCodeStr, "1", goodsTypes, "1,2",
                PosSettingsHelper.getPosSettingModel().getDeptCode(), 1, 10);
        observable.compose(this.<BaseAppEntity<QueryGoodsResponse>>handleEverythingResult()).subscribe(new Consumer<BaseAppEntity<QueryGoodsResponse>>() {
            @Override
            public void accept(BaseAppEntity<QueryGoodsResponse> response) throws Exception {
                // The response can arrive after the view has detached. Stopping here avoids
                // getView calls on a missing view.
                if (!isViewAttached()) {
                    return;
                }
                // The menu is hidden before the content is inspected, so it closes even when
                // nothing is found.
                getView().hideCashierMenu();
                QueryGoodsResponse queryGoodsResponse = response.getContent();
                if (queryGoodsResponse == null) {
                    return;
                }
                if (queryGoodsResponse.getResult() != null &&
                        queryGoodsResponse.getResult().getRecords() != null &&
                        queryGoodsResponse.getResult().getRecords().size() > 0) {
                    List<QueryGoodsResponse.ResultBean.RecordsBean> list = queryGoodsResponse.getResult().getRecords();
                    QueryGoodsResponse.ResultBean.RecordsBean recordsBean = list.get(0);

                    // More than one match does not add anything. The original key, posId, uid and
                    // isZenPin go to the view's selection screen.
                    if (list.size() > 1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("keyStr", goodsCodeStr);
                        bundle.putString("posid", posId);
                        bundle.putString("uid", uid);
                        bundle.putBoolean("isZenPin", isZenPin);
                        Router.getInstance().build(getView().getSelectGoodsCmd())
                                .with(bundle)
                                .navigation(getView().provideContext());
                    } else {

                        // A single match with MesureProperty 2 is rejected with a toast and
                        // nothing is added.
                        if (recordsBean.getMesureProperty() == 2) {
                            getView().showToast("秤重商品不支持加入购物车");
                            return;
                        }

                        List<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> skuBindRef = recordsBean.getSkuBindRef();

                        if (skuBindRef != null && skuBindRef.size() > 0) {
                            for (QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBindRefBean : skuBindRef) {
                                // Any child whose batch number is 1 marks the whole record as
                                // batch 1, which sends it to a validity screen below instead of a
                                // direct add.
                                if (TextUtils.equals("1", skuBindRefBean.getBatchNum() + "")) {
                                    recordsBean.setBatchNum(1);
                                }
                            }
                        }

                        // SkuFlag "2" always opens a spec screen: the suit one when bind refs
                        // exist, otherwise the plain one, starting at index 0.
                        if (TextUtils.equals("2", recordsBean.getSkuFlag())) {
                            if (skuBindRef != null && skuBindRef.size() > 0) {
                                Router.getInstance()
                                        .build("posproductsuitvariousspecification")
                                        .withSerializable("products", recordsBean)
                                        .withString("posid", posId)
                                        .withString("uid", uid)
                                        .withInt("index", 0)
                                        .withBoolean("isZenPin", isZenPin)
                                        .navigation(getView().provideContext());
                            } else {
                                Router.getInstance()
                                        .build("posproductvariousspecification")
                                        .withSerializable("products", recordsBean)
                                        .withString("posid", posId)
                                        .withString("uid", uid)
                                        .withInt("index", 0)
                                        .withBoolean("isZenPin", isZenPin)
                                        .navigation(getView().provideContext());
                            }
                        } else {

                            // Batch-tracked goods open the combination validity screen when they
                            // have bind refs and the single one otherwise, passing false where
                            // onSubtractClicked passes true.
                            if (recordsBean.getBatchNum() == 1) {
                                if (skuBindRef != null && skuBindRef.size() > 0) {
                                    Router.getInstance().build(getView().getCombinationValidityCmd())
                                            .with(getView().getCombinationValidityBundle(recordsBean, posId, uid, 0, false, isZenPin))
                                            .navigation(getView().provideContext());
                                } else {
                                    Router.getInstance().build(getView().getSingleValidityCmd())
                                            .with(getView().getSingleValidityBundle(recordsBean, posId, uid, 0, false, isZenPin))
                                            .navigation(getView().provideContext());
                                }
                            } else {
                                // Plain goods are added at once. Without isZenPin they go through
                                // applyBatchValidity and ADD_GOODS; with isZenPin they go through
                                // applySingleValidity and ADD_GIFT. Both start with keepNum 0.
                                if (!isZenPin) {
                                    addGoods(recordsBean.getErpCode(), "1", recordsBean);
                                } else {
                                    addZenPinGoods(recordsBean.getErpCode(), "1", recordsBean);
                                }
                            }
                        }
                    }
                } else {
                    getView().showToast("未搜索到商品");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.QUERY_GOODS));
                if (isViewAttached()) {
                    getView().showToast(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Adds the record through ADD_GIFT with keepNum 0. Only GiftErrorHandler's confirm retries
     * with 1.
     */
    protected void addZenPinGoods(String erpCode, String goodsType, QueryGoodsResponse.ResultBean.RecordsBean recordsBean) {
        applySingleValidity(erpCode, goodsType, recordsBean, 0);
    }

    /**
     * Adds goods through ADD_GOODS with keepNum 0. recordsBean may be null, as in the barcode
     * path, and then spu and skulist are omitted.
     */
    protected void addGoods(String erpCode, String goodsType, QueryGoodsResponse.ResultBean.RecordsBean recordsBean) {
        applyBatchValidity(erpCode, goodsType, recordsBean, 0);
    }

    /**
     * Replays applyDiscount with the cached values, so it re-caches the same values. Success
     * handlers call it with false, and onPriceInput calls it with true.
     */
    public void reloadCart(boolean isForce) {
        applyDiscount(uid, posId, companyCode, jifen, isForce);
    }

    @Override
    public void loadCartData() {

        if (PosSettingsHelper.getPosSettingModel() == null ||
                TextUtils.isEmpty(PosSettingsHelper.getPosSettingModel().getDeptCode()) ||
                TextUtils.isEmpty(uid)) {
            getView().showToast("参数缺少，初始化购物车失败，请重新设置店铺");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("state", "1");
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("cashieredId", platformInfo.getLsLoginInfoModel().getCode());
        // The window runs from two days before now to one hour after now, in epoch seconds. For
        // now = 200,000,000,000 ms: start = (200,000,000,000 − 172,800,000) / 1000 = 199,827,200,
        // and end = 200,003,600. The int products stay below the int limit.
        params.put("startTime", (System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000) / 1000 + "");
        params.put("endTime", (System.currentTimeMillis() + 60 * 60 * 1000) / 1000 + "");
        params.put("dealSource", "1");
        apiService.postOrderList(ApiPaths.ORDER_LIST, params).compose(this.<BApiDataEntity4<OrderListResponse>>handleEverythingResult(true))
                .subscribe(new Consumer<BApiDataEntity4<OrderListResponse>>() {
                    @Override
                    public void accept(BApiDataEntity4<OrderListResponse> response) throws Exception {
                        if (response.getData() != null) {
                            List<OrderListResponse.BdealListBean> bdealList = response.getData().getBdealList();
                            if (bdealList != null && bdealList.size() > 0) {
                                // Only the first order in the list is used.
                                if (bdealList.get(0) != null) {
                                    loadMemberCoupon(bdealList.get(0).getBdealCode());
                                }
                            } else {
                                setSelectAll(false);
                            }
                        } else {
                            setSelectAll(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.ORDER_LIST));
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void updateQuantity(final int discountType, final boolean isVip, final QueryShopCarResponse.SkuListBean item) {

        if (!TextUtils.isEmpty(ConfigStore.get("handcheck"))
                && TextUtils.equals("1", ConfigStore.get("handcheck"))) {
            Map<String, String> params = new HashMap<>();
            params.put("platformNum", platformInfo.getPlatformNum());
            params.put("deptCode", PosSettingsHelper.getPosSettingModel().getDeptCode());
            params.put("empCode", platformInfo.getLsLoginInfoModel().getCode());
            params.put("goodsCode", item.getGoodsCode());

            HandDiscountCheckRequest request = new HandDiscountCheckRequest();
            request.setPlatformNum(platformInfo.getPlatformNum());
            request.setDiscountType("2");
            request.setDeptCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
            request.setDiscountMode(discountType + "");
            request.setEmpCode(platformInfo.getLsLoginInfoModel().getCode());
            // For type 0, the price is salePrice × koulv / 100, rounded half-up to two decimals
            // and then cut to an int. For example, 1999 × 85 / 100 = 1699.15, sent as "1699".
            // Other types send koulv unchanged.
            request.setDiscountPrice(discountType == 0 ? new MoneyDecimal(item.getSalePrice()).multiply(new MoneyDecimal(item.getKoulv())).divide(new BigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP).intValue() + "" : item.getKoulv());
            request.setSalePrice(item.getSalePrice() + "");
            request.setGoodsCode(item.getGoodsCode());
            request.setGoodsName(item.getGoodsName());
            request.setSpuId(item.getSpuId());
            request.setBarCode(item.getBaseBarCode());
            // The sign covers only the four fields in params (platform, dept, employee code and
            // goods code), not the rest of the request.
            request.setSign(SignUtils.getDiscountSign(params));

            apiService.postHandDiscountCheck(ApiPaths.HAND_DISCOUNT_CHECK, request).compose(this.<BaseAppEntity<HandDiscountCheckResponse>>handleEverythingResult())
                    .subscribe(new Consumer<BaseAppEntity<HandDiscountCheckResponse>>() {
                        @Override
                        public void accept(BaseAppEntity<HandDiscountCheckResponse> discountCheckResponseBaseAppEntity) throws Exception {
                            HandDiscountCheckResponse handDiscountCheckResponse = discountCheckResponseBaseAppEntity.getContent();
                            // A null result applies nothing and shows nothing. An unsuccessful
                            // check applies nothing and shows its remark.
                            if (handDiscountCheckResponse != null) {
                                HandDiscountCheckResponse.ResultBean result = handDiscountCheckResponse.getResult();
                                if (result != null) {
                                    boolean isSuccess = result.isSuccess();
                                    if (isSuccess) {
                                        updatePrice(discountType, isVip, item);
                                    } else {
                                        getView().showToast(result.getRemark());
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.HAND_DISCOUNT_CHECK));
                            // A failed check is logged and shown, and no price update is sent.
                            getView().showToast(throwable.getMessage());
                        }
                    });
        } else {
            updatePrice(discountType, isVip, item);
        }
    }

    @Override
    public void setSelectAll(final boolean showNoDataTips) {

        Map<String, String> params = new HashMap<>();
        params.put("renterid", platformInfo.getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);

        apiService.postCouponApply(ApiPaths.CLEAR_CART, params).compose(this.<BApiDataEntity4>handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 object) throws Exception {
                if (showNoDataTips) {
                    getView().showEmptyCart();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CLEAR_CART));
                getView().showToast(throwable.getMessage());
            }
        });
    }

    /**
     * 赠品错误处理
     */
    private static class GiftErrorHandler implements Consumer<Throwable> {

        /**
         * The presenter and the arguments of the failed ADD_GIFT call, kept so the confirm
         * callback can repeat it.
         */
        private PosBaseCarListPresenter presenter;
        private String erpCode;
        private String goodsType;
        private QueryGoodsResponse.ResultBean.RecordsBean bean;

        GiftErrorHandler(PosBaseCarListPresenter presenter, String erpCode, String goodsType, QueryGoodsResponse.ResultBean.RecordsBean bean) {
            this.presenter = presenter;
            this.erpCode = erpCode;
            this.goodsType = goodsType;
            this.bean = bean;
        }

        @Override
        public void accept(Throwable throwable) {
            if (throwable instanceof KResultException) {
                KResultException ex = (KResultException) throwable;
                if (TextUtils.equals("13568", ex.getCode()) &&
                        TextUtils.equals(ConfigStore.get("ISKEEPDEPOSIT"), "1")) {
                    // 弹窗提示是否寄存

                    BaseConfirmDialog dialog = new BaseConfirmDialog.Builder().setTitle("提示")
                            .message(throwable.getMessage() + ",是否寄存商品数量<font color='#FF5747'>1</font>", true)
                            .setConfirmCallback(new GiftKeepConfirm(this)).build();
                    // The view shows the dialog. The confirm callback reads this handler's fields,
                    // so the retry sends the same goods.
                    presenter.getView().showErrorDialog(dialog);
                    return;
                }

                if (TextUtils.equals("12311", ex.getCode())) {
                    presenter.clearSelection();
                }
            }
            KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.ADD_GOODS));
            presenter.getView().showToast(throwable.getMessage());
        }

        /**
         * Confirm callback for the gift deposit dialog. Cancelling does nothing, so the gift stays
         * out of the cart.
         */
        private static class GiftKeepConfirm implements ConfirmCallback {

            private GiftErrorHandler errorHandler;

            GiftKeepConfirm(GiftErrorHandler errorHandler) {
                this.errorHandler = errorHandler;
            }

            @Override
            public void onConfirm() {
                // Repeats the gift add with keepNum 1, matching the quantity shown in the dialog.
                errorHandler.presenter.applySingleValidity(errorHandler.erpCode, errorHandler.goodsType, errorHandler.bean, 1);
            }

            @Override
            public void onCancel() {
            }
        }
    }

    /**
     * 添加商品错误信息处理
     */
    private static class AddGoodsErrorHandler implements Consumer<Throwable> {

        /**
         * The presenter and the arguments of the failed ADD_GOODS call, kept so the confirm
         * callback can repeat it.
         */
        private PosBaseCarListPresenter presenter;
        private String erpCode;
        private String goodsType;
        private QueryGoodsResponse.ResultBean.RecordsBean bean;

        AddGoodsErrorHandler(PosBaseCarListPresenter presenter, String erpCode, String goodsType, QueryGoodsResponse.ResultBean.RecordsBean bean) {
            this.presenter = presenter;
            this.erpCode = erpCode;
            this.goodsType = goodsType;
            this.bean = bean;
        }

        @Override
        public void accept(Throwable throwable) {
            if (throwable instanceof KResultException) {
                KResultException ex = (KResultException) throwable;
                if (TextUtils.equals("13568", ex.getCode()) &&
                        TextUtils.equals(ConfigStore.get("ISKEEPDEPOSIT"), "1")) {
                    // 弹窗提示是否寄存

                    BaseConfirmDialog dialog = new BaseConfirmDialog.Builder().setTitle("提示")
                            .message(throwable.getMessage() + ",是否寄存商品数量<font color='#FF5747'>1</font>", true)
                            .setConfirmCallback(new AddGoodsKeepConfirm(this)).build();
                    presenter.getView().showErrorDialog(dialog);
                    return;
                }

                if (TextUtils.equals("12311", ex.getCode())) {
                    presenter.clearSelection();
                }
            }
            KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.ADD_GOODS));
            presenter.getView().showToast(throwable.getMessage());
        }

        /**
         * Confirm callback for the goods deposit dialog. Cancelling leaves the failed add as it
         * is.
         */
        private static class AddGoodsKeepConfirm implements ConfirmCallback {

            private AddGoodsErrorHandler errorHandler;

            AddGoodsKeepConfirm(AddGoodsErrorHandler errorHandler) {
                this.errorHandler = errorHandler;
            }

            @Override
            public void onConfirm() {
                // Repeats the goods add with keepNum 1, so the request now carries keepnum "1".
                errorHandler.presenter.applyBatchValidity(errorHandler.erpCode, errorHandler.goodsType, errorHandler.bean, 1);
            }

            @Override
            public void onCancel() {
            }
        }
    }

    /**
     * 其他错误处理
     */
    private static class ValidityErrorHandler implements Consumer<Throwable> {

        /**
         * The presenter and the cart line whose UPDATE_NUMBER request failed. The bean is changed
         * before the retry.
         */
        private PosBaseCarListPresenter presenter;
        private QueryShopCarResponse.SkuListBean bean;

        ValidityErrorHandler(PosBaseCarListPresenter presenter, QueryShopCarResponse.SkuListBean bean) {
            this.presenter = presenter;
            this.bean = bean;
        }

        @Override
        public void accept(Throwable throwable) {
            if (throwable instanceof KResultException) {
                KResultException ex = (KResultException) throwable;
                if (TextUtils.equals("13568", ex.getCode()) &&
                        TextUtils.equals(ConfigStore.get("ISKEEPDEPOSIT"), "1")) {
                    // 弹窗提示是否寄存

                    if (new MoneyDecimal(bean.getStockNum()).intValue() < 0) {
                        bean.setStockNum("0");
                    }

                    // keepNum is the sale amount minus stock. For example, amount 5 and stock "3"
                    // give 2, and stock "-4" is first clamped to 0, giving 5.
                    int keepNum = bean.getSaleAmount2() - new MoneyDecimal(bean.getStockNum()).intValue();
                    BaseConfirmDialog dialog = new BaseConfirmDialog.Builder().setTitle("提示")
                            .message(throwable.getMessage() + ",是否寄存商品数量<font color='#FF5747'>" + keepNum + "</font>", true)
                            .setConfirmCallback(new ValidityKeepConfirm(this, keepNum)).build();
                    presenter.getView().showErrorDialog(dialog);
                    return;
                }
            }
            KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.UPDATE_NUMBER));
            presenter.getView().showToast(throwable.getMessage());
        }

        /**
         * Confirm callback that carries the computed keep count into a second quantity update.
         */
        private static class ValidityKeepConfirm implements ConfirmCallback {

            private ValidityErrorHandler errorHandler;
            private int keepNum;

            ValidityKeepConfirm(ValidityErrorHandler errorHandler, int keepNum) {
                this.errorHandler = errorHandler;
                this.keepNum = keepNum;
            }

            @Override
            public void onConfirm() {
                // Stores the keep count on the line and resends the quantity. The line's valid
                // type was already checked on the first attempt, so the request goes through
                // UPDATE_NUMBER again with keepnum set.
                errorHandler.bean.setKeepNum(keepNum);
                errorHandler.presenter.onSubtractClicked(errorHandler.bean);
            }

            @Override
            public void onCancel() {
            }
        }
    }

    @Override
    public void onSubtractClicked(QueryShopCarResponse.SkuListBean item) {
        List<QueryShopCarResponse.SkuListBean.ChildInfoBean> childInfo = item.getChildInfo();
        if (childInfo != null && childInfo.size() > 0) {
            for (QueryShopCarResponse.SkuListBean.ChildInfoBean childInfoBean : childInfo) {
                // Any child with valid type 1 marks the whole line as valid type 1. The flag is
                // only ever set here, never cleared.
                if (childInfoBean.getValidTypeX() == 1) {
                    item.setValidType(1);
                }
            }
        }

        if (item.getValidType() == 1) {
            if (childInfo != null && childInfo.size() > 0) {

                QueryGoodsResponse.ResultBean.RecordsBean recordsBean = new QueryGoodsResponse.ResultBean.RecordsBean();
                List<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> skuBindRefBeans = new ArrayList<>();
                for (QueryShopCarResponse.SkuListBean.ChildInfoBean infoBean : item.getChildInfo()) {
                    QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBindRefBean = new QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean();
                    skuBindRefBean.setErpCode(infoBean.getGoodsCodeX());
                    skuBindRefBean.setRawSkuName(infoBean.getGoodsNameX());
                    // The child quantity is the child's per-unit amount times the line's sale
                    // amount. For example, 2 per unit × 3 units gives "6".
                    skuBindRefBean.setBindSkuNum(infoBean.getAmount() * item.getSaleAmount2() + "");
                    skuBindRefBean.setChildInfo(infoBean.getBatchInfoX());
                    skuBindRefBean.setBatchNum(infoBean.getValidTypeX());

                    // Batch details are copied only when the view's source is "1". For other
                    // sources, the screen receives the raw batch info without parsed entries.
                    if (TextUtils.equals("1", getView().getSource()) &&
                            infoBean.getBatchInfoX() != null && !infoBean.getBatchInfoX().isEmpty()) {
                        ArrayList<AddBatchInfo> batchInfoList = new ArrayList<>();
                        for (QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean batchInfoX : infoBean.getBatchInfoX()) {
                            AddBatchInfo batchInfo = new AddBatchInfo();
                            // A batch string of "B7,t1,t2" gives number, start and end. "B7,t1"
                            // gives an empty end. Any other comma count keeps the whole string as
                            // the batch number and leaves start and end unset.
                            String[] split = batchInfoX.getBatchNo().split(",");
                            if (split.length == 3) {
                                batchInfo.setBatchNo(split[0]);
                                batchInfo.setStartTime(split[1]);
                                batchInfo.setEndTime(split[2]);
                            } else if (split.length == 2) {
                                batchInfo.setBatchNo(split[0]);
                                batchInfo.setStartTime(split[1]);
                                batchInfo.setEndTime("");
                            } else {
                                batchInfo.setBatchNo(batchInfoX.getBatchNo());
                            }
                            batchInfo.setNumber(batchInfoX.getNum());
                            batchInfoList.add(batchInfo);
                        }
                        skuBindRefBean.setAddBatchInfoList(batchInfoList);
                    }
                    skuBindRefBeans.add(skuBindRefBean);
                }
                recordsBean.setSkuBindRef(skuBindRefBeans);
                recordsBean.setSkuName(item.getGoodsName());
                recordsBean.setKeepNum(item.getKeepNum() + "");
                recordsBean.setNumber(item.getSaleAmount2() + "");
                recordsBean.setSequence(item.getSequence() + "");
                Router.getInstance().build(getView().getCombinationValidityCmd())
                        .with(getView().getCombinationValidityBundle(recordsBean, posId, uid, 0, true, false))
                        .navigation(getView().provideContext());
            } else {
                // A line without children goes to the single validity screen, carrying its own
                // code, type, batch info, quantity and sequence.
                QueryGoodsResponse.ResultBean.RecordsBean recordsBean = new QueryGoodsResponse.ResultBean.RecordsBean();
                recordsBean.setSkuName(item.getGoodsName());
                recordsBean.setErpCode(item.getGoodsCode());
                recordsBean.setSkuType(item.getGoodsType());
                recordsBean.setBatchInfo(item.getBatchInfo());
                recordsBean.setNumber(item.getSaleAmount2() + "");
                recordsBean.setSequence(item.getSequence() + "");
                if (TextUtils.equals("1", getView().getSource()) &&
                        item.getBatchInfo() != null && !item.getBatchInfo().isEmpty()) {
                    ArrayList<AddBatchInfo> batchInfoList = new ArrayList<>();
                    for (QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean batchInfoX : item.getBatchInfo()) {
                        AddBatchInfo batchInfo = new AddBatchInfo();
                        String[] split = batchInfoX.getBatchNo().split(",");
                        if (split.length == 3) {
                            batchInfo.setBatchNo(split[0]);
                            batchInfo.setStartTime(split[1]);
                            batchInfo.setEndTime(split[2]);
                        } else if (split.length == 2) {
                            batchInfo.setBatchNo(split[0]);
                            batchInfo.setStartTime(split[1]);
                            batchInfo.setEndTime("");
                        } else {
                            batchInfo.setBatchNo(batchInfoX.getBatchNo());
                        }
                        batchInfo.setNumber(batchInfoX.getNum());
                        batchInfoList.add(batchInfo);
                    }
                    recordsBean.setAddBatchInfoList(batchInfoList);
                }
                Router.getInstance().build(getView().getSingleValidityCmd())
                        .with(getView().getSingleValidityBundle(recordsBean, posId, uid, 0, true, false))
                        .navigation(getView().provideContext());
            }
            // The validity screens take over the quantity change, so no UPDATE_NUMBER request is
            // sent from here.
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("renterid", platformInfo.getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        params.put("sequence", item.getSequence() + "");
        // The number sent is the line's full sale amount, not a difference, and keepnum is 0
        // unless the deposit dialog set it.
        params.put("number", item.getSaleAmount2() + "");
        params.put("keepnum", item.getKeepNum() + "");

        apiService.postShopCartUpdate(ApiPaths.UPDATE_NUMBER, params).compose(this.<BApiDataEntity4>handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 object) throws Exception {
                reloadCart(false);
            }
        }, new ValidityErrorHandler(this, item));
    }

    /**
     * Returns the cached value last passed to applyDiscount or setJifen.
     */
    public String getJifen() {
        return jifen;
    }

    /**
     * Only replaces the cached value and does not reload. The next reloadCart passes the new value
     * to applyDiscount.
     */
    public void setJifen(String jifen) {
        this.jifen = jifen;
    }
}
