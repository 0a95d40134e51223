/*
 * Return cashier for a normal return, where a return order may not exist yet. ensureClick either
 * starts the pay-state check or reloads the pay list, depending on whether the presenter already
 * holds a new order id. Confirmed amounts go to payRecallByCode. Pay types with the CZK interface
 * code skip the amount dialog. Third-party refunds collect the original trade number and amount in
 * a scan/input dialog and then either report the payment or recall it. A whole-order discount is
 * offered only before an order id exists, and the cap for every pay type is simply the remaining
 * amount.
 */
package com.quarinex.pos.activity;

import android.text.TextUtils;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.adapter.PosPayWayAdapter;
import com.quarinex.pos.dialog.PosDiscountDialog;
import com.quarinex.pos.dialog.PosPaySacanInputDialog;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.OldPaidListBean;
import com.quarinex.pos.model.PayReportModel;
import com.quarinex.pos.model.PayTypeInfo;

import java.math.BigDecimal;
import java.util.List;

import router.Route;

import app.login.UserSession;

import pos.util.MoneyDecimal;
import pos.util.PayType;

import ui.callback.ConfirmListener;

import callback.ConfirmCallback;

@Route(path = "goodsreturnnormal")
public class PosProductReturnCashierNormalActivity extends PosProductBaseCashierActivity {

    @Override
    public void ensureClick() {
        // No new order id yet means nothing has been created on the server side, so the cashier
        // code is checked again before starting the pay-state check.
        if (TextUtils.isEmpty(getPresenter().getNewOrderId())) {
            if (TextUtils.isEmpty(UserSession.getInstance().getLsLoginInfoModel().getCode())) {
                showToast("收银员code是空，请重新登录app");
                return;
            }
            getPresenter().checkPayState("0", null, true);
        } else {
            // With an order already created, only the pay list is refreshed.
            getPresenter().reloadPayList();
        }
    }

    @Override
    public boolean isNormal() {
        return true;
    }

    @Override
    public void onConfirm(String payNo, String changeNo) {
        // The base call rejects zero or negative amounts and records selectedPayType; the
        // presenter call then sends the amount with maxMoney as text.
        super.onConfirm(payNo, changeNo);
        getPresenter().payRecallByCode(payNo, changeNo, maxMoney + "", currentPayType);
    }

    @Override
    public void afterLoadCashier(BaseAppEntity<CashierPaidInfo> appEntity, PayTypeInfo payTypeInfo, String payNo) {
        // This subclass submits the paid record, while the order-based subclass saves it instead.
        getPresenter().submitCashierPaid(appEntity, payTypeInfo, payNo);
    }

