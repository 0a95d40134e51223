/*
 * Drives an after-sale return screen: it looks up a member or a deal from typed input, fetches the
 * deal's returnable items, prices each selected item's refund and submits the return request.
 * dispatchSearch sends input either to a member lookup or straight to loadReturnReason. The member
 * lookup loads the member's orders and then opens an order list, goes to the single deal, or
 * reports that there is none. The product list is fed through the loader callback stored by
 * onRefresh, so onRefresh must run before selectProducts or a successful loadReturnReason. Remote
 * errors are shown on the view, logged through getKibanaer, or both, depending on the method.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.event.EventBusHelper;
import app.login.UserSession;
import app.net.KidInternal;
import app.pos.api.PosApiService;
import app.service.ServiceLocator;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.pos.event.MemberInfoEvent;
import com.quarinex.pos.model.AfterSaleListResponse;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.CanAfterSaleListResponse;
import com.quarinex.pos.model.CreatAfterSaleItemListRequest;
import com.quarinex.pos.model.CreatAfterSaleRequestList;
import com.quarinex.pos.model.CreatAfterSaleResponse;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.router.Router;
import com.daldenia.app.pos.returngoods.model.PosOrderList;
import com.daldenia.app.pos.returngoods.model.PosUserOrder;

import config.ApiPaths;

import returngoods.RequestManager;
import returngoods.ReturnGoodsUrls;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.CollectionUtils;

import pos.util.MoneyDecimal;
import pos.util.PosSettingsHelper;

/**
 * Presenter implementation for the Pos order return module.
 * It handles order queries, member lookup, and refund submission,
 * while maintaining the UI state of the product list.
 */
