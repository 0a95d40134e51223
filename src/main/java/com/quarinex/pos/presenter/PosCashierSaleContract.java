/*
 * Declares the contract between the cashier sale screen and its presenter. Most results come back
 * to the View as paired success and failed callbacks, with each failure carried as an error
 * string. The view also shows and hides a payment-loading message.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.OrderModel;
import com.quarinex.pos.model.OrderReportModel;
import com.quarinex.pos.model.PayReportModel;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayTypeInfo;

import java.util.List;

public interface PosCashierSaleContract {

    interface View extends BSBaseView {
        void creatOrderSuccess();

        void creatOrderFailed(String errorInfo);

        void payReportSuccess();

        void payReportFailed(String errorInfo);

        void saveConsumerInfoSuccess();

        void saveConsumerInfoFailed(String errorInfo);

        void facePaySuccess(PayResponseModel responseModel);

        void facePayFailed(String errorInfo);

        void getPayTypeListSuccess(List<PayTypeInfo> payTypeList);

        void getPayTypeListFailed(String errorInfo);

        void showPayLoadingProgress(String message);

        void hidePayLoadingProgress();

        void getOrderNumberSuccess(String orderNumber);

        void getOrderNumberFailed(String errorInfo);

        void registerDeviceSuccess(String token);

        void registerDeviceFailed(String errorInfo);

        void tryCardPaySuccess(CardListResponse cardListResponse);

        void tryCardPayFailed(String errorInfo);
    }

    /**
     * Extends no base interface, unlike the return contract's presenter. Each method returns void,
     * so every outcome reaches the screen through the View callbacks.
     */
    interface SalePresenter {

        void queryOrderNo(String shopPosId);

        /**
         * Takes the source, uid and order number alongside the order model.
         */
        void createOrder(OrderModel orderModel,int source,String uid,String orderNum);

        void reportOrder(OrderReportModel reportModel);

        void reportPay(PayReportModel payReportModel);

        void getPayTypeList();

        void saveCustReceive(CustReceiveRequest custReceiveRequest);

        void registerDevice(String pdeviceIdThird);

        void checkCoupon(String couponCode);
    }

}
