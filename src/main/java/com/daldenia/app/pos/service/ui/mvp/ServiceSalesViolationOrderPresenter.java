/*
 * Drives the violation-order list. Refresh is disabled and the list starts empty; rows appear only
 * through searchOrder. searchOrder first checks cachedOrders, then queries the server with
 * parameters built from the intent extras, the session and the POS settings. Results are pushed
 * through the emitter saved in onRefresh, so onRefresh must run before any search. Only unfiltered
 * results refill the cache. openCashier reads the adapter's selected row and routes to the cashier
 * screen with it.
 */
package com.daldenia.app.pos.service.ui.mvp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.pos.R;
import com.quarinex.router.Router;
import com.daldenia.app.pos.service.manager.ServiceSalesDataManager;
import com.daldenia.app.pos.service.model.ServiceSaleViolationOrderResp;
import com.daldenia.app.pos.service.ui.adapter.ServiceSalesViolationOrderAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pos.util.PosSettingsHelper;

import app.pos.PosServiceUrls;

import util.CollectionUtils;

import sales.util.SalesHelper;

import app.login.UserSession;

import app.pos.PosServiceApi;

import app.callback2.ResultCallback;

public class ServiceSalesViolationOrderPresenter extends BaseRecyclerRefreshPresenter<ServiceSalesViolationOrderContract.View, ServiceSaleViolationOrderResp.ViolationOrder> implements ServiceSalesViolationOrderContract.ViolationOrderPresenterActions {

    /**
     * Both defaults are 0, and a field equal to its default is left out of the query parameters.
     */
    public static final int DEFAULT_OP_TYPE = 0;
    public static final int DEFAULT_GROUP_TYPE = 0;
    public int opType;
    public int groupType;
    public String uid = null;
    /**
     * When non-empty, this takes priority over uid from the intent; see resolveQueryUid.
     */
    public String overrideUid = null;
    /**
     * The emitter is kept from onRefresh and reused by every later search result.
     */
    public ResultCallback<ServiceSaleViolationOrderResp.ViolationOrder> emitter;
    /**
     * This cache holds only results fetched with no deal code and no uid filter; reset empties it.
     */
    public final List<ServiceSaleViolationOrderResp.ViolationOrder> cachedOrders = new ArrayList<>();

    @Override
    public void onRefresh(ResultCallback<ServiceSaleViolationOrderResp.ViolationOrder> emitter) {
        this.emitter = emitter;
        // Pull-to-refresh and load-more are both turned off. The empty result clears the list
        // until a search fills it.
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        emitter.onSuccess(new ArrayList<>());
    }

    @Override
    public void onLoadMore(ResultCallback<ServiceSaleViolationOrderResp.ViolationOrder> emitter) {

    }

    @Override
    public void reset() {
        // Clears the override and the cache, but keeps opType, groupType and uid from the intent.
        overrideUid = null;
        cachedOrders.clear();
    }

    @Override
    public void readIntent(Intent intent) {
        // Missing extras fall back to 0 for both types and null for uid.
        opType = intent.getIntExtra("opType", DEFAULT_OP_TYPE);
        groupType = intent.getIntExtra("groupType", DEFAULT_GROUP_TYPE);
        uid = intent.getStringExtra("uid");
    }

