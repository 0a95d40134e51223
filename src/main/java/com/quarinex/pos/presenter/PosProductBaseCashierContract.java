/*
 * Declares the cashier screen's contract between view and presenter. The View is a refreshable
 * list view with a loading state that adds dialogs, navigation to client selection, and callbacks
 * for loaded, recalled and written payments. The presenter is a refresh presenter whose list items
 * are PayTypeInfo, and it declares payment, third-party pay, refund, recall, print and reporting
 * calls. Several presenter methods take the same paid-info, pay-type and amount values that the
 * View callbacks receive.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.OldPaidListBean;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayReportModel;
import com.quarinex.pos.model.PayTypeInfo;

import io.reactivex.Observable;

import java.math.BigDecimal;

import interceptors.LoadingView;

/**
 * 收银业务相关Contract：定义View和Presenter接口
 */
public interface PosProductBaseCashierContract {

    // View接口：定义收银页面需要实现的UI更新方法
    interface View extends BaseRecyclerRefreshContact.View, LoadingView {

        // 是否为普通收银状态
        boolean isNormal();

        // 设置支付结果值
        void setResultValue(int resultCode);

        // 显示支付成功弹窗
        void showPaySuccessDialog();

        // 显示是否打印弹窗
        void showIsPrintDialog();

        // 显示第三方支付信息弹窗
        void show3rdPayInfoDialog(String title, String payType, String qrCode, String tip, String orderId);

        // 获取退货接口参数
        String executeReturnApiParams();

        // 跳转选择客户页面（传入应付金额）
        void navigationSelectClient(BigDecimal payAmount);

        // 加载支付列表后更新UI
        void afterLoadPayList();

        // 加载收银数据后更新UI
        void afterLoadCashier(BaseAppEntity<CashierPaidInfo> paidInfo, PayTypeInfo currentPayType, String payAmount);

        // 支付撤回后更新UI
        void afterPayRecall(BaseAppEntity<CashierPaidInfo> paidInfo, PaidListBean refundInfo, PayTypeInfo currentPayType);

        // 回调支付结果（写入支付记录）
        void payCallBackWrite(PaidListBean paidInfo, PayTypeInfo currentPayType, String payAmount);
    }

    // Presenter接口：定义核心业务方法（请求、校验、数据处理）
    interface PosProductBaseCashierPresenter2 extends BaseRecyclerRefreshContact.Presenter<PayTypeInfo> {

        void getPrintText();

        void reloadPayList();

        void initCashier();

        /**
         * Takes the same arguments as queryPayStatus. isAuto is handed on unchanged.
         */
        void checkPayState(String payCode, PayTypeInfo currentPayType, boolean isAuto);

        void queryPayStatus(String payCode, PayTypeInfo currentPayType, boolean isAuto);

        void commitOrderSuccess();

        /**
         * saveCashierPaid takes the paid-info entity and pay type that View.afterLoadCashier also
         * receives; submitCashierPaid below adds the amount as a string.
         */
        void saveCashierPaid(BaseAppEntity<CashierPaidInfo> paidInfo, PayTypeInfo currentPayType);

        // 返回整单
        void refreshPayList();

        /**
         * The two observe methods return streams rather than calling the View: one carries
         * BaseAppEntity<CashierPaidInfo>, the other untyped BApiDataEntity4 envelopes.
         */
        Observable<BaseAppEntity<CashierPaidInfo>> observeCashierPaid();

        Observable<BApiDataEntity4> observeReturnApi();

        void cancelAll();

        /**
         * recallPay takes one paid line and its pay type; payRecallCallback takes the same pair
         * plus the paid-info entity, matching View.afterPayRecall.
         */
        void recallPay(PaidListBean paidItem, PayTypeInfo payType);

        void selectPayType(PayTypeInfo payType, String inputAmount);

        void getConfirmOrder();

        void submitCashierPaid(BaseAppEntity<CashierPaidInfo> paidInfo, PayTypeInfo currentPayType, String payAmount);

        void payRecallCallback(BaseAppEntity<CashierPaidInfo> paidInfo, PaidListBean paidItem, PayTypeInfo currentPayType);

        /**
         * Amounts and codes are passed as strings, and payWay is the only numeric argument.
         * submitRefund takes the first five of these arguments.
         */
        void submitThirdPartyPay(int payWay, String dealCode, String dealFid, String payCode, String payAmount,
                            String authCode, String settlementType, String transactionNo, String batchNo);

        void submitRefund(int payWay, String dealCode, String dealFid, String payCode, String payAmount);

        /**
         * payRecallByCode and confirmPayment share one signature: deal code, refund id, error
         * message and pay type.
         */
        void payRecallByCode(String dealCode, String refundId, String errorMsg, PayTypeInfo currentPayType);

        void confirmPayment(String dealCode, String refundId, String errorMsg, PayTypeInfo currentPayType);

        void applyPayment(String authCode, String payAmount, PayTypeInfo currentPayType);

        void printReceipt(String dealCode, String dealFid, String refundMode);

        /**
         * The amount arrives as a BigDecimal, the same type View.navigationSelectClient receives.
         */
        void settleWithConsumer(BigDecimal payAmount, ConsumerInfo consumerInfo, PayTypeInfo currentPayType);

        /**
         * The old paid entry is identified both by its list position and by the OldPaidListBean
         * itself.
         */
        void recallOldPay(int position, OldPaidListBean oldPaid, PayTypeInfo currentPayType);

        /**
         * reportPayResult and reportPayDetails take the same pay details and deal code.
         */
        void reportPayResult(PayReportModel.PayDetails payDetails, String dealCode);

        void reportPayDetails(PayReportModel.PayDetails payDetails, String dealCode);

        /**
         * Gives the money the given pay type may take: on a return bill, what it may still refund;
         * else the amount still unpaid.
         */
        int getPayTypeIndex(PayTypeInfo payType);
    }
}
