/*
 * Declares the contract between the cashier return screen and its presenter. The view reports
 * device registration and opens client selection for a payable amount. The presenter is a
 * refresh-list presenter over PayTypeInfo items that loads pay types, pays by a chosen type,
 * handles credit results, and cancels or refreshes payment.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.OrderModel;
import com.quarinex.pos.model.PayCreditResultResponse;
import com.quarinex.pos.model.PayTypeInfo;

import java.math.BigDecimal;

import app.callback2.ResultCallback;

public interface PosCashierReturnContract {

    interface View extends BaseRecyclerRefreshContact.View {
        void registerDeviceSuccess(String deviceCode);
        void navigationSelectClient(BigDecimal payTotalAmount);
    }

    interface ReturnPresenter extends BaseRecyclerRefreshContact.Presenter<PayTypeInfo> {
        void setOrderModel(OrderModel orderModel);
        void getPayKey();
        void saveConsumerInfo(BigDecimal payTotalAmount, ConsumerInfo consumerInfo);
        void loadPayTypes(ResultCallback<PayTypeInfo> callback);
        void payByType(String payType, String consumerId, PayTypeInfo info);
        void loadPayTypesPage(ResultCallback<PayTypeInfo> callback);
        void setDealtype(String dealtype);
        /**
         * type and isOnline are passed alongside the credit result bean.
         */
        void handlePayResult(int type , PayCreditResultResponse.ResultBean bean,boolean isOnline);
        void getAllPayInfo();
        void getCreditCardPayInfo();
        void cancelPay();
        void queryPayType(String orderNo);
        void refreshPay();
        int indexOfPayType(PayTypeInfo info);
    }

}