    @Override
    public void onZdZkClickListener() {
        // Discounts are blocked once an order id exists, when the order info has not loaded, and
        // at zero remaining amount, in that order.
        if (!TextUtils.isEmpty(getPresenter().getNewOrderId())) {
            showToast("订单已生成无法折扣");
            return;
        }

        final ConfirmOrderResponse orderResponse = getPresenter().getInfo();
        if (orderResponse == null) {
            showToast("数据加载失败请稍后再试");
            return;
        }

        if (remainingAmount == 0) {
            showToast("零价销售不可以整单折扣");
            return;
        }

        // Any existing rebate is added back so the dialog works from the pre-discount total:
        // realPay 90 with rebate 10 gives 100.
        BigDecimal realPay = new MoneyDecimal(orderResponse.getRealPay());
        MoneyDecimal orderRebateValue = new MoneyDecimal(orderResponse.getOrderRebateValue());
        // Rebate type "3" opens the dialog in mode 1, and any other type opens it in mode 0.
        PosDiscountDialog
                .newInstance(this,
                        TextUtils.equals(orderResponse.getOrderRebateType(), "3") ? 1 : 0,
                        orderResponse.getOrderRebate() + "", 1,
                        realPay.add(orderRebateValue).toString(),
                        getPresenter().getIspoints(),
                        0, new PosDiscountDialog.DiscountListener() {
                            @Override
                            public void onDiscountChanged(int unit, String value, boolean useDiscount) {
                                // Unit 0 puts the entered value in the fourth argument and "0" in
                                // the third; other units swap them. The flag is sent as "1" or
                                // "0".
                                if (unit == 0) {
                                    getPresenter().submitRefund(unit, orderResponse.getShouldPay(), "0", value, useDiscount ? "1" : "0");
                                } else {
                                    getPresenter().submitRefund(unit, orderResponse.getShouldPay(), value, "0", useDiscount ? "1" : "0");
                                }
                            }
                        })
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void afterLoadPayList() {
        getPresenter().initCashier();
    }

    @Override
    public void show3rdPayInfoDialog(String title, String returnPayMoney, final String payMethodCode, final String paymentCode, final String refundMoney) {
        PosPaySacanInputDialog.createWithMessage1Cancelable("请输入退货信息", title, returnPayMoney, true,
                new ConfirmListener() {
                    @Override
                    public void onCancel() {
                        // Cancelling clears the selection on every non-null pay type, not just the
                        // tapped one, and then redraws the list.
                        List<PayTypeInfo> paidList = ((PosPayWayAdapter) getRecyclerAdapter()).getDataList();
                        for (PayTypeInfo bean : paidList) {
                            if (bean != null) {
                                bean.setSelect(false);
                            }
                        }
                        getRecyclerAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onConfirm(String payNo, String changeNo) {

                        OldPaidListBean paidListBean = new OldPaidListBean();
                        // Entered money text is scaled by 100 and truncated to int, so "12.34"
                        // becomes 1234.
                        paidListBean.setCanReturnMoney(new MoneyDecimal(changeNo).multiply(new BigDecimal("100")).intValue());
                        paidListBean.setOldOtherPayTradingWaterNo(payNo);
                        paidListBean.setOldInterfaceCode(payMethodCode);
                        paidListBean.setOldpaymentCode(paymentCode);
                        PayTypeInfo czkPayTypeInfo = new PayTypeInfo();
                        czkPayTypeInfo.setInterface_code(payMethodCode);
                        // CZK refunds are reported straight away with the original interface and
                        // payment codes; every other code goes through recallOldPay with
                        // refundMoney scaled the same way.
                        if (TextUtils.equals(czkPayTypeInfo.getInterface_code(), PayType.CZK.INTERFACE_TYPE)) {
                            PayReportModel.PayDetails payDetails = new PayReportModel.PayDetails();
                            payDetails.setInterface_code(paidListBean.getOldInterfaceCode());
                            payDetails.setPayment_code(paidListBean.getOldpaymentCode());
                            payDetails.setPayment_name(paidListBean.getOldPaymentName());
                            getPresenter().reportPayResult(payDetails, payNo);
                        } else {
                            getPresenter().recallOldPay(new MoneyDecimal(refundMoney).multiply(new BigDecimal("100")).intValue(), paidListBean, czkPayTypeInfo);
                        }
                    }
                }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void showDialog(PayTypeInfo payTypeInfo) {
        // CZK pay types skip the amount dialog and call the presenter directly with a null first
        // argument, an empty second one and "0" as the amount.
        if (TextUtils.equals(PayType.CZK.INTERFACE_TYPE, payTypeInfo.getInterface_code())) {
            getPresenter().payRecallByCode(null, "", "0", payTypeInfo);
        } else {
            super.showDialog(payTypeInfo);
        }
    }

    @Override
    public void showCancelDialog() {
        // Without an order id, nothing has been placed yet, so the screen just closes; with one,
        // the user must confirm, and cancelAll drops the whole order.
        if (!TextUtils.isEmpty(getPresenter().getNewOrderId())) {
            BaseConfirmDialog.newConfirmInstance("提示", "取消支付等于放弃本单，将清空你购物车的商品确定吗？", new ConfirmCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    getPresenter().cancelAll();
                }
            }).show(getSupportFragmentManager(), null);
        } else {
            finish();
        }
    }

    @Override
    public int getMaxMoney(PayTypeInfo payTypeInfo) {
        // The same for every pay type: any single method may cover the whole remaining amount.
        return remainingAmount;
    }

    @Override
    public String executeReturnApiParams() {
        // Normal returns identify the trade by "channel_trade_no"; the order-based screen uses
        // "out_trade_no".
        return "channel_trade_no";
    }
}