public class PosOrderReturnPresenter extends BaseRecyclerRefreshPresenter<PosOrderReturnContract.View, AfterSaleProductInfo>
        implements PosOrderReturnContract.OrderReturnPresenter {

    /**
     * Remote service looked up once in the constructor; every request here goes through it except
     * loadUserOrders, which uses RequestManager.service.
     */
    public PosApiService api;

    /**
     * Callback that receives the product list; it is assigned only in onRefresh, so it is null
     * until then and selectProducts or a successful loadReturnReason would throw
     * NullPointerException before that.
     */
    public ResultCallback<AfterSaleProductInfo> loader;

    public PosOrderReturnPresenter() {
        this.api = ServiceLocator.getService(PosApiService.class);
    }

    /**
     * Queries after-sale records for the input and deal code within the store's dept code. A
     * non-empty refund list goes to showDealInfo, while a null or empty list and any error are
     * reported through showOrderNo.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadOrderList(String input, String dealCode) {
        String dept = PosSettingsHelper.getPosSettingModel().getDeptCode();
        api.getAfterSaleList(ApiPaths.AFTER_SALE_LIST, input, dealCode, "dealsource", "refundstaste", dept)
                .compose(this.handleEverythingResult(false))
                .map(new Function<BApiDataEntity4<AfterSaleListResponse>, AfterSaleListResponse>() {
                    @Override
                    public AfterSaleListResponse apply(BApiDataEntity4<AfterSaleListResponse> result) throws Exception {
                        // An unsuccessful envelope is rethrown as KResultException so the error
                        // consumer below handles server failures and transport failures the same
                        // way.
                        if (!result.isSuccessful()) {
                            throw new KResultException(result.getCode(), result.getMessage());
                        }
                        return result.getData();
                    }
                })
                .subscribe(new Consumer<AfterSaleListResponse>() {
                    @Override
                    public void accept(AfterSaleListResponse value) throws Exception {
                        if (value.getRefundList() != null && !value.getRefundList().isEmpty()) {
                            getView().showDealInfo(value.getRefundList());
                        } else {
                            getView().showOrderNo("查询售后单失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error is logged together with the endpoint path before its message
                        // is shown.
                        KidInternal.getInstance().getKibanaer()
                                .e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.AFTER_SALE_LIST));
                        getView().showOrderNo(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends the deal code, order number, dept code and the logged-in employee's code and name to
     * the CANCEL_ORDER path. A successful result only hides the loading state, while an
     * unsuccessful result or an error shows the same fixed message through showSuccess.
     */
    @SuppressLint("CheckResult")
    @Override
    public void searchOrder(String orderNo, String dealCode) {
        String dept = PosSettingsHelper.getPosSettingModel().getDeptCode();
        String empCode = UserSession.getInstance().getLsLoginInfoModel().getCode();
        String empName = UserSession.getInstance().getLsLoginInfoModel().getName();
        api.getRefundStatus(ApiPaths.CANCEL_ORDER, dealCode, orderNo, dept, empCode, empName)
                .compose(this.handleEverythingResult(false))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 result) throws Exception {
                        if (result.isSuccessful()) {
                            getView().hideLoading();
                        } else {
                            getView().showSuccess("取消订单失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer()
                                .e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CANCEL_ORDER));
                        getView().showSuccess("取消订单失败");
                    }
                });
    }

    /**
     * Pull-to-refresh and load-more are both off; the list changes only through onRefresh,
     * selectProducts and loadReturnReason.
     */
    @Override
    public boolean isEnableRefresh() {
        return false;
    }

    /**
     * Searches for the member information by phone number and loads their orders.
     */
    public void searchMember(String phone) {
        String dept = PosSettingsHelper.getPosSettingModel().getDeptCode();
        api.getMemberInfo(ApiPaths.MEMBER_INFO, dept, phone).compose(this.handleEverythingResult(true))
                .filter(new Predicate<BaseDataEntity6<MemberLoginInfo>>() {
                    @Override
                    public boolean test(BaseDataEntity6<MemberLoginInfo> result) throws Exception {
                        if (!result.isSuccessful()) {
                            throw new KResultException(result.getCode(), result.getMsg());
                        }
                        return true;
                    }
                }).map(new Function<BaseDataEntity6<MemberLoginInfo>, MemberLoginInfo>() {
                    @Override
                    public MemberLoginInfo apply(BaseDataEntity6<MemberLoginInfo> result) throws Exception {
                        return result.getData();
                    }
                }).subscribe(new Consumer<MemberLoginInfo>() {
                    @Override
                    public void accept(MemberLoginInfo member) throws Exception {
                        // Both consumers of this request return early when the view is detached,
                        // unlike the other request methods here.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (member != null) {
                            // A found member's uid starts loadUserOrders; null member data shows a
                            // toast instead.
                            loadOrdersFor(PosOrderReturnPresenter.this, member.getUid());
                        } else {
                            getView().showToast("未获取到会员信息");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Fills in the refund amount for one product, writing SubItemListTotalPayment when it has
     * sub-items and CommonTotalPayment otherwise, with every amount truncated to int by intValue.
     * It distinguishes three cases: returning the whole trade count, returning exactly what is
     * left after earlier refunds (getRefundNum), and any other count.
     */
    public void calculateItemPayment(AfterSaleProductInfo productInfo) {
        // Example: payment 1000 and trade count 3 give a unit price of 333 (scale 0, half-up), so
        // returning 2 in the general case prices at 666.
        BigDecimal payment = new MoneyDecimal(productInfo.getTradeTotalPayment());
        BigDecimal totalCount = new MoneyDecimal(productInfo.getTradeNum());
        BigDecimal returnCount = new MoneyDecimal(productInfo.getReturnNum());
        // Running sum of the sub-item amounts, stored on the product once its loop finishes.
        int totalSubPayment = 0;

        // Calculate unit price
        BigDecimal unitPrice = payment.divide(totalCount, 0, BigDecimal.ROUND_HALF_UP);

        // Default total payment for common products
        BigDecimal refundPayment = unitPrice.multiply(returnCount);

        // A null or empty sub-item list falls through to the common-product branch.
        if ((productInfo.getSubItemList() != null) && (productInfo.getSubItemList().size() > 0)) {
            // Handle product with sub-items
            if (returnCount.compareTo(totalCount) == 0) {
                // 1. Return count equals total count
                for (AfterSaleProductInfo.SubItemInfo subItemInfo : productInfo.getSubItemList()) {
                    // Whole return: each sub-item refunds its full trade payment, so the sum
                    // equals what was paid with no rounding loss.
                    subItemInfo.setSubItemTotalPayment(
                            new MoneyDecimal(subItemInfo.getTradeTotalPayment()).intValue());
                    totalSubPayment += subItemInfo.getSubItemTotalPayment();
                }
                productInfo.setSubItemListTotalPayment(totalSubPayment);
            } else {
                // Remaining return: each sub-item refunds what was paid minus the share already
                // refunded, so rounding leftovers land in this last refund. Example: sub-item
                // payment 1000, trade count 3 and refund count 1 give a unit of 333.33, a refunded
                // share of 333.33 and 666.67, which is stored as 666.
                if (returnCount.compareTo(totalCount.subtract(new MoneyDecimal(productInfo.getRefundNum()))) == 0) {
                    // 2. Return count equals (Total - Refunded)
                    for (AfterSaleProductInfo.SubItemInfo subItemInfo : productInfo.getSubItemList()) {
                        BigDecimal subItemUnit = new MoneyDecimal(subItemInfo.getTradeTotalPayment())
                                .divide(totalCount, 2, BigDecimal.ROUND_HALF_UP);
                        BigDecimal subItemRefund = subItemUnit.multiply(new MoneyDecimal(productInfo.getRefundNum()));
                        BigDecimal subItemNet = new MoneyDecimal(subItemInfo.getTradeTotalPayment())
                                .subtract(subItemRefund);
                        subItemInfo.setSubItemTotalPayment(subItemNet.intValue());
                        totalSubPayment += subItemInfo.getSubItemTotalPayment();
                    }
                    productInfo.setSubItemListTotalPayment(totalSubPayment);
                } else {
                    // 3. General case: proportional calculation
                    for (AfterSaleProductInfo.SubItemInfo subItemInfo : productInfo.getSubItemList()) {
                        // General case: the sub-item unit at scale 2 times the return count. For
                        // 1000 over 3 with 2 returned, 333.33 × 2 = 666.66, which is stored as
                        // 666.
                        BigDecimal subItemUnit = new MoneyDecimal(subItemInfo.getTradeTotalPayment())
                                .divide(totalCount, 2, BigDecimal.ROUND_HALF_UP);
                        BigDecimal subItemRefund = subItemUnit.multiply(new MoneyDecimal(productInfo.getReturnNum()));
                        subItemInfo.setSubItemTotalPayment(subItemRefund.intValue());
                        totalSubPayment += subItemInfo.getSubItemTotalPayment();
                    }
                    productInfo.setSubItemListTotalPayment(totalSubPayment);
                }
            }
        } else {
            // Common product logic
            if (returnCount.compareTo(totalCount) == 0) {
                // 1. Return count equals total count
                productInfo.setCommonTotalPayment(payment.intValue());
            } else {
                // 2. Return count equals (Total - Refunded)
                if (returnCount.compareTo(totalCount.subtract(new MoneyDecimal(productInfo.getRefundNum()))) == 0) {
                    // Remaining return for a common product: payment 1000, trade count 3 and
                    // refund count 1 give 1000 − 333 = 667. An earlier general-case refund of one
                    // item gave 333, so the two refunds add up to exactly 1000.
                    BigDecimal refunded = unitPrice.multiply(new MoneyDecimal(productInfo.getRefundNum()));
                    BigDecimal remainingPayment = new MoneyDecimal(productInfo.getTradeTotalPayment()).subtract(refunded);
                    productInfo.setCommonTotalPayment(remainingPayment.intValue());
                } else {
                    // 3. General case
                    productInfo.setCommonTotalPayment(refundPayment.intValue());
                }
            }
        }
    }

    /**
     * Exactly eleven digits are looked up as a member phone; anything else, such as 12345, is
     * treated as a deal code. A null input throws NullPointerException from matches.
     */
    public void dispatchSearch(String input) {
        if (input.matches("^\\d{11}$")) {
            searchMember(input);
        } else {
            loadReturnReason(input);
        }
    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public void onLoadMore(ResultCallback<AfterSaleProductInfo> callback) {
    }

    /**
     * Returns a new empty mutable map on each call, which submitReturn then fills.
     */
    public final Map<String, String> newParams() {
        Map<String, String> params = new HashMap<>();
        return params;
    }

    /**
     * Fetches the first page of up to 100 orders for the uid at the current store and branches on
     * the count. More than one order opens the order list screen, exactly one loads that deal's
     * returnable items directly, and none shows a toast.
     */
    public final void loadUserOrders(final String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("storeId", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("pageIndex", 1);
        params.put("pageSize", 100);

        RequestManager.service.getPosOrderList(ReturnGoodsUrls.POS_ORDER_LIST, params)
                .compose(this.handleEverythingResult(true)).subscribe(new Consumer<BApiDataEntity4<PosOrderList>>() {
            @Override
            public void accept(BApiDataEntity4<PosOrderList> result) throws Exception {
                int size = CollectionUtils.size(result.data.getPosUserOrderResps());
                if (size > 1) {
                    // With several orders, member info is refreshed through getMemberInfo (which
                    // posts an event) before navigating, but only when the uid is non-empty.
                    if (!TextUtils.isEmpty(uid)) {
                        queryMemberInfoFor(PosOrderReturnPresenter.this, uid);
                    }
                    // The whole order list and the uid travel with the route, and the view
                    // supplies the context for navigation.
                    Router.getInstance().build("returnorderlist")
                            .withSerializable("data", result.getData())
                            .withString("uid", uid)
                            .navigation(getView().provideContext());
                } else if (size == 1) {
                    PosUserOrder order = result.data.getPosUserOrderResps().get(0);
                    // A single order skips the list screen and continues with its deal code.
                    loadReturnReason(order.getBdealCode());
                } else {
                    getView().showToast("没有可售后订单");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showToast(throwable.getMessage());
            }
        });
    }

    /**
     * Builds a flat string map for the after-sale request. The item list is wrapped in
     * CreatAfterSaleItemListRequest and serialized by fastjson into one JSON string under
     * itemList.
     */
    @SuppressLint("CheckResult")
    @Override
    public void submitReturn(String uid, String dealCode, ArrayList<CreatAfterSaleRequestList> itemList, String deviceId) {
        Map<String, String> params = newParams();
        params.put("DealCode", dealCode);
        params.put("uid", uid);
        // The store's dept code goes out as refundEntityId, and the login session supplies the
        // employee code and name.
        params.put("refundEntityId", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("employeeId", UserSession.getInstance().getLsLoginInfoModel().getCode());
        params.put("employeeName", UserSession.getInstance().getLsLoginInfoModel().getName());
        params.put("deviceId", deviceId);
        params.put("aftersalesSource", "19");

        CreatAfterSaleItemListRequest itemWrapper = new CreatAfterSaleItemListRequest();
        itemWrapper.setItemList(itemList);
        params.put("itemList", JSON.toJSONString(itemWrapper));

        api.postCreateAfterSale(ApiPaths.CREATE_AFTER_SALE, params)
                .compose(this.handleEverythingResult(false))
                .map(new Function<BApiDataEntity4<CreatAfterSaleResponse>, CreatAfterSaleResponse>() {
                    @Override
                    public CreatAfterSaleResponse apply(BApiDataEntity4<CreatAfterSaleResponse> result) throws Exception {
                        if (!result.isSuccessful()) {
                            throw new KResultException(result.getCode(), result.getMessage());
                        }
                        return result.getData();
                    }
                }).subscribe(new Consumer<CreatAfterSaleResponse>() {
                    @Override
                    public void accept(CreatAfterSaleResponse value) throws Exception {
                        // A response with a non-empty refund id passes that id to showFailure;
                        // null data or an empty id shows a fixed message through showMessage.
                        if (value != null && !TextUtils.isEmpty(value.getBrefundId())) {
                            getView().showFailure(value.getBrefundId());
                        } else {
                            getView().showMessage("创建订单失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer()
                                .e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CREATE_AFTER_SALE));
                        getView().showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Looks up member info without touching the view. A found member is posted as a
     * MemberInfoEvent, a null member is ignored, and errors are only logged.
     */
    @SuppressLint("CheckResult")
    public final void getMemberInfo(String phone) {
        String dept = PosSettingsHelper.getPosSettingModel().getDeptCode();
        api.getMemberInfo(ApiPaths.MEMBER_INFO, dept, phone)
                .compose(this.handleEverythingResult(false))
                .filter(new Predicate<BaseDataEntity6<MemberLoginInfo>>() {
                    @Override
                    public boolean test(BaseDataEntity6<MemberLoginInfo> result) throws Exception {
                        if (!result.isSuccessful()) {
                            throw new KResultException(result.getCode(), result.getMsg());
                        }
                        return true;
                    }
                })
                .map(new Function<BaseDataEntity6<MemberLoginInfo>, MemberLoginInfo>() {
                    @Override
                    public MemberLoginInfo apply(BaseDataEntity6<MemberLoginInfo> result) throws Exception {
                        return result.getData();
                    }
                })
                .subscribe(new Consumer<MemberLoginInfo>() {
                    @Override
                    public void accept(MemberLoginInfo member) throws Exception {
                        if (member != null) {
                            MemberInfoEvent event = new MemberInfoEvent();
                            event.setInfo(member);
                            EventBusHelper.post(event);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer()
                                .e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.MEMBER_INFO));
                    }
                });
    }

    /**
     * Prices each product in place with calculateItemPayment, then hands the same list to the
     * loader so the screen shows the computed amounts. An empty list just clears the screen; a
     * null list throws from the loop.
     */
    @Override
    public void selectProducts(List<AfterSaleProductInfo> products) {
        for (AfterSaleProductInfo product : products) {
            calculateItemPayment(product);
        }
        loader.onSuccess(products);
    }

    /**
     * Stores the callback for later list updates and immediately delivers an empty list, so each
     * refresh clears the products.
     */
    @Override
    public void onRefresh(ResultCallback<AfterSaleProductInfo> callback) {
        loader = callback;
        loader.onSuccess(new ArrayList<AfterSaleProductInfo>());
    }

    /**
     * Fetches a deal's returnable items, passing the fixed "1" as it stands. On success it
     * refreshes member info when the response carries a uid, clears the product list and passes
     * the response to showCanAfterSaleList; null data or an error shows a tip.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadReturnReason(String dealCode) {
        api.getCanAfterSaleList(ApiPaths.CAN_AFTER_SALE_LIST, dealCode, "1")
                .compose(handleEverythingResult(true))
                .map(new Function<BApiDataEntity4<CanAfterSaleListResponse>, CanAfterSaleListResponse>() {
                    @Override
                    public CanAfterSaleListResponse apply(BApiDataEntity4<CanAfterSaleListResponse> response) throws Exception {
                        if (!response.isSuccessful()) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                        return response.getData();
                    }
                }).subscribe(new Consumer<CanAfterSaleListResponse>() {
                    @Override
                    public void accept(CanAfterSaleListResponse response) throws Exception {
                        if (response != null) {
                            if (!TextUtils.isEmpty(response.getUid())) {
                                // 通知会员信息改变
                                queryMemberInfoFor(PosOrderReturnPresenter.this, response.getUid());
                            }
                            // The product list is cleared before the new deal is shown, so items
                            // priced for an earlier deal are not left on screen.
                            getLoader(PosOrderReturnPresenter.this).onSuccess(new ArrayList<AfterSaleProductInfo>());
                            getView().showCanAfterSaleList(response);
                        } else {
                            getView().showTip("获取售后单失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer()
                                .e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CAN_AFTER_SALE_LIST));
                        getView().showTip(throwable.getMessage());
                    }
                });
    }

    /**
     * These static forwarders let the anonymous callbacks reach instance methods and the loader
     * field through an explicit presenter reference.
     */
    public static void loadOrdersFor(PosOrderReturnPresenter presenter, String uid) {
        presenter.loadUserOrders(uid);
    }

    public static void queryMemberInfoFor(PosOrderReturnPresenter presenter, String uid) {
        presenter.getMemberInfo(uid);
    }

    public static ResultCallback<AfterSaleProductInfo> getLoader(PosOrderReturnPresenter presenter) {
        return presenter.loader;
    }
}
