/*
 * Lists violation orders for the current store and device, optionally narrowed by member and sale
 * number, and routes the selected row to a cashier or goods-return screen. onRefresh disables
 * refresh and paging, shows an empty list and keeps the callback. Later queries push their results
 * through that callback, so onRefresh must run first. setPosInfo should supply posId and
 * saleRefundFlag beforehand, as both go into the request and the routing choice. getEmptyView
 * builds the placeholder in code.
 */
package com.quarinex.pos.presenter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosViolationOrderAdapter;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.ViolationOrderListResponse;
import com.quarinex.router.Router;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback2.ResultCallback;
import app.login.UserSession;
import app.pos.api.PosApiService;
import app.service.ServiceLocator;
import config.ApiPaths;
import pos.util.PosSettingsHelper;

public class PosViolationOrderPresenter extends BaseRecyclerRefreshPresenter<PosViolationOrderContract.View, ViolationOrderListResponse.OrderListBean>
        implements PosViolationOrderContract.Presenter {

    public PosApiService api;
    /**
     * Captured in onRefresh and reused by every query to replace the list contents.
     */
    public ResultCallback<ViolationOrderListResponse.OrderListBean> dataCallback;
    public String posId;
    public String companyId;
    public String saleRefundFlag;

    /**
     * Holds the member from the latest query and is passed on as "memberinfo" when an order is
     * opened.
     */
    public MemberLoginInfo member;//传递过来的会员

    public PosViolationOrderPresenter() {
        api = ServiceLocator.getService(PosApiService.class);
    }

    @Override
    public void onLoadMore(ResultCallback<ViolationOrderListResponse.OrderListBean> callback) {

    }

    @Override
    public void onRefresh(ResultCallback<ViolationOrderListResponse.OrderListBean> callback) {
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        // An empty first page shows the empty view until a query returns rows.
        callback.onSuccess(new ArrayList<ViolationOrderListResponse.OrderListBean>());
        this.dataCallback = callback;
    }

    @Override
    public void openSelectedOrder() {
        List<ViolationOrderListResponse.OrderListBean> orderList = ((PosViolationOrderAdapter) getView().getRecyclerAdapter()).getDataList();
        String dealCode = null;
        String brefundId = null;
        String bdealCode = null;
        // If several rows are selected, the last one wins; if none is selected, dealCode stays
        // null.
        for (ViolationOrderListResponse.OrderListBean orderListBean : orderList) {
            if (orderListBean.isSelect()) {
                dealCode = orderListBean.getDealCode();
                bdealCode = orderListBean.getBdealCode();
                brefundId = orderListBean.getBrefundId();
            }
        }

        // An empty list closes the screen rather than asking for a selection; the loop above does
        // nothing in that case.
        if (orderList.size() == 0) {
            getView().finishActivity();
            return;
        }

        if (TextUtils.isEmpty(dealCode)) {
            getView().showToast("请选择销售单号");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("posid", posId);
        bundle.putString("companyid", companyId);
        bundle.putSerializable("memberinfo", member);
        bundle.putString("orderid", dealCode);
        bundle.putString("original", brefundId);
        // saleRefundFlag "1" routes to "productcashier". Otherwise a bdealCode of "0" routes to
        // "goodsreturnnormal", and any other value, including null, routes to "goodsreturnorder".
        if (TextUtils.equals("1", saleRefundFlag)) {
            Router.getInstance().build("productcashier").with(bundle).navigation(getView().provideContext());
        } else {
            String cmd = "";
            if (TextUtils.equals("0", bdealCode)) {
                cmd = "goodsreturnnormal";
            } else {
                cmd = "goodsreturnorder";
            }
            Router.getInstance().build(cmd).with(bundle).navigation(getView().provideContext());

        }
    }

    @Override
    public void setPosInfo(String posid, String companyid, String saleRefundFlag) {
        this.posId = posid;
        this.companyId = companyid;
        this.saleRefundFlag = saleRefundFlag;
    }

    @Override
    public void queryAllOrders() {
        // Passing null for both means the uid and number keys are left out of the request.
        queryViolationOrders(null, null);
    }

    @Override
    public void queryViolationOrders(MemberLoginInfo loginInfo, String saleNumber) {
        // The member is stored before validation, so even a rejected sale number replaces it.
        this.member = loginInfo;
        // Null skips this check, but any non-null value shorter than 6 characters is rejected. For
        // example, "" or "12345" is refused, while "123456" is sent.
        if (saleNumber != null && saleNumber.length() < 6) {
            getView().showToast("违规单不得低与6位数");
            return;
        }
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("_platform_num", UserSession.getInstance().getPlatformNum());
        maps.put("storeId", PosSettingsHelper.getPosSettingModel().getDeptCode());
        maps.put("deviceId", posId);
        if (loginInfo != null) {
            maps.put("uid", loginInfo.getUid());
        }
        if (saleNumber != null) {
            maps.put("number", saleNumber);
        }
        // Put even when null, since a HashMap accepts null values.
        maps.put("saleRefundFlag", saleRefundFlag);
        maps.put("cashierId", UserSession.getInstance().getLsLoginInfoModel().getCode());
        api.getViolationOrderList(ApiPaths.VIOLATION_ORDER_LIST, maps)
                .compose(this.<BApiDataEntity4<ViolationOrderListResponse>>handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4<ViolationOrderListResponse>>() {
                    @Override
                    public void accept(BApiDataEntity4<ViolationOrderListResponse> response) throws Exception {
                        // Null data or an empty order list is sent as an empty list, so earlier
                        // rows are cleared.
                        if (response.getData() != null && response.getData().getOrderList() != null && response.getData().getOrderList().size() > 0) {
                            dataCallback.onSuccess(response.getData().getOrderList());
                        } else {
                            dataCallback.onSuccess(new ArrayList());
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
    public View getEmptyView() {
        // Builds a centered layout holding one text view with an icon drawn above the text.
        LinearLayout layout = new LinearLayout(getView().provideContext());
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);
        TextView textView = new TextView(getView().provideContext());
        textView.setText("暂时没有内容哦~");
        textView.setTextSize(14);
        Drawable drawable = ContextCompat.getDrawable(getView().provideContext(), R.drawable.pos_icon_empty);
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to its minimum
        // size; without bounds the icon would not be sized.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        // The drawable padding is in pixels, while setTextSize(14) above is in scaled pixels.
        textView.setCompoundDrawablePadding(10);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(textView);
        return layout;
    }
}
