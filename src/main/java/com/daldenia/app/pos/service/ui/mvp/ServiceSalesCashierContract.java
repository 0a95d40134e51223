/*
 * Declares the view and presenter contract of the service-sales cashier screen. Most presenter
 * actions pair with a Success and a Failed method on the View, for example commitOrder with
 * commitOrderSuccess and commitOrderFailed, and cancelPay with cancelPaySuccess and
 * cancelPayFailed. The View also extends the base view and the loading view interfaces. Only the
 * declarations appear here; the order in which a presenter calls the View is set by its
 * implementation.
 */
package com.daldenia.app.pos.service.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayTypeInfo;
import com.daldenia.app.pos.service.model.ServiceSaleCashierConfirmOrderResponse;
import com.daldenia.app.pos.service.model.ServiceSaleCreateOrderData;

import java.util.List;

import interceptors.LoadingView;

public interface ServiceSalesCashierContract {

    /**
     * The view is also a LoadingView, so payment loading state is driven through the same
     * object.
     */
    interface View extends BSBaseView, LoadingView {
        /**
         * The success callback receives a panicBuyId string, while clearProm takes posId, uid and
         * type.
         */
        void getClearPromSuccess(String panicBuyId);

        void getClearPromFailed(String err);

        void getOrderDiscountSuccess();

        void getOrderDiscountFailed(String err);

        void getPrintSuccess(String printHtml);

        void getPrintFailed(String err);

        void commitOrderSuccess();

        void commitOrderFailed(String err);

        void recallOrder4PosSuccess();

        void recallOrder4PosFailed(String err);

        /**
         * Carries the same index and noNetRequest values that creatOrder4Pos takes, so a caller
         * can tell which request a result belongs to. loadCashierSuccess has the same pattern.
         */
        void creatOrder4PosSuccess(ServiceSaleCreateOrderData data, int index, boolean noNetRequest);

        void creatOrder4PosFailed(String err);

        void getConfirmOrderSuccess(ServiceSaleCashierConfirmOrderResponse response);

        void getConfirmOrderFailed(String err);

        void getCardNumSuccess(int cardNum);

        void getCardNumFailed(String err);

        void payRecallSuccess(CashierPaidInfo paidInfo);

        /**
         * Unlike most failure callbacks, this one also receives the PayResponseModel alongside the
         * message.
         */
        void payRecallFailed(String err, PayResponseModel t);

        /**
         * Has no matching Failed method in this interface.
         */
        void getPayTypeListSuccess(List<PayTypeInfo> payTypes);

        /**
         * Delivers an index even though tryCardPay takes no index parameter.
         */
        void tryCardPaySuccess(CardListResponse cardListResponse, int index);

        void tryCardPayFailed(String err);

        void loadCashierSuccess(CashierPaidInfo cashierPaidInfo, int index, boolean noNetRequest);

        void loadCashierFailed(String err);

        void cancelPaySuccess();

        void cancelPayFailed(String error);

        void facePaySuccess(PayResponseModel payResponseModel);

        void facePayFailed(String error);

        /**
         * Receives the same response type that queryPayment and queryPaymentByCode accept.
         */
        void isScanQueryPaymentStateSuccess(ServiceSaleCashierConfirmOrderResponse response);

        void isScanQueryPaymentStateFail(String error);

        void saveConsumerInfoSuccess();

        void saveConsumerInfoFailed(String error);

        void isTryCardPaySuccess(String s);

        void isTryCardPayFailed(String error);

        /**
         * Has no matching presenter action in this contract.
         */
        void showPaySuccessDialog();
    }

    interface CashierPresenterActions {
        void getPayTypeList(String merchantId, int packageType);

        void clearProm(String posId, String uid, String type);

        /**
         * The amounts are passed as strings, and symbol is an int whose values are not defined
         * here.
         */
        void getOrderDiscount(int symbol, String shouldPay, String discountAmount, String discountRatio, String posId, String uid);

        void getPrint(String orderNumber);

        void commitOrder(String erpOrderId);

        /**
         * The actual income is an int here, while amounts such as the one in creatOrder4Pos are
         * passed as strings.
         */
        void facePay(ServiceSaleCashierConfirmOrderResponse cashierInfo, int actualIncome, String authCode, String interfaceType, String interfaceCode, boolean high);

        void recallOrder4Pos(String orderNumber);

        void creatOrder4Pos(MemberLoginInfo memberLoginInfo, String posId, String payCode, int index, boolean noNetRequest);

        void getConfirmOrder(String uid, String posId);


        void payRecall(ServiceSaleCashierConfirmOrderResponse cashierInfo, PaidListBean paidListBean, PayResponseModel payResponseModel, String remark);

        void getCardNum(String memUid);

        /**
         * paidMoney is an int, like actualIncome in facePay.
         */
        void tryCardPay(MemberLoginInfo memberLoginInfo, String orderNumber, int paidMoney);

        void loadCashier(String posId, String orderNumber, String companyCode, int index, boolean noNetRequest);

        void queryPayment(ServiceSaleCashierConfirmOrderResponse response);

        void queryPaymentByCode(ServiceSaleCashierConfirmOrderResponse response);

        void isTryCardPay(String erpOrderId, String interfaceCode);

        /**
         * saveConsumerInfo is overloaded. One form takes a request object; the other, declared
         * below, takes the discount amount and ratio strings plus posId and uid. Both share the
         * saveConsumerInfoSuccess and saveConsumerInfoFailed names on the View.
         */
        void saveConsumerInfo(CustReceiveRequest custReceiveRequest);

        void cancelPay(String orderNumber);

        void saveConsumerInfo(String discountAmount, String discountRatio, String posId, String uid);

    }


}