    @Override
    @SuppressLint("CheckResult")
    public void searchOrder(String dealCode) {
        // Null or empty codes pass this check: "12345" is rejected, while "123456" and ""
        // continue.
        if (dealCode != null && dealCode.length() < 6) {
            getView().showToast("违规单不得低与6位数");
            return;
        }
        // A cache hit is emitted as a one-element list with no network call.
        ServiceSaleViolationOrderResp.ViolationOrder order = findOrderByDealCode(dealCode);
        if (order != null) {
            List<ServiceSaleViolationOrderResp.ViolationOrder> result = CollectionUtils.asList(order);
            emitter.onSuccess(result);
            return;
        }
        // The uid filter is used only when searching without a deal code; a code search sends no
        // uid.
        String queryUid = TextUtils.isEmpty(dealCode) ? resolveQueryUid() : null;
        Map<String, Object> queryParams = buildQueryParams(dealCode, queryUid);
        String capturedUid = queryUid;
        // The request runs on the io scheduler, unwraps the response there, and delivers it on the
        // main thread.
        PosServiceApi.INSTANCE.getViolationOrders(PosServiceUrls.VIOLATION_ORDER_URL, queryParams).compose(this.handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .map(ServiceSalesViolationOrderPresenter::extractResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        resp -> handleOrderResult(dealCode, capturedUid, resp),
                        this::handleError);
    }

    public static ServiceSaleViolationOrderResp extractResponse(BApiDataEntity4 entity) throws Exception {
        // The data field is cast unchecked to the violation response type.
        return (ServiceSaleViolationOrderResp) entity.data;
    }

    /**
     * Example: dealCode "123456", a null uid, opType 0 and groupType 2 give dealCode,
     * packageType=2 and dealSource. cashiercode and storeId are added when the session and the
     * settings supply them. groupType is sent under the key packageType.
     */
    public final Map<String, Object> buildQueryParams(String dealCode, String queryUid) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(dealCode)) {
            params.put("dealCode", dealCode);
        }
        if (!TextUtils.isEmpty(queryUid) && !SalesHelper.isTempUid(queryUid)) {
            params.put("uid", queryUid);
        }
        if (opType != DEFAULT_OP_TYPE) {
            params.put("opType", opType);
        }
        if (groupType != DEFAULT_GROUP_TYPE) {
            params.put("packageType", groupType);
        }
        String cashierCode = UserSession.getInstance().getLsLoginInfoModel().getCode();
        if (!TextUtils.isEmpty(cashierCode)) {
            params.put("cashiercode", cashierCode);
        }
        String storeId = PosSettingsHelper.getPosSettingModel().getDeptCode();
        if (!TextUtils.isEmpty(storeId)) {
            params.put("storeId", storeId);
        }
        params.put("dealSource", "6");
        return params;
    }

    /**
     * The override wins when it is non-empty. Example: uid "A" with override "B" gives "B". An
     * empty or temporary uid gives null.
     */
    public final String resolveQueryUid() {
        String uid;
        if (TextUtils.isEmpty(overrideUid)) {
            uid = this.uid;
        } else {
            uid = overrideUid;
        }
        return (TextUtils.isEmpty(uid) || SalesHelper.isTempUid(uid)) ? null : uid;
    }

    /**
     * A hit is reset to collapsed and unselected. The cached objects are the instances emitted
     * earlier, so they may still carry flags from earlier taps.
     */
    public final ServiceSaleViolationOrderResp.ViolationOrder findOrderByDealCode(String dealCode) {
        if (TextUtils.isEmpty(dealCode)) {
            return null;
        }
        ServiceSaleViolationOrderResp.ViolationOrder order = CollectionUtils.find(cachedOrders, item -> matchDealCode(dealCode, item));
        if (order != null) {
            order.setSkuVisible(false);
            order.setSelected(false);

        }
        return order;
    }

    public static boolean matchDealCode(String dealCode, ServiceSaleViolationOrderResp.ViolationOrder item) {
        // dealCode is non-null here because findOrderByDealCode returns early on an empty code.
        return dealCode.equals(item.getBdealCode());
    }

    private void handleOrderResult(String dealCode, String uid, ServiceSaleViolationOrderResp resp) throws Exception {
        // Results arriving after the view detaches are dropped, including the cache update.
        if (!isViewAttached()) {
            return;
        }
        List<ServiceSaleViolationOrderResp.ViolationOrder> orderList = resp.getOrderList();
        if (orderList != null && !orderList.isEmpty()) {
            emitter.onSuccess(orderList);
            // only an unfiltered result is cached for later lookups by deal code
            if (TextUtils.isEmpty(dealCode) && TextUtils.isEmpty(uid)) {
                cachedOrders.clear();
                cachedOrders.addAll(orderList);
            }
        } else {
            // An empty or null order list still emits an empty list, so earlier rows are cleared.
            emitter.onSuccess(new ArrayList<>(0));
        }
    }

    private void handleError(Throwable e) throws Exception {
        if (isViewAttached()) {
            getView().showToast(e.getMessage());
        }
    }

    @Override
    public void setOverrideUid(String uid) {
        this.overrideUid = uid;
    }

    /**
     * Builds a centered gray message with the empty icon above it. Bounds are set first because
     * setCompoundDrawables draws using the drawable's own bounds.
     */
    @Override
    public View getEmptyView() {
        LinearLayout root = new LinearLayout(getView().provideContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(params);
        root.setGravity(Gravity.CENTER);
        TextView textView = new TextView(getView().provideContext());
        textView.setText("暂时没有内容哦~");
        textView.setTextSize(14);
        Drawable drawable = ContextCompat.getDrawable(getView().provideContext(), R.drawable.pos_icon_empty);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setCompoundDrawablePadding(10);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(textView);
        return root;
    }

    @Override
    public void openCashier() {
        // Reads the adapter's live list, so the selection reflects the most recent taps.
        List<ServiceSaleViolationOrderResp.ViolationOrder> orders = ((ServiceSalesViolationOrderAdapter) getView().getRecyclerAdapter()).getDataList();
        if (orders == null || orders.isEmpty()) {
            return;
        }
        ServiceSaleViolationOrderResp.ViolationOrder violationOrder = null;
        // Takes the first selected order. The adapter clears every row with a different code
        // whenever one is selected.
        for (ServiceSaleViolationOrderResp.ViolationOrder item : orders) {
            if (item.isSelected()) {
                violationOrder = item;
                break;
            }
        }
        if (violationOrder == null) {
            getView().showToast("请选择销售单号");
            return;
        }
        ServiceSalesDataManager dataManager = ServiceSalesDataManager.Companion.get();
        // Passes the order's getBdealCode as orderid, the order's own uid, and groupType as
        // packageType.
        Router.getInstance().build("servicesalescashier")
                .withString("posid", dataManager.getPosid())
                .withString("orderid", violationOrder.getBdealCode())
                .withString("uid", violationOrder.getUid())
                .withString("companyid", dataManager.getCompanyid())
                .withInt("packageType", groupType)
                .navigation(getView().provideContext());
    }
}
