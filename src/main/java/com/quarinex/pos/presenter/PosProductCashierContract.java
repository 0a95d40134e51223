package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.CreatOrder4PosResponse;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayResponseModel;

import interceptors.LoadingView;

/**
 * Each presenter request reports back through the View's matching Success or Failed method. Most
 * failures carry only a message string.
 */
public interface PosProductCashierContract {
    interface PosProductCashierPresenter2 {

        /**
         * 提交客户信息
         *
         * @param dealCode
         * @param dealFid
         * @param customerName
         * @param mobile
         * @param addressInfo
         */
        void submitCustomerInfo(String dealCode, String dealFid, String customerName, String mobile, String addressInfo);

        /**
         * 获取整单折扣信息
         *
         * @param discountAmount 整单折扣金额
         * @param dealCode 订单号
         */
        void getOrderDiscount(String discountAmount, String dealCode);

        /**
         * 获取单品折扣信息
         *
         * @param confirmOrder
         */
        void applyOrderDiscount(ConfirmOrderResponse confirmOrder);

        /**
         * 查询尝试卡
         *
         * @param tryCardNo 尝试卡号
         */
        void queryTryCard(String tryCardNo);

        /**
         * 尝试卡支付
         *
         * @param dealCode       订单号
         * @param dealFid        订单fid
         * @param payId          支付方式id
         * @param settlementType 结算类型
         * @param isTry          是否是尝试卡
         */
        void tryCardPay(String dealCode, String dealFid, String payId, int settlementType, boolean isTry);

        /**
         * 获取券张数
         *
         * @param dealCode 订单号
         */
        void getCardNum(String dealCode);

        /**
         * 单品折扣计算
         *
         * @param dealCode 订单号
         * @param dealFid  订单id
         * @param uid      会员id
         */
        void confirmOrder(String dealCode, String dealFid, String uid);

        /**
         * 取消支付
         *
         * @param dealCode
         * @param dealFid
         * @param refundmode
         */
        void cancelPay(String dealCode, String dealFid, String refundmode);

        /**
         * 打票
         *
         * @param dealCode
         */
        void getPrint(String dealCode);

        /**
         * 确认销售
         *
         * @param confirmOrder
         * @param orderType      订单类型
         * @param dealCode
         * @param dealFid
         * @param isPosHomeValue
         */
        void commitOrder(ConfirmOrderResponse confirmOrder, int orderType, String dealCode, String dealFid, String isPosHomeValue, boolean isPresale);

        /**
         * 支付
         *
         * @param payWay         支付方式
         * @param dealCode       订单号
         * @param dealFid        订单fid
         * @param authCode       条形码
         * @param settlementType 支付类型
         * @param payAmount      支付金额
         * @param data           授权码加密数据
         */
        void facePay(int payWay, String dealCode, String dealFid, String authCode, String settlementType, String payAmount, String data);

        /**
         * 查询支付状态
         *
         * @param confirmOrder
         */
        void scanQueryPayState(final ConfirmOrderResponse confirmOrder, final PaidListBean paidListBean, final PayResponseModel payResponseModel, String payAmount);

        /**
         * 查询订单状态
         *
         * @param dealCode
         */
        void queryOrderState(String dealCode);


        /**
         * 获取积分抵扣
         *
         * @param dealCode
         */
        void getPointsDiscount(String dealCode);

        /**
         * 保存客户信息
         *
         * @param custReceiveRequest
         */
        void saveConsumerInfo(CustReceiveRequest custReceiveRequest);

        /**
         * 加载收银信息
         */
        void loadCashier(String dealCode, String dealFid, String payAmount, int bysm, boolean isPresale);

        /**
         * 清除单品折扣
         *
         * @param dealCode
         * @param dealFid
         */
        void getClearProm(String dealCode, String dealFid);

        /**
         * 绑定会员 --- 日志上报
         *
         * @param dealCode
         */
        void bindMember(MemberLoginInfo memberLoginInfo, String dealCode, int type);

        /**
         * Answered by recallOrder4PosSuccess or recallOrder4PosFailed.
         */
        void payRecall(String dealCode);
    }

    interface View extends BSBaseView, LoadingView {

        /**
         * Receives the deal fid rather than a response object.
         */
        void getClearPromSuccess(String dealFid);

        /**
         * settlementType is the value that was given to tryCardPay.
         */
        void tryCardPaySuccess(CardListResponse cardListResponse, int settlementType);

        void isTryCardPaySuccess(String object);

        void getClearPromFailed(String message);

        void tryCardPayFailed(String message);

        void cancelPayFailed(String message);

        void getPrintSuccess(String object);

        void getPrintFailed(String message);

        /**
         * Takes the same order type that scanQueryPayState receives.
         */
        void isScanQueryPaymentStateSuccess(ConfirmOrderResponse confirmOrder);

        void isTryCardPayFailed(String message);

        /**
         * Unlike the other failure callbacks, this one also carries the payment response.
         */
        void payRecallFailed(String message, PayResponseModel payResponseModel);

        void getCardNumSuccess(int cardNum);

        void getCardNumFailed(String message);

        void commitOrderSuccess();

        void commitOrderFailed(String message);

        void loadCashierFailed(String message);

        void isScanQueryPaymentStateFail(String message);

        /**
         * bysm and isPresale are the values given to loadCashier, handed back together with the
         * result.
         */
        void loadCashierSuccess(CashierPaidInfo object, int bysm, boolean isPresale);

        void getOrderDiscountSuccess();

        void getOrderDiscountFailed(String message);

        void getPointsDiscountSuccess();

        void getPointsDiscountFailed(String message);

        void getConfirmOrderFailed(String message);

        void showPaySuccessDialog();

        void saveConsumerInfoSuccess();

        void saveConsumerInfoFailed(String message);

        void payRecallSuccess(CashierPaidInfo cashierPaidInfo);

        void recallOrder4PosSuccess();

        void recallOrder4PosFailed(String message);

        /**
         * Carries the settlement type and whether this was a recall, along with the created order.
         */
        void creatOrder4PosSuccess(CreatOrder4PosResponse creatOrder4PosResponse, int settlementType, boolean isRecall);

        void creatOrder4PosFailed(String message);

        void cancelPaySuccess();

        void getConfirmOrderSuccess(ConfirmOrderResponse confirmOrderResponse);

        /**
         * Pairs with facePay. facePayFailed receives only the message.
         */
        void facePaySuccess(PayResponseModel payResponseModel);

        void facePayFailed(String message);

    }
}
