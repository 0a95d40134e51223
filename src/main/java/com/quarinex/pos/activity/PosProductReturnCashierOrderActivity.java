/*
 * Return cashier for returns against an existing order. Confirmed amounts go to the presenter's
 * confirmPayment, and each pay type is capped by a presenter value as well as by the remaining
 * amount. Pay recall and pay list results are handed straight back to the presenter, and paid
 * records are saved rather than submitted. Leaving always needs the user to confirm that the order
 * will be dropped.
 */
package com.quarinex.pos.activity;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayTypeInfo;

import router.Route;

import callback.ConfirmCallback;

@Route(path = "goodsreturnorder")
public class PosProductReturnCashierOrderActivity extends PosProductBaseCashierActivity {

    @Override
    public void ensureClick() {
        // Unlike the normal screen, no order id or cashier code check is made; the pay list is
        // always reloaded.
        getPresenter().reloadPayList();
    }

    @Override
    public boolean isNormal() {
        return false;
    }

    @Override
    public void onConfirm(String payNo, String changeNo) {
        super.onConfirm(payNo, changeNo);
        // Runs after the base check of the amount, with maxMoney passed as text.
        getPresenter().confirmPayment(payNo, changeNo, maxMoney + "", currentPayType);
    }

    @Override
    public void afterPayRecall(BaseAppEntity<CashierPaidInfo> appEntity, PaidListBean oldPaidListBean, PayTypeInfo payTypeInfo) {
        getPresenter().payRecallCallback(appEntity, oldPaidListBean, payTypeInfo);
    }

    @Override
    public void afterLoadPayList() {
        getPresenter().refreshPayList();
    }

    @Override
    public void afterLoadCashier(BaseAppEntity<CashierPaidInfo> appEntity, PayTypeInfo payTypeInfo, String payNo) {
        getPresenter().saveCashierPaid(appEntity, payTypeInfo);
    }

    @Override
    public String executeReturnApiParams() {
        return "out_trade_no";
    }

    @Override
    public int getMaxMoney(PayTypeInfo payTypeInfo) {
        // Takes the smaller of the presenter's getPayTypeIndex value and the remaining amount: 500
        // and 300 give 300.
        return Math.min(getPresenter().getPayTypeIndex(payTypeInfo), remainingAmount);
    }

    @Override
    public void showCancelDialog() {
        // Always asks first, and confirming calls cancelAll, which drops the whole order.
        BaseConfirmDialog.newConfirmInstance("提示", "取消支付等于放弃本单，将清空你购物车的商品确定吗？", new ConfirmCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                getPresenter().cancelAll();
            }
        }).show(getSupportFragmentManager(), null);
    }
}
